/*
 * Mutable holder for a job seeker's wanted-job preferences: job function, industry, location and
 * type names, salary name, treatment and LatelyWork text. Every value is a plain String with no
 * fixed set of allowed values enforced here.
 */
package cn.belbevia.comJob.model;

public class HopeJobInfo {
    private String JobFunctionName;
    private String JobIndustryName;
    private String JobLocationName;
    private String JobTypeName;
    /**
     * LatelyWork is stored and returned unchanged, like every other field here.
     */
    private String LatelyWork;
    /**
     * SalaryName is display text rather than a number, so salary comparisons need the text parsed
     * first.
     */
    private String SalaryName;
    private String Treatment;

    /**
     * The constructor only calls Object's constructor, so every preference stays null until set;
     * callers must treat null as "not filled in".
     */
    public HopeJobInfo() {
        super();
    }

    public String getJobFunctionName() {
        return JobFunctionName;
    }

    public String getJobIndustryName() {
        return JobIndustryName;
    }

    public String getJobLocationName() {
        return JobLocationName;
    }

    public String getJobTypeName() {
        return JobTypeName;
    }

    public String getLatelyWork() {
        return LatelyWork;
    }

    public String getSalaryName() {
        return SalaryName;
    }

    public String getTreatment() {
        return Treatment;
    }

    public void setJobFunctionName(String jobFunctionName) {
        JobFunctionName = jobFunctionName;
    }

    public void setJobIndustryName(String jobIndustryName) {
        JobIndustryName = jobIndustryName;
    }

    public void setJobLocationName(String jobLocationName) {
        JobLocationName = jobLocationName;
    }

    public void setJobTypeName(String jobTypeName) {
        JobTypeName = jobTypeName;
    }

    public void setLatelyWork(String latelyWork) {
        LatelyWork = latelyWork;
    }

    public void setSalaryName(String salaryName) {
        SalaryName = salaryName;
    }

    public void setTreatment(String treatment) {
        Treatment = treatment;
    }
}
