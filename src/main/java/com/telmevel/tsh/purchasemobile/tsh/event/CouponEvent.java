/*
 * Carries a message string, a use status and a list position as one event object; the message is
 * fixed at construction, while status and index are set afterward.
 */
package com.telmevel.tsh.purchasemobile.tsh.event;

public class CouponEvent {
    private String mMsg ;
    private int useStatus;
    private int index;//领取后 会返回位置

    public int getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(int useStatus) {
        this.useStatus = useStatus;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public CouponEvent(String msg){
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }




}
