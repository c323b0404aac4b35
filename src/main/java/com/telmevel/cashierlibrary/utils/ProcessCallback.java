/*
 * Generic pair of varargs hooks reporting a method call's start and end.
 */
package com.telmevel.cashierlibrary.utils;

/**
 * 方法调用回调接口
 */

public interface ProcessCallback<T> {

    /**
     * 方法调用开始，返回调用参数和其他与调用相关的参数
     *
     * @param args
     */
    void onMethodStart(T... args);

    void onMethodEnd(T... args);
}
