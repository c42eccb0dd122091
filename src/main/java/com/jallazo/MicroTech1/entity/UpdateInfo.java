/*
 * Holds update details as four Strings (version, version_min, version_info and url), each with a
 * plain getter and setter and no checks.
 */
package com.jallazo.MicroTech1.entity;

/**
 * Function:  用于app更新信息的辅助类
 */
public class UpdateInfo {

    /**
     * 建议版本
     */
    private String version;

    /**
     * 最小版本
     */
    private String version_min;

    /**
     * app的版本信息
     */
    private String version_info;

    /**
     * 下载的网址
     */
    private String url;

    /**
     * 获得服务器的版本号
     */
    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * No relation between version and version_min is enforced here; either may be null, and they
     * may compare in any order.
     */
    public String getVersion_min() {
        return this.version_min;
    }

    public void setVersion_min(String version_min) {
        this.version_min = version_min;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
