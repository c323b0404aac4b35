/*
 * Adds four String fields to the inherited login result, each with a plain getter and setter, none
 * of them checked or derived. They stay null until set, and everything inherited is used as the
 * parent defines it.
 */
package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：登录返回的用户信息。登录状态、token、是否简单密码等字段沿用 tsh.vo.UserVo，
 * 这里补上用户 id、登录名、店铺 id 和店铺冻结原因。
 */
public class UserVo extends com.telmevel.tsh.purchasemobile.tsh.vo.UserVo {

    /**
     * This class's own version id, declared separately from the parent's.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    private String loginName;

    private String shopId;

    private String shopFrozeNote; // 店铺冻结原因

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopFrozeNote() {
        return shopFrozeNote;
    }

    public void setShopFrozeNote(String shopFrozeNote) {
        this.shopFrozeNote = shopFrozeNote;
    }
}
