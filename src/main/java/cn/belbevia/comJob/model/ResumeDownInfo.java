/*
 * Mutable holder for one row of a resume-download list: the person's id, name, sex, age, degree
 * and work years, plus the download id, download date and an action flag. Every value is a String
 * that starts null.
 */
package cn.belbevia.comJob.model;

public class ResumeDownInfo {
    private String Age;//年龄
    private String DegreeStr;//学历
    /**
     * DoFlag is free text, and nothing here limits which values it may hold.
     */
    private String DoFlag;//操作
    /**
     * DownDate is a preformatted string, so ordering rows by download time needs parsing first.
     */
    private String DownDate;//下载时间
    private String DownId;//下载ID
    private String MyName;//姓名
    private String MyUserId;//ID
    private String Sex;//性别
    private String WorkYearStr;//工作年限

    /**
     * Only Object's constructor runs, so no field is given a default.
     */
    public ResumeDownInfo() {
        super();
    }

    public String getAge() {
        return Age;
    }

    public String getDegreeStr() {
        return DegreeStr;
    }

    public String getDoFlag() {
        return DoFlag;
    }

    public String getDownDate() {
        return DownDate;
    }

    public String getDownId() {
        return DownId;
    }

    public String getMyName() {
        return MyName;
    }

    public String getMyUserId() {
        return MyUserId;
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

    public void setDoFlag(String doFlag) {
        DoFlag = doFlag;
    }

    public void setDownDate(String downDate) {
        DownDate = downDate;
    }

    public void setDownId(String downId) {
        DownId = downId;
    }

    public void setMyName(String myName) {
        MyName = myName;
    }

    public void setMyUserId(String myUserId) {
        MyUserId = myUserId;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public void setWorkYearStr(String workYearStr) {
        WorkYearStr = workYearStr;
    }
}
