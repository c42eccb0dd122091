/*
 * Holds a version description, a url, a factory id and seven modify-time values, each as a String
 * with a plain get and set method. The modify times are independent and never parsed here.
 * Comparing them is therefore left to the code that reads them, and the result depends on the
 * format that code writes.
 */
package com.jallazo.MicroTech1.entity;

public class SyncEntity {
    /**
     * version and version_min are text, and comparing them as strings would rank "1.10" before
     * "1.9", so any ordering needs the reader to parse them.
     */
    private String version;//版本号
    private String version_min;//最小版本号
    private String version_inf;//APP升级说明
    /**
     * The modify-time fields and their accessors keep the underscore form, so the bean properties
     * are named like afy_modify_time.
     */
    private String afy_modify_time;
    private String url;//url地址
    private String brd_modify_time;
    private String ble_modify_time;
    private String bsl_modify_time;
    private String uar_modify_time;
    private String bns_modify_time;
    private String bct_modify_time;
    /**
     * factoryId is stored alongside the version data with no check that it is set.
     */
    private String factoryId;

    public String getUar_modify_time() {
        return uar_modify_time;
    }

    public void setUar_modify_time(String uar_modify_time) {
        this.uar_modify_time = uar_modify_time;
    }

    public String getBns_modify_time() {
        return bns_modify_time;
    }

    public void setBns_modify_time(String bns_modify_time) {
        this.bns_modify_time = bns_modify_time;
    }

    public String getBct_modify_time() {
        return bct_modify_time;
    }

    public void setBct_modify_time(String bct_modify_time) {
        this.bct_modify_time = bct_modify_time;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion_min() {
        return version_min;
    }

    public void setVersion_min(String version_min) {
        this.version_min = version_min;
    }

    public String getVersion_inf() {
        return version_inf;
    }

    public void setVersion_inf(String version_inf) {
        this.version_inf = version_inf;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBrd_modify_time() {
        return brd_modify_time;
    }

    public void setBrd_modify_time(String brd_modify_time) {
        this.brd_modify_time = brd_modify_time;
    }

    public String getBle_modify_time() {
        return ble_modify_time;
    }

    public void setBle_modify_time(String ble_modify_time) {
        this.ble_modify_time = ble_modify_time;
    }

    public String getBsl_modify_time() {
        return bsl_modify_time;
    }

    public void setBsl_modify_time(String bsl_modify_time) {
        this.bsl_modify_time = bsl_modify_time;
    }

    public String getAfy_modify_time() {
        return afy_modify_time;
    }

    /**
     * setAfy_modify_time stores the value as given; null is accepted and is returned unchanged by
     * the getter.
     */
    public void setAfy_modify_time(String afy_modify_time) {
        this.afy_modify_time = afy_modify_time;
    }

}
