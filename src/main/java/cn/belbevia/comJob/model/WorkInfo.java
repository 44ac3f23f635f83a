/*
 * Carries one work-history entry as six private strings with getters only; neither the constructor
 * nor any method here assigns a field, so a new instance returns null from every getter.
 */
package cn.belbevia.comJob.model;

/**
 * 一段工作经历
 */
public class WorkInfo {
    private String BeginDateName;//开始时间
    private String EndDateName;//结束时间
    private String CompanyName;//公司名称
    private String WorkName;//职位名称
    private String CompanyIntroHtml;//公司简介
    private String WorkIntroHtml;//工作内容

    public WorkInfo() {
        super();
    }

    public String getBeginDateName() {
        return BeginDateName;
    }

    public String getEndDateName() {
        return EndDateName;
    }

    public String getCompanyName() {
        return CompanyName;
    }

    public String getWorkName() {
        return WorkName;
    }

    public String getCompanyIntroHtml() {
        return CompanyIntroHtml;
    }

    public String getWorkIntroHtml() {
        return WorkIntroHtml;
    }
}
