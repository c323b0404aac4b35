/* Part of the backend stand-in (see BackendServer): the endpoints of messages and notices, and the hit-the-golden-egg game. */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Messages: seed tables "notices" (noticeType 1 notice, 2 information; "shopIds" limits who sees
 * one, none = every shop; "readShops" holds the shops that have read it) and "messages" (a shop's
 * logistics (messageType -1) and transaction (-2) messages, "isRead" per row). Lists are paged
 * {total, rows}, newest first, only rows pushed after "startDate" ("yyyy-MM-dd HH:mm:ss").
 * <p>
 * Game: "drawActivities" (status from the clock: 1 not started, 3 running, 4 ended (prizes still
 * claimed until receiveEndTime), 5 closed), "drawRules" (chancesPerShop draws for every shop),
 * "drawPrizes" (the pool: places left of each prize, prizeType 3 = no win) and "drawRecords" (every
 * draw made). A shop's chances left = chancesPerShop - its draws under the rule; a draw picks a
 * prize weighted by places left with a Random seeded by the activity's drawSeed and its draw count,
 * so the same state always gives the same prize.
 */
final class MessageEndpoints {

    private static final String DATE = "yyyy-MM-dd HH:mm:ss";
    private static final int RUNNING = 3;

    private MessageEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        e.on("/ia/noticeApi/getNoticePage", r -> noticePage(s, r));
        e.on("/ia/noticeApi/getNoticeById", r -> notice(s, r));
        e.on("/ia/noticeApi/setNoticeReaded", r -> setNoticeRead(s, r));
        e.on("/ia/messageApi/getMessagePage", r -> messagePage(s, r));
        e.on("/ia/messageApi/setMessageReaded", r -> setMessageRead(s, r));

