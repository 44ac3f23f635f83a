/*
 * Mutable holder for a push message: title, message text, a resume id and two boolean flags. Both
 * flags start false, while the strings start null.
 */
package cn.belbevia.comJob.model;

public class PushMsgInfo {
    private boolean IsMany = false;
    private boolean IsNotice = false;
    private String Msg;
    private String ResumeId;
    private String Title;

    public PushMsgInfo() {
        super();
    }

    public String getMsg() {
        return Msg;
    }

    public String getResumeId() {
        return ResumeId;
    }

    public String getTitle() {
        return Title;
    }

    /**
     * The field IsMany produces the getter name isIsMany. Under JavaBeans decapitalising this
     * reads as a property named "isMany", not "many".
     */
    public boolean isIsMany() {
        return IsMany;
    }

    public boolean isIsNotice() {
        return IsNotice;
    }

    public void setIsMany(boolean isMany) {
        IsMany = isMany;
    }

    public void setIsNotice(boolean isNotice) {
        IsNotice = isNotice;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setResumeId(String resumeId) {
        ResumeId = resumeId;
    }

    public void setTitle(String title) {
        Title = title;
    }
}
