/*
 * One contact form: who raised it and for which agent, its content, the reviewer, the review and
 * handling results with their times, and a read flag. Every field except totalPage is a String
 * kept as set with no parsing, so states such as review, deal and isRead hold whatever codes are
 * stored.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 联络单实体类
 */
public class LianluodanEntity {
    private String id; //联络单ID
    /**
     * Refers to a LianluoType id; nothing here checks that such a type exists.
     */
    private String typeId; //联络方式ID
    private String shortName; //代理商简称
    private String longName; //代理商名称
    private String content; //内容
    /**
     * userId and reviewUserId are separate fields, so the person who raised the form and the
     * reviewer are recorded independently.
     */
    private String userId; //申请人ID
    private String reviewUserId; //审核人ID
    private String platform; //平台
    private String role; //角色
    private String review; //审核
    private String advice; //处理意见
    private String deal; //处理状态
    /**
     * dealTime and createTime stay strings, so sorting or comparing them needs parsing first.
     */
    private String dealTime; //处理时间
    private String createTime; //创建时间
    /**
     * A String, unlike InfoEntity's boolean read, so it is tested by its value rather than as true
     * or false.
     */
    private String isRead; //是否已读
    /**
     * An int copied onto each row; it stays 0 when the setter is never called.
     */
    private int totalPage; //总页数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getLongName() {
        return longName;
    }

    public void setLongName(String longName) {
        this.longName = longName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getReviewUserId() {
        return reviewUserId;
    }

    public void setReviewUserId(String reviewUserId) {
        this.reviewUserId = reviewUserId;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getDeal() {
        return deal;
    }

    public void setDeal(String deal) {
        this.deal = deal;
    }

    public String getDealTime() {
        return dealTime;
    }

    public void setDealTime(String dealTime) {
        this.dealTime = dealTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
