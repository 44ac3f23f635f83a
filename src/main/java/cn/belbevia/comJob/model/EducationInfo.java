/*
 * Mutable holder for one education entry: school, speciality, degree and the begin and end dates,
 * all held as display text. Every field starts null.
 */
package cn.belbevia.comJob.model;

public class EducationInfo {
    /**
     * Begin and end dates are plain strings, so nothing here parses them or checks that the begin
     * date comes before the end date. Sorting several entries by date requires parsing these
     * strings first.
     */
    private String BeginDateName;
    private String DegreeName;
    private String EndDateName;
    private String School;//学校名称
    private String Speciality;//专业

    public EducationInfo() {
        super();
    }

    public String getBeginDateName() {
        return BeginDateName;
    }

    public String getDegreeName() {
        return DegreeName;
    }

    public String getEndDateName() {
        return EndDateName;
    }

    public String getSchool() {
        return School;
    }

    public String getSpeciality() {
        return Speciality;
    }

    public void setBeginDateName(String beginDateName) {
        BeginDateName = beginDateName;
    }

    public void setDegreeName(String degreeName) {
        DegreeName = degreeName;
    }

    public void setEndDateName(String endDateName) {
        EndDateName = endDateName;
    }

    public void setSchool(String school) {
        School = school;
    }

    public void setSpeciality(String speciality) {
        Speciality = speciality;
    }
}
