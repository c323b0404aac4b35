/* Part of the backend stand-in (see BackendServer): the endpoints of the cart, checkout (confirm order) and the cashier: orders created, paid from balances. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The cart itself is kept by the app; the server checks it (goods snapshots: price, stock, status),
 * splits a checkout into one sub-order per supplier, works out the freight, creates the order in the
 * "orders" table (the rows as OrderEndpoints describes them: one row per supplier order, sharing
 * totalOrderId/totalOrderNo) and takes a balance payment from the shop's prepay then cash account
 * ("balances" as AccountEndpoints describes them, amounts in fen, with a record in "accountRecords")
 * when the pay password (balances.payPwd) is right. Services this stand-in does not have (credit,
 * web/Alipay, WeChat, bank) refuse: the order stays unpaid. Seed "shipping": {freight, freeOver}
 * (yuan): a supplier's part of an order below freeOver pays freight.
 */
final class CartEndpoints {

    /** Order states, as the order VOs number them. */
    static final int UNPAID = 1;
    static final int TO_DELIVER = 3;

    /** payperson of order/payOrder.do: 1 balance, 3 credit, 4 web (Alipay), 5 cash on delivery. */
    private static final int PAY_BALANCE = 1;
    private static final int PAY_WEB = 4;
    private static final int PAY_COD = 5;

    private final Store store;

    private CartEndpoints(Store store) {
        this.store = store;
    }

    static void register(Endpoints e) {
        CartEndpoints c = new CartEndpoints(e.store);
        e.on("/wsgms/goodsApp/findGoodsInfoSnapshotVo.do", c::snapshots);
        e.on("/shlq/app/coupon/getOrderActivityFavorable.do", c::cartActivities);
        e.on("/bis/android/shopApp/getShopInfoById.do", c::shopOfSession);
        e.on("/orderapp/order/commintBuyService.do", c::splitOrder);
        e.on("/wsgms/goodsApp/findGoodsShipping.do", c::shipping);
        e.on("/shlq/get/available/activity.do", c::orderActivities);
        e.on("/orderapp/order/calOrderCouponMoney.do", c::couponMoney);
        e.on("/orderapp/order/greateOrderService.do", c::createOrder);
        e.on("/acc/cashacc/isEnoughMoney.do", c::enoughMoney);
        e.on("/acc/creditapi/canUseCreditPay.do", c::canUseCredit);
        e.on("/acc/creditapi/getRemainingCreditLimit.do", c::creditLimit);
        e.on("/orderapp/order/payOrder.do", c::payOrder);
    }

    // ---- goods and prices ------------------------------------------------------------------

    /**
     * The sku of a goods row: an entry of its "skuList" (or "skus") with that skuId; a goods row
     * without skus is its own single sku. Null when the goods has skus and none has that id.
     */
    static JSONObject sku(JSONObject goods, long skuId) {
        JSONArray skus = goods.getJSONArray("skuList") != null ? goods.getJSONArray("skuList") : goods.getJSONArray("skus");
        if (skus != null && !skus.isEmpty()) {
            for (Object o : skus) {
                JSONObject s = (JSONObject) o;
                if (s.getLongValue("skuId") == skuId) {
                    return s;
                }
            }
            return null;
        }
        JSONObject own = new JSONObject();
        own.put("skuId", skuId);
        own.put("salePrice", goods.getString("salePrice"));
        own.put("stock", goods.getLongValue("stock"));
        own.put("salePriceArr", goods.getString("salePriceArr"));
        return own;
    }

    /** The batch price tiers "count:fen;count:fen" of a sku (one tier from 1 when it has none). */
    static String tiers(JSONObject goods, JSONObject sku) {
        String arr = sku.getString("salePriceArr");
        if (arr == null || arr.isEmpty()) {
            String price = sku.getString("salePrice") != null ? sku.getString("salePrice") : goods.getString("salePrice");
            arr = "1:" + new BigDecimal(price).movePointRight(2).setScale(0, RoundingMode.HALF_UP);
        }
        return arr;
    }

