/*
 * The skills section of a resume: career, career skills, computer level and skills, English level
 * and other languages. The class has only a no-argument constructor and getters, so its private
 * fields are filled by code that writes them directly. Unfilled fields read as null.
 */
package cn.belbevia.comJob.model;

/**
 * 专业技能、计算机和语言能力
 */
public class SkillInfo {
    private String CareerName;//职业
    private String CareerSkillHtml;//专业技能
    private String ComputerLevel;//计算机等级
    private String ComputerSkillHtml;//计算机技能
    private String EnglishLevelName;//英语等级
    private String LanguageName;//其他语言

    public SkillInfo() {
        super();
    }

    public String getCareerName() {
        return CareerName;
    }

    public String getCareerSkillHtml() {
        return CareerSkillHtml;
    }

    public String getComputerLevel() {
        return ComputerLevel;
    }

    public String getComputerSkillHtml() {
        return ComputerSkillHtml;
    }

    public String getEnglishLevelName() {
        return EnglishLevelName;
    }

    public String getLanguageName() {
        return LanguageName;
    }
}
