/*
 * Holds one income/expense type for the detail filter as an int id and a name. An unset id reads
 * 0.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：收支明细筛选用的收支类型
 */
public class RecordBalanceTpyeVo {

    private int id; // 类型id
    private String name; // 类型名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
