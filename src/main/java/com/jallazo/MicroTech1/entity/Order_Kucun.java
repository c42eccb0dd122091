/*
 * One stock row: the spec it belongs to through large category, small category, brand and spec
 * ids, the spec's name, price with its type and type name, unit, description, supply cycle and
 * type. Prices and all other values are strings kept as set, with no parsing or rounding.
 * totalPage carries the page count of the list the row came from.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 库存实体类
 */
public class Order_Kucun {
    /**
     * View3Logic.findKucunList calls equals on this id, so every row kept in kucunList needs one.
     */
    private String id; //ID
    private String brandLargeId; //大类ID
    private String brandSmallId; //小类ID
    private String brandId; //品牌ID
    private String brandNormsId; //规格ID
    private String brandNormsName; //规格名称
    /**
     * The price and its type are independent strings; nothing here ties a price to a particular
     * type.
     */
    private String price; //价格
    private String priceType; //价格类型
    private String priceTypeName; //价格类型名称
    private String unit; //单位
    private String desc; //描述
    /**
     * Same names as in BrandNormsEntity, but here the values are set per stock row.
     */
    private String cycle; //供货周期
    private String type; //供货类型
    private int totalPage; //总页数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setBrandNormsId(String brandNormsId) {
        this.brandNormsId = brandNormsId;
    }

    public String getBrandNormsName() {
        return brandNormsName;
    }

    public void setBrandNormsName(String brandNormsName) {
        this.brandNormsName = brandNormsName;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public void setPriceTypeName(String priceTypeName) {
        this.priceTypeName = priceTypeName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
