/*
 * Wraps a list of Province objects in one field, with a getter and setter that pass the list
 * reference through unchanged.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import java.util.List;

public class Body {
    List<Province> Province;

    public List<Province> getProvince() {
        return Province;
    }

    public void setProvince(List<Province> province) {
        Province = province;
    }
}