        e.on("/shlq/get/draw/activitys.do", r -> activities(s, r));
        e.on("/shlq/get/draw/activity.do", r -> activityStatus(s, r));
        e.on("/shlq/lottery/getDrawRuleList.do", r -> drawRules(s, r));
        e.on("/shlq/check/drawuser.do", r -> drawUser(s, r));
        e.on("/shlq/get/activity/statistics.do", r -> statistics(s, r));
        e.on("/shlq/get/activity/prizes.do", r -> prizes(s, r));
        e.on("/shlq/get/limit/drawrecord.do", r -> latestWinners(s, r));
        e.on("/shlq/get/activityid/drawrecords.do", r -> winnersPage(s, r));
        e.on("/shlq/get/drawrecords.do", r -> winnersByPhone(s, r));
        e.on("/shlq/lottery/draw.do", r -> draw(s, r));
    }

    // ---------------------------------------------------------------- messages

    private static Object noticePage(Store s, BackendServer.Request r) {
        String shopId = shopId(r);
        String type = r.require("noticeType");
        String after = r.get("startDate") == null ? "" : r.get("startDate").trim();
        List<JSONObject> found = new ArrayList<>();
        synchronized (s) {
            for (Object o : s.table("notices")) {
                JSONObject n = (JSONObject) o;
                if (type.equals(n.getString("noticeType")) && visible(n, shopId)
                        && (after.isEmpty() || n.getString("pubDate").compareTo(after) > 0)) {
                    found.add(noticeFor(n, shopId));
                }
            }
        }
        found.sort(Comparator.comparing((JSONObject n) -> n.getString("pubDate")).reversed());
        return paged(r, found);
    }

    private static Object notice(Store s, BackendServer.Request r) {
        String shopId = shopId(r);
        String id = r.get("noticeId") != null ? r.get("noticeId") : r.require("id");
        synchronized (s) {
            JSONObject n = s.find("notices", "id", id.trim());
            if (n == null || !visible(n, shopId)) {
                return Reply.error("500", "该公告不存在");
            }
            return noticeFor(n, shopId);
        }
    }

    /** Marks the notices of ids read for the signed-in shop; ids the shop can't see are skipped. */
    private static Object setNoticeRead(Store s, BackendServer.Request r) {
        String shopId = shopId(r);
        String asked = r.get("shopId");
        if (asked != null && !asked.trim().isEmpty() && !asked.trim().equals(shopId)) {
            return Reply.error("500", "门店信息不符");
        }
        int marked = 0;
        synchronized (s) {
            for (String id : r.require("ids").split(",")) {
                JSONObject n = s.find("notices", "id", id.trim());
                if (n != null && visible(n, shopId)) {
                    JSONArray read = readShops(n);
                    if (!read.contains(shopId)) {
                        read.add(shopId);
                        marked++;
                    }
                }
            }
        }
        return marked;
    }

    private static Object messagePage(Store s, BackendServer.Request r) {
        String shopId = shopId(r);
        String type = r.require("messageType");
        long after = time(r.get("startDate"));
        List<JSONObject> found = new ArrayList<>();
        synchronized (s) {
            for (Object o : s.table("messages")) {
                JSONObject m = (JSONObject) o;
                if (shopId.equals(m.getString("shopId")) && type.equals(m.getString("messageType"))
                        && m.getLongValue("pushDate") > after) {
                    found.add(m.clone());
                }
            }
        }
        found.sort(Comparator.comparing((JSONObject m) -> m.getLong("pushDate")).reversed());
        return paged(r, found);
    }

    private static Object setMessageRead(Store s, BackendServer.Request r) {
        String shopId = shopId(r);
        int marked = 0;
        synchronized (s) {
            for (String id : r.require("ids").split(",")) {
                JSONObject m = s.find("messages", "id", id.trim());
                if (m != null && shopId.equals(m.getString("shopId")) && m.getIntValue("isRead") == 0) {
                    m.put("isRead", 1);
                    marked++;
                }
            }
        }
        return marked;
    }

    private static boolean visible(JSONObject notice, String shopId) {
        JSONArray shops = notice.getJSONArray("shopIds");
        if (shops == null || shops.isEmpty()) {
            return true;
        }
        for (Object o : shops) {
            if (shopId.equals(String.valueOf(o))) {
                return true;
            }
        }
        return false;
    }

    private static JSONArray readShops(JSONObject notice) {
        JSONArray read = notice.getJSONArray("readShops");
        if (read == null) {
            read = new JSONArray();
            notice.put("readShops", read);
        }
        return read;
    }

    /** The notice as the app reads it (NotiAndInfoBean): isRead 1 once the shop has read it. */
    private static JSONObject noticeFor(JSONObject n, String shopId) {
        JSONObject out = new JSONObject(true);
        out.put("id", n.getIntValue("id"));
        out.put("noticeTitle", n.getString("noticeTitle"));
        out.put("pubDate", n.getString("pubDate"));
        out.put("noticeContent", n.getString("noticeContent"));
        out.put("pictures", n.getString("pictures"));
        out.put("noticeType", n.getIntValue("noticeType"));
        out.put("isRead", readShops(n).contains(shopId) ? 1 : 0);
        return out;
    }

    // ---------------------------------------------------------------- game

    private static Object activities(Store s, BackendServer.Request r) {
        r.account();
        JSONArray out = new JSONArray();
        synchronized (s) {
            for (Object o : s.table("drawActivities")) {
                out.add(activityFor((JSONObject) o));
            }
        }
        return out;
    }

    private static Object activityStatus(Store s, BackendServer.Request r) {
        r.account();
        synchronized (s) {
            JSONObject status = new JSONObject(true);
            status.put("activityStatus", status(activity(s, r)));
            return status;
        }
    }

    private static Object drawRules(Store s, BackendServer.Request r) {
        String shopId = shopId(r);
        JSONArray out = new JSONArray();
        synchronized (s) {
            JSONObject activity = activity(s, r);
            for (Object o : s.table("drawRules")) {
                JSONObject rule = (JSONObject) o;
                if (activity.getString("id").equals(rule.getString("activityId"))) {
                    JSONObject vo = new JSONObject(true);
                    vo.put("ruleId", rule.getString("ruleId"));
                    vo.put("ruleName", rule.getString("ruleName"));
                    vo.put("ruleType", rule.getIntValue("ruleType"));
                    vo.put("counts", chancesLeft(s, rule, shopId));
                    out.add(vo);
                }
            }
        }
        return out;
    }

    private static Object drawUser(Store s, BackendServer.Request r) {
        JSONObject account = r.account();
        String shopId = account.getString("shopId");
        synchronized (s) {
            JSONObject rule = rule(s, r);
            JSONObject shop = s.find("shops", "id", shopId);
            JSONObject user = new JSONObject(true);
            user.put("drawTimes", draws(s, rule, shopId).size());
            user.put("limitDrawTimes", status(activity(s, r)) == RUNNING ? chancesLeft(s, rule, shopId) : 0);
            user.put("userPhone", shop == null ? account.getString("mobile") : shop.getString("contactTel"));
            return user;
        }
    }

    private static Object statistics(Store s, BackendServer.Request r) {
        r.account();
        synchronized (s) {
            JSONObject stats = new JSONObject(true);
            stats.put("sumTotal", draws(s, rule(s, r), null).size());
            return stats;
        }
    }

    private static Object prizes(Store s, BackendServer.Request r) {
        r.account();
        synchronized (s) {
            JSONArray out = new JSONArray();
            for (JSONObject p : pool(s, rule(s, r))) {
                out.add(prizeFor(p));
            }
            return out;
        }
    }

    /** The latest winners of a rule, newest first, at most "counts". */
    private static Object latestWinners(Store s, BackendServer.Request r) {
        r.account();
        synchronized (s) {
            List<JSONObject> winners = winners(s, rule(s, r));
            return new JSONArray(new ArrayList<Object>(winners.subList(0, Math.min(winners.size(), r.getInt("counts", 10)))));
        }
    }

    private static Object winnersPage(Store s, BackendServer.Request r) {
        r.account();
        synchronized (s) {
            return paged(r, winners(s, rule(s, r)));
        }
    }

    private static Object winnersByPhone(Store s, BackendServer.Request r) {
        r.account();
        String phone = r.require("mobile");
        JSONArray out = new JSONArray();
        synchronized (s) {
            List<JSONObject> records = new ArrayList<>();
            for (Object o : s.table("drawRecords")) {
                JSONObject d = (JSONObject) o;
                if (phone.equals(d.getString("drawPhone")) && d.getIntValue("prizeType") != 3) {
                    records.add(d);
                }
            }
            records.sort(Comparator.comparing((JSONObject d) -> d.getLong("drawTime")).reversed());
            for (JSONObject d : records) {
                out.add(winnerFor(s, d));
            }
        }
        return out;
    }

    /** One draw for the signed-in shop: refused when the activity isn't running or no chance is left. */
    private static Object draw(Store s, BackendServer.Request r) {
        JSONObject account = r.account();
        String shopId = account.getString("shopId");
        synchronized (s) {
            JSONObject activity = activity(s, r);
            JSONObject rule = rule(s, r);
            if (status(activity) != RUNNING) {
                return Reply.error("500", "活动未在进行中");
            }
            if (chancesLeft(s, rule, shopId) <= 0) {
                return Reply.error("500", "你的抽奖机会已经用完啦！");
            }
            List<JSONObject> pool = pool(s, rule);
            int left = 0;
            for (JSONObject p : pool) {
                left += Math.max(0, p.getIntValue("places"));
            }
            if (left == 0) {
                return Reply.error("500", "奖品已被抽完");
            }
            int drawn = draws(s, rule, null).size();
            int pick = new Random(activity.getLongValue("drawSeed") + drawn).nextInt(left);
            JSONObject prize = null;
            for (JSONObject p : pool) {
                pick -= Math.max(0, p.getIntValue("places"));
                if (pick < 0) {
                    prize = p;
                    break;
                }
            }
            prize.put("places", prize.getIntValue("places") - 1);
            JSONObject shop = s.find("shops", "id", shopId);
            String phone = r.get("drawPhone");
            if (phone == null || phone.trim().isEmpty()) {
                phone = shop == null ? account.getString("mobile") : shop.getString("contactTel");
            }
            JSONObject record = new JSONObject(true);
            record.put("activityId", activity.getString("id"));
            record.put("ruleId", rule.getString("ruleId"));
            record.put("shopId", shopId);
            record.put("prizeId", prize.getString("id"));
            record.put("prizeName", prize.getString("prizeName"));
            record.put("prizeType", prize.getIntValue("prizeType"));
            record.put("drawPhone", phone.trim());
            record.put("drawTime", System.currentTimeMillis());
            s.table("drawRecords").add(record);
            return prizeFor(prize);
        }
    }

    private static JSONObject activity(Store s, BackendServer.Request r) {
        JSONObject activity = s.find("drawActivities", "id", r.require("activityId"));
        if (activity == null) {
            throw new Reply.Failure(Reply.error("500", "活动不存在"));
        }
        return activity;
    }

    private static JSONObject rule(Store s, BackendServer.Request r) {
        String activityId = r.require("activityId");
        String ruleId = r.require("ruleId");
        for (Object o : s.table("drawRules")) {
            JSONObject rule = (JSONObject) o;
            if (ruleId.equals(rule.getString("ruleId")) && activityId.equals(rule.getString("activityId"))) {
                return rule;
            }
        }
        throw new Reply.Failure(Reply.error("500", "抽奖规则不存在"));
    }

    /** 1 not started, 3 running, 4 ended (prizes still claimed), 5 closed. */
    private static int status(JSONObject activity) {
        long now = System.currentTimeMillis();
        if (now < activity.getLongValue("beginTime")) {
            return 1;
        }
        if (now < activity.getLongValue("endTime")) {
            return RUNNING;
        }
        return now < activity.getLongValue("receiveEndTime") ? 4 : 5;
    }

    private static JSONObject activityFor(JSONObject a) {
        JSONObject vo = a.clone();
        vo.remove("drawSeed");
        vo.put("status", status(a));
        return vo;
    }

    /** The draws made under a rule, by one shop (or by all when shopId is null). */
    private static List<JSONObject> draws(Store s, JSONObject rule, String shopId) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.table("drawRecords")) {
            JSONObject d = (JSONObject) o;
            if (rule.getString("ruleId").equals(d.getString("ruleId")) && rule.getString("activityId").equals(d.getString("activityId"))
                    && (shopId == null || shopId.equals(d.getString("shopId")))) {
                found.add(d);
            }
        }
        return found;
    }

    private static int chancesLeft(Store s, JSONObject rule, String shopId) {
        return Math.max(0, rule.getIntValue("chancesPerShop") - draws(s, rule, shopId).size());
    }

    private static List<JSONObject> pool(Store s, JSONObject rule) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.table("drawPrizes")) {
            JSONObject p = (JSONObject) o;
            if (rule.getString("ruleId").equals(p.getString("ruleId")) && rule.getString("activityId").equals(p.getString("activityId"))) {
                found.add(p);
            }
        }
        return found;
    }

    private static JSONObject prizeFor(JSONObject p) {
        JSONObject vo = new JSONObject(true);
        vo.put("id", p.getString("id"));
        vo.put("prizeName", p.getString("prizeName"));
        vo.put("prizeImgUrl", p.getString("prizeImgUrl"));
        vo.put("prizeProfile", p.getString("prizeProfile"));
        vo.put("prizeGrade", p.getIntValue("prizeGrade"));
        vo.put("prizeType", p.getIntValue("prizeType"));
        vo.put("places", Math.max(0, p.getIntValue("places")));
        return vo;
    }

    /** The winning draws (prizeType other than 3) of a rule, newest first, as WinListVo. */
    private static List<JSONObject> winners(Store s, JSONObject rule) {
        List<JSONObject> records = new ArrayList<>();
        for (JSONObject d : draws(s, rule, null)) {
            if (d.getIntValue("prizeType") != 3) {
                records.add(d);
            }
        }
        Collections.reverse(records);
        records.sort(Comparator.comparing((JSONObject d) -> d.getLong("drawTime")).reversed());
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject d : records) {
            out.add(winnerFor(s, d));
        }
        return out;
    }

    private static JSONObject winnerFor(Store s, JSONObject d) {
        JSONObject activity = s.find("drawActivities", "id", d.getString("activityId"));
        JSONObject vo = new JSONObject(true);
        vo.put("activityName", activity == null ? "" : activity.getString("activityName"));
        vo.put("prizeName", d.getString("prizeName"));
        vo.put("drawPhone", d.getString("drawPhone"));
        vo.put("drawTime", d.getLongValue("drawTime"));
        return vo;
    }

    // ---------------------------------------------------------------- shared

    private static String shopId(BackendServer.Request r) {
        return r.account().getString("shopId");
    }

    /** {total, rows}: one page (page/rows or pageNo/pageSize, from 1) of all. */
    private static JSONObject paged(BackendServer.Request r, List<JSONObject> all) {
        JSONObject page = new JSONObject(true);
        page.put("total", all.size());
        page.put("rows", Endpoints.page(r, new JSONArray(new ArrayList<Object>(all))));
        return page;
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm:ss" date; none or unreadable = 0 (everything is newer). */
    private static long time(String date) {
        if (date == null || date.trim().isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(DATE, Locale.CHINA).parse(date.trim()).getTime();
        } catch (ParseException e) {
            throw new Reply.Failure(Reply.error("500", "日期格式错误: " + date));
        }
    }
}
