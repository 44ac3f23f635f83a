package cn.belbevia.comJob.model;

/**
 * Fields start null. Content is the text shown for the lookup, a format template that takes the
 * company name and then the user name.
 */
public class GetPwdInfo {
    private String ComId;//	Company id
    private String ComName;//	Company name
    private String Content;//	查找结果的提示文字（模板：单位名、用户名）
    private String UserName;//	手机用户名

    public GetPwdInfo() {
        super();
    }

    public String getComId() {
        return ComId;
    }

    public String getComName() {
        return ComName;
    }

    public String getContent() {
        return Content;
    }

    public String getUserName() {
        return UserName;
    }

    public void setComId(String comId) {
        ComId = comId;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public void setContent(String content) {
        Content = content;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
