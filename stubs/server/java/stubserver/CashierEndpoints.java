/*
 * Part of the backend stand-in (see BackendServer): the rules of checkout that CartEndpoints applies when
 * an order is previewed, created and paid: coupons, presale deposits, and the Alipay page.
 *
 * Tables (seed.json):
 *  - shopCoupons, couponRules (as AccountEndpoints describes them): an order may use one platform coupon
 *      (any scopeType but 3/6: the whole shop, themes, goods categories, goods; LifeEndpoints.inScope) and, for
 *      each supplier, one store coupon (scopeType 3/6 whose scopeIds name it) that the shop holds unused
 *      (couponStatus 2) and in date, when the money of the goods in its scope at the server's prices reaches
 *      the rule's limit ("满N元可用"); creating the order marks them used (couponStatus 3)
 *  - goods: a sku whose extendMaps has activityType 8 and activityPresale {id, acivityName, paymentMethod
 *      (1 full payment, else deposit first), depositProportion (%), retainageProportion (%)} is sold on
 *      presale: its order is paid in two parts, the deposit first
 *  - orders: the rows CartEndpoints creates; a presale row also keeps depositAmount (what the first payment
 *      takes) and depositPaid, from which its details' presale block and its unpaid answer's presale list
 *      are told (deposit to pay, the rest to pay, done)
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CashierEndpoints {

    /** activityType of a presale sku (ActivityTypeEnum) and activiteType of its order activity. */
    private static final int PRESALE = 8;
    private static final int PRESALE_ACTIVITY = 13;
    private static final Pattern LIMIT = Pattern.compile("(\\d+(\\.\\d+)?)");

    private CashierEndpoints() {
    }

    // ---- goods money and presale ---------------------------------------------------------------

    private static JSONObject skuOf(Store s, JSONObject line) {
        JSONObject goods = s.find("goods", "goodsId", line.get("goodsId"));
        return goods == null ? null : CartEndpoints.sku(goods, line.getLongValue("skuId"));
    }

    /** The line's price (yuan) at the server's tiers for its number, 0 when it has none. */
    private static BigDecimal lineMoney(Store s, JSONObject line) {
        JSONObject goods = s.find("goods", "goodsId", line.get("goodsId"));
        JSONObject sku = skuOf(s, line);
        long number = line.getLongValue("number");
        BigDecimal price = sku == null ? null : CartEndpoints.price(CartEndpoints.tiers(goods, sku), number);
        return price == null ? BigDecimal.ZERO : price.multiply(BigDecimal.valueOf(number));
    }

    /** The presale activity of a line's sku, or null. */
    private static JSONObject presale(Store s, JSONObject line) {
        JSONObject sku = skuOf(s, line);
        JSONObject ext = sku == null ? null : sku.getJSONObject("extendMaps");
        if (ext == null || ext.getIntValue("activityType") != PRESALE) {
            return null;
        }
        return ext.getJSONObject("activityPresale");
    }

    /** The order activities of the order's presale lines (OrderActivityVO), one per activity. */
    static JSONArray presaleActivities(Store s, JSONObject order) {
        Map<Long, JSONObject> found = new LinkedHashMap<>();
        for (Object sub : subs(order)) {
            for (Object o : ((JSONObject) sub).getJSONArray("cartGoodsItemVoList")) {
                JSONObject line = (JSONObject) o;
                JSONObject presale = presale(s, line);
                if (presale == null) {
                    continue;
                }
                JSONObject activity = found.get(presale.getLong("id"));
                if (activity == null) {
                    activity = new JSONObject(true);
                    activity.put("activityId", presale.getLong("id"));
                    activity.put("activiteType", PRESALE_ACTIVITY);
                    activity.put("activityName", presale.getString("acivityName"));
                    activity.put("realUsedMoney", 0);
                    activity.put("remark", "");
                    activity.put("skuIds", new JSONArray());
                    activity.put("activityPresaleExt", presale);
                    found.put(presale.getLong("id"), activity);
                }
                activity.getJSONArray("skuIds").add(line.getLong("skuId"));
            }
        }
        return new JSONArray(new java.util.ArrayList<Object>(found.values()));
    }

    /** The deposit (yuan) of a line: its unit price times the deposit share, rounded to fen, times its number. */
    private static BigDecimal deposit(Store s, JSONObject line) {
        JSONObject presale = presale(s, line);
        if (presale == null || presale.getIntValue("paymentMethod") == 1) {
            return null;
        }
        long number = line.getLongValue("number");
        BigDecimal unit = lineMoney(s, line).divide(BigDecimal.valueOf(number), 2, RoundingMode.HALF_UP);
        return unit.multiply(presale.getBigDecimal("depositProportion")).movePointLeft(2)
                .setScale(2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(number));
    }

    /** What paying a row takes now: its deposit, then the rest; the whole amount when it has no deposit. */
    static BigDecimal due(JSONObject row) {
        BigDecimal actual = new BigDecimal(row.getString("actualAmount"));
        if (row.getString("depositAmount") == null) {
            return actual;
        }
        BigDecimal deposit = new BigDecimal(row.getString("depositAmount"));
        return row.getBooleanValue("depositPaid") ? actual.subtract(deposit) : deposit;
    }

    /** After a payment of a row: a deposit paid leaves the rest to pay (true), else the row is paid (false). */
    static boolean stillToPay(JSONObject row) {
        if (row.getString("depositAmount") != null && !row.getBooleanValue("depositPaid")) {
            row.put("depositPaid", true);
            return true;
        }
        return false;
    }

    // ---- a presale row after checkout: its details and its unpaid answer -------------------------------

    /** A row's first presale goods, when the row is paid deposit first; else null. */
    private static JSONObject presaleGoods(Store s, JSONObject row) {
        for (Object o : row.getJSONArray("appOrderGoodsList")) {
            if (row.getString("depositAmount") != null && presale(s, (JSONObject) o) != null) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The row's presale state: 1 deposit to pay, 3 the rest to pay, 5 done (paid or closed). */
    private static int presaleStatus(JSONObject row) {
        if (row.getIntValue("status") != 1) {
            return 5;
        }
        return row.getBooleanValue("depositPaid") ? 3 : 1;
    }

    /** The rest (yuan) after the deposit: the row's goods money, less coupons and freight, less the deposit. */
    private static BigDecimal retainage(JSONObject row) {
        return new BigDecimal(row.getString("actualAmount")).subtract(new BigDecimal(row.getString("freight")))
                .subtract(new BigDecimal(row.getString("depositAmount"))).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * The order details' presale block of a row (OrderPresaleVo, type 2: deposit first), or null. The
     * details screen formats deposite as fen and shows retainage as given, in yuan beside the freight; the
     * rest is due payRetainageTimeout days after the deposit was paid.
     */
    static JSONObject orderPresale(Store s, JSONObject row) {
        JSONObject goods = presaleGoods(s, row);
        if (goods == null) {
            return null;
        }
        JSONObject presale = presale(s, goods);
        int status = presaleStatus(row);
        JSONObject vo = new JSONObject(true);
        vo.put("presaleId", presale.getLongValue("id"));
        vo.put("presaleType", 2);
        vo.put("presaleTypeName", "定金预售");
        vo.put("presaleStatus", status);
        vo.put("presaleStatusName", status == 1 ? "待付定金" : status == 3 ? "待付尾款" : "预售完成");
        vo.put("deposite", new BigDecimal(row.getString("depositAmount")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
        vo.put("retainage", retainage(row).toPlainString());
        vo.put("deliveryDay", presale.getString("sendTime"));
        long left = status != 3 ? 0 : Math.max(0, row.getLongValue("payTime") + presale.getLongValue("payRetainageTimeout") * OrderEndpoints.DAY - System.currentTimeMillis());
        vo.put("retainageTimeoutCountDownDay", String.valueOf(left / OrderEndpoints.DAY));
        vo.put("retainageTimeoutCountDownHour", String.valueOf(left % OrderEndpoints.DAY / 3600000));
        return vo;
    }

    /** The unpaid answer's presale list (PresaleActivityVo) of a row paid deposit first: one entry, in yuan; else none. */
    static JSONArray presaleList(Store s, JSONObject row) {
        JSONArray list = new JSONArray();
        JSONObject goods = presaleGoods(s, row);
        if (goods != null) {
            JSONObject presale = presale(s, goods);
            JSONObject vo = new JSONObject(true);
            vo.put("activityId", presale.getString("id"));
            vo.put("skuId", goods.getString("skuId"));
            vo.put("paymentMethod", presale.getIntValue("paymentMethod"));
            vo.put("presaleType", 2);
            vo.put("presaleStatus", presaleStatus(row));
            vo.put("deposit", row.getString("depositAmount"));
            vo.put("retainage", retainage(row).toPlainString());
            vo.put("depositProportion", presale.getString("depositProportion"));
            vo.put("retainageProportion", presale.getString("retainageProportion"));
            list.add(vo);
        }
        return list;
    }

    // ---- coupons -----------------------------------------------------------------------------------

    private static JSONArray subs(JSONObject order) {
        JSONArray subs = order.getJSONArray("subOrderVOList");
        return subs == null ? new JSONArray() : subs;
    }

    /** The shop's unused coupons in date, each with its rule as "rule". */
    private static JSONArray heldCoupons(Store s, BackendServer.Request r) {
        String shopId = r.account().getString("shopId");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        JSONArray held = new JSONArray();
        for (Object o : s.table("shopCoupons")) {
            JSONObject c = (JSONObject) o;
            JSONObject rule = s.find("couponRules", "ruleID", c.get("ruleID"));
            if (rule != null && shopId.equals(c.getString("shopId")) && c.getIntValue("couponStatus") == 2
                    && today.compareTo(c.getString("useBeginTime")) >= 0 && today.compareTo(c.getString("useEndTime")) <= 0) {
                JSONObject heldCoupon = c.clone();
                heldCoupon.put("rule", rule);
                held.add(heldCoupon);
            }
        }
        return held;
    }

    /**
     * Whether a held coupon applies to sub-orders: a store coupon to its supplier's (supplierId), the others
     * to the whole order (supplierId null), when they hold goods of its scope whose money reaches its limit.
     */
    private static boolean applies(Store s, JSONObject coupon, String supplierId, List<?> subs) {
        JSONObject rule = coupon.getJSONObject("rule");
        int scope = rule.getIntValue("scopeType");
        if ((scope == 3 || scope == 6) == (supplierId == null)) {
            return false;
        }
        boolean inScope = false;
        BigDecimal money = BigDecimal.ZERO;
        for (Object sub : subs) {
            for (Object o : ((JSONObject) sub).getJSONArray("cartGoodsItemVoList")) {
                JSONObject goods = s.find("goods", "goodsId", ((JSONObject) o).get("goodsId"));
                if (goods != null && LifeEndpoints.inScope(rule, goods)) {
                    inScope = true;
                    money = money.add(lineMoney(s, (JSONObject) o));
                }
            }
        }
        Matcher limit = LIMIT.matcher(rule.getString("useLinmit") == null ? "" : rule.getString("useLinmit"));
        return inScope && (!limit.find() || money.compareTo(new BigDecimal(limit.group(1))) >= 0);
    }

    private static JSONObject couponVo(JSONObject coupon, String supplierId) {
        JSONObject rule = coupon.getJSONObject("rule");
        JSONObject vo = new JSONObject(true);
        vo.put("id", coupon.getIntValue("recordID"));
        vo.put("recordID", coupon.getString("recordID"));
        vo.put("money", rule.get("money"));
        vo.put("useLinmit", rule.getString("useLinmit"));
        vo.put("couponType", rule.getString("couponType"));
        vo.put("couponMoneyType", rule.getIntValue("couponMoneyType"));
        vo.put("useScope", rule.getString("useScope"));
        vo.put("couponStatus", 2);
        vo.put("useBeginTime", coupon.getString("useBeginTime"));
        vo.put("useEndTime", coupon.getString("useEndTime"));
        vo.put("merchantUserid", supplierId);
        vo.put("merchantUserType", supplierId == null ? 2 : 3);
        return vo;
    }

    /** couponMaps of an order preview: its orderNO -> the platform coupons it may use, each subOrderNo -> its store coupons. */
    static String couponMaps(Store s, BackendServer.Request r, JSONObject order) {
        JSONArray held = heldCoupons(s, r);
        JSONObject maps = new JSONObject(true);
        for (Object o : subs(order)) {
            JSONObject sub = (JSONObject) o;
            JSONArray mine = new JSONArray();
            for (Object c : held) {
                if (applies(s, (JSONObject) c, sub.getString("supplyID"), Collections.singletonList(sub))) {
                    mine.add(couponVo((JSONObject) c, sub.getString("supplyID")));
                }
            }
            maps.put(sub.getString("subOrderNo"), mine);
        }
        JSONArray platform = new JSONArray();
        for (Object c : held) {
            if (applies(s, (JSONObject) c, null, subs(order))) {
                platform.add(couponVo((JSONObject) c, null));
            }
        }
        maps.put(order.getString("orderNO"), platform);
        return maps.toJSONString();
    }

    /**
     * The coupons an order chose (couponVOList of the order and of its sub-orders), each checked to be the
     * shop's, unused and applying: recordID -> the coupon row, with "money" and "supplierId" (null for the
     * platform's) of this use. A coupon that does not apply refuses the order.
     */
    static Map<String, JSONObject> chosenCoupons(Store s, BackendServer.Request r, JSONObject order) {
        JSONArray held = heldCoupons(s, r);
        Map<String, JSONObject> chosen = new LinkedHashMap<>();
        for (Object o : subs(order)) {
            JSONObject sub = (JSONObject) o;
            choose(s, held, sub.getJSONArray("couponVOList"), sub.getString("supplyID"), Collections.singletonList(sub), chosen);
        }
        choose(s, held, order.getJSONArray("couponVOList"), null, subs(order), chosen);
        return chosen;
    }

    private static void choose(Store s, JSONArray held, JSONArray asked, String supplierId, List<?> subs, Map<String, JSONObject> chosen) {
        if (asked == null) {
            return;
        }
        for (Object a : asked) {
            String recordId = ((JSONObject) a).getString("recordID");
            JSONObject use = null;
            for (Object c : held) {
                JSONObject coupon = (JSONObject) c;
                if (coupon.getString("recordID").equals(recordId) && applies(s, coupon, supplierId, subs) && !chosen.containsKey(recordId)) {
                    use = new JSONObject(true);
                    use.put("money", coupon.getJSONObject("rule").getBigDecimal("money"));
                    use.put("supplierId", supplierId);
                }
            }
            if (use == null) {
                throw new Reply.Failure(Reply.error("500", "优惠券不可用"));
            }
            chosen.put(recordId, use);
        }
    }

    /** calOrderCouponMoney: recordID -> the money each chosen coupon takes off. */
    static JSONObject couponMoney(Store s, BackendServer.Request r, JSONObject order) {
        JSONObject money = new JSONObject(true);
        for (Map.Entry<String, JSONObject> e : chosenCoupons(s, r, order).entrySet()) {
            money.put(e.getKey(), e.getValue().getBigDecimal("money").setScale(2, RoundingMode.HALF_UP).toPlainString());
        }
        return money;
    }

    /**
     * Applies an order's chosen coupons and presale deposits to the rows just created for it (one per
     * supplier): a store coupon comes off its supplier's row, the platform coupon off the rows in turn;
     * the coupons are then used. Answers what paying the order takes now.
     */
    static BigDecimal settle(Store s, BackendServer.Request r, JSONObject order, List<JSONObject> rows) {
        Map<String, JSONObject> chosen = chosenCoupons(s, r, order);
        for (Map.Entry<String, JSONObject> e : chosen.entrySet()) {
            BigDecimal left = e.getValue().getBigDecimal("money");
            String supplierId = e.getValue().getString("supplierId");
            for (JSONObject row : rows) {
                if (supplierId == null || supplierId.equals(row.getString("supplierId"))) {
                    BigDecimal actual = new BigDecimal(row.getString("actualAmount"));
                    BigDecimal off = left.min(actual);
                    row.put("actualAmount", actual.subtract(off).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    row.put("couponAmount", new BigDecimal(row.getString("couponAmount")).add(off).setScale(2, RoundingMode.HALF_UP).toPlainString());
                    left = left.subtract(off);
                }
            }
            s.find("shopCoupons", "recordID", e.getKey()).put("couponStatus", 3);
        }
        BigDecimal due = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            BigDecimal deposit = null;
            for (Object sub : subs(order)) {
                if (row.getString("supplierId").equals(((JSONObject) sub).getString("supplyID"))) {
                    for (Object o : ((JSONObject) sub).getJSONArray("cartGoodsItemVoList")) {
                        BigDecimal d = deposit(s, (JSONObject) o);
                        if (d != null) {
                            deposit = deposit == null ? d : deposit.add(d);
                        }
                    }
                }
            }
            if (deposit != null) {
                row.put("depositAmount", deposit.setScale(2, RoundingMode.HALF_UP).toPlainString());
                row.put("depositPaid", false);
            }
            due = due.add(due(row));
        }
        return due;
    }

    /**
     * The answer of a web (Alipay) payment: the provider's payment page, here the stand-in's own page. No
     * provider can be reached, so nothing can be paid on it: the order stays unpaid.
     */
    static String alipayPage(JSONArray rows) {
        BigDecimal amount = BigDecimal.ZERO;
        for (Object o : rows) {
            amount = amount.add(due((JSONObject) o));
        }
        String orderNo = ((JSONObject) rows.get(0)).getString("totalOrderNo");
        return "<html><head><meta charset=\"utf-8\"><title>支付宝</title></head><body>"
                + "<p>订单 " + orderNo + "，应付 " + amount.setScale(2, RoundingMode.HALF_UP).toPlainString() + " 元</p>"
                + "<p>支付宝不可用：无法在此付款，订单未支付。</p></body></html>";
    }
}
