package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：汇农付开户提交信息（整体转成 JSON 作为 param 提交）
 */
public class OpenAccountVo {

    private int type; // 开户类型，激活时为 1

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
