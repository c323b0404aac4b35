package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：接口统一返回结果，与 common.vo.ReturnVo 是同一结构（status / code / msg / data，
 * data 为业务数据的 JSON 文本，由调用方再解析）。这里补上 ReturnVoCallback 解析失败时
 * 构造兜底结果用的构造方法。
 */
public class ReturnVo extends com.telmevel.common.vo.ReturnVo {

    private static final long serialVersionUID = 1L;

    public ReturnVo() {
    }

    public ReturnVo(String status, String msg, String data) {
        setStatus(status);
        setMsg(msg);
        setData(data);
    }
}
