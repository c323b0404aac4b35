/*
 * A holder for a cashier call's result. isSuccess looks only at status, so a reply with status 200
 * counts as success whatever code and msg hold. data stays raw JSON text for the caller to parse.
 */
package com.telmevel.cashierlibrary.vo;

import java.io.Serializable;

/**
 * 收银台接口统一返回结果。status 为数字状态（200 成功），code 为数字业务码，
 * msg 为提示信息，data 为业务数据的 JSON 文本。
 */
public class ReturnVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private int status;
    private int code;
    private String msg;
    private String data;

    /**
     * 请求成功：status 为 200。
     */
    public boolean isSuccess() {
        // status starts at 0, so a ReturnVo whose status was never set counts as a failure.
        return status == 200;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
}
