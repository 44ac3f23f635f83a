/*
 * Mutable holder for a job posting's detail view: id, name and number, company and department,
 * location, degree, work-year and salary requirements, flag text, hit count, stop and update
 * dates, display strings for contact phone, address and email, and an HTML description. Every
 * field starts null except DeptName, which defaults to "总公司" (head office). The two-argument
 * constructor sets only the name and the id, leaving the rest for the setters.
 */
package cn.belbevia.comJob.model;

/**
 * 职位详细信息
 */
public class PositionInfo
{
    private String AddressShow;//	str	邮寄联系地址显示
    private String ComName;//	str	公司名称
    private String ContactPhoneShow;//	str	联系电话显示
    /**
     * This default appears only on new objects and survives until setDeptName replaces it,
     * including with null.
     */
    private String DeptName = "总公司";//	str	部门
    /**
     * HitCount is a String, so counting or comparing views means parsing it first.
     */
    private String HitCount;//	str	浏览次数
    private String JobLocation;//	str	工作地点
    private String PosFlagStr;//	str	职位标签
    private String PosId;//	str	职位ID
    private String PosIntroHtml;//	str	详细工作描述
    private String PosName;//	str	职位名称
    /**
     * PosNumber and PosId are separate fields, and nothing here keeps them in step.
     */
    private String PosNumber;//	str	职位编号
    private String ReceiveEmailShow;//	str	电子邮箱显示
    private String ReqDegreeName;//	str	学历
    private String ReqWorkYearName;//	str	工作年限要求
    private String SalaryName;//	str	薪资要求
    /**
     * Stop and update dates are kept as text, so this class neither parses nor compares them; an
     * expired posting is not detected here.
     */
    private String StopDateStr;//	str	截止日期
    private String UpdateDateStr;//	str	更新日期

    /**
     * Leaves every field null except DeptName, whose initialiser still runs.
     */
    public PositionInfo() {
    }

    /**
     * The arguments come as name first, then id, which is the reverse of the field order above.
     * Swapping them compiles without error because both are String.
     */
    public PositionInfo(String name, String id) {
        // Field initialisers run after this super() call, so DeptName still gets its default on
        // this path.
        super();
        this.PosName = name;
        this.PosId = id;
    }

    public String getAddressShow() {
        return AddressShow;
    }

    public String getComName() {
        return ComName;
    }

    public String getContactPhoneShow() {
        return ContactPhoneShow;
    }

    public String getDeptName() {
        return DeptName;
    }

    public String getHitCount() {
        return HitCount;
    }

    public String getJobLocation() {
        return JobLocation;
    }

    public String getPosFlagStr() {
        return PosFlagStr;
    }

    public String getPosId() {
        return PosId;
    }

    public String getPosIntroHtml() {
        return PosIntroHtml;
    }

    public String getPosName() {
        return PosName;
    }

    public String getPosNumber() {
        return PosNumber;
    }

    public String getReceiveEmailShow() {
        return ReceiveEmailShow;
    }

    public String getReqDegreeName() {
        return ReqDegreeName;
    }

    public String getReqWorkYearName() {
        return ReqWorkYearName;
    }

    public String getSalaryName() {
        return SalaryName;
    }

    public String getStopDateStr() {
        return StopDateStr;
    }

    public String getUpdateDateStr() {
        return UpdateDateStr;
    }

    public void setAddressShow(String addressShow) {
        AddressShow = addressShow;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public void setContactPhoneShow(String contactPhoneShow) {
        ContactPhoneShow = contactPhoneShow;
    }

    public void setDeptName(String deptName) {
        DeptName = deptName;
    }

    public void setHitCount(String hitCount) {
        HitCount = hitCount;
    }

    public void setJobLocation(String jobLocation) {
        JobLocation = jobLocation;
    }

    public void setPosFlagStr(String posFlagStr) {
        PosFlagStr = posFlagStr;
    }

    public void setPosId(String posId) {
        PosId = posId;
    }

    public void setPosIntroHtml(String posIntroHtml) {
        PosIntroHtml = posIntroHtml;
    }

    public void setPosName(String posName) {
        PosName = posName;
    }

    public void setPosNumber(String posNumber) {
        PosNumber = posNumber;
    }

    public void setReceiveEmailShow(String receiveEmailShow) {
        ReceiveEmailShow = receiveEmailShow;
    }

    public void setReqDegreeName(String reqDegreeName) {
        ReqDegreeName = reqDegreeName;
    }

    public void setReqWorkYearName(String reqWorkYearName) {
        ReqWorkYearName = reqWorkYearName;
    }

    public void setSalaryName(String salaryName) {
        SalaryName = salaryName;
    }

    public void setStopDateStr(String stopDateStr) {
        StopDateStr = stopDateStr;
    }

    public void setUpdateDateStr(String updateDateStr) {
        UpdateDateStr = updateDateStr;
    }
}
