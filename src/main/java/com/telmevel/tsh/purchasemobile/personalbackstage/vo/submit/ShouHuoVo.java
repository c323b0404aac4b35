/*
 * Three String fields for one receipt confirmation, with plain getters and setters; unlike the
 * other submit classes it does not implement Serializable.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo.submit;

/**
 * 类描述：确认收货提交项（整表转成 JSON 提交）
 */
public class ShouHuoVo {

    private String orderid; // 子订单id
    /**
     * The type is text here, where the other submit classes use an int.
     */
    private String type; // 订单类型
    private String password; // 支付密码

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
