/*
 * One reply to a problem report: the user, director and factory ids, the replier's name, the
 * content and time, the platform and role, and the page count of the list. All values except
 * totalPage are strings kept as set.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 问题反馈回复实体类
 */
public class Problem_ReplyEntity {
    private String id; //回复ID
    /**
     * userId, directorId and factoryId are independent fields; nothing here requires any of them
     * to be set.
     */
    private String userId; //回复人ID
    private String directorId; //经理ID
    private String factoryId; //工厂ID
    private String name; //回复人姓名
    private String content; //回复内容
    private String replyTime; //回复时间
    private String platform; //平台
    private String role; //角色
    /**
     * An int that stays 0 when the setter is never called.
     */
    private int totalPage; //总页数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDirectorId(String directorId) {
        this.directorId = directorId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
