/*
 * One resume row in search results. ResumeApi.loadPage builds these from ShowResumeInfo elements.
 * With only a no-argument constructor and getters, the fields can be filled only by code that
 * writes private fields directly. A getter returns null for any field that was never filled.
 */
package cn.belbevia.comJob.model;

/**
 * 搜索结果中的一份简历
 */
public class ShowResumeInfo {
    private String UserId;//简历ID
    private String MyName;//姓名
    private String Sex;//性别
    private String Age;//年龄
    private String LatelyWork;//最近工作
    private String WorkYearStr;//工作年限
    private String UpdateDate;//更新时间

    public ShowResumeInfo() {
        super();
    }

    public String getUserId() {
        return UserId;
    }

    public String getMyName() {
        return MyName;
    }

    public String getSex() {
        return Sex;
    }

    public String getAge() {
        return Age;
    }

    public String getLatelyWork() {
        return LatelyWork;
    }

    public String getWorkYearStr() {
        return WorkYearStr;
    }

    public String getUpdateDate() {
        return UpdateDate;
    }
}