    /** The unit price (yuan) for a quantity: the tier holding it; null below the first tier. */
    static BigDecimal price(String tiers, long number) {
        BigDecimal found = null;
        for (String tier : tiers.split(";")) {
            String[] t = tier.split(":");
            if (number >= Long.parseLong(t[0].trim())) {
                found = new BigDecimal(t[1].trim()).movePointLeft(2);
            }
        }
        return found;
    }

    private long stock(JSONObject goods, JSONObject sku) {
        return sku.get("stock") != null ? sku.getLongValue("stock") : goods.getLongValue("stock");
    }

    /** Takes number off the stock of a goods' sku (and of the goods row's total). */
    static void takeStock(JSONObject goods, long skuId, long number) {
        JSONObject sku = sku(goods, skuId);
        if (sku != null && sku != goods && (goods.getJSONArray("skuList") != null || goods.getJSONArray("skus") != null)) {
            sku.put("stock", sku.getLongValue("stock") - number);
        }
        goods.put("stock", goods.getLongValue("stock") - number);
    }

    /** A goods row that is on sale (not taken off the shelf), or null. */
    private JSONObject goodsOnSale(Object goodsId) {
        JSONObject goods = store.find("goods", "goodsId", goodsId);
        if (goods == null || Boolean.FALSE.equals(goods.getBoolean("onSale"))) {
            return null;
        }
        return goods;
    }

    /** vos=[{goodsId, skuId, number}]: the goods as they are now (GoodsInfoSnapshotVo). */
    private Object snapshots(BackendServer.Request r) {
        JSONArray vos = JSON.parseArray(r.require("vos"));
        JSONArray out = new JSONArray();
        for (Object o : vos) {
            JSONObject vo = (JSONObject) o;
            long number = vo.getLongValue("number");
            JSONObject info = new JSONObject(true);
            info.put("goodsId", vo.getLong("goodsId"));
            info.put("skuId", vo.getLong("skuId"));
            JSONObject goods = goodsOnSale(vo.get("goodsId"));
            JSONObject sku = goods == null ? null : sku(goods, vo.getLongValue("skuId"));
            if (sku == null) {
                info.put("status", 1);
                info.put("msg", "商品已下架");
                out.add(info);
                continue;
            }
            String tiers = tiers(goods, sku);
            BigDecimal price = price(tiers, number);
            long stock = stock(goods, sku);
            info.put("goodsName", goods.getString("goodsName"));
            info.put("imgUrl", goods.getString("goodsImgUrl"));
            info.put("goodsUnit", goods.getString("unitName"));
            info.put("goodsNo", goods.getString("goodsCode"));
            info.put("categoryId", goods.getString("categoryId"));
            info.put("agentId", goods.getLong("supplierId"));
            info.put("storageId", "WH" + goods.getString("supplierId"));
            info.put("stock", stock);
            info.put("setValues", tiers);
            info.put("salesModelValue", 1);
            // Below the first batch tier the goods has no price for this quantity: both prices 0.
            info.put("salesPrice", price == null ? 0 : price.doubleValue());
            info.put("originalPrice", price == null ? 0 : price.doubleValue());
            info.put("status", number > stock ? 2 : 0);
            JSONObject limited = BrowseEndpoints.limitTheme(store, goods.getLongValue("goodsId"));
            info.put("themeId", limited == null ? null : limited.getLong("themeId"));
            out.add(info);
        }
        return out;
    }

    /** The goods on sale whose skuList holds skuId, or null. */
    private JSONObject goodsOfSku(long skuId) {
        for (Object o : store.table("goods")) {
            JSONArray skus = ((JSONObject) o).getJSONArray("skuList");
            for (int i = 0; skus != null && i < skus.size(); i++) {
                if (skus.getJSONObject(i).getLongValue("skuId") == skuId) {
                    return goodsOnSale(((JSONObject) o).get("goodsId"));
                }
            }
        }
        return null;
    }

