package com.telmevel.tsh.purchasemobile.personalbackstage.event;

/**
 * EventBus event. Posted after the bound phone number changes so shop info reloads. The message names the sender's intent.
 */
public class RefreshPhone {
    private String msg;

    public RefreshPhone(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
