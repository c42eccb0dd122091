/*
 * Describes one specification row, adding to the inherited factory id, id and name the ids of its
 * agent, category levels and brand, plus supply cycle, supply type, unit and description. All
 * values are kept as strings exactly as set.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 品牌规格实体类（规格表与代理商合同规格表共用）
 */
public class BrandNormsEntity extends BrandBigEntity {
    private String agentId; //代理商ID
    private String brandLargeId; //大类ID
    private String brandSmallId; //小类ID
    private String brandId; //品牌ID
    /**
     * A separate field from the inherited id; the two are stored independently and nothing here
     * keeps them equal.
     */
    private String brandNormsId; //规格ID
    /**
     * Cycle and type are strings as received; Order_Kucun carries fields with the same names.
     */
    private String cycle; //供货周期
    private String type; //供货类型
    private String unit; //单位
    private String desc; //描述

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandNormsId() {
        return brandNormsId;
    }

    public void setBrandNormsId(String brandNormsId) {
        this.brandNormsId = brandNormsId;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