    /**
     * The cart promotions a supplier's lines [{skuId, number}] take part in, a promotion being a
     * "goodsActivities" row with an activityType (4 满减), a fullMoney and the money it takes off
     * (reduceMoney): per promotion, {activity, name, items (its lines of the promotion's goods), reached (those
     * lines reach fullMoney at the server's prices), off (reduceMoney when reached, else 0)}.
     */
    private java.util.List<JSONObject> promotions(String supplierId, JSONArray lines) {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (Object o : store.table("goodsActivities")) {
            JSONObject activity = (JSONObject) o;
            if (activity.get("activityType") == null) {
                continue;
            }
            JSONArray items = new JSONArray();
            BigDecimal money = BigDecimal.ZERO;
            for (Object l : lines) {
                JSONObject line = (JSONObject) l;
                JSONObject goods = goodsOfSku(line.getLongValue("skuId"));
                if (goods != null && goods.getString("supplierId").equals(supplierId)
                        && activity.getJSONArray("goodsIds").contains(goods.getIntValue("goodsId"))) {
                    BigDecimal price = price(tiers(goods, sku(goods, line.getLongValue("skuId"))), line.getLongValue("number"));
                    money = price == null ? money : money.add(price.multiply(BigDecimal.valueOf(line.getLongValue("number"))));
                    items.add(line);
                }
            }
            if (!items.isEmpty()) {
                JSONObject promotion = new JSONObject(true);
                promotion.put("activity", activity);
                // the app titles the promotion's goods page with the name's part before the first comma
                promotion.put("name", activity.getString("activityName") + "," + activity.getString("showMessge"));
                promotion.put("items", items);
                boolean reached = money.compareTo(activity.getBigDecimal("fullMoney")) >= 0;
                promotion.put("reached", reached);
                promotion.put("off", reached ? activity.getBigDecimal("reduceMoney") : BigDecimal.ZERO);
                found.add(promotion);
            }
        }
        return found;
    }

    /**
     * orderVO = {subOrderVOList: [{supplyID, cartGoodsItemVoList: [{skuId, number}]}]}, a store's checked
     * lines: the cart promotions they take part in (ActivityInfos). Each store gets its lines of the
     * promotion's goods (goodsItems) and, in activityInfo, activityUseStatus 2 ("查看活动") and realUsedMoney
     * the money the promotion takes off once those lines reach fullMoney, else 1 ("去凑单") and 0. No
     * scopeType: the row opens the promotion's goods (6 opens the store).
     */
    private Object cartActivities(BackendServer.Request r) {
        JSONArray out = new JSONArray();
        for (Object s : JSON.parseObject(r.require("orderVO")).getJSONArray("subOrderVOList")) {
            JSONObject sub = (JSONObject) s;
            for (JSONObject promotion : promotions(sub.getString("supplyID"), sub.getJSONArray("cartGoodsItemVoList"))) {
                JSONObject activity = promotion.getJSONObject("activity");
                JSONObject info = new JSONObject(true);
                info.put("id", activity.getLong("id"));
                info.put("activityName", promotion.getString("name"));
                info.put("activityType", activity.getIntValue("activityType"));
                info.put("activityUseStatus", promotion.getBooleanValue("reached") ? 2 : 1);
                info.put("balanceBusinessType", 1);
                info.put("balanceBusinessId", sub.getLong("supplyID"));
                info.put("realUsedMoney", promotion.getBigDecimal("off"));
                JSONObject infos = new JSONObject(true);
                infos.put("activityInfo", info);
                infos.put("goodsItems", promotion.getJSONArray("items"));
                out.add(infos);
            }
        }
        return out;
    }

    /** The order activities (OrderActivityVO) of the promotions that a sub-order {supplyID, cartGoodsItemVoList} reaches. */
    private JSONArray promotionActivities(JSONObject sub) {
        JSONArray out = new JSONArray();
        for (JSONObject promotion : promotions(sub.getString("supplyID"), sub.getJSONArray("cartGoodsItemVoList"))) {
            if (!promotion.getBooleanValue("reached")) {
                continue;
            }
            JSONObject activity = promotion.getJSONObject("activity");
            JSONObject vo = new JSONObject(true);
            vo.put("activityId", activity.getLong("id"));
            vo.put("activiteType", activity.getIntValue("activityType"));
            vo.put("activityName", promotion.getString("name"));
            vo.put("realUsedMoney", promotion.getBigDecimal("off"));
            vo.put("remark", "");
            JSONArray skuIds = new JSONArray();
            for (Object item : promotion.getJSONArray("items")) {
                skuIds.add(((JSONObject) item).getLong("skuId"));
            }
            vo.put("skuIds", skuIds);
            out.add(vo);
        }
        return out;
    }

