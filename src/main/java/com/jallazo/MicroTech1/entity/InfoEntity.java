/*
 * One notice or knowledge-base entry with title, time, digest, type id and share link, plus flags
 * for pinned and read. All text fields, the time included, are kept as strings exactly as set.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 公告、知识库条目实体类
 */
public class InfoEntity {
    private String id; //ID
    private String title; //标题
    private String time; //时间
    private String digest; //摘要
    private String typeId; //类型ID
    private String url; //分享地址
    /**
     * A String here, unlike the int totalPage of the other paged entities, so it must be parsed
     * before any arithmetic.
     */
    private String totalPage; //总页数
    /**
     * Both booleans start as false, so an entry counts as unpinned and unread unless a setter says
     * otherwise.
     */
    private boolean top; //是否置顶
    private boolean read; //是否已读

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDigest() {
        return digest;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

}
