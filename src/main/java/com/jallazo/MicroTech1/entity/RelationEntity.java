/*
 * A subordinate staff member, held as an id and a name.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 下属员工关系实体类
 */
public class RelationEntity {
    private String id; //员工ID
    private String name; //员工姓名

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