    /** The money the cart promotions take off a sub-order. */
    private BigDecimal promotionMoney(JSONObject sub) {
        BigDecimal off = BigDecimal.ZERO;
        for (Object activity : promotionActivities(sub)) {
            off = off.add(((JSONObject) activity).getBigDecimal("realUsedMoney"));
        }
        return off;
    }

    private JSONObject shop(BackendServer.Request r) {
        return store.find("shops", "id", r.account().get("shopId"));
    }

    private Object shopOfSession(BackendServer.Request r) {
        JSONObject shop = shop(r);
        return shop == null ? Reply.error("500", "网点不存在") : shop;
    }

    // ---- checkout ----------------------------------------------------------------------------

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    /** Numbers of order previews (a preview is not kept: the order is created from what the app sends back). */
    private final java.util.concurrent.atomic.AtomicLong previews = new java.util.concurrent.atomic.AtomicLong();

    private JSONObject receivingInfo(JSONObject shop) {
        JSONObject info = new JSONObject(true);
        JSONObject logistics = shop.getJSONObject("logistics");
        info.put("shopName", shop.getString("shopName"));
        info.put("buyersContact", logistics != null ? logistics.getString("logisticsContact") : shop.getString("contact"));
        info.put("buyersTel", logistics != null ? logistics.getString("telPhone") : shop.getString("contactTel"));
        info.put("buyersAddress", logistics != null
                ? logistics.getString("province") + logistics.getString("city") + logistics.getString("area") + logistics.getString("address")
                : shop.getString("contactProvince") + shop.getString("contactCity") + shop.getString("contactArea") + shop.getString("contactAddress"));
        return info;
    }

