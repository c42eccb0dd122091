/*
 * A problem type held as an id and a display name, both plain strings.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 问题类型实体类
 */
public class Problem_TypeEntity {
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
