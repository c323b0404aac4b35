/*
 * Stores one advert's id, name and image URL as strings in a Serializable bean, with no checks, so
 * a null or empty image URL is passed on unchanged.
 */
package com.telmevel.vo;

import java.io.Serializable;

/**
 * 广告位上的一条广告（getStandAdvertList 的一项），交给 SlideShowView 轮播：
 * id 用于点击统计，advertImgUrl 是轮播的图片，advertName 是广告名称。
 */
public class AdvertVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Kept as text, so the id is reported exactly as it was received.
     */
    private String id;
    private String advertName;
    private String advertImgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdvertName() {
        return advertName;
    }

    public void setAdvertName(String advertName) {
        this.advertName = advertName;
    }

    public String getAdvertImgUrl() {
        return advertImgUrl;
    }

    public void setAdvertImgUrl(String advertImgUrl) {
        this.advertImgUrl = advertImgUrl;
    }
}
