/*
 * Mutable holder for a member's service summary: the user name, the service period as one text
 * range, member term, the maximum positions to post and resumes to download, a service staff name
 * and several phone values. Every field is a String that starts null.
 */
package cn.belbevia.comJob.model;

public class ServicesInfo {
    /**
     * Begin and end are stored together in a single string, so reading either bound separately
     * means splitting this text.
     */
    private String BeginAndEndDate;//	起止日期
    /**
     * MaxPosition and MaxResume are text, so comparing them with usage requires parsing, and this
     * class enforces no limit itself.
     */
    private String MaxPosition;//	可发布职位数
    private String MaxResume;//	可下载简历数
    private String MemberFlag;//	会员期限
    /**
     * Phone, SitePhone and SupportPhone are three independent fields, and none falls back to
     * another when empty.
     */
    private String Phone;//	联系电话
    private String ServiceUserName;//	展会服务专员
    private String SitePhone;//	站内宣传
    private String SupportPhone;//	客服电话
    private String UserName;//	用户名称

    /**
     * Only Object's constructor runs, so each getter returns null until its setter is called.
     */
    public ServicesInfo() {
        super();
    }

    public String getBeginAndEndDate() {
        return BeginAndEndDate;
    }

    public String getMaxPosition() {
        return MaxPosition;
    }

    public String getMaxResume() {
        return MaxResume;
    }

    public String getMemberFlag() {
        return MemberFlag;
    }

    public String getPhone() {
        return Phone;
    }

    public String getServiceUserName() {
        return ServiceUserName;
    }

    public String getSitePhone() {
        return SitePhone;
    }

    public String getSupportPhone() {
        return SupportPhone;
    }

    public String getUserName() {
        return UserName;
    }

    public void setBeginAndEndDate(String beginAndEndDate) {
        BeginAndEndDate = beginAndEndDate;
    }

    public void setMaxPosition(String maxPosition) {
        MaxPosition = maxPosition;
    }

    public void setMaxResume(String maxResume) {
        MaxResume = maxResume;
    }

    public void setMemberFlag(String memberFlag) {
        MemberFlag = memberFlag;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setServiceUserName(String serviceUserName) {
        ServiceUserName = serviceUserName;
    }

    public void setSitePhone(String sitePhone) {
        SitePhone = sitePhone;
    }

    public void setSupportPhone(String supportPhone) {
        SupportPhone = supportPhone;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
