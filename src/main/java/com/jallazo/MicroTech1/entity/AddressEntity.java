/*
 * Holds one delivery address with its id, the address text, the recipient and a phone number, all
 * as plain strings with no validation.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 收货地址实体类
 */
public class AddressEntity {
    /**
     * View3Logic.findAddrList calls equals on this value, so every entry kept in addrList needs a
     * non-null id.
     */
    private String id; //地址ID
    private String addr; //地址
    private String name; //收货人
    private String phone; //电话

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

}
