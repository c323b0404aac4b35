/*
 * Carries one theme-page banner between layers as a Serializable bean. It stores exactly what it
 * is given without validation, so a bannerType outside the listed kinds or a null bizIds passes
 * through unchanged.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

import java.io.Serializable;

/**
 * 主题页滚动条/广告图。bannerType：1 网页（content 为 url），2 商品详情（bizIds 为商品id），
 * 3 供应商详情（bizIds 为供应商id），4 图文详情（按 id 取 content）。
 */
public class BannerInfoAppVo implements Serializable {

    /**
     * Fixed at 1 so serialized copies stay readable while the field set is unchanged; change it if
     * the fields change incompatibly.
     */
    private static final long serialVersionUID = 1L;

    private long id;
    private String bannerName;
    private String bannerImgUrl;
    /**
     * A primitive int, so an unset type reads as 0, which matches none of the listed kinds.
     */
    private int bannerType;
    /**
     * Kept as one String; whatever separates several ids is not interpreted here.
     */
    private String bizIds;
    private String content;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getBannerName() {
        return bannerName;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public int getBannerType() {
        return bannerType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public String getBizIds() {
        return bizIds;
    }

    public void setBizIds(String bizIds) {
        this.bizIds = bizIds;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
