/*
 * Mutable holder for a resume's basic personal details, with every value kept as text, including
 * the evaluation that the field name marks as HTML. Unlike most sibling holders, each field starts
 * as an empty string, so a fresh instance returns "" rather than null from every getter until a
 * setter replaces it. No constructor is declared, so instances come only from the implicit no-arg
 * constructor.
 */
package cn.belbevia.comJob.model;

public class BasicInfo {
    /**
     * Each field is a String initialised to "", even those that read like numbers or dates
     * (Height, HitCount, Update), so code that parses them must cope with "" as well as
     * non-numeric text.
     */
    private String UserId = "";
    private String UserPhoto = "";
    private String MyName = "";
    private String SexCN = "";
    private String MaritalName = "";
    private String NationName = "";
    private String BirthdayName = "";
    private String CardNumShort = "";
    private String Height = "";
    private String Hometown = "";
    private String Location = "";
    private String DegreeName = "";
    private String WorkExperience = "";
    private String EvaluationHtml = "";
    private String Address = "";
    private String HitCount = "";
    private String Update = "";

    public String getAddress() {
        return Address;
    }

    public String getBirthdayName() {
        return BirthdayName;
    }

    public String getCardNumShort() {
        return CardNumShort;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public String getEvaluationHtml() {
        return EvaluationHtml;
    }

    public String getHeight() {
        return Height;
    }

    public String getHitCount() {
        return HitCount;
    }

    public String getHometown() {
        return Hometown;
    }

    public String getLocation() {
        return Location;
    }

    public String getMaritalName() {
        return MaritalName;
    }

    public String getMyName() {
        return MyName;
    }

    public String getNationName() {
        return NationName;
    }

    public String getSexCN() {
        return SexCN;
    }

    public String getUpdate() {
        return Update;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserPhoto() {
        return UserPhoto;
    }

    public String getWorkExperience() {
        return WorkExperience;
    }

    /**
     * Setters do no validation or trimming, and passing null overwrites the "" default with null,
     * so the empty-string default holds only for fields never set to null.
     */
    public void setAddress(String address) {
        Address = address;
    }

    public void setBirthdayName(String birthdayName) {
        BirthdayName = birthdayName;
    }

    public void setCardNumShort(String cardNumShort) {
        CardNumShort = cardNumShort;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }

    public void setEvaluationHtml(String evaluationHtml) {
        EvaluationHtml = evaluationHtml;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public void setHometown(String hometown) {
        Hometown = hometown;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setMaritalName(String maritalName) {
        MaritalName = maritalName;
    }

    public void setMyName(String myName) {
        MyName = myName;
    }

    public void setNationName(String nationName) {
        NationName = nationName;
    }

    public void setSexCN(String sexCN) {
        SexCN = sexCN;
    }

    public void setUpdate(String update) {
        Update = update;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public void setUserPhoto(String userPhoto) {
        UserPhoto = userPhoto;
    }

    public void setWorkExperience(String workExperience) {
        WorkExperience = workExperience;
    }
}
