/*
 * A city whose id and name come from the base class, linked to its province through provinceId.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 市实体类（id、name 继承自 BrandBigEntity）
 */
public class CityEntity extends BrandBigEntity {
    private String provinceId; //所属省ID

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

}
