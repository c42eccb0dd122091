package com.jallazo.MicroTech1.entity;

/**
 * 品牌小类实体类
 */
public class BrandSmallEntity {
    private String factoryId; //工厂ID
    private String id; //ID
    private String name; //名称
    private String brandBigId; //所属大类ID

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

    public String getBrandBigId() {
        return brandBigId;
    }

    public void setBrandBigId(String brandBigId) {
        this.brandBigId = brandBigId;
    }

}
