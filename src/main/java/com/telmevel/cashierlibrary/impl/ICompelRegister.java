/*
 * Callbacks for CompelRegisterHttp: the compulsory-registration flag, or an error message.
 */
package com.telmevel.cashierlibrary.impl;

/**
 * 是否强制会员注册接口
 */
public interface ICompelRegister {

    void OnCompelRegister(boolean isCompel);

    void OnNotCompelRegister(String msg);

}
