/*
 * Part of the backend stand-in (see BackendServer): the endpoints of coupon goods (coupons at checkout:
 * CashierEndpoints), purchase history, the golden-egg game's theme and phone checks, and mobile recharge.
 *
 * Tables (seed.json):
 *  - couponRules, shopCoupons (as AccountEndpoints describes them); a rule's scopeIds name, by scopeType,
 *      themes (1, 4), goods categories (2: leaf ids), suppliers (3, 6) or goods (5, 7)
 *  - goods (GoodsEndpoints); themes: themeCode names a theme for the game's last-draw dialog
 *  - orders (OrderEndpoints): a shop's purchase history is the latest order line of each goods and sku it
 *      ordered (id = that line's orderDetailId), newest first
 *  - shopHistoryDeleted: orderDetailIds the shop took off its history (a later order of the goods shows again)
 *  - smsCodes (shared with RegisterEndpoints): the game's phone check keeps its codes under "egg" + phone
 *  - rechargeAmounts: the mobile top-up amounts (yuan) on sale; phoneSegments: prefix (the leading digits of a
 *      number, longest match wins), province, city, operator (移动, 联通, 电信); rechargeOrders: orderNo, shopId,
 *      mobile, amount, qrCode, status ("unpaid": the customer pays by scanning the QR code with a payment
 *      provider's app, which can't be had here, so none is ever paid), createTime; a top-up the shop sells over
 *      the counter (createCallsOrder) has no qrCode, userName, and status "paid" (from the shop's cash account)
 *  - shops (Endpoints): rechargePayType, how the shop's top-ups are paid: 1 (or none) the customer scans the QR
 *      code; any other the shop takes the money and pays from its cash account (balances, ledger: LedgerEndpoints)
 *      with its pay password (balances.payPwd), which the app asks for as 商家密码
 *  - members (BrowseEndpoints): the customer a top-up's phone number belongs to (member/getMember.do)
 *  - serviceDesk: telPhone (the consumer hotline) and qq that the top-up receipt prints
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LifeEndpoints {

    private LifeEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        e.on("/gss/guide/getGoodsForCouponBind.do", r -> couponGoods(e, s, r));
        e.on("/gss/guide/getGoodsCategoryByGuideCategory.do", r -> goodsCategories(e, s, r.require("guideCategoryIds")));
        e.on("/tmps/app/themequery/getThemeInfoAndGoodsListByThemeCode.do", r -> themeByCode(e, s, r));
        e.on("/shlq/get/validcode.do", r -> sendGameCode(s, r.require("mobile")));
        e.on("/shlq/check/validcode.do", r -> checkGameCode(s, r.require("mobile"), r.require("validateCode")));
        e.on("/life/calls/getCallsGoodsList.do", r -> rechargeGoods(s, r));
        e.on("/life/calls/getPhoneInfo.do", r -> phoneInfo(s, r.require("mobileNo")));
        e.on("/pos/order/goToPayPre.do", r -> rechargeOrder(s, r));
        e.on("/op/member/getMember.do", r -> memberByPhone(s, r));
        e.on("/life/calls/createCallsOrder.do", r -> callsOrder(s, r));
        e.on("/gss/shopHistory/shopHistoryList.do", r -> historyPage(s, r));
        e.on("/gss/shopHistory/delShopHistoryGoods.do", r -> deleteHistory(s, r, r.require("id")));
        e.on("/gss/shopHistory/batchDelShopHistoryGoods.do", r -> deleteHistory(s, r, r.require("ids")));
    }

    // ------------------------------------------------------------------ goods of a coupon

    /** The rule's scope covers the goods (also at checkout, CashierEndpoints). */
    static boolean inScope(JSONObject rule, JSONObject goods) {
        String ids = "," + rule.getString("scopeIds") + ",";
        switch (rule.getIntValue("scopeType")) {
            case 0:
                return true;
            case 1:
            case 4:
                for (Object theme : goods.getJSONArray("themeIds")) {
                    if (ids.contains("," + theme + ",")) {
                        return true;
                    }
                }
                return false;
            case 2:
                return ids.contains("," + goods.getString("categoryId") + ",");
            case 3:
            case 6:
                return ids.contains("," + goods.getString("supplierId") + ",");
            default:
                return ids.contains("," + goods.getString("goodsId") + ",");
        }
    }

    /**
     * type (1 suppliers, 2 goods categories, 3 goods), ids, sortRule, pageNo/pageSize: the goods on sale that
     * a coupon of that scope covers.
     */
    private static Object couponGoods(Endpoints e, Store s, BackendServer.Request r) {
        int type = r.getInt("type", 0);
        if (type < 1 || type > 3) {
            return Reply.error("500", "不支持的优惠券范围");
        }
        return Endpoints.page(r, goodsIn(e, s, new int[]{3, 2, 7}[type - 1], r.require("ids"), r.get("sortRule")));
    }

    /** The goods on sale in a scope (scopeType, scopeIds as a coupon rule has them), as the goods lists show them. */
    private static JSONArray goodsIn(Endpoints e, Store s, int scopeType, String scopeIds, String sortRule) {
        JSONObject scope = new JSONObject();
        scope.put("scopeType", scopeType);
        scope.put("scopeIds", scopeIds);
        List<String> goodsIds = new ArrayList<>();
        StringBuilder categories = new StringBuilder();
        for (Object o : s.table("goods")) {
            JSONObject goods = (JSONObject) o;
            if (inScope(scope, goods)) {
                goodsIds.add(goods.getString("goodsId"));
                categories.append(goods.getString("categoryId")).append(',');
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("cateIds", categories.toString());
        params.put("sortRule", sortRule);
        Reply all = e.answer("/wsgms/goodsApp/getGoodsAppList.do", new BackendServer.Request(params, s));
        JSONArray found = new JSONArray();
        for (Object o : (JSONArray) all.data) {
            if (goodsIds.contains(((JSONObject) o).getString("goodsId"))) {
                found.add(o);
            }
        }
        return found;
    }

    /** themeCode, pageNo/pageSize: the theme (ThemeInfoAppVo) with a page of its goods in goodsList. */
    private static Object themeByCode(Endpoints e, Store s, BackendServer.Request r) {
        JSONObject theme = s.find("themes", "themeCode", r.require("themeCode"));
        if (theme == null) {
            return Reply.error("500", "专题不存在");
        }
        JSONObject vo = theme.clone();
        vo.put("goodsList", Endpoints.page(r, goodsIn(e, s, 4, theme.getString("themeId"), null)));
        return vo;
    }

    /** guideCategoryIds: the goods category ids (leaves) under those guide categories, comma separated. */
    private static Object goodsCategories(Endpoints e, Store s, String guideIds) {
        StringBuilder ids = new StringBuilder();
        for (String id : guideIds.split(",")) {
            Map<String, String> params = new HashMap<>();
            params.put("categoryId", id.trim());
            Object leaves = e.answer("/gss/guide/getBindCategory.do", new BackendServer.Request(params, s)).data;
            if (!"".equals(leaves)) {
                ids.append(ids.length() == 0 ? "" : ",").append(leaves);
            }
        }
        return ids.toString();
    }

    // ------------------------------------------------------------------ purchase history

    /** The latest order line of each goods and sku the shop ordered and has not taken off its history, newest first. */
    private static List<JSONObject[]> history(Store s, BackendServer.Request r) {
        String shopId = r.account().getString("shopId");
        Map<String, JSONObject[]> latest = new LinkedHashMap<>();
        for (Object o : s.table("orders")) {
            JSONObject order = (JSONObject) o;
            if (!shopId.equals(order.getString("shopId")) || order.getBooleanValue("deleted")) {
                continue;
            }
            for (Object l : order.getJSONArray("appOrderGoodsList")) {
                JSONObject line = (JSONObject) l;
                String key = line.getString("goodsId") + ":" + line.getString("skuId");
                JSONObject[] seen = latest.get(key);
                if (seen == null || seen[0].getLongValue("createTime") < order.getLongValue("createTime")) {
                    latest.put(key, new JSONObject[]{order, line});
                }
            }
        }
        List<JSONObject[]> lines = new ArrayList<>();
        for (JSONObject[] seen : latest.values()) {
            if (!s.table("shopHistoryDeleted").contains(seen[1].getLongValue("orderDetailId"))) {
                lines.add(seen);
            }
        }
        lines.sort((a, b) -> Long.compare(b[0].getLongValue("createTime"), a[0].getLongValue("createTime")));
        return lines;
    }

    /** pageNo/rows: a page of the history grouped by supplier (ShoppingCartDataVo); goodsStatus 1 can be bought again. */
    private static Object historyPage(Store s, BackendServer.Request r) {
        List<JSONObject[]> all = history(s, r);
        int size = Math.max(1, r.getInt("rows", 10));
        int from = (Math.max(1, r.getInt("pageNo", 1)) - 1) * size;
        Map<String, JSONObject> bySupplier = new LinkedHashMap<>();
        for (JSONObject[] seen : all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()))) {
            JSONObject line = seen[1];
            String supplyId = seen[0].getString("supplierId");
            JSONObject group = bySupplier.get(supplyId);
            if (group == null) {
                group = new JSONObject(true);
                group.put("supplyId", seen[0].getLong("supplierId"));
                group.put("agentSellerId", seen[0].getLong("supplierId"));
                group.put("shopingName", seen[0].getString("supplierName"));
                group.put("supplyStatus", 1);
                group.put("goodsData", new JSONArray());
                bySupplier.put(supplyId, group);
            }
            JSONObject goods = s.find("goods", "goodsId", line.get("goodsId"));
            JSONObject sku = goods == null ? null : CartEndpoints.sku(goods, line.getLongValue("skuId"));
            boolean buyable = sku != null && !Boolean.FALSE.equals(goods.getBoolean("onSale")) && sku.getLongValue("stock") > 0;
            BigDecimal then = new BigDecimal(line.getString("salesPrice"));
            BigDecimal now = sku == null ? then : new BigDecimal(sku.getString("salePrice"));
            JSONObject item = new JSONObject(true);
            item.put("id", line.getLong("orderDetailId"));
            item.put("goodsId", line.getLong("goodsId"));
            item.put("skuId", line.getLong("skuId"));
            item.put("goodsName", line.getString("goodsName"));
            item.put("goodsImgUr", line.getString("goodsImg"));
            item.put("skuMsg", line.getString("skuMsg"));
            item.put("skuMsgWord", line.getString("skuMsg"));
            item.put("num", line.getIntValue("goodsNumber"));
            item.put("goodsStock", sku == null ? 0 : sku.getLongValue("stock"));
            item.put("currentPrice", now);
            item.put("salePrice", then);
            item.put("changePrice", now.compareTo(then) < 0 ? "比上次采购降价" + then.subtract(now) + "元"
                    : now.compareTo(then) > 0 ? "比上次采购涨价" + now.subtract(then) + "元" : "");
            item.put("goodsStatus", buyable ? 1 : 0);
            item.put("status", buyable ? "0" : "1");
            item.put("originalSupplyId", seen[0].getLong("supplierId"));
            group.getJSONArray("goodsData").add(item);
        }
        return new JSONArray(new ArrayList<Object>(bySupplier.values()));
    }

    /** ids (comma separated history ids): taken off the shop's history; every id must be in it. */
    private static Object deleteHistory(Store s, BackendServer.Request r, String ids) {
        List<Long> mine = new ArrayList<>();
        for (JSONObject[] seen : history(s, r)) {
            mine.add(seen[1].getLong("orderDetailId"));
        }
        List<Long> gone = new ArrayList<>();
        for (String id : ids.split(",")) {
            try {
                gone.add(Long.valueOf(id.trim()));
            } catch (NumberFormatException e) {
                return Reply.error("500", "采购记录不存在");
            }
            if (!mine.contains(gone.get(gone.size() - 1))) {
                return Reply.error("500", "采购记录不存在");
            }
        }
        s.table("shopHistoryDeleted").addAll(gone);
        return "";
    }

    // ------------------------------------------------------------------ the game's phone check

    /** A new 6-digit code for a player's phone, kept in smsCodes under "egg" + mobile and printed on the console (the SMS). */
    private static Object sendGameCode(Store s, String mobile) {
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return Reply.error("500", "手机号格式不正确");
        }
        JSONObject row = s.find("smsCodes", "key", "egg" + mobile);
        if (row == null) {
            row = new JSONObject(true);
            row.put("key", "egg" + mobile);
            s.table("smsCodes").add(row);
        }
        row.put("code", String.format("%06d", new java.util.Random().nextInt(1000000)));
        System.out.println("backend stand-in: game code for " + mobile + ": " + row.getString("code"));
        return "";
    }

    /** The code sent to mobile; it is used up. */
    private static Object checkGameCode(Store s, String mobile, String code) {
        JSONObject row = s.find("smsCodes", "key", "egg" + mobile);
        if (row == null || !code.equals(row.getString("code"))) {
            return Reply.error("500", "验证码错误");
        }
        s.table("smsCodes").remove(row);
        return "";
    }

    // ------------------------------------------------------------------ mobile recharge

    /** The mobile top-up on sale (RechargeAmount). */
    private static Object rechargeGoods(Store s, BackendServer.Request r) {
        r.account();
        JSONObject goods = new JSONObject(true);
        goods.put("goodsName", "话费充值");
        goods.put("rechargeAmountList", s.table("rechargeAmounts"));
        return goods;
    }

    /** The phone segment of a mobile number: {province, city, operator}; a number of no known segment is refused. */
    private static Object phoneInfo(Store s, String mobile) {
        JSONObject best = null;
        for (Object o : s.table("phoneSegments")) {
            JSONObject segment = (JSONObject) o;
            String prefix = segment.getString("prefix");
            if (mobile.startsWith(prefix) && (best == null || prefix.length() > best.getString("prefix").length())) {
                best = segment;
            }
        }
        if (best == null || !mobile.matches("1[3-9]\\d{9}")) {
            return Reply.error("500", "暂不支持该号码段");
        }
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"province", "city", "operator"}) {
            info.put(k, best.getString(k));
        }
        return info;
    }

    /**
     * cartItemList "mobile,1,amount[,mobile,1,amount...]", orderAmount: a top-up order of the shop, to be paid
     * by the customer scanning its QR code (payType 1) with a payment provider's app; it stays unpaid here.
     */
    private static Object rechargeOrder(Store s, BackendServer.Request r) {
        String[] items = r.require("cartItemList").split(",");
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i + 2 < items.length; i += 3) {
            if (phoneInfo(s, items[i].trim()) instanceof Reply) {
                return Reply.error("500", "暂不支持该号码段：" + items[i].trim());
            }
            if (!s.table("rechargeAmounts").contains(Integer.valueOf(items[i + 2].trim()))) {
                return Reply.error("500", "没有该充值面额");
            }
            total = total.add(new BigDecimal(items[i + 2].trim()).multiply(new BigDecimal(items[i + 1].trim())));
        }
        if (items.length % 3 != 0 || total.signum() == 0 || total.compareTo(new BigDecimal(r.require("orderAmount"))) != 0) {
            return Reply.error("500", "订单金额不符");
        }
        Integer payType = s.find("shops", "id", r.account().get("shopId")).getInteger("rechargePayType");
        JSONObject pay = new JSONObject(true);
        pay.put("payType", payType == null ? 1 : payType);
        if (pay.getIntValue("payType") != 1) {
            return pay;
        }
        JSONObject order = newRechargeOrder(s, r, items[0].trim(), total.toPlainString());
        order.put("qrCode", "QR-" + order.getString("orderNo"));
        order.put("status", "unpaid");
        pay.put("orderNo", order.getString("orderNo"));
        pay.put("qrCode", order.getString("qrCode"));
        return pay;
    }

    private static JSONObject newRechargeOrder(Store s, BackendServer.Request r, String mobile, String amount) {
        JSONObject order = new JSONObject(true);
        order.put("orderNo", "RC" + (1000 + s.table("rechargeOrders").size()));
        order.put("shopId", r.account().getLong("shopId"));
        order.put("mobile", mobile);
        order.put("amount", amount);
        order.put("createTime", System.currentTimeMillis());
        s.table("rechargeOrders").add(order);
        return order;
    }

    /** mobile: the member of that phone as URL-encoded JSON {userID, mobile, memberName}, code "0"; else not found. */
    private static Object memberByPhone(Store s, BackendServer.Request r) {
        r.account();
        JSONObject member = s.find("members", "mobile", r.require("mobile"));
        if (member == null) {
            return Reply.error("500", "会员不存在");
        }
        try {
            return Reply.okWithCode("0", URLEncoder.encode(member.toJSONString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * mobileNum, userName, rechargeAmount (yuan), managerLoginPW (the shop's pay password): a top-up sold over the
     * counter, paid from the shop's cash account; the receipt (PrintBean) from the shop's data.
     */
    private static Object callsOrder(Store s, BackendServer.Request r) {
        String mobile = r.require("mobileNum");
        String amount = r.require("rechargeAmount").trim();
        if (phoneInfo(s, mobile) instanceof Reply) {
            return Reply.error("500", "暂不支持该号码段：" + mobile);
        }
        if (!amount.matches("\\d{1,6}") || !s.table("rechargeAmounts").contains(Integer.valueOf(amount))) {
            return Reply.error("500", "没有该充值面额");
        }
        JSONObject b = AccountEndpoints.balances(s, r);
        if (b.getString("payPwd") == null || b.getString("payPwd").isEmpty()) {
            return Reply.error("500", "请先设置支付密码");
        }
        if (!b.getString("payPwd").equals(r.get("managerLoginPW"))) {
            return Reply.error("500", "商家密码错误");
        }
        long cents = LedgerEndpoints.cents(amount);
        if (cents > b.getLongValue("cashBalance")) {
            return Reply.error("500", "账户余额不足，请充值");
        }
        b.put("cashBalance", b.getLongValue("cashBalance") - cents);
        JSONObject order = newRechargeOrder(s, r, mobile, LedgerEndpoints.yuan(cents));
        order.put("userName", r.get("userName"));
        order.put("status", "paid");
        LedgerEndpoints.post(s, b.get("shopId"), "cash", "4", "话费充值 " + order.getString("orderNo"), -cents, "1")
                .put("businessNo", order.getString("orderNo"));
        JSONObject shop = s.find("shops", "id", b.get("shopId"));
        JSONObject line = new JSONObject(true);
        line.put("goodsName", "话费充值" + amount + "元");
        line.put("goodsNo", mobile);
        line.put("salePrice", new BigDecimal(amount));
        line.put("quantity", 1);
        line.put("amountPrice", new BigDecimal(amount));
        JSONObject receipt = new JSONObject(true);
        receipt.put("serialNumber", order.getString("orderNo"));
        receipt.put("storeName", shop.getString("shopName"));
        receipt.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(order.getLongValue("createTime"))));
        receipt.put("address", shop.getString("contactProvince") + shop.getString("contactCity") + shop.getString("contactArea")
                + shop.getString("contactAddress"));
        receipt.put("phone", shop.getString("contactTel"));
        receipt.put("telPhone", s.seed.getJSONObject("serviceDesk").getString("telPhone"));
        receipt.put("qq", s.seed.getJSONObject("serviceDesk").getString("qq"));
        receipt.put("totalQuantity", 1);
        receipt.put("totalSalePrice", new BigDecimal(amount));
        receipt.put("goodsItem", new JSONArray());
        receipt.getJSONArray("goodsItem").add(line);
        return receipt;
    }
}
