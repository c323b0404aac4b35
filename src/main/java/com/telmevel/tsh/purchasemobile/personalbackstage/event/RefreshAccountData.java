package com.telmevel.tsh.purchasemobile.personalbackstage.event;

/**
 * EventBus event. Posted after a balance, bank card or bill change so account screens reload. The message names the sender's intent.
 */
public class RefreshAccountData {
    private String msg;

    public RefreshAccountData(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