    /**
     * itemListJson = the cart's checked lines (CartGoodsItemVo): the order preview (OrderVO), one
     * sub-order per supplier, each line at the server's price. warehouseStock is the quantity the
     * supplier's warehouse delivers (the whole line).
     */
    private Object splitOrder(BackendServer.Request r) {
        JSONObject shop = shop(r);
        if (shop == null || shop.getString("contactAddress") == null || shop.getString("contactAddress").isEmpty()) {
            return Reply.error("500", "请先完善收货地址");
        }
        JSONArray items = JSON.parseArray(r.require("itemListJson"));
        if (items.isEmpty()) {
            return Reply.error("500", "没有选中的商品");
        }
        Map<String, JSONObject> subs = new LinkedHashMap<>();
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject goods = goodsOnSale(item.get("goodsId"));
            JSONObject sku = goods == null ? null : sku(goods, item.getLongValue("skuId"));
            if (sku == null) {
                return Reply.error("500", "商品已下架：" + item.getString("goodsName"));
            }
            BigDecimal price = price(tiers(goods, sku), item.getLongValue("number"));
            if (price == null) {
                return Reply.error("500", "未达到起批量：" + goods.getString("goodsName"));
            }
            String supplierId = goods.getString("supplierId");
            JSONObject sub = subs.get(supplierId);
            if (sub == null) {
                sub = new JSONObject(true);
                JSONObject supplier = store.find("suppliers", "supplierId", supplierId);
                sub.put("subOrderNo", "S" + stamp() + previews.incrementAndGet());
                sub.put("supplyID", supplierId);
                sub.put("storeName", supplier == null ? item.getString("sellerName") : supplier.getString("supplierName"));
                sub.put("freight", "0");
                sub.put("cartGoodsItemVoList", new JSONArray());
                subs.put(supplierId, sub);
            }
            JSONObject line = new JSONObject(true);
            line.putAll(item);
            line.put("goodsId", goods.getString("goodsId"));
            line.put("skuId", sku.getString("skuId"));
            line.put("goodsName", goods.getString("goodsName"));
            line.put("goodsUnit", goods.getString("unitName"));
            line.put("salesPrice", money(price));
            line.put("originalPrice", money(price));
            line.put("sellerId", goods.getIntValue("supplierId"));
            line.put("warehouseCode", "WH" + supplierId);
            line.put("warehouseStock", item.getLongValue("number"));
            sub.getJSONArray("cartGoodsItemVoList").add(line);
        }
        JSONObject order = new JSONObject(true);
        order.put("orderNO", "P" + stamp() + previews.incrementAndGet());
        order.put("userID", r.account().getString("id"));
        order.put("userName", r.account().getString("loginName"));
        order.put("mobile", r.account().getString("mobile"));
        order.put("batch", "1".equals(r.get("sysType")));
        order.put("freight", "0");
        order.put("totalCouponMoney", "0");
        order.put("receivingInfoVO", receivingInfo(shop));
        order.put("subOrderVOList", new JSONArray(new java.util.ArrayList<Object>(subs.values())));
        return order;
    }

    /** The freight rule of the seed ("shipping"): a supplier's part of an order below freeOver pays freight. */
    private BigDecimal freight(BigDecimal supplierGoodsMoney) {
        JSONObject rule = store.seed.getJSONObject("shipping");
        if (rule == null || supplierGoodsMoney.compareTo(new BigDecimal(rule.getString("freeOver"))) >= 0) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(rule.getString("freight"));
    }

    /** Goods money of each supplier in lines [{supplierId, goodsId, skuId, number}], at the server's prices. */
    private Map<String, BigDecimal> goodsMoneyBySupplier(JSONArray lines, String supplierKey) {
        Map<String, BigDecimal> money = new LinkedHashMap<>();
        for (Object o : lines) {
            JSONObject line = (JSONObject) o;
            JSONObject goods = goodsOnSale(line.get("goodsId"));
            JSONObject sku = goods == null ? null : sku(goods, line.getLongValue("skuId"));
            BigDecimal price = sku == null ? null : price(tiers(goods, sku), line.getLongValue("number"));
            BigDecimal sum = price == null ? BigDecimal.ZERO : price.multiply(BigDecimal.valueOf(line.getLongValue("number")));
            String supplierId = line.getString(supplierKey);
            money.put(supplierId, money.containsKey(supplierId) ? money.get(supplierId).add(sum) : sum);
        }
        return money;
    }

    /** goodsParam=[{supplierId, goodsId, skuId, number, saleType}]: freight per supplier (ShippingMoneyVo). */
    private Object shipping(BackendServer.Request r) {
        JSONArray out = new JSONArray();
        for (Map.Entry<String, BigDecimal> e : goodsMoneyBySupplier(JSON.parseArray(r.require("goodsParam")), "supplierId").entrySet()) {
            JSONObject vo = new JSONObject(true);
            vo.put("supplierId", e.getKey());
            vo.put("totalMoeny", money(freight(e.getValue())));
            out.add(vo);
        }
        return out;
    }

    /**
     * The activities and coupons an order can use (CouponActivityVo): its presale activities, the cart
     * promotions its sub-orders reach and the shop's coupons (CashierEndpoints).
     */
    private Object orderActivities(BackendServer.Request r) {
        JSONObject order = JSON.parseObject(r.require("orderJson"));
        JSONObject vo = new JSONObject(true);
        vo.put("couponMaps", CashierEndpoints.couponMaps(store, r, order));
        JSONArray activities = CashierEndpoints.presaleActivities(store, order);
        for (Object sub : order.getJSONArray("subOrderVOList")) {
            activities.addAll(promotionActivities((JSONObject) sub));
        }
        vo.put("activityDiscountList", activities);
        return vo;
    }

    /** The money of the coupons an order uses, by coupon (CashierEndpoints). */
    private Object couponMoney(BackendServer.Request r) {
        return CashierEndpoints.couponMoney(store, r, JSON.parseObject(r.require("orderVoJson")));
    }

    /** 1 + the largest value of these fields over a table's rows (and their lists' rows). */
    private long nextId(String table, String list, String... fields) {
        long max = 0;
        for (Object o : store.table(table)) {
            JSONObject row = (JSONObject) o;
            for (String f : fields) {
                max = Math.max(max, row.getLongValue(f));
            }
            if (list != null && row.getJSONArray(list) != null) {
                for (Object i : row.getJSONArray(list)) {
                    for (String f : fields) {
                        max = Math.max(max, ((JSONObject) i).getLongValue(f));
                    }
                }
            }
        }
        return max + 1;
    }

    /**
     * orderVoJson = the confirmed OrderVO: the order is created unpaid at the server's prices, less the cart
     * promotions each sub-order's lines reach (one "orders" row per supplier), and its goods leave stock. A
     * line whose price, stock or sale changed since the preview is refused, and nothing is created. Answers
     * the CommitResultVO of the total order (orderId = totalOrderId, orderNO = totalOrderNo, money = what is
     * to pay).
     */
    private Object createOrder(BackendServer.Request r) {
        JSONObject account = r.account();
        JSONObject shop = shop(r);
        JSONObject vo = JSON.parseObject(r.require("orderVoJson"));
        JSONArray subs = vo.getJSONArray("subOrderVOList");
        if (subs == null || subs.isEmpty()) {
            return Reply.error("500", "订单没有商品");
        }
        JSONArray changes = new JSONArray();
        JSONArray lines = new JSONArray();
        for (Object s : subs) {
            for (Object o : ((JSONObject) s).getJSONArray("cartGoodsItemVoList")) {
                JSONObject item = (JSONObject) o;
                JSONObject goods = goodsOnSale(item.get("goodsId"));
                JSONObject sku = goods == null ? null : sku(goods, item.getLongValue("skuId"));
                BigDecimal price = sku == null ? null : price(tiers(goods, sku), item.getLongValue("number"));
                boolean unavailable = sku == null || item.getLongValue("number") > stock(goods, sku) || price == null;
                if (unavailable || price.compareTo(new BigDecimal(item.getString("salesPrice"))) != 0) {
                    JSONObject change = new JSONObject(true);
                    change.put("goodsId", item.getString("goodsId"));
                    change.put("skuId", item.getString("skuId"));
                    change.put("salesPrice", price == null ? item.getString("salesPrice") : price.toPlainString());
                    change.put("status", unavailable ? 1 : 0);
                    change.put("imgUrl", goods == null ? "" : goods.getString("goodsImgUrl"));
                    changes.add(change);
                }
                JSONObject line = new JSONObject();
                line.put("supplierId", ((JSONObject) s).getString("supplyID"));
                line.put("goodsId", item.get("goodsId"));
                line.put("skuId", item.get("skuId"));
                line.put("number", item.get("number"));
                lines.add(line);
            }
        }
        if (!changes.isEmpty()) {
            // 201: the goods whose price or stock changed since the preview (ChangeGoodsVo).
            return Reply.withData("201", "商品价格或库存发生变化", changes);
        }
        CashierEndpoints.chosenCoupons(store, r, vo); // a coupon that does not apply refuses the order here
        Map<String, BigDecimal> goodsMoney = goodsMoneyBySupplier(lines, "supplierId");
        JSONObject receiving = vo.getJSONObject("receivingInfoVO") != null ? vo.getJSONObject("receivingInfoVO") : receivingInfo(shop);
        long totalOrderId = nextId("orders", null, "orderId", "totalOrderId");
        String totalOrderNo = "T" + totalOrderId;
        long orderId = totalOrderId + 1;
        long detailId = nextId("orders", "appOrderGoodsList", "orderDetailId");
        long now = System.currentTimeMillis();
        java.util.List<JSONObject> created = new java.util.ArrayList<>();
        JSONArray supplierInfos = new JSONArray();
        for (Object s : subs) {
            JSONObject sub = (JSONObject) s;
            String supplierId = sub.getString("supplyID");
            BigDecimal subGoods = goodsMoney.get(supplierId);
            BigDecimal subFreight = freight(subGoods);
            JSONObject supplier = store.find("suppliers", "supplierId", supplierId);
            JSONObject row = new JSONObject(true);
            row.put("orderId", orderId);
            row.put("orderNo", "D" + orderId);
            row.put("totalOrderId", totalOrderId);
            row.put("totalOrderNo", totalOrderNo);
            row.put("shopId", account.getLong("shopId"));
            row.put("memberUserId", account.getLong("id"));
            row.put("supplierId", Long.valueOf(supplierId));
            row.put("supplierName", supplier == null ? sub.getString("storeName") : supplier.getString("supplierName"));
            row.put("packageName", "包裹1");
            row.put("status", UNPAID);
            row.put("orderType", 3);
            row.put("createTime", now);
            row.put("payTime", null);
            row.put("sendTime", null);
            row.put("receiveContact", receiving.getString("buyersContact"));
            row.put("receiveTel", receiving.getString("buyersTel"));
            row.put("receiveAddress", receiving.getString("buyersAddress"));
            row.put("shouldAmount", money(subGoods));
            // The promotions the sub-order reaches come off with the coupons (couponAmount: all that is taken off).
            BigDecimal promotionOff = promotionMoney(sub);
            row.put("couponAmount", money(promotionOff));
            row.put("actualAmount", money(subGoods.subtract(promotionOff).add(subFreight)));
            row.put("freight", money(subFreight));
            row.put("payType", "");
            row.put("capitalPayType", null);
            row.put("isCod", "0");
            row.put("salemanPayType", "0");
            row.put("buyersRemark", sub.getString("buyersRemark") == null ? "" : sub.getString("buyersRemark"));
            row.put("cancelReason", null);
            row.put("deleted", false);
            row.put("logistics", new JSONArray());
            JSONArray goodsRows = new JSONArray();
            for (Object o : sub.getJSONArray("cartGoodsItemVoList")) {
                JSONObject item = (JSONObject) o;
                JSONObject goods = store.find("goods", "goodsId", item.get("goodsId"));
                JSONObject g = new JSONObject(true);
                g.put("orderDetailId", detailId++);
                g.put("goodsId", goods.getLong("goodsId"));
                g.put("skuId", item.getLong("skuId"));
                g.put("goodsName", goods.getString("goodsName"));
                g.put("subTitle", "");
                g.put("skuMsg", item.getString("skuMsg") == null ? "" : item.getString("skuMsg"));
                g.put("goodsImg", goods.getString("goodsImgUrl"));
                g.put("salesPrice", item.getString("salesPrice"));
                g.put("goodsNumber", item.getIntValue("number"));
                g.put("unit", goods.getString("unitName") == null ? "件" : goods.getString("unitName"));
                g.put("backStatus", null);
                g.put("backOrderNo", null);
                g.put("goodsServers", new JSONArray());
                goodsRows.add(g);
                // The ordered goods leave stock now; an order that is closed unpaid gives them back.
                takeStock(goods, item.getLongValue("skuId"), item.getLongValue("number"));
            }
            row.put("appOrderGoodsList", goodsRows);
            store.table("orders").add(row);
            created.add(row);
            orderId++;
            JSONObject info = new JSONObject(true);
            info.put("supplierId", supplierId);
            info.put("supplierType", "5");
            supplierInfos.add(info);
        }
        JSONObject result = new JSONObject(true);
        result.put("orderId", String.valueOf(totalOrderId));
        result.put("orderNO", totalOrderNo);
        // Coupons and presale deposits (CashierEndpoints) decide what paying the order takes now.
        result.put("money", money(CashierEndpoints.settle(store, r, vo, created)));
        result.put("paymentType", 0);
        result.put("supplierInfos", supplierInfos);
        result.put("userCoupons", new JSONArray());
        return result;
    }

    /** The signed-in shop's unpaid rows of a total order (by totalOrderId, or one row by orderId), or a failure. */
    private JSONArray unpaidRows(BackendServer.Request r, String id) {
        String shopId = r.account().getString("shopId");
        JSONArray rows = new JSONArray();
        boolean found = false;
        for (Object o : store.table("orders")) {
            JSONObject row = (JSONObject) o;
            if (shopId.equals(row.getString("shopId")) && !row.getBooleanValue("deleted")
                    && (id.equals(row.getString("totalOrderId")) || id.equals(row.getString("orderId")) || id.equals(row.getString("totalOrderNo")))) {
                found = true;
                if (row.getIntValue("status") == UNPAID) {
                    rows.add(row);
                }
            }
        }
        if (!found) {
            throw new Reply.Failure(Reply.error("500", "订单不存在"));
        }
        if (rows.isEmpty()) {
            throw new Reply.Failure(Reply.error("500", "订单已支付，请勿重复支付"));
        }
        return rows;
    }

    // ---- balances and payment ---------------------------------------------------------------

    /** money (fen): whether prepay and cash together cover it. */
    private Object enoughMoney(BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(store, r);
        long money = Long.parseLong(r.require("money"));
        return String.valueOf(b.getLongValue("prepayBalance") + b.getLongValue("cashBalance") >= money);
    }

    /** Credit pay needs the shop's credit activated (creditStatus 2). */
    private Object canUseCredit(BackendServer.Request r) {
        r.require("guarantorBizId");
        return AccountEndpoints.balances(store, r).getIntValue("creditStatus") == 2 ? "true" : Reply.error("500", "未开通信用支付");
    }

    /** The credit limit left (fen). */
    private Object creditLimit(BackendServer.Request r) {
        JSONObject b = AccountEndpoints.balances(store, r);
        return b.getIntValue("creditStatus") == 2 ? b.getString("overdraftAmount") : Reply.error("500", "未开通信用支付");
    }

    /**
     * payOrderVoJson = the CommitResultVO; password, payperson. Balance pay (1) checks the pay
     * password, then takes the order's amount (the server's, not the app's) from prepay first and
     * cash for the rest (a presale order's deposit first, then the rest). Cash on delivery (5) sends the
     * order on unpaid. Web/Alipay (4) answers the provider's page (CashierEndpoints), on which nothing can
     * be paid. Credit (3) and other services this stand-in does not have are refused: the order stays unpaid.
     */
    private Object payOrder(BackendServer.Request r) {
        JSONObject commit = JSON.parseObject(r.require("payOrderVoJson"));
        String id = commit.getString("orderId") != null ? commit.getString("orderId") : commit.getString("orderNO");
        JSONArray rows = unpaidRows(r, id == null ? "" : id);
        int payperson = r.getInt("payperson", 0);
        long now = System.currentTimeMillis();
        if (payperson == PAY_COD) {
            for (Object o : rows) {
                JSONObject row = (JSONObject) o;
                row.put("isCod", "1");
                row.put("payType", "货到付款");
                row.put("status", TO_DELIVER);
            }
            return "";
        }
        if (payperson == PAY_WEB) {
            return CashierEndpoints.alipayPage(rows);
        }
        if (payperson != PAY_BALANCE) {
            return Reply.error("500", "暂不支持该支付方式，请选择余额支付");
        }
        JSONObject b = AccountEndpoints.balances(store, r);
        String payPwd = b.getString("payPwd");
        if (payPwd == null || payPwd.isEmpty()) {
            return Reply.error("500", "请先设置支付密码");
        }
        if (!payPwd.equals(r.get("password"))) {
            return Reply.error("500", "支付密码错误");
        }
        long amount = 0;
        for (Object o : rows) {
            amount += CashierEndpoints.due((JSONObject) o).movePointRight(2).longValueExact();
        }
        long prepay = b.getLongValue("prepayBalance");
        long cash = b.getLongValue("cashBalance");
        if (prepay + cash < amount) {
            return Reply.error("500", "账户余额不足，请充值");
        }
        long fromPrepay = Math.min(prepay, amount);
        b.put("prepayBalance", prepay - fromPrepay);
        b.put("cashBalance", cash - (amount - fromPrepay));
        String orderNo = ((JSONObject) rows.get(0)).getString("totalOrderNo");
        record(r, "prepay", -fromPrepay, orderNo, now);
        record(r, "cash", -(amount - fromPrepay), orderNo, now);
        for (Object o : rows) {
            JSONObject row = (JSONObject) o;
            row.put("payType", "余额支付");
            row.put("payTime", now);
            if (!CashierEndpoints.stillToPay(row)) {
                row.put("status", TO_DELIVER);
            }
        }
        return "";
    }

    /** A business-document record (tradeType 4) of an account, when money moved. */
    private void record(BackendServer.Request r, String account, long money, String orderNo, long now) {
        if (money == 0) {
            return;
        }
        JSONObject rec = new JSONObject(true);
        rec.put("id", nextId("accountRecords", null, "id"));
        rec.put("shopId", r.account().getLong("shopId"));
        rec.put("account", account);
        rec.put("tradeType", "4");
        rec.put("tradeNote", "订单支付 " + orderNo);
        rec.put("businessNo", orderNo);
        rec.put("money", money);
        rec.put("couponMoney", 0);
        rec.put("status", "1");
        rec.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        store.table("accountRecords").add(rec);
    }
}
