package com.telmevel.tsh.purchasemobile.personalbackstage.vo;

import com.telmevel.tsh.purchasemobile.tsh.vo.CashierGoods;

/**
 * 类描述：再来一单的商品行。转成 JSON 后作为 cart_goods_list 交给确认订单页，
 * 与购物车结算时提交的 CashierGoods 是同一份数据。
 */
public class BuyAgainVo extends CashierGoods {

    private static final long serialVersionUID = 1L;
}
