/*
 * Part of the backend stand-in (see BackendServer): the endpoints of the account holder's own details: the shop's
 * registration details for audit, its delivery and logistics addresses, head picture, phone, device and service
 * agreement, the push ids, and the object storage that picture uploads go to.
 *
 * Tables (seed.json):
 *  - shops: a submission for audit keeps realName, idCard, shopImg, busLicenseImg (and the contact fields) and sets
 *      status 1 and businessStatus 0 (waiting for audit: checkBusinessStatus tells the next sign-in so);
 *      setShopAddress sets the contact address and the logistics address; updateShopAddress sets logistics;
 *      updateShopPersonImg sets shopPersonImg; updatePhone sets contactTel; areaId is the push tag's area
 *  - accounts: updatePhone sets mobile, bindMachine sets machineNo and isbinding, updateNet sets isNet
 *  - smsCodes (shared with RegisterEndpoints): a new phone must have passed checkMessage (verified)
 *  - storedObjects: key, size, bytes (Base64): the pictures uploaded as PUT //{key} (the object storage SDK's form
 *      for an IP address endpoint); a picture URL names its object by the key after the URL's host
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;

final class ProfileEndpoints {

    /** Where the app's uploads go: its object keys start with "shop/" (see AliOSSUtils). */
    private static final String OBJECTS = "/shop/";

    private ProfileEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        e.on(OBJECTS, r -> putObject(s, r));
        e.on("/bis/android/shopApp/shopSubmitAudit.do", r -> submitAudit(s, r));
        e.on("/bis/android/shopApp/setShopAddress.do", r -> setShopAddress(s, r));
        e.on("/bis/android/shop/updateShopAddress.do", r -> updateShopAddress(s, r));
        e.on("/bis/android/shopApp/updateShopPersonImg.do", r -> updateHeadPicture(s, r));
        e.on("/auc/app/updatePhone.do", r -> updatePhone(s, r));
        e.on("/auc/app/bindMachine.do", r -> bindMachine(r));
        e.on("/auc/app/updateNet.do", r -> {
            r.account().put("isNet", true);
            return "";
        });
        e.on("/gss/shop/getLoginInfo.do", r -> loginInfo(s, r));
    }

    private static JSONObject shop(Store s, BackendServer.Request r) {
        JSONObject shop = s.find("shops", "id", r.account().get("shopId"));
        if (shop == null) {
            throw new Reply.Failure(Reply.error("500", "网点不存在"));
        }
        return shop;
    }

    // ------------------------------------------------------------------ object storage

    /** Keeps the uploaded bytes under their key (the path: the bucket is the Host's, for an IP address endpoint). */
    private static Object putObject(Store s, BackendServer.Request r) {
        String key = r.path.replaceAll("^/+", "");
        JSONObject row = s.find("storedObjects", "key", key);
        if (row == null) {
            row = new JSONObject(true);
            row.put("key", key);
            s.table("storedObjects").add(row);
        }
        row.put("size", r.body.length);
        row.put("bytes", Base64.getEncoder().encodeToString(r.body));
        return "";
    }

    /** True when url names an uploaded object (the path after its host) or is the shop's picture already. */
    private static boolean pictureKnown(Store s, String url, String current) {
        if (url.equals(current)) {
            return true;
        }
        int host = url.indexOf("//");
        int slash = url.indexOf('/', host < 0 ? 0 : host + 2);
        return slash >= 0 && s.find("storedObjects", "key", url.substring(slash + 1)) != null;
    }

    // ------------------------------------------------------------------ registration details

    /**
     * The shop's details for audit: only a shop not yet audited (status 0 or -1) may send them, with its name, ID
     * number and two uploaded pictures (the shop front and the business licence). Answers bizType 0 (waiting for audit) or 1 (nothing to audit).
     */
    private static Object submitAudit(Store s, BackendServer.Request r) {
        JSONObject shop = shop(s, r);
        if (!shop.getString("id").equals(r.require("shopId"))) {
            return Reply.error("500", "网点不存在");
        }
        JSONObject vo = new JSONObject(true);
        if (shop.getIntValue("status") != 0 && shop.getIntValue("status") != -1) {
            vo.put("bizType", 1);
            vo.put("msg", "该网点无需审核");
            return vo;
        }
        r.require("realName");
        r.require("idCard");
        for (String picture : new String[]{"shopImg", "busLicenseImg"}) {
            if (!pictureKnown(s, r.require(picture), shop.getString(picture))) {
                return Reply.error("500", "图片未上传");
            }
        }
        for (String k : new String[]{"realName", "idCard", "shopImg", "busLicenseImg", "shopLastName", "contact",
                "contactProvince", "contactCity", "contactArea", "contactPlace", "contactVillage", "contactAddress"}) {
            if (r.get(k) != null) {
                shop.put(k, r.get(k).trim());
            }
        }
        shop.put("status", 1);
        shop.put("businessStatus", 0);
        vo.put("bizType", 0);
        vo.put("msg", "资料已提交，等待审核");
        vo.put("shopId", shop.getLong("id"));
        return vo;
    }

    // ------------------------------------------------------------------ addresses

    /** The shop's contact address anew; goods are delivered there (it becomes the logistics address too). */
    private static Object setShopAddress(Store s, BackendServer.Request r) {
        JSONObject shop = shop(s, r);
        String[] keys = {"contact", "shopLastName", "contactProvince", "contactCity", "contactArea", "contactPlace",
                "contactVillage", "contactAddress"};
        for (String k : keys) {
            r.require(k);
        }
        for (String k : keys) {
            shop.put(k, r.require(k));
        }
        JSONObject logistics = new JSONObject(true);
        logistics.put("logisticsContact", r.require("contact"));
        logistics.put("telPhone", shop.getString("contactTel"));
        logistics.put("province", r.require("contactProvince"));
        logistics.put("city", r.require("contactCity"));
        logistics.put("area", r.require("contactArea"));
        logistics.put("address", r.require("contactPlace") + r.require("contactVillage") + r.require("contactAddress"));
        JSONObject old = shop.getJSONObject("logistics");
        logistics.put("postalCode", old == null ? "" : old.getString("postalCode"));
        shop.put("logistics", logistics);
        return "";
    }

    /** The shop's logistics (delivery) address: receiver, phone, region, street and postal code. */
    private static Object updateShopAddress(Store s, BackendServer.Request r) {
        JSONObject shop = shop(s, r);
        JSONObject logistics = new JSONObject(true);
        logistics.put("logisticsContact", r.require("userName"));
        logistics.put("telPhone", r.require("phone"));
        logistics.put("province", r.require("province"));
        logistics.put("city", r.require("city"));
        logistics.put("area", r.require("area"));
        String town = r.get("town") == null ? "" : r.get("town");
        String country = r.get("country") == null ? "" : r.get("country");
        logistics.put("address", town + country + r.require("detailAddress"));
        logistics.put("postalCode", r.require("postCode"));
        shop.put("logistics", logistics);
        return "";
    }

    // ------------------------------------------------------------------ head picture, phone, device, push

    private static Object updateHeadPicture(Store s, BackendServer.Request r) {
        JSONObject shop = shop(s, r);
        String url = r.require("shopPersonImg");
        if (!pictureKnown(s, url, shop.getString("shopPersonImg"))) {
            return Reply.error("500", "图片未上传");
        }
        shop.put("shopPersonImg", url);
        return "";
    }

    /** The signed-in account's phone (and its shop's) becomes phone, which checkMessage verified; the code is used up. */
    private static Object updatePhone(Store s, BackendServer.Request r) {
        JSONObject account = r.account();
        String phone = r.require("phone");
        JSONObject sms = s.find("smsCodes", "key", phone);
        if (sms == null || !sms.getBooleanValue("verified")) {
            return Reply.error("500", "请先验证手机号");
        }
        JSONObject holder = s.find("accounts", "mobile", phone);
        if (holder != null && holder != account) {
            return Reply.error("500", "该手机号已被其他账号使用");
        }
        account.put("mobile", phone);
        shop(s, r).put("contactTel", phone);
        s.table("smsCodes").remove(sms);
        return "";
    }

    private static Object bindMachine(BackendServer.Request r) {
        JSONObject account = r.account();
        account.put("machineNo", r.require("machineNo"));
        account.put("isbinding", true);
        return "";
    }

    /** The ids the push service keys this shop by: bizId (the shop) and belongId (its area). */
    private static Object loginInfo(Store s, BackendServer.Request r) {
        JSONObject shop = shop(s, r);
        JSONObject data = new JSONObject(true);
        data.put("bizId", shop.getString("id"));
        data.put("belongId", shop.getString("areaId"));
        return data;
    }
}
