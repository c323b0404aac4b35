/*
 * Checked exception for unexpected response data; the no-argument constructor supplies a default
 * message.
 */
package com.telmevel.cashierlibrary.utils;

/**
 * 接口数据返回异常
 */

public class UnexpectedDataException extends Exception {

    public UnexpectedDataException(String msg) {
        super(msg);
    }

    public UnexpectedDataException() {
        this("非预期数据");
    }
}
