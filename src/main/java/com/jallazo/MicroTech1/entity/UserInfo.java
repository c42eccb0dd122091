/*
 * Holds one user's values as sixteen String fields, each with a matching getter and setter and no
 * logic. Flags, switches and photo quotas are text like the rest, so a quota such as "9" has to be
 * parsed by the reader. Any value, including null, is stored unchanged.
 */
package com.jallazo.MicroTech1.entity;

/**
 * Function: <用户信息实体类>
 */
public class UserInfo {
    private String id; //员工ID
    private String name; //员工姓名
    private String token; //登录令牌
    private String role; //角色
    private String platform; //平台
    private String factoryId; //工厂ID
    private String agentId;  //代理商ID
    /**
     * review and review_standard are independent strings, and nothing here makes one depend on the
     * other.
     */
    private String review; //二审回访开关
    private String review_standard; //二审回访标准开关
    /**
     * short_name_cj and short_name_jxs keep underscores in both the field and accessor names, so
     * the bean properties use those exact spellings.
     */
    private String short_name_cj;
    private String short_name_jxs;
    /**
     * The three photo quotas are separate strings with no numeric check, so a negative, empty or
     * non-numeric value is stored as given.
     */
    private String problemPhotoQuota;//问题上传图片配额
    private String applyPhotoQuota;//地址申请上传图片配额
    private String orderPhotoQuota;//订单上传图片配额
    private String hasOrderGoods;
    private String statistics;

    public String getStatistics() {
        return statistics;
    }

    public void setStatistics(String statistics) {
        this.statistics = statistics;
    }

    public String getHasOrderGoods() {
        return hasOrderGoods;
    }

    public void setHasOrderGoods(String hasOrderGoods) {
        this.hasOrderGoods = hasOrderGoods;
    }

    public String getOrderPhotoQuota() {
        return orderPhotoQuota;
    }

    public void setOrderPhotoQuota(String orderPhotoQuota) {
        this.orderPhotoQuota = orderPhotoQuota;
    }

    public String getApplyPhotoQuota() {
        return applyPhotoQuota;
    }

    public void setApplyPhotoQuota(String applyPhotoQuota) {
        this.applyPhotoQuota = applyPhotoQuota;
    }

    public String getProblemPhotoQuota() {
        return problemPhotoQuota;
    }

    public void setProblemPhotoQuota(String problemPhotoQuota) {
        this.problemPhotoQuota = problemPhotoQuota;
    }

    public String getShort_name_jxs() {
        return short_name_jxs;
    }

    public void setShort_name_jxs(String short_name_jxs) {
        this.short_name_jxs = short_name_jxs;
    }

    public String getShort_name_cj() {
        return short_name_cj;
    }

    public void setShort_name_cj(String short_name_cj) {
        this.short_name_cj = short_name_cj;
    }

    public String getReview_standard() {
        return review_standard;
    }

    public void setReview_standard(String review_standard) {
        this.review_standard = review_standard;
    }

    /**
     * @Description 0为否、1为是
     */
    public String getReview() {
        return review;
    }

    /**
     * setReview accepts any text, so values other than the documented ones can reach readers of
     * getReview.
     */
    public void setReview(String review) {
        this.review = review;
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

    public String getToken() {
        return token;
    }

    /**
     * setToken stores the token as plain text in this object, and getToken returns it unchanged.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getAgentId() {
        return agentId;
    }

    /**
     * setAgentId and setFactoryId are independent, so an object may hold both ids, either one or
     * neither.
     */
    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

}
