/*
 * Wraps a response whose payload is held in a capitalised Body field. Callers read getBody(),
 * which is null until it is set.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：汇农付接口返回数据，业务内容在 Body 下
 */
public class HuiNongFuBaseVo {

    private Body Body; // 返回内容

    public Body getBody() {
        return Body;
    }

    public void setBody(Body Body) {
        this.Body = Body;
    }
}
