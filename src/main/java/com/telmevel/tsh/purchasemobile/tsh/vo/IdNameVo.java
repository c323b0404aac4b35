/*
 * Pairs a spec id with its display name in a Serializable bean.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 规格名（如"颜色"）。
 */
public class IdNameVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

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

    @Override
    public String toString() {
        // Formats both fields for logs; a null field prints as the text null.
        return "IdNameVo [id=" + id + ", name=" + name + "]";
    }
}
