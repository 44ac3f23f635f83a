/*
 * Mutable holder for a company's name and contact details: address, email, mobile, phone and
 * website. Every value is a plain String with no format check, and all six start null.
 */
package cn.belbevia.comJob.model;

/**
 * 公司信息
 */
public class CompanyInfo {
    private String Address;//	str	公司地址
    private String ComName;//	str	公司名称
    private String Email;//	str	电子邮箱
    /**
     * Mobile and Phone are separate fields, and nothing here copies one into the other or prefers
     * one when the other is empty.
     */
    private String Mobile;//	str	手机
    private String Phone;//	str	联系电话
    private String WebSite;//	str	联系网址

    /**
     * The empty constructor assigns nothing, so every getter returns null until its setter has
     * been called.
     */
    public CompanyInfo() {
    }

    public String getAddress() {
        return Address;
    }

    public String getComName() {
        return ComName;
    }

    public String getEmail() {
        return Email;
    }

    public String getMobile() {
        return Mobile;
    }

    public String getPhone() {
        return Phone;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setComName(String comName) {
        ComName = comName;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }
}
