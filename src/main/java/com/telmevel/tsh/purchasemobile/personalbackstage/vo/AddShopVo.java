package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

/**
 * 类描述：店铺资料（按店铺 id 查询），与 ShopInfoVo 是同一份店铺数据。
 */
public class AddShopVo extends ShopInfoVo {

    private static final long serialVersionUID = 1L;
}
