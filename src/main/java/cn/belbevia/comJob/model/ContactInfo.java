/*
 * Mutable holder for a person's contact details: address, contact and mobile phones, email,
 * homepage, IM number and zip code. All values are plain strings with no validation.
 */
package cn.belbevia.comJob.model;

public class ContactInfo {
    private String Address;
    private String ContactPhone;//联系电话
    private String Email;
    private String Homepage;
    /**
     * IMNumber is text as well, so nothing here limits its characters or length.
     */
    private String IMNumber;
    private String MobilePhone;
    /**
     * ZipCode is a String, so leading zeros survive and no numeric range applies.
     */
    private String ZipCode;

    /**
     * Only Object's constructor runs, so every field stays null until its setter is called.
     */
    public ContactInfo() {
        super();
    }

    public String getAddress() {
        return Address;
    }

    public String getContactPhone() {
        return ContactPhone;
    }

    public String getEmail() {
        return Email;
    }

    public String getHomepage() {
        return Homepage;
    }

    public String getIMNumber() {
        return IMNumber;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setContactPhone(String contactPhone) {
        ContactPhone = contactPhone;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setHomepage(String homepage) {
        Homepage = homepage;
    }

    public void setIMNumber(String iMNumber) {
        IMNumber = iMNumber;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }
}
