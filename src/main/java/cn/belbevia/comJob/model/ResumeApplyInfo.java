/*
 * Mutable holder for one row of a job-application list: the applicant's id, name, sex, age, degree
 * and work years, the position applied for, the application id and date, and read and action
 * flags. Every value is a String and stays null until its setter is called.
 */
package cn.belbevia.comJob.model;

public class ResumeApplyInfo {
    /**
     * Age and WorkYearStr are text, so numeric sorting or filtering requires parsing and must
     * handle null or non-numeric values.
     */
    private String Age;//年龄
    private String ApplyDate;//申请时间
    private String ApplyId;//申请ID
    private String DegreeStr;//学历
    /**
     * DoFlag is free text as well, with no allowed set checked here.
     */
    private String DoFlag;//操作
    /**
     * IsRead is a String rather than a boolean, so callers must compare its text, and this class
     * does not restrict which strings appear.
     */
    private String IsRead;//是否已读
    private String MyName;//姓名
    private String MyUserId;//ID
    private String PosName;//职位名称
    private String Sex;//性别
    private String WorkYearStr;//工作年限

    /**
     * The empty constructor assigns nothing, so every field begins null.
     */
    public ResumeApplyInfo() {
    }

    public String getAge() {
        return Age;
    }

    public String getApplyDate() {
        return ApplyDate;
    }

    public String getApplyId() {
        return ApplyId;
    }

    public String getDegreeStr() {
        return DegreeStr;
    }

    public String getDoFlag() {
        return DoFlag;
    }

    public String getIsRead() {
        return IsRead;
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

    public String getSex() {
        return Sex;
    }

    public String getWorkYearStr() {
        return WorkYearStr;
    }

    public void setAge(String age) {
        Age = age;
    }

    public void setApplyDate(String applyDate) {
        ApplyDate = applyDate;
    }

    public void setApplyId(String applyId) {
        ApplyId = applyId;
    }

    public void setDegreeStr(String degreeStr) {
        DegreeStr = degreeStr;
    }

    public void setDoFlag(String doFlag) {
        DoFlag = doFlag;
    }

    public void setIsRead(String isRead) {
        IsRead = isRead;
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

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setWorkYearStr(String workYearStr) {
        WorkYearStr = workYearStr;
    }
}
