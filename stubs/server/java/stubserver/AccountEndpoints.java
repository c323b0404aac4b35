/*
 * Part of the backend stand-in (see BackendServer): the endpoints of account centre: balances, bills and records,
 * bank cards, recharge and withdrawal, coupons, shop info, passwords and registration.
 *
 * Tables (seed.json):
 *  - balances (key shopId), one row per shop; amounts in cents (fen), as the app's AppUtil.formatMoney reads them:
 *      cashBalance    cash account, usable (withdrawable, also what the cashier may debit)
 *      frozenCash     cash account, frozen (withdrawals being processed)
 *      prepayBalance  prepaid account
 *      settleBalance  settlement account
 *      overdraftAmount credit limit; creditStatus 1 = credit not activated, 2 = activated
 *      ucsmyBalance / ucsmyAccountType  the third-party (ucsmy) account; type 2 = company
 *      ucsmyState     its state as isCompelRegister's code tells it: 1 opened, 3 to be activated, 2/4/5 not offered
 *      payPwd         pay password as the app sends it (plain digits); absent/empty = not set yet
 *  - bankCards: id, shopId, bankName, bankCode, bankLogo, bankCardNumber, bankUserName, isMain (1 = main),
 *      type ("1" bound through the bank's own check, "2" through ucsmy), status ("bound", or "pending" until
 *      the bank's payment check of bindBankCard confirms it: with no bank at hand it stays pending), tn
 *  - banks: name, code, imgUrl (the banks a card can belong to)
 *  - couponRules: ruleID, money (yuan), couponType, couponMoneyType, useLinmit, useScope, scopeType, scopeIds,
 *      useTimeType ("1" fixed useBeginTime..useEndTime, else receivedDays after claiming), total (how many can be
 *      claimed in all), claimed (how many were)
 *  - shopCoupons: recordID, shopId, ruleID, couponStatus (2 unused, 3/6 used, 4 expired: computed from the dates),
 *      receivedTime, useBeginTime, useEndTime
 *  - accountRecords: the ledger, one row per movement of a shop's money (see LedgerEndpoints, which reads it back)
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

final class AccountEndpoints {

    private AccountEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        // account centre
        e.on("/acc/acc/getAccountCentreData.do", r -> accountCentre(s, r));
        e.on("/acc/creditactivation/checkCreditPayIsOpen.do", r -> creditStatus(s, r));
        e.on("/acc/ucsmy/isCompelRegister.do", r -> isCompelRegister(s, r));
        e.on("/acc/webankMobile/isOpenAccount.do", r -> webankStatus(s, r));
        e.on("/acc/cashacc/getCashAccount.do", r -> cashAccount(s, r));
        e.on("/acc/prepay/getPrepayAccount.do", r -> prepayAccount(s, r));
        e.on("/acc/settleacc/getSettleAccount.do", r -> settleAccount(s, r));
        e.on("/acc/extern/isShopExperiments.do", r -> balances(s, r).getBooleanValue("experiments") ? "2" : "3");
        e.on("/acc/prePayment/getCurrentMonthGiveMoney.do", r -> monthGiveMoney(s, r));
        // withdrawal (to a bound card; the money is frozen until the bank pays it out)
        e.on("/acc/accpwd/getPhoneByUserId.do", r -> r.account().getString("mobile"));
        e.on("/acc/accpwd/getValidateCode.do", r -> sendCode(s, r, r.require("businessCode") + r.require("phone")));
        e.on("/acc/accpwd/checkValidateCode.do", r -> checkCode(s, r.require("key"), r.require("code")) ? "" : Reply.error("500", "验证码错误"));
        e.on("/acc/accpwd/forgetPayPwd.do", r -> forgetPayPwd(s, r));
        e.on("/acc/cashacc/addFetchRecorder.do", r -> withdraw(s, r));
        // pay password
        e.on("/acc/accpwd/setPayPwd.do", r -> setPayPwd(s, r));
        e.on("/acc/accpwd/modifyPayPwd.do", r -> modifyPayPwd(s, r));
        // bank cards
        e.on("/acc/bank/queryBoundBankList.do", r -> boundCards(s, r));
        e.on("/acc/bank/bindBankCard.do", r -> bindCard(s, r));
        e.on("/acc/bank/unboundBankcard.do", r -> unbindCard(s, r));
        e.on("/acc/ucsmyBindingCard/unbindUcsmyBank.do", r -> unbindCard(s, r));
        e.on("/acc/bank/setMainCard.do", r -> setMainCard(s, r));
        e.on("/share/share/getBank.do", r -> Endpoints.page(r, s.table("banks")));
        // coupons
        e.on("/shlq/app/coupon/getCouponList.do", r -> couponList(s, r));
        e.on("/shlq/app/coupon/receiveB2BCoupon.do", r -> claimCoupon(s, r));
        e.on("/shlq/app/coupon/receiveCoupon.do", r -> claimCoupon(s, r));
        // sign-in password
        e.on("/auc/app/updatePassWord.do", r -> updatePassword(s, r));
    }

    // ------------------------------------------------------------------ balances

    /** The balances row of the signed-in account's shop (made empty on first use). */
    static JSONObject balances(Store s, BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        JSONObject row = s.find("balances", "shopId", shopId);
        if (row == null) {
            row = new JSONObject(true);
            row.put("shopId", shopId);
            s.table("balances").add(row);
        }
        return row;
    }

    private static Object accountCentre(Store s, BackendServer.Request r) {
        JSONObject b = balances(s, r);
        JSONObject data = new JSONObject(true);
        data.put("cashBalance", b.getLongValue("cashBalance"));
        data.put("prepayBalance", b.getLongValue("prepayBalance"));
        data.put("settleBalance", b.getLongValue("settleBalance"));
        data.put("cardCount", cards(s, r, true).size());
        data.put("overdraftAmount", b.getLongValue("overdraftAmount"));
        data.put("ucsmyBalance", b.getLongValue("ucsmyBalance"));
        data.put("ucsmyAccountType", b.getIntValue("ucsmyAccountType"));
        data.put("hasPayPwd", !isEmpty(b.getString("payPwd")));
        JSONObject shop = s.find("shops", "id", b.get("shopId"));
        data.put("masteraccName", shop == null ? "" : shop.getString("shopName"));
        data.put("couponCount", ((JSONArray) myCoupons(s, r)).size());
        return data;
    }

    private static Object creditStatus(Store s, BackendServer.Request r) {
        JSONObject b = balances(s, r);
        JSONObject data = new JSONObject(true);
        data.put("masterAccId", b.getLong("shopId"));
        data.put("status", b.getIntValue("creditStatus") == 0 ? 1 : b.getIntValue("creditStatus"));
        return data;
    }

    private static Object isCompelRegister(Store s, BackendServer.Request r) {
        JSONObject b = balances(s, r);
        JSONObject data = new JSONObject(true);
        data.put("accountType", b.getIntValue("ucsmyAccountType"));
        return Reply.okWithCode(b.getString("ucsmyState"), data);
    }

    /** The bank-wallet account: opened only when the shop's row says so. */
    private static Object webankStatus(Store s, BackendServer.Request r) {
        JSONObject b = balances(s, r);
        JSONObject data = new JSONObject(true);
        boolean open = b.getBooleanValue("webankOpen");
        data.put("open_flag", open ? 1 : 0);
        data.put("account_type", b.getIntValue("webankAccountType"));
        if (open) {
            JSONObject dtl = new JSONObject(true);
            dtl.put("balance", b.getString("webankBalance"));
            data.put("data", dtl);
        }
        return data;
    }

    private static Object cashAccount(Store s, BackendServer.Request r) {
        JSONObject b = balances(s, r);
        JSONObject data = new JSONObject(true);
        data.put("bankNumber", cards(s, r, true).size());
        data.put("unableTotalAmount", b.getLongValue("frozenCash"));
        data.put("cashAccid", b.getLongValue("shopId"));
        data.put("usableAmount", b.getLongValue("cashBalance"));
        data.put("masteraccId", b.getLongValue("shopId"));
        return data;
    }

    private static Object prepayAccount(Store s, BackendServer.Request r) {
        JSONObject b = balances(s, r);
        JSONObject data = new JSONObject(true);
        data.put("masteraccId", b.getLongValue("shopId"));
        data.put("totalAmount", b.getLongValue("prepayBalance"));
        return data;
    }

    /** The shop's records of one account, newest first. */
    private static JSONArray records(Store s, BackendServer.Request r, String account) {
        Object shopId = r.account().get("shopId");
        JSONArray found = new JSONArray();
        for (Object o : s.table("accountRecords")) {
            JSONObject rec = (JSONObject) o;
            if (String.valueOf(shopId).equals(rec.getString("shopId")) && account.equals(rec.getString("account"))) {
                found.add(0, rec);
            }
        }
        return found;
    }

    /** The settlement account: what went out of it (its records) and what came in (balance + out). */
    private static Object settleAccount(Store s, BackendServer.Request r) {
        long out = 0;
        for (Object o : records(s, r, "settle")) {
            out += Math.max(0, -((JSONObject) o).getLongValue("money"));
        }
        JSONObject data = new JSONObject(true);
        data.put("incomeMoney", balances(s, r).getLongValue("settleBalance") + out);
        data.put("outMoney", out);
        return data;
    }

    /** Bonus money (cents) given with this month's prepaid top-ups. */
    private static Object monthGiveMoney(Store s, BackendServer.Request r) {
        String month = day(new Date()).substring(0, 7);
        long given = 0;
        for (Object o : records(s, r, "prepay")) {
            JSONObject rec = (JSONObject) o;
            if (rec.getString("time").startsWith(month)) {
                given += rec.getLongValue("couponMoney");
            }
        }
        return String.valueOf(given);
    }

    // ------------------------------------------------------------------ SMS codes and withdrawal

    /** Issues a 6-digit code for key (the SMS gateway's stand-in prints it). */
    private static Object sendCode(Store s, BackendServer.Request r, String key) {
        r.account();
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        JSONObject row = s.find("smsCodes", "key", key);
        if (row == null) {
            row = new JSONObject(true);
            row.put("key", key);
            s.table("smsCodes").add(row);
        }
        row.put("code", code);
        System.out.println("backend stand-in: SMS code for " + key + ": " + code);
        return "";
    }

    static boolean checkCode(Store s, String key, String code) {
        JSONObject row = s.find("smsCodes", "key", key);
        return row != null && code.equals(row.getString("code"));
    }

    private static Object forgetPayPwd(Store s, BackendServer.Request r) {
        String newPwd = r.require("newPwd");
        if (!checkCode(s, r.require("key"), r.require("code"))) {
            return Reply.error("500", "验证码错误");
        }
        if (!newPwd.matches("\\d{6}")) {
            return Reply.error("500", "支付密码须为6位数字");
        }
        balances(s, r).put("payPwd", newPwd);
        return "";
    }

    /** payMoney (yuan) from the usable cash to bankCard (a bound card): checked, then frozen and recorded. */
    private static Object withdraw(Store s, BackendServer.Request r) {
        JSONObject b = balances(s, r);
        long cents;
        try {
            cents = new java.math.BigDecimal(r.require("payMoney")).movePointRight(2).longValueExact();
        } catch (ArithmeticException | NumberFormatException ex) {
            return Reply.error("500", "提现金额格式错误");
        }
        String number = r.require("bankCard").replace(" ", "");
        JSONObject ownCard = null;
        for (Object o : cards(s, r, true)) {
            if (number.equals(((JSONObject) o).getString("bankCardNumber")) || number.equals(((JSONObject) o).getString("id"))) {
                ownCard = (JSONObject) o;
            }
        }
        if (ownCard == null) {
            return Reply.error("500", "请选择已绑定的银行卡");
        }
        if (isEmpty(b.getString("payPwd")) || !b.getString("payPwd").equals(r.get("payPwd"))) {
            return Reply.error("500", "支付密码错误");
        }
        if ("Y".equals(r.get("verifyPhone")) || !isEmpty(r.get("vlidateCode"))) {
            if (isEmpty(r.get("vlidateCode")) || !checkCode(s, "wmacc-withdraw-getCode" + r.get("mobilePhone"), r.get("vlidateCode"))) {
                return Reply.error("500", "验证码错误");
            }
        }
        if (cents < 5000) {
            return Reply.error("500", "最低提现金额50元");
        }
        if (cents > b.getLongValue("cashBalance")) {
            return Reply.error("500", "可提现余额不足");
        }
        b.put("cashBalance", b.getLongValue("cashBalance") - cents);
        b.put("frozenCash", b.getLongValue("frozenCash") + cents);
        LedgerEndpoints.post(s, b.get("shopId"), "cash", "2", "提现", -cents, "0").put("cardId", ownCard.get("id"));
        return "";
    }

    // ------------------------------------------------------------------ pay password

    private static Object setPayPwd(Store s, BackendServer.Request r) {
        String pwd = r.require("pwd");
        JSONObject b = balances(s, r);
        if (!isEmpty(b.getString("payPwd"))) {
            return Reply.error("500", "支付密码已设置");
        }
        if (!pwd.matches("\\d{6}")) {
            return Reply.error("500", "支付密码须为6位数字");
        }
        b.put("payPwd", pwd);
        return "";
    }

    private static Object modifyPayPwd(Store s, BackendServer.Request r) {
        String oldPwd = r.require("oldPwd");
        String newPwd = r.require("newPwd");
        JSONObject b = balances(s, r);
        if (!oldPwd.equals(b.getString("payPwd"))) {
            return Reply.error("500", "原支付密码错误");
        }
        if (!newPwd.matches("\\d{6}")) {
            return Reply.error("500", "支付密码须为6位数字");
        }
        b.put("payPwd", newPwd);
        return "";
    }

    // ------------------------------------------------------------------ bank cards

    /** The shop's cards: the bound ones only, or all (pending ones too). */
    private static JSONArray cards(Store s, BackendServer.Request r, boolean boundOnly) {
        Object shopId = r.account().get("shopId");
        JSONArray found = new JSONArray();
        for (Object o : s.table("bankCards")) {
            JSONObject card = (JSONObject) o;
            if (String.valueOf(shopId).equals(card.getString("shopId"))
                    && (!boundOnly || "bound".equals(card.getString("status")))) {
                found.add(card);
            }
        }
        return found;
    }

    private static Object boundCards(Store s, BackendServer.Request r) {
        JSONArray list = new JSONArray();
        for (Object o : cards(s, r, true)) {
            JSONObject card = (JSONObject) o;
            JSONObject vo = new JSONObject(true);
            for (String k : new String[]{"id", "bankName", "bankCode", "bankLogo", "bankCardNumber", "bankUserName", "isMain", "type"}) {
                vo.put(k, card.get(k));
            }
            list.add(vo);
        }
        return list;
    }

    /**
     * A card to bind (accBanklist, an AccBanklistVo): kept as pending, and the bank's transaction number
     * (tn) for the payment check that confirms it is the answer.
     */
    private static Object bindCard(Store s, BackendServer.Request r) {
        JSONObject vo = JSON.parseObject(r.require("accBanklist"));
        String number = vo.getString("bankCardNumber") == null ? "" : vo.getString("bankCardNumber").replace(" ", "");
        if (isEmpty(vo.getString("bankName")) || isEmpty(vo.getString("bankUserName"))) {
            return Reply.error("500", "银行卡信息不完整");
        }
        if (!number.matches("\\d{12,19}")) {
            return Reply.error("500", "银行卡号格式错误");
        }
        for (Object o : s.table("bankCards")) {
            JSONObject card = (JSONObject) o;
            if (number.equals(card.getString("bankCardNumber")) && "bound".equals(card.getString("status"))) {
                return Reply.error("500", "该银行卡已绑定");
            }
        }
        Object shopId = r.account().get("shopId");
        for (Iterator<Object> it = s.table("bankCards").iterator(); it.hasNext(); ) {
            JSONObject card = (JSONObject) it.next();
            if (number.equals(card.getString("bankCardNumber")) && String.valueOf(shopId).equals(card.getString("shopId"))) {
                it.remove();   // a new attempt replaces the pending one
            }
        }
        JSONObject bank = s.find("banks", "name", vo.getString("bankName"));
        JSONObject card = new JSONObject(true);
        card.put("id", nextId(s.table("bankCards"), "id"));
        card.put("shopId", shopId);
        card.put("bankName", vo.getString("bankName"));
        card.put("bankCode", bank == null ? vo.getString("bankCode") : bank.getString("code"));
        card.put("bankLogo", bank == null ? "" : bank.getString("imgUrl"));
        card.put("bankCardNumber", number);
        card.put("bankUserName", vo.getString("bankUserName"));
        card.put("isMain", cards(s, r, true).isEmpty() ? 1 : 0);
        card.put("type", "1");
        card.put("status", "pending");
        card.put("tn", "TN" + System.currentTimeMillis() + card.getString("id"));
        s.table("bankCards").add(card);
        return card.getString("tn");
    }

    private static JSONObject ownCard(Store s, BackendServer.Request r) {
        String number = r.require("bankCardNumber").replace(" ", "");
        for (Object o : cards(s, r, true)) {
            if (number.equals(((JSONObject) o).getString("bankCardNumber"))) {
                return (JSONObject) o;
            }
        }
        throw new Reply.Failure(Reply.error("500", "银行卡不存在"));
    }

    private static Object unbindCard(Store s, BackendServer.Request r) {
        JSONObject card = ownCard(s, r);
        s.table("bankCards").remove(card);
        if (card.getIntValue("isMain") == 1) {
            JSONArray left = cards(s, r, true);
            if (!left.isEmpty()) {
                left.getJSONObject(0).put("isMain", 1);
            }
        }
        return "";
    }

    private static Object setMainCard(Store s, BackendServer.Request r) {
        JSONObject main = ownCard(s, r);
        for (Object o : cards(s, r, true)) {
            ((JSONObject) o).put("isMain", o == main ? 1 : 0);
        }
        return "";
    }

    // ------------------------------------------------------------------ coupons

    /**
     * Coupons by type: 1 the coupon centre (every rule), 2 the rules that apply to goods objectID, 3 those
     * of supplier objectID, 0 the rules listed in ruleIds (a theme's), each with the shop's claim on it;
     * 4 the shop's own coupons.
     */
    private static Object couponList(Store s, BackendServer.Request r) {
        int type = r.getInt("type", 1);
        if (type == 4) {
            return myCoupons(s, r);
        }
        String objectId = r.get("objectID");
        String ruleIds = r.get("ruleIds");
        JSONObject goods = type == 2 ? s.find("goods", "goodsId", objectId) : null;
        JSONArray list = new JSONArray();
        for (Object o : s.table("couponRules")) {
            JSONObject rule = (JSONObject) o;
            boolean wanted;
            if (type == 0 && ruleIds != null) {
                wanted = ("," + ruleIds.replace(" ", "") + ",").contains("," + rule.getString("ruleID") + ",");
            } else if (type == 2) {
                wanted = goods != null && (covers(rule, 0, null) || covers(rule, 7, objectId)
                        || covers(rule, 5, objectId) || covers(rule, 3, goods.getString("supplierId"))
                        || covers(rule, 6, goods.getString("supplierId")));
            } else if (type == 3) {
                wanted = covers(rule, 0, null) || covers(rule, 3, objectId) || covers(rule, 6, objectId);
            } else {
                wanted = true;
            }
            if (wanted) {
                list.add(centreCoupon(s, r, rule));
            }
        }
        return list;
    }

    private static boolean covers(JSONObject rule, int scopeType, String id) {
        if (rule.getIntValue("scopeType") != scopeType) {
            return false;
        }
        return id == null || ("," + rule.getString("scopeIds") + ",").contains("," + id + ",");
    }

    /** One rule as a CouponVo of the coupon centre: couponStatus 0 can be claimed, 1 all claimed. */
    private static JSONObject centreCoupon(Store s, BackendServer.Request r, JSONObject rule) {
        JSONObject vo = new JSONObject(true);
        for (String k : new String[]{"ruleID", "money", "couponType", "useLinmit", "useScope", "scopeType", "scopeIds",
                "useTimeType", "useBeginTime", "useEndTime", "receivedDays"}) {
            vo.put(k, rule.get(k));
        }
        vo.put("couponStatus", rule.getIntValue("claimed") < rule.getIntValue("total") ? 0 : 1);
        JSONObject mine = shopCoupon(s, r, rule.getString("ruleID"));
        vo.put("have", mine != null);
        vo.put("useStatus", mine != null && isUsed(mine) ? 1 : 0);
        return vo;
    }

    private static JSONObject shopCoupon(Store s, BackendServer.Request r, String ruleId) {
        Object shopId = r.account().get("shopId");
        for (Object o : s.table("shopCoupons")) {
            JSONObject c = (JSONObject) o;
            if (String.valueOf(shopId).equals(c.getString("shopId")) && ruleId.equals(c.getString("ruleID"))) {
                return c;
            }
        }
        return null;
    }

    private static boolean isUsed(JSONObject coupon) {
        int status = coupon.getIntValue("couponStatus");
        return status == 3 || status == 6;
    }

    /** The shop's coupons as CouponVO: 2 unused, 3/6 used, 4 expired (its last day has passed). */
    private static Object myCoupons(Store s, BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        String today = day(new Date());
        JSONArray list = new JSONArray();
        for (Object o : s.table("shopCoupons")) {
            JSONObject c = (JSONObject) o;
            if (!String.valueOf(shopId).equals(c.getString("shopId"))) {
                continue;
            }
            JSONObject rule = s.find("couponRules", "ruleID", c.get("ruleID"));
            if (rule == null) {
                continue;
            }
            int status = c.getIntValue("couponStatus");
            if (status == 2 && today.compareTo(c.getString("useEndTime")) > 0) {
                status = 4;
            }
            JSONObject vo = new JSONObject(true);
            vo.put("id", c.getIntValue("recordID"));
            vo.put("recordID", c.getString("recordID"));
            vo.put("money", rule.get("money"));
            vo.put("useLinmit", rule.getString("useLinmit"));
            vo.put("couponType", rule.getString("couponType"));
            vo.put("couponMoneyType", rule.getIntValue("couponMoneyType"));
            vo.put("useScope", rule.getString("useScope"));
            vo.put("couponStatus", status);
            vo.put("useTimeType", rule.getString("useTimeType"));
            vo.put("receivedDays", rule.getString("receivedDays"));
            vo.put("useBeginTime", c.getString("useBeginTime"));
            vo.put("useEndTime", c.getString("useEndTime"));
            list.add(vo);
        }
        return list;
    }

    /**
     * Claims rule ruleID for the shop. The answer is a CouponVo whose type says how it went: SUCCESS,
     * GRANTUITIED (the shop holds it already: one per shop; useStatus tells whether it was used) or
     * FAILED with the reason in message (all claimed, ended, unknown).
     */
    private static Object claimCoupon(Store s, BackendServer.Request r) {
        String ruleId = r.require("ruleID");
        JSONObject answer = new JSONObject(true);
        JSONObject rule = s.find("couponRules", "ruleID", ruleId);
        JSONObject mine = rule == null ? null : shopCoupon(s, r, ruleId);
        String today = day(new Date());
        if (rule == null) {
            answer.put("type", "FAILED");
            answer.put("message", "优惠券不存在");
        } else if (mine != null) {
            answer.put("type", "GRANTUITIED");
            answer.put("useStatus", isUsed(mine) ? 1 : 0);
            answer.put("message", "已经领取过该优惠券");
        } else if (rule.getIntValue("claimed") >= rule.getIntValue("total")) {
            answer.put("type", "FAILED");
            answer.put("message", "优惠券已领完");
        } else if ("1".equals(rule.getString("useTimeType")) && today.compareTo(rule.getString("useEndTime")) > 0) {
            answer.put("type", "FAILED");
            answer.put("message", "优惠券已过期");
        } else {
            JSONObject c = new JSONObject(true);
            c.put("recordID", String.valueOf(nextId(s.table("shopCoupons"), "recordID")));
            c.put("shopId", r.account().get("shopId"));
            c.put("ruleID", rule.getIntValue("ruleID"));
            c.put("couponStatus", 2);
            c.put("receivedTime", today);
            if ("1".equals(rule.getString("useTimeType"))) {
                c.put("useBeginTime", rule.getString("useBeginTime"));
                c.put("useEndTime", rule.getString("useEndTime"));
            } else {
                Calendar end = Calendar.getInstance();
                end.add(Calendar.DAY_OF_MONTH, Integer.parseInt(rule.getString("receivedDays")));
                c.put("useBeginTime", today);
                c.put("useEndTime", day(end.getTime()));
            }
            s.table("shopCoupons").add(c);
            rule.put("claimed", rule.getIntValue("claimed") + 1);
            answer.put("type", "SUCCESS");
            answer.put("ruleID", rule.getIntValue("ruleID"));
            answer.put("money", rule.get("money"));
            answer.put("useStatus", 0);
            answer.put("message", "领取成功");
        }
        return answer;
    }

    // ------------------------------------------------------------------ sign-in password

    /** oldPassword / newPassword encrypted as at sign-in; the old one must be the account's. */
    private static Object updatePassword(Store s, BackendServer.Request r) {
        JSONObject account = r.account();
        String oldPassword = Endpoints.decryptPassword(r.require("oldPassword"));
        String newPassword = Endpoints.decryptPassword(r.require("newPassword"));
        if (!oldPassword.equals(account.getString("password"))) {
            return Reply.error("500", "原密码错误");
        }
        if (newPassword.length() < 6) {
            return Reply.error("500", "新密码不能少于6位");
        }
        account.put("password", newPassword);
        return "";
    }

    // ------------------------------------------------------------------ helpers

    private static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static long nextId(JSONArray table, String key) {
        long max = 0;
        for (Object o : table) {
            max = Math.max(max, ((JSONObject) o).getLongValue(key));
        }
        return max + 1;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
}
