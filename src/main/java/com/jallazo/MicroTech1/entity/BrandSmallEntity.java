/*
 * A small category, adding to the base id and name the id of the large category that owns it.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 品牌小类实体类
 */
public class BrandSmallEntity extends BrandBigEntity {
    private String brandBigId; //所属大类ID

    public String getBrandBigId() {
        return brandBigId;
    }

    public void setBrandBigId(String brandBigId) {
        this.brandBigId = brandBigId;
    }

}
