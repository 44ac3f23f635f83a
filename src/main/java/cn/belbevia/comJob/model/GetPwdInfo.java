package cn.belbevia.comJob.model;

/**
 * Fields start null. Content carries the phone number named in its field comment, stored as text
 * with no format check.
 */
public class GetPwdInfo {
    private String ComId;//	Company id
    private String ComName;//	Company name
    private String Content;//	手机号码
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
