/*
 * Mutable holder for one certificate entry: its name and the date it was obtained, both as display
 * text rather than a date type. Both start null and change only through the setters.
 */
package cn.belbevia.comJob.model;

public class CertificateInfo {
    private String AwardDateName;//获得该证时间
    private String CertificateName;//证书名称

    public CertificateInfo() {
        super();
    }

    public String getAwardDateName() {
        return AwardDateName;
    }

    public String getCertificateName() {
        return CertificateName;
    }

    public void setAwardDateName(String awardDateName) {
        AwardDateName = awardDateName;
    }

    public void setCertificateName(String certificateName) {
        CertificateName = certificateName;
    }
}
