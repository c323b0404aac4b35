/*
 * Wraps a single service-guarantee token as a Serializable bean; an unrecognized or null token is
 * stored as given, not rejected.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 商品服务保障项，token 如 no_reason_return、quality_return、quality_replace。
 */
public class GoodsServiceVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
