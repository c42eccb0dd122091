package com.jallazo.MicroTech1.entity;

/**
 * 品牌实体类
 */
public class BrandEntity {
    private String factoryId; //工厂ID
    private String id; //ID
    private String name; //名称
    private String brandLargeId; //大类ID
    private String brandSmallId; //小类ID

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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
