/*
 * Mutable holder for one row of an interview-invitation list: the person's id, name, sex and age,
 * the position name, and the invitation id, date and read flag. Every value is a String that
 * starts null.
 */
package cn.belbevia.comJob.model;

public class ResumeInviteInfo {
    private String Age;//	年龄
    /**
     * Id is the invitation's own id and is kept separate from MyUserId.
     */
    private String Id;//	邀请ID
    private String InviteDate;//	邀请时间
    private String MyName;//	姓名
    private String MyUserId;//	ID
    private String PosName;//	职位名称
    /**
     * ReadFlag is text rather than a boolean, so callers compare strings, and no allowed set is
     * enforced here.
     */
    private String ReadFlag;//	是否已读
    private String Sex;//	性别

    /**
     * No field receives a default.
     */
    public ResumeInviteInfo() {
        super();
    }

    public String getAge() {
        return Age;
    }

    public String getId() {
        return Id;
    }

    public String getInviteDate() {
        return InviteDate;
    }

    public String getMyName() {
        return MyName;
    }

    public String getMyUserId() {
        return MyUserId;
    }

    public String getPosName() {
        return PosName;
    }

    public String getReadFlag() {
        return ReadFlag;
    }

    public String getSex() {
        return Sex;
    }

    public void setAge(String age) {
        Age = age;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setInviteDate(String inviteDate) {
        InviteDate = inviteDate;
    }

    public void setMyName(String myName) {
        MyName = myName;
    }

    public void setMyUserId(String myUserId) {
        MyUserId = myUserId;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }

    public void setReadFlag(String readFlag) {
        ReadFlag = readFlag;
    }

    public void setSex(String sex) {
        Sex = sex;
    }
}
