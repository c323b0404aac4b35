/*
 * Part of the backend stand-in (see BackendServer): the endpoints of orders after checkout: lists, details, receipt,
 * cancel, returns and refunds, logistics.
 *
 * Table "orders": one row per supplier order (the app's sub order: AppOrderVo / orderDetailsVo / AppOrderDetailVo).
 * One checkout makes one total order (AppTotalOrderVo) = the rows sharing totalOrderId/totalOrderNo. Row fields:
 *   orderId (long, unique over all rows and distinct from every totalOrderId), orderNo,
 *   totalOrderId (long = AppTotalOrderVo.id), totalOrderNo,
 *   shopId (the buyer's shop = account.shopId), memberUserId (account id),
 *   supplierId (= suppliers.supplierId = AppSupplierVo.sellerId), supplierName, packageName,
 *   status (int, as AppOrderVo/orderDetailsVo: 1 待付款 2 支付中 3 待发货 4 部分发货 5 待收货 6 交易完成 7 交易关闭),
 *   orderType (int: 1 特价 2 限量 3 普通), createTime / payTime / sendTime (epoch ms; payTime and sendTime null until then),
 *   receiveContact, receiveTel, receiveAddress, shouldAmount, couponAmount, actualAmount, freight (money text "12.50"),
 *   payType (text), capitalPayType (Integer, 14 = WeBank), isCod ("0"/"1"), salemanPayType ("0"/"1"),
 *   buyersRemark, cancelReason, deleted (boolean), logistics ([{context, ftime}], newest first),
 *   appOrderGoodsList: [{orderDetailId (long, unique), goodsId, skuId, goodsName, subTitle, skuMsg, goodsImg,
 *       salesPrice (text), goodsNumber (int), unit, backStatus (Integer, null = no after-sale; 1 in progress, 8 refunded),
 *       backOrderNo, goodsServers ([...])}].
 * Receipt needs the shop's pay password (balances.payPwd). Cancelling an unpaid order gives its goods back to stock.
 * Paying (the cashier) turns status 1 into 3 and sets payTime; order/getNotPaidOrderList.do is answered here for both
 * the cancel screen and the cashier: orderId = a row's orderId or a totalOrderId; it answers orderId = totalOrderId,
 * orderNO = totalOrderNo and one subOrderVOList entry per unpaid row (subOrderID = orderId, subOrderNo = orderNo);
 * a presale row paid deposit first adds its presale block to the details and its entry to the unpaid answer's
 * presaleActivityList (CashierEndpoints).
 * Table "backorders": one row per return/refund application (BackOrderDetailVo fields; OrderStateEndpoints tells them
 * and the later states of an application).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Maps each request path to a handler that reads or edits the order rows of the shared Store in
 * place. Most handlers start from myRows, which first lets OrderStateEndpoints settle due state
 * changes for the signed-in shop and then keeps that shop's undeleted rows, newest first. Total
 * orders are built by grouping those rows by totalOrderId, and totalStatus turns the rows'
 * statuses into a single status that decides which tab shows the order. Bad input either throws
 * Reply.Failure from a lookup helper or returns Reply.error. The list-based checks in receiveList
 * and applyAllBack run before any row is changed.
 */
final class OrderEndpoints {

    private static final String DD = "/orderapp/";
    static final long DAY = 24L * 3600 * 1000;

