/*
 * One delivery log entry with its id, quantity sent, text and time, plus the page count of the
 * list it came from. Values are kept as strings except totalPage.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 发货记录实体类
 */
public class OrderList_LogInfo {
    /**
     * View3Logic.findLogList calls equals on this value, so entries kept in logList need a
     * non-null id.
     */
    private String id; //ID
    private String sendQuota; //发货数量
    private String content; //内容
    private String time; //时间
    private int totalPage; //总页数

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSendQuota() {
        return sendQuota;
    }

    public void setSendQuota(String sendQuota) {
        this.sendQuota = sendQuota;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

}
