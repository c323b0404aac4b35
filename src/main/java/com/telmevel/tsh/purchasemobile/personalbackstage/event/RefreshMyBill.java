package com.telmevel.tsh.purchasemobile.personalbackstage.event;

/**
 * EventBus event. Posted after a credit bill is paid so the overdraft screen reloads. The message names the sender's intent.
 */
public class RefreshMyBill {
    private String msg;

    public RefreshMyBill(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
