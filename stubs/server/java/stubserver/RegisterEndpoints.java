/*
 * Part of the backend stand-in (see BackendServer): the endpoints of registration and of a forgotten sign-in password.
 * None of them needs a session.
 *
 * Tables (seed.json):
 *  - counties: the county service centres a shop registers under: id, code (the 6-7 digit code the owner
 *      types), areaName, province, city, area, cid (the region whose towns lie in the county), accountPrefix
 *      (new shop accounts are the prefix and a 3-digit number), shopCodeStart (the first shop code of the
 *      county), logistics (the county's delivery address; without one nobody can register there)
 *  - regions: id, parentId, name: the towns of a county's cid and the villages of each town
 *  - shopStoreTypes: id, name
 *  - smsCodes (shared with AccountEndpoints): key (here the phone number), code, verified (checkMessage
 *      accepted it: the phone may register)
 *  - accounts, shops: a registration adds one of each, in the shapes of the seeded rows; a shop also keeps
 *      areaId, shopCode, storeTypeId, contactPlace, contactVillage, latitude, longitude
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class RegisterEndpoints {

    private RegisterEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        // free registration
        e.on("/bis/android/shopApp/shopPhoneExist.do", r -> phoneExists(s, r));
        e.on("/bis/android/shopApp/getAreaInfoByCode.do", r -> areaByCode(s, r));
        e.on("/bis/android/shopApp/getShopCode.do", r -> shopCode(s, r));
        e.on("/bis/android/shopApp/getAreaShareId.do", r -> areaShareId(s, r));
        e.on("/share/share/getArea.do", r -> regions(s, r.require("cid")));
        e.on("/bis/polySk/shopApp/getShopStoreTypeList.do", r -> s.table("shopStoreTypes"));
        e.on("/bis/android/shopApp/shopRegister.do", r -> shopRegister(s, r));
        // SMS codes (registration and forgotten password)
        e.on("/auc/app/getMessage.do", r -> sendCode(s, r.require("phone")));
        e.on("/auc/app/checkMessage.do", r -> checkMessage(s, r));
        // forgotten password
        e.on("/auc/app/checkAccount.do", r -> checkAccount(s, r));
        e.on("/auc/app/recoverPassword.do", r -> recoverPassword(s, r));
    }

    // ------------------------------------------------------------------ registration

    /** bizType 0: the phone may register; 2: an account or shop has it already. */
    private static Object phoneExists(Store s, BackendServer.Request r) {
        JSONObject vo = new JSONObject(true);
        if (phoneTaken(s, r.require("phone"))) {
            vo.put("bizType", 2);
            vo.put("msg", "该手机号已注册");
        } else {
            vo.put("bizType", 0);
            vo.put("msg", "");
        }
        return vo;
    }

    private static boolean phoneTaken(Store s, String phone) {
        return s.find("accounts", "mobile", phone) != null || s.find("shops", "contactTel", phone) != null;
    }

    /** The county of code (bizType 0, with the account name a new shop there gets) or bizType 1. */
    private static Object areaByCode(Store s, BackendServer.Request r) {
        JSONObject county = s.find("counties", "code", r.require("code"));
        JSONObject data = new JSONObject(true);
        if (county == null) {
            data.put("bizType", 1);
            return data;
        }
        data.put("bizType", 0);
        data.put("shopAccount", nextAccount(s, county));
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"id", "areaName", "province", "city", "area"}) {
            info.put(k, county.get(k));
        }
        data.put("areaInfo", info);
        return data;
    }

    /** The county's prefix and the first 3-digit number no account holds yet. */
    private static String nextAccount(Store s, JSONObject county) {
        for (int n = 1; ; n++) {
            String name = county.getString("accountPrefix") + String.format("%03d", n);
            if (s.find("accounts", "loginName", name) == null) {
                return name;
            }
        }
    }

    private static JSONObject county(Store s, BackendServer.Request r) {
        JSONObject county = s.find("counties", "id", r.require("areaId"));
        if (county == null) {
            throw new Reply.Failure(Reply.error("500", "县域不存在"));
        }
        return county;
    }

    /** The next free shop code of the county: one past the highest its shops hold. */
    private static Object shopCode(Store s, BackendServer.Request r) {
        JSONObject county = county(s, r);
        int code = county.getIntValue("shopCodeStart");
        for (Object o : s.table("shops")) {
            JSONObject shop = (JSONObject) o;
            if (county.getString("id").equals(shop.getString("areaId"))) {
                code = Math.max(code, shop.getIntValue("shopCode") + 1);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("shopCode", code);
        return data;
    }

    private static Object areaShareId(Store s, BackendServer.Request r) {
        JSONObject county = county(s, r);
        JSONObject data = new JSONObject(true);
        data.put("bizType", 0);
        data.put("cid", county.getString("cid"));
        return data;
    }

    /** The regions under cid, as {id, name}. */
    private static JSONArray regions(Store s, String cid) {
        JSONArray list = new JSONArray();
        for (Object o : s.table("regions")) {
            JSONObject region = (JSONObject) o;
            if (cid.equals(region.getString("parentId"))) {
                JSONObject item = new JSONObject(true);
                item.put("id", region.getString("id"));
                item.put("name", region.getString("name"));
                list.add(item);
            }
        }
        return list;
    }

    /**
     * A new shop and its owner's account. The phone must have passed checkMessage. The answer's bizType:
     * 0 registered (with shopId), 1 the account exists, 2 the phone exists, 3 the county has no logistics address.
     */
    private static Object shopRegister(Store s, BackendServer.Request r) {
        JSONObject county = county(s, r);
        String account = r.require("shopAccount");
        String phone = r.require("phone");
        String password = r.require("password");
        JSONObject sms = s.find("smsCodes", "key", phone);
        if (sms == null || !sms.getBooleanValue("verified")) {
            return Reply.error("500", "请先验证手机号");
        }
        if (password.length() < 6 || password.length() > 16) {
            return Reply.error("500", "密码须为6-16位");
        }
        if (s.find("shopStoreTypes", "id", r.require("storeTypeId")) == null) {
            return Reply.error("500", "门店类型不存在");
        }
        JSONObject vo = new JSONObject(true);
        if (s.find("accounts", "loginName", account) != null) {
            vo.put("bizType", 1);
            vo.put("msg", "账号已存在");
            return vo;
        }
        if (phoneTaken(s, phone)) {
            vo.put("bizType", 2);
            vo.put("msg", "手机号码已存在");
            return vo;
        }
        if (county.getJSONObject("logistics") == null) {
            vo.put("bizType", 3);
            vo.put("msg", "该县域暂无物流地址");
            return vo;
        }
        long shopId = nextId(s.table("shops"), "id");
        JSONObject shop = new JSONObject(true);
        shop.put("id", shopId);
        shop.put("shopName", r.require("shopLastName"));
        shop.put("shopLastName", r.require("shopLastName"));
        shop.put("shopAccount", account);
        shop.put("shopNo", String.format("S%04d", shopId));
        shop.put("status", 0);
        shop.put("businessStatus", 1);
        shop.put("frozeNote", "");
        shop.put("contact", r.require("contact"));
        shop.put("contactTel", phone);
        shop.put("contactProvince", county.getString("province"));
        shop.put("contactCity", county.getString("city"));
        shop.put("contactArea", county.getString("area"));
        shop.put("contactPlace", r.get("contactPlace"));
        shop.put("contactVillage", r.get("contactVillage"));
        shop.put("contactAddress", r.require("contactAddress"));
        shop.put("areaId", county.getLong("id"));
        shop.put("shopCode", r.getInt("shopCode", 0));
        shop.put("storeTypeId", r.getInt("storeTypeId", 0));
        shop.put("latitude", r.get("latitude"));
        shop.put("longitude", r.get("longitude"));
        shop.put("logistics", county.getJSONObject("logistics").clone());
        s.table("shops").add(shop);

        JSONObject owner = new JSONObject(true);
        owner.put("id", nextId(s.table("accounts"), "id"));
        owner.put("loginName", account);
        owner.put("password", password);
        owner.put("shopId", shopId);
        owner.put("status", 3);
        owner.put("isNet", true);
        owner.put("isbinding", false);
        owner.put("realName", null);
        owner.put("mobile", phone);
        s.table("accounts").add(owner);
        s.table("smsCodes").remove(sms);

        vo.put("bizType", 0);
        vo.put("msg", "注册成功");
        vo.put("shopId", shopId);
        return vo;
    }

    // ------------------------------------------------------------------ SMS codes

    /** A new 6-digit code for phone, kept in smsCodes and printed on the console (the SMS). */
    private static Object sendCode(Store s, String phone) {
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.error("500", "手机号格式不正确");
        }
        String code = String.format("%06d", new java.util.Random().nextInt(1000000));
        JSONObject row = s.find("smsCodes", "key", phone);
        if (row == null) {
            row = new JSONObject(true);
            row.put("key", phone);
            s.table("smsCodes").add(row);
        }
        row.put("code", code);
        row.put("verified", false);
        System.out.println("backend stand-in: SMS code for " + phone + ": " + code);
        return "";
    }

    private static boolean codeMatches(JSONObject row, String code) {
        return row != null && code.equals(row.getString("code"));
    }

    private static Object checkMessage(Store s, BackendServer.Request r) {
        JSONObject row = s.find("smsCodes", "key", r.require("phone"));
        if (!codeMatches(row, r.require("code"))) {
            return Reply.error("500", "验证码错误");
        }
        row.put("verified", true);
        return "";
    }

    // ------------------------------------------------------------------ forgotten password

    /** The account named account, if its phone is phone: {id, loginName}. */
    private static Object checkAccount(Store s, BackendServer.Request r) {
        JSONObject account = s.find("accounts", "loginName", r.require("account"));
        if (account == null || !r.require("phone").equals(account.getString("mobile"))) {
            return Reply.error("500", "账号与手机号不匹配");
        }
        JSONObject data = new JSONObject(true);
        data.put("id", account.getString("id"));
        data.put("loginName", account.getString("loginName"));
        return data;
    }

    /**
     * A new password (encrypted as at sign-in) for the account of phone, named by loginName or id when they
     * are given; the phone's SMS code must be right, and is used up.
     */
    private static Object recoverPassword(Store s, BackendServer.Request r) {
        String phone = r.require("phone");
        JSONObject sms = s.find("smsCodes", "key", phone);
        if (!codeMatches(sms, r.require("code"))) {
            return Reply.error("500", "验证码错误");
        }
        JSONObject account;
        if (!isEmpty(r.get("loginName"))) {
            account = s.find("accounts", "loginName", r.get("loginName").trim());
        } else if (!isEmpty(r.get("id"))) {
            account = s.find("accounts", "id", r.get("id").trim());
        } else {
            account = s.find("accounts", "mobile", phone);
        }
        if (account == null || !phone.equals(account.getString("mobile"))) {
            return Reply.error("500", "该手机号未注册");
        }
        String password = Endpoints.decryptPassword(r.require("password"));
        if (password.length() < 6) {
            return Reply.error("500", "密码不能少于6位");
        }
        account.put("password", password);
        s.table("smsCodes").remove(sms);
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
}
