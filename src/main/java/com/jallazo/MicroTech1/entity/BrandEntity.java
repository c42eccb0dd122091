/*
 * A brand built on the base id and name, adding the ids of the large and small category it belongs
 * to, so it carries its place in both category levels.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 品牌实体类
 */
public class BrandEntity extends BrandBigEntity {
    private String brandLargeId; //大类ID
    private String brandSmallId; //小类ID

    public String getBrandLargeId() {
        return brandLargeId;
    }

    public void setBrandLargeId(String brandLargeId) {
        this.brandLargeId = brandLargeId;
    }

    public String getBrandSmallId() {
        return brandSmallId;
    }

    public void setBrandSmallId(String brandSmallId) {
        this.brandSmallId = brandSmallId;
    }

}
