/*
 * Part of the backend stand-in (see BackendServer): the endpoints the app's jobs call, by path
 * (service prefix as set in src/main/res/values/urls.xml, then the app's relative path).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Maps request paths to handlers and answers each request. The constructor registers this class's
 * own handlers, then those that each *Endpoints class adds through on, which throws if a path gets
 * a second handler. answer collapses repeated slashes and, when no handler matches the exact path,
 * uses the handler registered for the path's first segment with its trailing slash. It wraps any
 * result that is not already a Reply as a success. Handlers read the shared Store, and login opens
 * a session there. login compares the AES-decrypted password with the account's, and page slices
 * lists by the request's page number and size.
 */
class Endpoints {

    /** The key the app's password screens encrypt with (AES, then Base64). */
    static final String PASSWORD_KEY = "YOUR_AES_KEY_16B";

    interface Handler {
        Object handle(BackendServer.Request request);
    }

    final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();

    /** Answers path (service prefix included) with handler. */
    void on(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    Endpoints(Store store) {
        this.store = store;
        on("/auc/app/applogin.do", this::login);
        on("/auc/app/checkBusinessStatus.do", this::businessStatus);
        on("/share/share/getVersion.do", this::version);
        on("/cms/monitor/applog.do", this::appLog);
        on("/bis/android/shop/getShopDetail.do", this::shopDetail);
        on("/adms/getStandAdvertList", this::adverts);
        on("/gss/guide/getGuideCatetoryTree.do", r -> store.table("categories"));
        on("/bis/android/shopApp/getSupplierPageList.do", this::suppliers);
        on("/shlq/app/themeinfo/getFirHQGThemeGoodsList.do", r -> page(r, themeGoods("bargain")));
        on("/shlq/app/themeinfo/getFirThemeGoodsList.do", r -> page(r, themeGoods("home")));
        on("/tmps/app/themequery/getPurchaseSaleThemeList.do", r -> themes("purchaseLimit"));
        GoodsEndpoints.register(this);
        CartEndpoints.register(this);
        OrderEndpoints.register(this);
        AccountEndpoints.register(this);
        MessageEndpoints.register(this);
        RegisterEndpoints.register(this);
        LedgerEndpoints.register(this);
        OrderStateEndpoints.register(this);
        ProfileEndpoints.register(this);
        LifeEndpoints.register(this);
        BrowseEndpoints.register(this);
    }

    Reply answer(String path, BackendServer.Request request) {
        String p = path.replaceAll("/+", "/");
        // A handler for "/first/" answers every path below it (object storage: /bucket/key).
        Handler handler = handlers.containsKey(p) ? handlers.get(p) : handlers.get(p.substring(0, p.indexOf('/', 1) + 1));
        if (handler == null) {
            System.err.println("backend stand-in: no endpoint " + path + " " + request.params.keySet());
            return Reply.notFound(path);
        }
        Object data = handler.handle(request);
        return data instanceof Reply ? (Reply) data : Reply.ok(data);
    }

    private Object login(BackendServer.Request r) {
        String loginName = r.require("loginName");
        JSONObject account = store.find("accounts", "loginName", loginName);
        String password = decryptPassword(r.require("password"));
        if (account == null || !account.getString("password").equals(password)) {
            return Reply.error("500", "用户名或密码错误");
        }
        JSONObject shop = store.find("shops", "id", account.get("shopId"));
        JSONObject user = new JSONObject(true);
        user.put("id", account.getLong("id"));
        user.put("loginName", loginName);
        user.put("token", store.openSession(account));
        user.put("shopId", account.getLong("shopId"));
        user.put("status", account.getIntValue("status"));
        user.put("shopFrozeNote", shop == null ? null : shop.getString("frozeNote"));
        user.put("isNet", String.valueOf(account.getBooleanValue("isNet")));
        user.put("simplePwd", password.length() < 6);
        user.put("isbinding", account.getBooleanValue("isbinding"));
        user.put("realName", account.getString("realName"));
        user.put("mobile", account.getString("mobile"));
        user.put("shopName", shop == null ? null : shop.getString("shopName"));
        return user;
    }

    private Object businessStatus(BackendServer.Request r) {
        JSONObject shop = store.find("shops", "id", r.account().get("shopId"));
        JSONObject business = new JSONObject(true);
        business.put("status", shop == null ? 0 : shop.getIntValue("businessStatus"));
        business.put("frozeNote", shop == null ? "" : shop.getString("frozeNote"));
        return business;
    }

    private Object version(BackendServer.Request r) {
        return store.seed.getJSONObject("version");
    }

    private Object appLog(BackendServer.Request r) {
        store.appLogs.add(r.get("content"));
        return "";
    }

    private Object shopDetail(BackendServer.Request r) {
        return store.find("shops", "id", r.account().get("shopId"));
    }

    private Object adverts(BackendServer.Request r) {
        String position = r.get("advertPositionCode");
        JSONArray adverts = new JSONArray();
        for (Object o : store.table("adverts")) {
            String at = ((JSONObject) o).getString("positionCode");
            if ("*".equals(at) || at.equals(position)) {
                adverts.add(o);
            }
        }
        return adverts;
    }

    private Object suppliers(BackendServer.Request r) {
        String name = r.get("supplierName") == null ? "" : r.get("supplierName").trim();
        JSONArray found = new JSONArray();
        for (Object o : store.table("suppliers")) {
            if (((JSONObject) o).getString("supplierName").contains(name)) {
                found.add(o);
            }
        }
        return page(r, found);
    }

    /** Themes of one kind that are running now. */
    JSONArray themes(String kind) {
        long now = System.currentTimeMillis();
        JSONArray found = new JSONArray();
        for (Object o : store.table("themes")) {
            JSONObject theme = (JSONObject) o;
            if (kind.equals(theme.getString("kind")) && theme.getLongValue("begintime") <= now && now < theme.getLongValue("deadtime")) {
                found.add(theme);
            }
        }
        return found;
    }

    /** The goods of the running themes of one kind, each tagged with its theme. */
    JSONArray themeGoods(String kind) {
        JSONArray goods = new JSONArray();
        for (Object t : themes(kind)) {
            Long themeId = ((JSONObject) t).getLong("themeId");
            for (Object o : store.table("goods")) {
                JSONObject g = (JSONObject) o;
                if (g.getJSONArray("themeIds").contains(themeId.intValue()) || g.getJSONArray("themeIds").contains(themeId)) {
                    JSONObject item = g.clone();
                    item.put("themeId", themeId);
                    goods.add(item);
                }
            }
        }
        return goods;
    }

    /** One page (pageNo/page from 1, pageSize/rows) of a list. */
    static JSONArray page(BackendServer.Request r, JSONArray all) {
        int pageNo = Math.max(1, r.getInt("pageNo", r.getInt("page", 1)));
        int size = Math.max(1, r.getInt("pageSize", r.getInt("rows", all.size() == 0 ? 1 : all.size())));
        JSONArray page = new JSONArray();
        for (int i = (pageNo - 1) * size; i < Math.min(all.size(), pageNo * size); i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** Base64 text, AES/ECB/PKCS5Padding under PASSWORD_KEY; undecodable text is no password. */
    static String decryptPassword(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(PASSWORD_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new Reply.Failure(Reply.error("500", "密码格式错误"));
        }
    }
}
