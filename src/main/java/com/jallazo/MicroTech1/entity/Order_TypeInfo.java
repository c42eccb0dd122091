/*
 * A supply type held as a type id and a name; View3Logic.findTypeList matches on typeId, since
 * this class has no field named id.
 */
package com.jallazo.MicroTech1.entity;

/**
 * 供货类型实体类
 */
public class Order_TypeInfo {
    private String typeId; //类型ID
    private String typeName; //类型名称

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

}
