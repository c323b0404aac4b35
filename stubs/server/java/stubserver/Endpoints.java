/*
 * Part of the backend stand-in (see BackendServer): the endpoints the app's jobs call, by path
 * (service prefix as set in src/main/res/values/urls.xml, then the app's relative path).
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class Endpoints {

    /** The key the app's password screens encrypt with (AES, then Base64). */
    static final String PASSWORD_KEY = "YOUR_AES_KEY_16B";

    interface Handler {
        Object handle(BackendServer.Request request);
    }

    private final Store store;
    private final Map<String, Handler> handlers = new HashMap<>();

    Endpoints(Store store) {
        this.store = store;
        handlers.put("/auc/app/applogin.do", this::login);
        handlers.put("/auc/app/checkBusinessStatus.do", this::businessStatus);
        handlers.put("/share/share/getVersion.do", this::version);
        handlers.put("/cms/monitor/applog.do", this::appLog);
    }

    Reply answer(String path, BackendServer.Request request) {
        Handler handler = handlers.get(path.replaceAll("/+", "/"));
        if (handler == null) {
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
        user.put("shopName", shop == null ? null : shop.getString("name"));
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
