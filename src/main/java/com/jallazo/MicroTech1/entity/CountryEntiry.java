/*
 * A district or county whose id and name come from the base class, tied to its city by cityId.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 区县实体类（id、name 继承自 BrandBigEntity）
 */
public class CountryEntiry extends BrandBigEntity {
    private String cityId; //所属市ID

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

}
