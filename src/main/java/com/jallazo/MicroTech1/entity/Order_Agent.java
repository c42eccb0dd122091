/*
 * An agent built on the base id and name, adding its province and city ids and a short name.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 代理商实体类
 */
public class Order_Agent extends BrandBigEntity {
    private String provinceId; //省ID
    private String cityId; //市ID
    /**
     * Held apart from the inherited full name, so both forms are stored side by side.
     */
    private String shortName; //简称

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

}
