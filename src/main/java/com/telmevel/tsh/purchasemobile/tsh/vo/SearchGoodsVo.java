/*
 * Holds one fuzzy-search suggestion as three plain strings that are not checked. The bean is not
 * Serializable, so it cannot be passed as a Serializable Intent extra.
 */
package com.telmevel.tsh.purchasemobile.tsh.vo;

/**
 * 模糊搜索的联想词：content 为关键字，msg 为分类说明，type 为搜索类型（随搜索请求带回）。
 */
public class SearchGoodsVo {

    private String content;
    private String msg;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
