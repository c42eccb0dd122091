/*
 * One photo, known by an id and a relative URL, optionally carrying a decoded Bitmap.
 */
package com.jallazo.MicroTech1.entity;

import android.graphics.Bitmap;

/**
 * 图片实体类
 */
public class PhotoInfo {
    private String id; //图片ID
    private String url; //图片地址（相对路径）
    /**
     * Held by reference; nothing in this class recycles it, so whoever sets it remains responsible
     * for it.
     */
    private Bitmap bitmap; //本地选取、尚未显示为网络图片的图片

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

}
