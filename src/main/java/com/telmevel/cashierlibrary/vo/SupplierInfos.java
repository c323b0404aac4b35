/*
 * Holds a supplier's id and type as text, with unchecked setters. toJson writes both fields under
 * their own names.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单结果中的供应商信息（用于判断能否赊账支付）。
 */
public class SupplierInfos implements Serializable {

    /**
     * A fixed id keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String supplierId;
    private String supplierType;

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSupplierType() {
        return supplierType;
    }

    public void setSupplierType(String supplierType) {
        this.supplierType = supplierType;
    }

    /**
     * Returns null if a put fails. A null field is left out, as org.json does.
     */
    public JSONObject toJson() {
        // Starts as null and is set back to null in the catch, so callers must check the result
        // for null.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("supplierId", getSupplierId());
            // supplierType is text and is written as given, without parsing.
            jsonObject.put("supplierType", getSupplierType());
        } catch (JSONException e) {
            e.printStackTrace();
            jsonObject = null;
        }
        return jsonObject;
    }
}
