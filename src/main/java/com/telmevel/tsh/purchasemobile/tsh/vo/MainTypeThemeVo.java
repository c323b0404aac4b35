package com.telmevel.tsh.purchasemobile.tsh.vo;

/**
 * 首页列表中主题行的数据（MainTypeVo.data）。目前没有代码读取其中的字段。
 */
public class MainTypeThemeVo {
}