    private OrderEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        e.on(DD + "order/getTotalOrderList.do", r -> Endpoints.page(r, totalOrders(s, r, r.require("type"))));
        e.on(DD + "order/getOrderStatusCount.do", r -> statusCount(s, r));
        e.on(DD + "order/getDetailByTotalOrderId.do", r -> totalDetail(s, r));
        e.on(DD + "order/getAppOrderDetail.do", r -> orderDetail(s, r));
        e.on(DD + "order/getNotPaidOrderList.do", r -> notPaid(s, r));
        e.on(DD + "order/cancelOrder.do", r -> cancel(s, r));
        e.on(DD + "order/deleteOrder.do", r -> delete(s, r));
        e.on(DD + "receiveorder/receiveOrder.do", r -> receive(s, r, r.require("orderid"), r.get("password")));
        e.on(DD + "receiveorder/receiveOrderList.do", r -> receiveList(s, r));
        e.on(DD + "back/rangeBackorder.do", r -> range(s, r));
        e.on(DD + "back/getOrderBackFreight.do", r -> backFreight(s, r));
        e.on(DD + "back/applyBackorder.do", r -> applyBack(s, r));
        e.on(DD + "back/applyAllBackorder.do", r -> applyAllBack(s, r));
        e.on(DD + "back/getBackDet.do", r -> backDetail(s, r));
        e.on("/bis/android/supplier/getSupplierList.do", r -> supplierNames(s, r));
        e.on("/routeApi/queryRoute", r -> route(s, r));
    }

    // ---- lookups -------------------------------------------------------------------------------------------

    /** The signed-in shop's rows that are not deleted, newest first. */
    static List<JSONObject> myRows(Store s, BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        OrderStateEndpoints.settleDue(s, shopId);
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : s.table("orders")) {
            JSONObject row = (JSONObject) o;
            if (String.valueOf(shopId).equals(row.getString("shopId")) && !row.getBooleanValue("deleted")) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        return rows;
    }

    /** The signed-in shop's row with this orderId, or a "not found" reply. */
    private static JSONObject myRow(Store s, BackendServer.Request r, String orderId) {
        for (JSONObject row : myRows(s, r)) {
            if (row.getString("orderId").equals(orderId)) {
                return row;
            }
        }
        throw new Reply.Failure(Reply.error("500", "订单不存在"));
    }

    /** The rows of each of the shop's total orders, newest first. */
    private static Map<Long, List<JSONObject>> totals(Store s, BackendServer.Request r) {
        Map<Long, List<JSONObject>> totals = new LinkedHashMap<>();
        for (JSONObject row : myRows(s, r)) {
            totals.computeIfAbsent(row.getLong("totalOrderId"), k -> new ArrayList<>()).add(row);
        }
        return totals;
    }

    /** A total order's status from its rows: unpaid while one is unpaid, partly shipped while shipped and unshipped mix. */
    static int totalStatus(List<JSONObject> rows) {
        boolean unpaid = false, paying = false, toShip = false, shipped = false, open = false;
        boolean allDone = true;
        for (JSONObject row : rows) {
            int st = row.getIntValue("status");
            if (st == 7) {
                continue;
            }
            open = true;
            unpaid |= st == 1;
            paying |= st == 2;
            toShip |= st == 3;
            shipped |= st == 4 || st == 5 || st == 6;
            allDone &= st == 6;
        }
        if (!open) {
            return 7;
        }
        if (unpaid) {
            return 1;
        }
        if (paying) {
            return 2;
        }
        if (allDone) {
            return 6;
        }
        if (toShip) {
            return shipped ? 4 : 3;
        }
        return 5;
    }

    private static boolean inAfterSale(List<JSONObject> rows) {
        for (JSONObject row : rows) {
            for (Object g : row.getJSONArray("appOrderGoodsList")) {
                if (((JSONObject) g).get("backStatus") != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether a total order belongs under a tab's code: 4 all, 1 unpaid, 5 to ship, 2 to receive, 6 done, 3 after-sale. */
    private static boolean inTab(String type, List<JSONObject> rows) {
        int st = totalStatus(rows);
        switch (type) {
            case "4":
                return true;
            case "1":
                return st == 1 || st == 2;
            case "5":
                return st == 3;
            case "2":
                return st == 4 || st == 5;
            case "6":
                return st == 6;
            case "3":
                return inAfterSale(rows);
            default:
                throw new Reply.Failure(Reply.error("500", "订单类型错误: " + type));
        }
    }

    // ---- lists and details ----------------------------------------------------------------------------------

    private static JSONArray totalOrders(Store s, BackendServer.Request r, String type) {
        JSONArray list = new JSONArray();
        for (List<JSONObject> rows : totals(s, r).values()) {
            if (inTab(type, rows)) {
                list.add(totalVo(rows));
            }
        }
        return list;
    }

    /** AppTotalOrderVo of one total order. */
    private static JSONObject totalVo(List<JSONObject> rows) {
        JSONObject first = rows.get(0);
        JSONObject vo = new JSONObject(true);
        vo.put("id", first.getLong("totalOrderId"));
        vo.put("totalOrderNo", first.getString("totalOrderNo"));
        vo.put("createTime", first.getLong("createTime"));
        JSONArray imgs = new JSONArray();
        JSONArray imgNumbers = new JSONArray();
        JSONArray details = new JSONArray();
        int goodsNumber = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            JSONObject detail = new JSONObject(true);
            detail.put("id", row.getLong("orderId"));
            detail.put("status", row.getIntValue("status"));
            details.add(detail);
            amount = amount.add(money(row.getString("actualAmount")));
            for (Object o : row.getJSONArray("appOrderGoodsList")) {
                JSONObject g = (JSONObject) o;
                goodsNumber += g.getIntValue("goodsNumber");
                imgs.add(g.getString("goodsImg"));
                JSONObject img = new JSONObject(true);
                img.put("img", g.getString("goodsImg"));
                img.put("number", g.getIntValue("goodsNumber"));
                img.put("unit", g.getString("unit"));
                imgNumbers.add(img);
            }
        }
        vo.put("goodsImgList", imgs);
        vo.put("packageNumber", rows.size());
        vo.put("goodsNumber", goodsNumber);
        vo.put("actualAmount", amount);
        vo.put("totalStatus", totalStatus(rows));
        vo.put("orderType", first.getIntValue("orderType"));
        vo.put("orderDetails", details);
        vo.put("orderDetailImgNumber", imgNumbers);
        vo.put("capitalPayType", first.get("capitalPayType"));
        vo.put("isCod", first.getString("isCod"));
        vo.put("salemanPayType", first.getString("salemanPayType"));
        return vo;
    }

    /** Number of total orders under each tab code the personal page shows. */
    private static Object statusCount(Store s, BackendServer.Request r) {
        JSONObject counts = new JSONObject(true);
        for (String type : new String[] {"1", "2", "3", "5", "6"}) {
            int n = 0;
            for (List<JSONObject> rows : totals(s, r).values()) {
                n += inTab(type, rows) ? 1 : 0;
            }
            counts.put(type, n);
        }
        return counts;
    }

    /** AppTotalOrderDetailVo: the receiver and the orders grouped by supplier. */
    private static Object totalDetail(Store s, BackendServer.Request r) {
        List<JSONObject> rows = totals(s, r).get(Long.valueOf(r.require("orderId")));
        if (rows == null) {
            return Reply.error("500", "订单不存在");
        }
        JSONObject first = rows.get(0);
        JSONObject vo = new JSONObject(true);
        vo.put("totalOrderNo", first.getString("totalOrderNo"));
        vo.put("receiveContact", first.getString("receiveContact"));
        vo.put("receiveTel", first.getString("receiveTel"));
        vo.put("receiveAddress", first.getString("receiveAddress"));
        Map<Long, JSONObject> bySupplier = new LinkedHashMap<>();
        for (JSONObject row : rows) {
            JSONObject supplier = bySupplier.computeIfAbsent(row.getLong("supplierId"), id -> {
                JSONObject sv = new JSONObject(true);
                sv.put("sellerId", id);
                sv.put("showName", row.getString("supplierName"));
                sv.put("appOrderList", new JSONArray());
                return sv;
            });
            JSONObject order = new JSONObject(true);
            order.put("orderId", row.getLong("orderId"));
            order.put("orderNo", row.getString("orderNo"));
            order.put("packageName", row.getString("packageName"));
            order.put("status", row.getIntValue("status"));
            order.put("appOrderGoodsList", row.getJSONArray("appOrderGoodsList"));
            supplier.getJSONArray("appOrderList").add(order);
        }
        vo.put("supplierList", new JSONArray(new ArrayList<Object>(bySupplier.values())));
        return vo;
    }

    /** The status text the details screen switches on. */
    static String statusText(int status) {
        switch (status) {
            case 1:
                return "待付款";
            case 2:
                return "支付中";
            case 3:
                return "待发货";
            case 4:
                return "部分发货";
            case 5:
                return "已发货";
            case 6:
                return "交易完成";
            default:
                return "交易关闭";
        }
    }

    /** AppOrderDetailVo of one supplier order. */
    private static Object orderDetail(Store s, BackendServer.Request r) {
        JSONObject row = myRow(s, r, r.require("orderId"));
        int status = row.getIntValue("status");
        JSONObject vo = new JSONObject(true);
        vo.put("orderId", row.getLong("orderId"));
        vo.put("orderNo", row.getString("orderNo"));
        vo.put("totalOrderNo", row.getString("totalOrderNo"));
        vo.put("memberUserId", row.getLong("memberUserId"));
        vo.put("supplierId", row.getLong("supplierId"));
        vo.put("supplierName", row.getString("supplierName"));
        vo.put("status", status);
        vo.put("statusText", statusText(status));
        long left = 0;
        if (status == 1) {
            left = row.getLongValue("createTime") + DAY - System.currentTimeMillis();
        } else if (status == 5 && row.get("sendTime") != null) {
            left = row.getLongValue("sendTime") + 10 * DAY - System.currentTimeMillis();
        }
        left = Math.max(0, left);
        vo.put("surplusDay", (int) (left / DAY));
        vo.put("surplusHour", (int) (left % DAY / 3600000));
        vo.put("timeLimitDiscount", 0);
        vo.put("createTime", time(row.get("createTime")));
        vo.put("payTime", time(row.get("payTime")));
        vo.put("sendTime", time(row.get("sendTime")));
        JSONArray logistics = row.getJSONArray("logistics");
        JSONArray nested = new JSONArray();
        if (logistics != null && !logistics.isEmpty()) {
            nested.add(logistics);
        }
        vo.put("logisticsInfo", nested.toJSONString());
        int number = 0;
        JSONArray goodsInfos = new JSONArray();
        for (Object o : row.getJSONArray("appOrderGoodsList")) {
            JSONObject g = (JSONObject) o;
            number += g.getIntValue("goodsNumber");
            JSONObject info = new JSONObject(true);
            info.put("orderDetailId", g.getLong("orderDetailId"));
            info.put("goodsId", g.getLong("goodsId"));
            info.put("skuId", g.getLong("skuId"));
            info.put("goodsName", g.getString("goodsName"));
            info.put("skuMsg", g.getString("skuMsg"));
            info.put("goodsImg", g.getString("goodsImg"));
            info.put("number", g.getIntValue("goodsNumber"));
            info.put("unitPrice", g.getString("salesPrice"));
            info.put("backStatus", g.get("backStatus"));
            info.put("backOrderNo", g.getString("backOrderNo"));
            JSONArray backNos = new JSONArray();
            if (g.getString("backOrderNo") != null) {
                backNos.add(g.getString("backOrderNo"));
            }
            info.put("backOrderNos", backNos);
            info.put("status", status);
            info.put("goodsServers", g.getJSONArray("goodsServers"));
            info.put("isCod", row.getString("isCod"));
            goodsInfos.add(info);
        }
        vo.put("totalNumber", number);
        vo.put("goodsInfos", goodsInfos);
        vo.put("shouldAmount", row.getString("shouldAmount"));
        vo.put("couponAmount", row.getString("couponAmount"));
        vo.put("actualAmount", row.getString("actualAmount"));
        vo.put("freight", money(row.getString("freight")));
        vo.put("receiveContact", row.getString("receiveContact"));
        vo.put("receiveTel", row.getString("receiveTel"));
        vo.put("receiveAddress", row.getString("receiveAddress"));
        JSONObject supplier = s.find("suppliers", "supplierId", row.get("supplierId"));
        vo.put("supplierContact", supplier == null ? "" : supplier.getString("supplierName"));
        vo.put("supplierTel", supplier == null ? "" : supplier.getString("tel"));
        vo.put("orderType", row.getIntValue("orderType"));
        vo.put("memberId", row.getLongValue("memberUserId"));
        vo.put("cancelReason", row.getString("cancelReason"));
        vo.put("payType", row.getString("payType"));
        vo.put("buyersRemark", row.getString("buyersRemark"));
        vo.put("capitalPayType", row.get("capitalPayType"));
        vo.put("isCod", row.getString("isCod"));
        vo.put("salemanPayType", row.getString("salemanPayType"));
        vo.put("orderPresale", CashierEndpoints.orderPresale(s, row));
        return vo;
    }

    /** Shop display names of the suppliers whose ids are listed ("201,202,"). */
    private static Object supplierNames(Store s, BackendServer.Request r) {
        r.account();
        JSONArray names = new JSONArray();
        for (String id : r.require("selectIds").split(",")) {
            JSONObject supplier = id.trim().isEmpty() ? null : s.find("suppliers", "supplierId", id.trim());
            if (supplier != null) {
                JSONObject vo = new JSONObject(true);
                vo.put("id", supplier.getLong("supplierId"));
                vo.put("showName", supplier.getString("supplierName"));
                names.add(vo);
            }
        }
        return names;
    }

    // ---- unpaid orders: pay (cashier) and cancel -------------------------------------------------------------

    /** The rows of the total order that orderId names (a row's orderId or a totalOrderId). */
    private static List<JSONObject> totalOf(Store s, BackendServer.Request r, String orderId) {
        Map<Long, List<JSONObject>> totals = totals(s, r);
        for (List<JSONObject> rows : totals.values()) {
            for (JSONObject row : rows) {
                if (row.getString("orderId").equals(orderId)) {
                    return rows;
                }
            }
        }
        List<JSONObject> rows = totals.get(Long.valueOf(orderId));
        if (rows == null) {
            throw new Reply.Failure(Reply.error("500", "订单不存在"));
        }
        return rows;
    }

    /** OrderVos / the cashier's OrderVO of a total order's unpaid rows. */
    private static Object notPaid(Store s, BackendServer.Request r) {
        List<JSONObject> rows = totalOf(s, r, r.require("orderId"));
        Object vo = orderVos(rows, row -> row.getIntValue("status") == 1, "该订单没有待付款的商品");
        if (vo instanceof JSONObject) {
            ((JSONObject) vo).put("batch", "1".equals(r.get("sysType")));   // a wholesale (B2B) order goes to the B2B cashier
            JSONArray presale = new JSONArray();
            for (JSONObject row : rows) {
                if (row.getIntValue("status") == 1) {
                    presale.addAll(CashierEndpoints.presaleList(s, row));
                }
            }
            if (!presale.isEmpty()) {
                ((JSONObject) vo).put("presaleActivityList", presale);   // a presale order: deposit or rest, as PreSaleOrderActivity pays it
            }
        }
        return vo;
    }

    /** OrderVos of the rows of a total order that which accepts; none is the error when it accepts none. */
    static Object orderVos(List<JSONObject> rows, Predicate<JSONObject> which, String none) {
        JSONObject first = rows.get(0);
        JSONArray subs = new JSONArray();
        BigDecimal sum = BigDecimal.ZERO, coupon = BigDecimal.ZERO, paid = BigDecimal.ZERO, freight = BigDecimal.ZERO;
        for (JSONObject row : rows) {
            if (!which.test(row)) {
                continue;
            }
            sum = sum.add(money(row.getString("shouldAmount")));
            coupon = coupon.add(money(row.getString("couponAmount")));
            paid = paid.add(money(row.getString("actualAmount")));
            freight = freight.add(money(row.getString("freight")));
            JSONArray items = new JSONArray();
            int count = 0;
            for (Object o : row.getJSONArray("appOrderGoodsList")) {
                JSONObject g = (JSONObject) o;
                count += g.getIntValue("goodsNumber");
                JSONObject item = new JSONObject(true);
                item.put("goodsId", g.getString("goodsId"));
                item.put("skuId", g.getString("skuId"));
                item.put("goodsName", g.getString("goodsName"));
                item.put("skuMsg", g.getString("skuMsg"));
                item.put("goodsImg", g.getString("goodsImg"));
                item.put("goodsUnit", g.getString("unit"));
                item.put("salesPrice", g.getString("salesPrice"));
                item.put("originalPrice", g.getString("salesPrice"));
                item.put("number", g.getIntValue("goodsNumber"));
                item.put("sellerId", row.getIntValue("supplierId"));
                item.put("sellerName", row.getString("supplierName"));
                items.add(item);
            }
            JSONObject sub = new JSONObject(true);
            sub.put("subOrderID", row.getString("orderId"));
            sub.put("subOrderNo", row.getString("orderNo"));
            sub.put("subOrderStatus", row.getIntValue("status"));
            sub.put("supplyID", row.getIntValue("supplierId"));
            sub.put("storeName", row.getString("supplierName"));
            sub.put("showName", row.getString("supplierName"));
            sub.put("orderType", row.getIntValue("orderType"));
            sub.put("sumGoods", count);
            sub.put("sumSubMoney", money(row.getString("actualAmount")));
            sub.put("freight", row.getString("freight"));
            sub.put("buyersRemark", row.getString("buyersRemark"));
            sub.put("cartGoodsItemVoList", items);
            subs.add(sub);
        }
        if (subs.isEmpty()) {
            return Reply.error("500", none);
        }
        JSONObject receiving = new JSONObject(true);
        receiving.put("buyersContact", first.getString("receiveContact"));
        receiving.put("buyersTel", first.getString("receiveTel"));
        receiving.put("buyersAddress", first.getString("receiveAddress"));
        JSONObject vo = new JSONObject(true);
        vo.put("orderId", first.getString("totalOrderId"));
        vo.put("orderNO", first.getString("totalOrderNo"));
        vo.put("userID", first.getString("memberUserId"));
        vo.put("createTime", time(first.get("createTime")));
        vo.put("sumMoney", sum);
        vo.put("deitMoney", coupon);
        vo.put("sifuMoney", paid);
        vo.put("freight", freight.toPlainString());
        vo.put("receivingInfoVO", receiving);
        vo.put("subOrderVOList", subs);
        return vo;
    }

    /** Cancels the unpaid orders of a total order (totalOrderNo) with a reason. */
    private static Object cancel(Store s, BackendServer.Request r) {
        String totalOrderNo = r.require("totalOrderNo");
        String reason = r.require("reason");
        int cancelled = 0;
        boolean found = false;
        for (JSONObject row : myRows(s, r)) {
            if (totalOrderNo.equals(row.getString("totalOrderNo"))) {
                found = true;
                if (row.getIntValue("status") == 1) {
                    row.put("status", 7);
                    row.put("cancelReason", reason);
                    giveBackStock(s, row);
                    cancelled++;
                }
            }
        }
        if (!found) {
            return Reply.error("500", "订单不存在");
        }
        return cancelled == 0 ? Reply.error("500", "订单已付款或已关闭，不能取消") : "";
    }

    /** The goods of an order closed unpaid go back into stock (checkout took them, see CartEndpoints). */
    private static void giveBackStock(Store s, JSONObject row) {
        for (Object o : row.getJSONArray("appOrderGoodsList")) {
            JSONObject g = (JSONObject) o;
            JSONObject goods = s.find("goods", "goodsId", g.get("goodsId"));
            if (goods != null) {
                CartEndpoints.takeStock(goods, g.getLongValue("skuId"), -g.getLongValue("goodsNumber"));
            }
        }
    }

    /** Deletes a finished or closed order from the buyer's lists. */
    private static Object delete(Store s, BackendServer.Request r) {
        JSONObject row = myRow(s, r, r.require("orderId"));
        int status = row.getIntValue("status");
        if (status != 6 && status != 7) {
            return Reply.error("500", "只能删除已完成或已关闭的订单");
        }
        row.put("deleted", true);
        return "";
    }

    // ---- receipt --------------------------------------------------------------------------------------------

    /** Confirms receipt of a shipped order; the buyer's pay password is needed unless WeBank paid it. */
    private static Object receive(Store s, BackendServer.Request r, String orderId, String password) {
        JSONObject row = myRow(s, r, orderId);
        int status = row.getIntValue("status");
        if (status != 4 && status != 5) {
            return Reply.error("500", "订单未发货或已收货，不能确认收货");
        }
        if (row.getIntValue("capitalPayType") != 14 && !payPasswordMatches(s, r, password)) {
            return Reply.error("500", "支付密码错误");
        }
        row.put("status", 6);
        for (Object o : row.getJSONArray("appOrderGoodsList")) {
            JSONObject g = (JSONObject) o;
            if (g.get("backStatus") != null && g.getIntValue("backStatus") != 8) {
                g.put("backStatus", 7);
            }
        }
        return "";
    }

    /** Confirms receipt of each listed order ([{orderid, type, password}]); all or none. */
    private static Object receiveList(Store s, BackendServer.Request r) {
        JSONArray items = JSON.parseArray(r.require("jsonReceviceVo"));
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            JSONObject row = myRow(s, r, item.getString("orderid"));
            int status = row.getIntValue("status");
            if (status != 4 && status != 5) {
                return Reply.error("500", "订单未发货或已收货，不能确认收货");
            }
            if (row.getIntValue("capitalPayType") != 14 && !payPasswordMatches(s, r, item.getString("password"))) {
                return Reply.error("500", "支付密码错误");
            }
            rows.add(row);
        }
        for (JSONObject row : rows) {
            row.put("status", 6);
        }
        return "";
    }

    /** The shop's pay password (balances.payPwd, see AccountEndpoints), as the app sends it. */
    private static boolean payPasswordMatches(Store s, BackendServer.Request r, String given) {
        String expected = AccountEndpoints.balances(s, r).getString("payPwd");
        return expected != null && !expected.isEmpty() && expected.equals(given);
    }

    // ---- returns and refunds --------------------------------------------------------------------------------

    /** The shop's order row holding the goods line orderDetailId, and that line (index 1 of the pair). */
    private static JSONObject[] line(Store s, BackendServer.Request r, String orderDetailId) {
        for (JSONObject row : myRows(s, r)) {
            for (Object o : row.getJSONArray("appOrderGoodsList")) {
                JSONObject g = (JSONObject) o;
                if (orderDetailId.equals(g.getString("orderDetailId"))) {
                    return new JSONObject[] {row, g};
                }
            }
        }
        throw new Reply.Failure(Reply.error("500", "订单商品不存在"));
    }

    private static BigDecimal lineAmount(JSONObject g) {
        return money(g.getString("salesPrice")).multiply(new BigDecimal(g.getIntValue("goodsNumber")));
    }

    /** How much a goods line may get back: its amount, less its share of the order's coupon. */
    private static Object range(Store s, BackendServer.Request r) {
        JSONObject[] found = line(s, r, r.require("orderDetailId"));
        JSONObject row = found[0];
        BigDecimal amount = lineAmount(found[1]);
        BigDecimal should = money(row.getString("shouldAmount"));
        BigDecimal coupon = should.signum() == 0 ? BigDecimal.ZERO
                : money(row.getString("couponAmount")).multiply(amount).divide(should, 2, BigDecimal.ROUND_HALF_UP);
        JSONObject vo = new JSONObject(true);
        vo.put("couponAmount", coupon);
        vo.put("actualBackAmount", amount.subtract(coupon));
        return vo;
    }

    /** Freight refunded with a return: the order's freight before shipping, none after. */
    private static Object backFreight(Store s, BackendServer.Request r) {
        JSONObject row = line(s, r, r.require("orderDetailId"))[0];
        boolean shipped = row.getIntValue("status") >= 4;
        JSONObject vo = new JSONObject(true);
        vo.put("refundOrdFreight", shipped ? BigDecimal.ZERO : money(row.getString("freight")));
        vo.put("returnCargoFreight", shipped ? money(row.getString("freight")) : BigDecimal.ZERO);
        return vo;
    }

    /** Opens a return/refund of one goods line (vos = BackOrderVo as JSON). */
    private static Object applyBack(Store s, BackendServer.Request r) {
        JSONObject vos = JSON.parseObject(r.require("vos"));
        JSONObject[] found = line(s, r, vos.getString("orderDetailId"));
        JSONObject row = found[0];
        JSONObject g = found[1];
        int status = row.getIntValue("status");
        if (status < 3 || status > 6) {
            return Reply.error("500", "该订单不能申请退款/退货");
        }
        if (g.get("backStatus") != null && g.getIntValue("backStatus") != 7) {
            return Reply.error("500", "该商品已在退款/退货中");
        }
        int pieces = vos.getIntValue("piecesNum");
        if (pieces < 1 || pieces > g.getIntValue("goodsNumber")) {
            return Reply.error("500", "退货数量错误");
        }
        BigDecimal amount = vos.getBigDecimal("actualBackAmount") == null ? BigDecimal.ZERO : vos.getBigDecimal("actualBackAmount");
        if (amount.signum() < 0 || amount.compareTo(lineAmount(g)) > 0) {
            return Reply.error("500", "退款金额不能超过商品金额");
        }
        openBack(s, r, row, g, vos.getInteger("backPolicy"), pieces, amount, vos.getString("reason"), vos.getString("reasonexplain"));
        return "";
    }

    /** Refunds a whole paid, unshipped order (orderId, reason, reasonexplain). */
    private static Object applyAllBack(Store s, BackendServer.Request r) {
        JSONObject row = myRow(s, r, r.require("orderId"));
        String reason = r.require("reason");
        if (row.getIntValue("status") != 3) {
            return Reply.error("500", "只有待发货的订单可以整单退款");
        }
        for (Object o : row.getJSONArray("appOrderGoodsList")) {
            JSONObject g = (JSONObject) o;
            if (g.get("backStatus") != null && g.getIntValue("backStatus") != 7) {
                return Reply.error("500", "该订单已有商品在退款中");
            }
        }
        for (Object o : row.getJSONArray("appOrderGoodsList")) {
            JSONObject g = (JSONObject) o;
            openBack(s, r, row, g, 1, g.getIntValue("goodsNumber"), lineAmount(g), reason, r.get("reasonexplain"));
        }
        return "";
    }

    private static void openBack(Store s, BackendServer.Request r, JSONObject row, JSONObject g, Integer policy, int pieces,
                                 BigDecimal amount, String reason, String explain) {
        JSONArray backs = s.table("backorders");
        long id = 9001 + backs.size();
        JSONObject back = new JSONObject(true);
        back.put("backOrderId", id);
        back.put("backOrderNo", "B" + id);
        back.put("shopId", row.get("shopId"));
        back.put("orderId", row.getLong("orderId"));
        back.put("orderNo", row.getString("orderNo"));
        back.put("orderType", row.getIntValue("orderType"));
        back.put("orderStatus", row.getIntValue("status"));
        back.put("orderDetailId", g.getLong("orderDetailId"));
        back.put("goodsId", g.getLong("goodsId"));
        back.put("skuId", g.getLong("skuId"));
        back.put("skuMsg", g.getString("skuMsg"));
        back.put("imgUrl", g.getString("goodsImg"));
        back.put("orderNumber", g.getIntValue("goodsNumber"));
        back.put("backPolicy", policy != null && policy == 2 ? "退货" : "退款");
        back.put("backStatus", 1);
        back.put("backStatusValue", "退款中");
        back.put("piecesNum", pieces);
        back.put("shouldBackAmount", lineAmount(g));
        back.put("actualBackAmount", amount);
        back.put("reason", reason);
        back.put("reasonExplain", explain);
        back.put("sellerName", row.getString("supplierName"));
        back.put("buyersName", row.getString("receiveContact"));
        back.put("buyersTel", row.getString("receiveTel"));
        back.put("createTime", System.currentTimeMillis());
        back.put("updateTime", System.currentTimeMillis());
        backs.add(back);
        g.put("backStatus", 1);
        g.put("backOrderNo", back.getString("backOrderNo"));
    }

    /** BackOrderDetailVo of one of the shop's return/refund applications, with its order's status now. */
    private static Object backDetail(Store s, BackendServer.Request r) {
        JSONObject back = s.find("backorders", "backOrderNo", r.require("backOrderNo"));
        if (back == null || !String.valueOf(r.account().get("shopId")).equals(back.getString("shopId"))) {
            return Reply.error("500", "退货单不存在");
        }
        int status = myRow(s, r, back.getString("orderId")).getIntValue("status");
        JSONObject vo = back.clone();
        vo.put("orderStatus", status);
        vo.put("orderStatusValue", statusText(status));
        vo.put("time", System.currentTimeMillis());
        return vo;
    }

    // ---- logistics ------------------------------------------------------------------------------------------

    /** The route of an order (orderNo), newest first, as LogisticsDetailsItemVo. */
    private static Object route(Store s, BackendServer.Request r) {
        String orderNo = r.require("orderNo");
        JSONArray items = new JSONArray();
        JSONObject row = null;
        for (JSONObject mine : myRows(s, r)) {
            row = orderNo.equals(mine.getString("orderNo")) ? mine : row;
        }
        if (row == null) {
            return Reply.error("500", "订单不存在");
        }
        if (row.getJSONArray("logistics") == null) {
            return items;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Object o : row.getJSONArray("logistics")) {
            JSONObject step = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("mailno", row.getString("orderNo"));
            item.put("externalmsg", step.getString("context"));
            try {
                item.put("createdate", format.parse(step.getString("ftime")).getTime());
            } catch (java.text.ParseException e) {
                item.put("createdate", 0L);
            }
            items.add(item);
        }
        return items;
    }

    // ---- helpers --------------------------------------------------------------------------------------------

    static BigDecimal money(String text) {
        return text == null || text.trim().isEmpty() ? BigDecimal.ZERO : new BigDecimal(text.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static String time(Object epochMs) {
        return epochMs == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(String.valueOf(epochMs))));
    }
}
