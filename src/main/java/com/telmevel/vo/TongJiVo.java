/*
 * Holds one advert statistics record whose fields are all strings, including the play duration.
 * The bean is not Serializable and does no formatting or validation, so empty or null fields stay
 * as they are.
 */
package com.telmevel.vo;

/**
 * 广告统计记录（点击、播放时长），由 ListToJsonUtil 转成 JSON 上报。
 */
public class TongJiVo {

    private String imei;
    /**
     * The duration is text; its unit is whatever the caller writes, since nothing here converts
     * it.
     */
    private String playTimeLength;
    private String advId;
    private String advertPositionCode;
    private String advertisType;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getPlayTimeLength() {
        return playTimeLength;
    }

    public void setPlayTimeLength(String playTimeLength) {
        this.playTimeLength = playTimeLength;
    }

    public String getAdvId() {
        return advId;
    }

    public void setAdvId(String advId) {
        this.advId = advId;
    }

    public String getAdvertPositionCode() {
        return advertPositionCode;
    }

    public void setAdvertPositionCode(String advertPositionCode) {
        this.advertPositionCode = advertPositionCode;
    }

    public String getAdvertisType() {
        return advertisType;
    }

    public void setAdvertisType(String advertisType) {
        this.advertisType = advertisType;
    }
}
