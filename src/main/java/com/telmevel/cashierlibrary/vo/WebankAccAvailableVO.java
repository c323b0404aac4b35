package com.telmevel.cashierlibrary.vo;

/**
 * 微众卡账户可用余额（WebankHttp.getWebankAvailable 的结果）。目前没有代码读取其中的字段。
 */
public class WebankAccAvailableVO {
}
