/*
 * One training entry of a resume: dates, course, organisation and content. Only getters are
 * public, so the private fields are filled directly by outside code. Any field that is not filled
 * reads as null.
 */
package cn.belbevia.comJob.model;

/**
 * 一段培训经历
 */
public class TrainInfo {
    private String BeginDateName;//开始时间
    private String EndDateName;//结束时间
    private String Course;//培训课程
    private String Organization;//培训机构
    private String TrainIntroHtml;//培训内容

    public TrainInfo() {
        super();
    }

    public String getBeginDateName() {
        return BeginDateName;
    }

    public String getEndDateName() {
        return EndDateName;
    }

    public String getCourse() {
        return Course;
    }

    public String getOrganization() {
        return Organization;
    }

    public String getTrainIntroHtml() {
        return TrainIntroHtml;
    }
}
