/*
 * Mutable holder for one row of a saved-resume list: the person's id, name, sex, age, degree and
 * work years, the position name, and the favourite's id and date. Every value is a String that
 * starts null.
 */
package cn.belbevia.comJob.model;

public class ResumeFavorInfo {
    /**
     * Age and WorkYearStr are text, so sorting or filtering by them requires parsing and handling
     * nulls.
     */
    private String Age;//	年龄
    private String DegreeStr;//	学历
    private String FavorDate;//	收藏时间
    /**
     * The all-caps "ID" ending carries into the accessors getFavorID and setFavorID, unlike the
     * "Id" spelling used in the other fields.
     */
    private String FavorID;//	收藏ID
    private String MyName;//	姓名
    private String MyUserId;//	ID
    private String PosName;//	职位名称
    private String Sex;//	性别
    private String WorkYearStr;//	工作年限

    /**
     * Fields receive no defaults here.
     */
    public ResumeFavorInfo() {
        super();
    }

    public String getAge() {
        return Age;
    }

    public String getDegreeStr() {
        return DegreeStr;
    }

    public String getFavorDate() {
        return FavorDate;
    }

    public String getFavorID() {
        return FavorID;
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

    public void setDegreeStr(String degreeStr) {
        DegreeStr = degreeStr;
    }

    public void setFavorDate(String favorDate) {
        FavorDate = favorDate;
    }

    public void setFavorID(String favorID) {
        FavorID = favorID;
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
