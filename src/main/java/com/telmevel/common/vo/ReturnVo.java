/*
 * Plain holder for a server reply whose four fields are all kept as text, including data, which
 * callers parse further.
 */
package com.telmevel.common.vo;

import java.io.Serializable;

/**
 * 接口统一返回结果。status 为请求状态文本（"200" 成功，"403" 账号异常/异地登录等），
 * code 为业务码文本，msg 为提示信息，data 为业务数据的 JSON 文本（由调用方再解析）。
 */
public class ReturnVo implements Serializable {

    /**
     * Pinned so the serialized form does not rest on a computed default id.
     */
    private static final long serialVersionUID = 1L;

    private String status;
    private String code;
    private String msg;
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Prints all four fields, data included; a field never set shows as null.
        return "ReturnVo{status='" + status + "', code='" + code + "', msg='" + msg + "', data='" + data + "'}";
    }
}
