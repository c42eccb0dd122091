/*
 * Base record of factory id, id and name shared by the brand, region, agent and contact classes,
 * which add their own fields on top. Setters store values as given, null included.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 品牌大类实体类；品牌、小类、规格、代理商、省、市、区县和通讯录实体继承它，共用 factoryId、id 与 name（DataUtil 按 BrandBigEntity 取它们的 id、name）
 */
public class BrandBigEntity {
    private String factoryId; //工厂ID
    private String id; //ID
    private String name; //名称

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

}
