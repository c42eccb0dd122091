/*
 * One row of order statistics. It pairs an overall total quantity and amount with a per-row
 * quantity and amount, the price type with its name, and the id and name of each of the four brand
 * levels: large category, small category, brand and specification. All values, numbers included,
 * are strings kept exactly as set, so sums or comparisons need parsing first.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 订货统计实体类
 */
public class Order_Tongji {
    /**
     * quota and totalPrice are stored independently of num and price; nothing here adds up rows or
     * checks that the totals match.
     */
    private String quota; //总数量
    private String totalPrice; //总金额
    private String num; //数量
    private String price; //金额
    /**
     * The code in type and the label in typeName are set separately, so they agree only if both
     * setters receive matching values.
     */
    private String type; //价格类型
    private String typeName; //价格类型名称
    /**
     * Each level keeps its id and name side by side, so one row carries both for all four levels.
     */
    private String brandLargeId; //大类ID
    private String brandLargeName; //大类名称
    private String brandSmallId; //小类ID
    private String brandSmallName; //小类名称
    private String brandId; //品牌ID
    private String brandName; //品牌名称
    private String brandNormsId; //规格ID
    private String brandNormsName; //规格名称

    public String getQuota() {
        return quota;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getBrandLargeId() {
        return brandLargeId;
    }

    public void setBrandLargeId(String brandLargeId) {
        this.brandLargeId = brandLargeId;
    }

    public String getBrandLargeName() {
        return brandLargeName;
    }

    public void setBrandLargeName(String brandLargeName) {
        this.brandLargeName = brandLargeName;
    }

    public String getBrandSmallId() {
        return brandSmallId;
    }

    public void setBrandSmallId(String brandSmallId) {
        this.brandSmallId = brandSmallId;
    }

    public String getBrandSmallName() {
        return brandSmallName;
    }

    public void setBrandSmallName(String brandSmallName) {
        this.brandSmallName = brandSmallName;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getBrandNormsId() {
        return brandNormsId;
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

}
