/*
 * One address-book contact built on BrandBigEntity's id and name, adding phone numbers, an initial
 * letter, a duty with its description and an email.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 通讯录联系人实体类（id、name 继承自 BrandBigEntity）
 */
public class ContactsEntity extends BrandBigEntity {
    private String mobile; //手机
    private String tel; //电话
    /**
     * Kept exactly as set; nothing here derives it from the name.
     */
    private String initial; //首字母
    private String duty; //职务
    private String dutyDesc; //职务描述
    private String email; //邮箱
    /**
     * A display flag rather than contact data; it defaults to false, so every contact uses the
     * first row style until setView2(true) is called.
     */
    private boolean view2; //列表中用第二种行样式

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getDutyDesc() {
        return dutyDesc;
    }

    public void setDutyDesc(String dutyDesc) {
        this.dutyDesc = dutyDesc;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isView2() {
        return view2;
    }

    public void setView2(boolean view2) {
        this.view2 = view2;
    }

}
