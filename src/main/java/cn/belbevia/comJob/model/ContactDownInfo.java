/*
 * Mutable holder for a set of contact details (address, phones, email, homepage, IM number, zip
 * code) plus a Msg text. It carries the same contact fields as ContactInfo and adds Msg, yet the
 * two types share no superclass, so values must be copied field by field to move between them. No
 * constructor is declared, so the implicit one leaves every field null.
 */
package cn.belbevia.comJob.model;

public class ContactDownInfo {
    private String Address;
    private String ContactPhone;
    private String Email;
    private String Homepage;
    private String IMNumber;
    private String MobilePhone;
    /**
     * Msg is the only field that ContactInfo lacks, and nothing in this class ties its text to the
     * contact values beside it.
     */
    private String Msg;
    private String ZipCode;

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

    public String getMsg() {
        return Msg;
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

    /**
     * The parameter name iMNumber follows bean naming for the IMNumber field, and it is assigned
     * without any checks.
     */
    public void setIMNumber(String iMNumber) {
        IMNumber = iMNumber;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }
}
