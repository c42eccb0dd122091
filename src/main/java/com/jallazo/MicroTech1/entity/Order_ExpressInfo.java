/*
 * An express company as id, name and initial; ExpressList shows the name and hands the whole
 * object on to SlidingActivity.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 快递（运送）公司实体类
 */
public class Order_ExpressInfo {
    private String id; //公司ID
    private String name; //公司名称
    private String initial; //首字母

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

    public void setInitial(String initial) {
        this.initial = initial;
    }

}
