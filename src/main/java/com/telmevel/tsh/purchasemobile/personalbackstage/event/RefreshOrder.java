package com.telmevel.tsh.purchasemobile.personalbackstage.event;

/**
 * EventBus event. Posted after an order changes state so order lists reload. The message names the sender's intent.
 */
public class RefreshOrder {
    private String msg;

    public RefreshOrder(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
