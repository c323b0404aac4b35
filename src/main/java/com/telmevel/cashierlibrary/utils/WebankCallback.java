/*
 * Extends OkCallback to turn a successful ReturnVo into a value of class clz and pass it to
 * onSuccess on the main thread. If clz is ReturnVo or a supertype such as Object, the whole
 * ReturnVo is delivered, even with empty data. If clz accepts String, the raw data string is
 * delivered. Otherwise fastjson parses the data into clz, and a parse error or null result goes to
 * onFailure.
 */
package com.telmevel.cashierlibrary.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.telmevel.cashierlibrary.vo.ReturnVo;

/**
 * 将ReturnVo中的数据解析为指定类型的回调
 */

public abstract class WebankCallback<T> extends OkCallback {

    private Class<T> clz;

    public WebankCallback(Class<T> clz) {
        this.clz = clz;
    }

    @Override
    public void onResponse(ReturnVo rv) {
        if (rv != null && rv.isSuccess()) {
            if (clz.isAssignableFrom(ReturnVo.class)) {
                onSuccess((T) rv);
                return;
            }
            String data = rv.getData();
            if (!TextUtils.isEmpty(data)) {
                if (clz.isAssignableFrom(String.class)) {
                    onSuccess((T) data);
                } else {
                    T result;
                    try {
                        result = JSON.parseObject(data, clz);
                    } catch (Exception e) {
                        onFailure(e);
                        return;
                    }
                    if (result != null) {
                        onSuccess(result);
                    } else {
                        onFailure(new UnexpectedDataException("无数据"));
                    }
                }
                return;
            }
        }
        // Reached when rv is null, isSuccess is false, or data is empty; when rv exists, its
        // message becomes the exception text.
        onFailure(rv == null ? new UnexpectedDataException() : new UnexpectedDataException(rv.getMsg()));
    }

    public abstract void onSuccess(T data);
}
