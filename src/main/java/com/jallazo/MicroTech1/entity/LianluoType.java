/*
 * A contact-form type: an id that LianluodanEntity.typeId refers to and a name to show.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 联络方式（联络单类型）实体类
 */
public class LianluoType {
    private String id; //类型ID
    private String name; //类型名称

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

}
