/*
 * Part of the backend stand-in (see BackendServer): the endpoints of an order's later states: the paid order's details,
 * return/refund applications after they are made (apply again, cancel, arbitration, comments), the buyer's return
 * shipment, and the deadlines the app states for a seller who does not answer.
 *
 * Tables (seed.json):
 *  - orders, backorders (see OrderEndpoints). A backorders row: backOrderId, backOrderNo, shopId, orderId, orderNo,
 *      orderType, orderDetailId, goodsId, skuId, skuMsg, imgUrl, orderNumber (pieces bought), backPolicy ("退款" or
 *      "退货"), backStatus (1 waiting for the seller, 2 refused, 3 return agreed: the buyer sends the goods back,
 *      4 goods sent back, 7 closed, 8 refunded), backStatusValue, piecesNum, shouldBackAmount, actualBackAmount (yuan),
 *      reason, reasonExplain, refuseReason, refuseExplain, arbitrationStatus (null, "1" customer service handles it,
 *      "0" settled without it), sellerName, sellerBackContact / sellerBackTel / sellerBackAddress (where a return goes),
 *      buyersName, buyersTel, createTime, updateTime (epoch ms: the last change), applyCount, delivery (the return
 *      shipment: logisticsName, logisiceNumber, tel, remark).
 *  - backComments: backOrderNo, businessName (who wrote it), content, createTime (epoch ms).
 *  - logisticsCompanies: logisticsid, logisticsName (the carriers a return can be sent with).
 *  - balances, accountRecords (see LedgerEndpoints): a refund goes back to the cash account, with a record.
 * A waiting refund is paid once the seller lets its deadline pass (5 days before the order ships, 3 after), and a
 * returned parcel once the seller does not confirm it within 15 days, as the app's refund screens tell the buyer.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

final class OrderStateEndpoints {

    private static final String DD = "/orderapp/";

    private OrderStateEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        e.on(DD + "order/getPaidDetail.do", r -> paidDetail(s, r));
        e.on(DD + "back/againBackorder.do", r -> applyAgain(s, r));
        e.on(DD + "back/cancelBackorder.do", r -> cancel(s, r));
        e.on(DD + "back/applyOrderArbitration.do", r -> arbitration(s, r));
        e.on(DD + "back/getComments.do", r -> comments(s, r));
        e.on(DD + "back/saveComments.do", r -> saveComment(s, r));
        e.on(DD + "receiveorder/getSendLogistics.do", r -> companies(s, r));
        e.on(DD + "receiveorder/sendOutGoods.do", r -> sendBack(s, r));
    }

    /** OrderVos of the paid rows of one of the shop's total orders (totalOrderNo). */
    private static Object paidDetail(Store s, BackendServer.Request r) {
        String totalOrderNo = r.require("totalOrderNo");
        List<JSONObject> rows = OrderEndpoints.myRows(s, r);
        rows.removeIf(row -> !totalOrderNo.equals(row.getString("totalOrderNo")));
        if (rows.isEmpty()) {
            return Reply.error("500", "订单不存在");
        }
        return OrderEndpoints.orderVos(rows, row -> row.getIntValue("status") >= 3 && row.getIntValue("status") <= 6,
                "该订单尚未付款");
    }

    // ---- applications ---------------------------------------------------------------------------------------

    /** The shop's application whose field key is value, or a "not found" reply. */
    private static JSONObject myBack(Store s, BackendServer.Request r, String key, String value) {
        JSONObject back = s.find("backorders", key, value);
        if (back == null || !String.valueOf(r.account().get("shopId")).equals(back.getString("shopId"))) {
            throw new Reply.Failure(Reply.error("500", "退货单不存在"));
        }
        return back;
    }

    /** The order row and goods line an application is for. */
    private static JSONObject[] line(Store s, JSONObject back) {
        for (Object o : s.table("orders")) {
            JSONObject row = (JSONObject) o;
            for (Object g : row.getJSONArray("appOrderGoodsList")) {
                if (back.getString("orderDetailId").equals(((JSONObject) g).getString("orderDetailId"))) {
                    return new JSONObject[] {row, (JSONObject) g};
                }
            }
        }
        throw new Reply.Failure(Reply.error("500", "订单商品不存在"));
    }

    private static void setStatus(Store s, JSONObject back, int status, String text) {
        back.put("backStatus", status);
        back.put("backStatusValue", text);
        back.put("updateTime", System.currentTimeMillis());
        line(s, back)[1].put("backStatus", status);
    }

    /** A waiting or refused application changed by the buyer (vos = BackOrderVo) waits for the seller again. */
    private static Object applyAgain(Store s, BackendServer.Request r) {
        JSONObject vos = JSON.parseObject(r.require("vos"));
        JSONObject back = myBack(s, r, "backOrderId", vos.getString("backOrderId"));
        int status = back.getIntValue("backStatus");
        if (status != 1 && status != 2) {
            return Reply.error("500", "该申请已处理，不能修改");
        }
        int pieces = vos.getIntValue("piecesNum");
        if (pieces < 1 || pieces > back.getIntValue("orderNumber")) {
            return Reply.error("500", "退货数量错误");
        }
        if (vos.getString("reason") == null || vos.getString("reason").trim().isEmpty()) {
            return Reply.error("500", "退款原因不能为空");
        }
        BigDecimal amount = vos.getBigDecimal("actualBackAmount");
        if (amount == null || amount.signum() <= 0 || amount.compareTo(back.getBigDecimal("shouldBackAmount")) > 0) {
            return Reply.error("500", "退款金额不能超过商品金额");
        }
        back.put("backPolicy", vos.getIntValue("backPolicy") == 2 ? "退货" : "退款");
        back.put("piecesNum", pieces);
        back.put("actualBackAmount", amount);
        back.put("reason", vos.getString("reason"));
        back.put("reasonExplain", vos.getString("reasonexplain"));
        back.put("refuseReason", null);
        back.put("refuseExplain", null);
        back.put("arbitrationStatus", null);
        back.put("applyCount", back.getIntValue("applyCount") + 1);
        setStatus(s, back, 1, "退款中");
        return "";
    }

    /** The buyer withdraws an application the seller has not settled; the goods may be applied for again. */
    private static Object cancel(Store s, BackendServer.Request r) {
        JSONObject back = myBack(s, r, "backOrderId", r.require("backOrderId"));
        int status = back.getIntValue("backStatus");
        if (status != 1 && status != 2 && status != 3) {
            return Reply.error("500", "该申请已处理，不能撤销");
        }
        setStatus(s, back, 7, "退款关闭");
        return "";
    }

    /** Customer service takes over an application the seller refused. */
    private static Object arbitration(Store s, BackendServer.Request r) {
        JSONObject back = myBack(s, r, "backOrderNo", r.require("backOrderNo"));
        if (back.getIntValue("backStatus") != 2 || "1".equals(back.getString("arbitrationStatus"))) {
            return Reply.error("500", "只有卖家拒绝的申请可以申请客服介入");
        }
        back.put("arbitrationStatus", "1");
        back.put("updateTime", System.currentTimeMillis());
        return "";
    }

    /** NegotiationVo list of an application, newest first. */
    private static Object comments(Store s, BackendServer.Request r) {
        String backOrderNo = myBack(s, r, "backOrderNo", r.require("backOrderNo")).getString("backOrderNo");
        JSONArray list = new JSONArray();
        for (Object o : s.table("backComments")) {
            JSONObject c = (JSONObject) o;
            if (backOrderNo.equals(c.getString("backOrderNo"))) {
                JSONObject vo = new JSONObject(true);
                vo.put("businessName", c.getString("businessName"));
                vo.put("content", c.getString("content"));
                vo.put("createTime", c.getString("createTime"));
                list.add(0, vo);
            }
        }
        return list;
    }

    /** The buyer's message on an application, signed with the shop's name. */
    private static Object saveComment(Store s, BackendServer.Request r) {
        JSONObject back = myBack(s, r, "backOrderNo", r.require("backOrderNo"));
        String content = r.get("content") == null ? "" : r.get("content").trim();
        if (content.isEmpty()) {
            return Reply.error("500", "留言内容不能为空");
        }
        if (content.length() > 200) {
            return Reply.error("500", "留言不能超过200字");
        }
        JSONObject shop = s.find("shops", "id", back.get("shopId"));
        JSONObject c = new JSONObject(true);
        c.put("backOrderNo", back.getString("backOrderNo"));
        c.put("businessName", shop == null ? "买家" : shop.getString("shopName"));
        c.put("content", content);
        c.put("createTime", System.currentTimeMillis());
        s.table("backComments").add(c);
        return "";
    }

    // ---- the buyer's return shipment ------------------------------------------------------------------------

    /** LogisticsCompanyVo of the carriers whose name contains name (any case). */
    private static Object companies(Store s, BackendServer.Request r) {
        r.account();
        String name = r.get("name") == null ? "" : r.get("name").trim().toLowerCase();
        JSONArray list = new JSONArray();
        for (Object o : s.table("logisticsCompanies")) {
            if (((JSONObject) o).getString("logisticsName").toLowerCase().contains(name)) {
                list.add(o);
            }
        }
        return list;
    }

    /** The buyer sends back the goods of an agreed return (itemListJson = SendOutScreenOrderVo). */
    private static Object sendBack(Store s, BackendServer.Request r) {
        JSONObject item = JSON.parseObject(r.require("itemListJson"));
        JSONObject back = myBack(s, r, "backOrderId", item.getString("id"));
        if (back.getIntValue("backStatus") != 3) {
            return Reply.error("500", "卖家同意退货后才能寄回商品");
        }
        String tel = item.getString("tel");
        if (tel == null || !tel.matches("1[3-9]\\d{9}")) {
            return Reply.error("500", "手机号码格式不正确");
        }
        JSONObject sent = item.getJSONObject("deliveryOrderVo");
        JSONObject delivery = new JSONObject(true);
        delivery.put("logisticsName", sent == null ? null : sent.getString("logisticsName"));
        delivery.put("logisiceNumber", sent == null ? null : sent.getString("logisiceNumber"));
        delivery.put("tel", tel);
        delivery.put("remark", item.getString("remark"));
        back.put("delivery", delivery);
        setStatus(s, back, 4, "待卖家收货");
        return "";
    }

    // ---- deadlines ------------------------------------------------------------------------------------------

    /** Pays the shop's refunds whose seller let the deadline pass (called before its orders are read). */
    static void settleDue(Store s, Object shopId) {
        long now = System.currentTimeMillis();
        for (Object o : s.table("backorders")) {
            JSONObject back = (JSONObject) o;
            int status = back.getIntValue("backStatus");
            boolean waiting = status == 1 && "退款".equals(back.getString("backPolicy")) || status == 4;
            if (!waiting || !String.valueOf(shopId).equals(back.getString("shopId"))) {
                continue;
            }
            JSONObject[] line = line(s, back);
            int days = status == 4 ? 15 : line[0].getIntValue("status") == 3 ? 5 : 3;
            if (now > back.getLongValue("updateTime") + days * OrderEndpoints.DAY) {
                refund(s, back, line[0], now);
            }
        }
    }

    /** The application's amount goes back to the shop's cash account; an unshipped order refunded in full closes. */
    private static void refund(Store s, JSONObject back, JSONObject row, long now) {
        setStatus(s, back, 8, "退款成功");
        back.put("arbitrationStatus", "0");
        long cents = back.getBigDecimal("actualBackAmount").movePointRight(2).longValue();
        JSONObject balance = s.find("balances", "shopId", back.get("shopId"));
        balance.put("cashBalance", balance.getLongValue("cashBalance") + cents);
        long id = 0;
        for (Object o : s.table("accountRecords")) {
            id = Math.max(id, ((JSONObject) o).getLongValue("id"));
        }
        JSONObject rec = new JSONObject(true);
        rec.put("id", id + 1);
        rec.put("shopId", back.get("shopId"));
        rec.put("account", "cash");
        rec.put("tradeType", "4");
        rec.put("tradeNote", "退款 " + back.getString("backOrderNo"));
        rec.put("businessNo", back.getString("backOrderNo"));
        rec.put("money", cents);
        rec.put("couponMoney", 0);
        rec.put("status", "1");
        rec.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(now)));
        s.table("accountRecords").add(rec);
        boolean allRefunded = true;
        for (Object g : row.getJSONArray("appOrderGoodsList")) {
            allRefunded &= ((JSONObject) g).getIntValue("backStatus") == 8;
        }
        if (row.getIntValue("status") == 3 && allRefunded) {
            row.put("status", 7);
            row.put("cancelReason", "退款成功");
        }
    }
}
