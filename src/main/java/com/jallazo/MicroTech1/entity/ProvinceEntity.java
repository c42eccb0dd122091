package com.jallazo.MicroTech1.entity;

/**
 * 省实体类（id、name 继承自 BrandBigEntity）
 */
public class ProvinceEntity extends BrandBigEntity {

}
