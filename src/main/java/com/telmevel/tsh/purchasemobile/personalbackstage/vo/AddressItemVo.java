package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：地区列表项，与 NewAddressItemVo 同为 id + 名称。
 */
public class AddressItemVo extends NewAddressItemVo {
}
