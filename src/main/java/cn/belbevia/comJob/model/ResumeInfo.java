/*
 * Aggregates a complete resume from single-object parts (basic, contact, wanted-job and skill
 * info) and five lists (added items, certificates, education, training and work). Each part starts
 * null, and the lists are not created here, so callers must check for null before reading.
 */
package cn.belbevia.comJob.model;

import java.util.List;

public class ResumeInfo {
    /**
     * The lists are raw List types, so the compiler checks no element type; any object can be
     * stored, and each read needs a cast.
     */
    private List AddedItemList;
    /**
     * Fields share the names of their types. Inside this class an expression such as BasicInfo
     * refers to the field, so static members of that type would need a fully qualified name.
     */
    private BasicInfo BasicInfo;
    private List CertificateList;
    private ContactInfo ContactInfo;
    private List EducationList;
    private HopeJobInfo HopeJobInfo;
    private SkillInfo SkillInfo;
    private List TrainList;
    private List WorkList;

    public ResumeInfo() {
        super();
    }

    /**
     * Getters return the stored list itself, so changes a caller makes to it show up in this
     * object.
     */
    public List getAddedItemList() {
        return AddedItemList;
    }

    public BasicInfo getBasicInfo() {
        return BasicInfo;
    }

    public List getCertificateList() {
        return CertificateList;
    }


    public ContactInfo getContactInfo() {
        return ContactInfo;
    }

    public List getEducationList() {
        return EducationList;
    }

    public HopeJobInfo getHopeJobInfo() {
        return HopeJobInfo;
    }

    public SkillInfo getSkillInfo() {
        return SkillInfo;
    }

    public List getTrainList() {
        return TrainList;
    }

    public List getWorkList() {
        return WorkList;
    }

    public void setAddedItemList(List addedItemList) {
        AddedItemList = addedItemList;
    }

    public void setBasicInfo(BasicInfo basicInfo) {
        BasicInfo = basicInfo;
    }

    public void setCertificateList(List certificateList) {
        CertificateList = certificateList;
    }


    public void setContactInfo(ContactInfo contactInfo) {
        ContactInfo = contactInfo;
    }

    public void setEducationList(List educationList) {
        EducationList = educationList;
    }

    public void setHopeJobInfo(HopeJobInfo hopeJobInfo) {
        HopeJobInfo = hopeJobInfo;
    }

    public void setSkillInfo(SkillInfo skillInfo) {
        SkillInfo = skillInfo;
    }

    public void setTrainList(List trainList) {
        TrainList = trainList;
    }

    public void setWorkList(List workList) {
        WorkList = workList;
    }
}
