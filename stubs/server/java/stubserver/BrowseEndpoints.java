/*
 * Part of the backend stand-in (see BackendServer): the endpoints of browsing from the main page: advert
 * statistics and the new version's download, categories, scan to buy, goods details, stores and their
 * notices, themes and sales.
 *
 * Tables (seed.json):
 *  - version (shared with Endpoints): also "package", the text of the new version's file, served at the
 *      path of its "url"
 *  - adverts (shared with Endpoints): "clicks", the taps recorded on an advert
 *  - goods (GoodsEndpoints): "barCode", the code printed on the goods (scan to buy)
 *  - goodsActivities (GoodsEndpoints): "id", and the goods (goodsIds) an activity's page lists; one with an
 *      activityType, fullMoney and reduceMoney is also a promotion in the cart of its goods' store (CartEndpoints)
 *  - notices (MessageEndpoints): a store's notices are those of noticeType 1 the shop may see (shopIds),
 *      unread (isRead 1) until countRead adds the shop to readShops
 *  - themes (Endpoints): "goodsLimits" [{goodsId, limitCounts}], how many of a goods one shop may buy while
 *      the theme runs (counted from its orders of that time that are not closed); the goods snapshot
 *      (CartEndpoints) names such a theme, and the app then asks checkCanBuy; themeCode (the theme an
 *      advert or game names), positionCode (where a list shows it: TM_001 the seckill list), themeImgUrl,
 *      couponIds (the couponRules a theme's page offers to claim), bannerList (BannerInfoAppVo: id, bannerName,
 *      bannerImgUrl, bannerType 1 web page/2 goods/3 store/4 text, bizIds, content), categoryList
 *      [{categoryId, categoryName, type (1 goods, 2 sub-themes, 4 banners), goodsIds | subThemeIds |
 *      bannerList}], "goodsIds" of a theme without categories, for themeType 3 timeSlots [{categoryId,
 *      startTime, endTime, categories}] (the time slots of a seckill theme), for kind "panic" panicType
 *      (1 惠抢购, 2 限时抢购); times are epoch ms,
 *      the app is told a theme's begintime/deadtime as the time left until then
 *  - reminds: the reminders a shop sets on a goods of a theme slot that has not started, or (no goodsId) on a
 *      panic sale to come, advancedMin minutes before it starts (addRemind)
 *  - members: the consumers a shop sells to: userID, mobile, memberName; getMemberInfoForApp signs one up
 *      on first sight of a mobile
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

final class BrowseEndpoints {

    private BrowseEndpoints() {
    }

    static void register(Endpoints e) {
        Store s = e.store;
        GoodsEndpoints g = new GoodsEndpoints(s);
        // home: advert taps, the new version's file
        e.on("/adms/recordClick", r -> recordClick(s, r));
        JSONObject version = s.seed.getJSONObject("version");
        if (version != null && version.getString("package") != null) {
            e.on(URI.create(version.getString("url")).getPath(),
                    r -> Reply.file(version.getString("package").getBytes(StandardCharsets.UTF_8)));
        }
        // scan to buy
        e.on("/wsgms/goodsApp/getGoodsInfoByBarCode.do", r -> byBarCode(g, r));
        // goods
        e.on("/shlq/activity/checkCanBuy.do", r -> checkCanBuy(s, r));
        e.on("/shlq/app/coupon/getActivityGoodsByPage.do", r -> activityGoods(s, g, r));
        // stores: notices (a coupon's goods: LifeEndpoints)
        e.on("/ia/noticeApi/getNoticePageByIds", r -> noticePage(s, r));
        e.on("/ia/noticeApi/countRead", r -> countRead(s, r));
        // the consumer members a shop sells to (coupons and orders for a member, sysType 2)
        e.on("/mbr/member/app/getMemberInfoForApp.do", r -> member(s, r, true));
        e.on("/mbr/member/app/getMemberUserInfo.do", r -> member(s, r, false));
        // themes and sales
        e.on("/tmps/app/themequery/getThemeList.do", r -> themeList(s, r));
        e.on("/tmps/app/themequery/getThemeInfoById.do", r -> themeModel(s, theme(s, "themeId", r.require("themeId"))));
        e.on("/tmps/app/themequery/getThemeInfoForAdv.do", r -> themeModel(s, theme(s, "themeCode", r.require("themeCode"))));
        e.on("/tmps/app/themequery/getThemeFrameByTimeId.do", r -> slot(theme(s, "themeId", r.require("themeId")), r.require("timeCategroryId")).getJSONArray("categories"));
        e.on("/tmps/app/themequery/getThemeGoodsList.do", r -> themeGoods(s, g, r));
        e.on("/tmps/app/themequery/getSubThemeList.do", r -> subThemes(s, g, r));
        e.on("/tmps/app/banner/getBannerInfo.do", r -> banner(s, r.require("bannerId")));
        e.on("/tmps/app/remind/addRemind.do", r -> addRemind(s, r));
        e.on("/shlq/app/themeinfo/getThemeCategory.do", r -> themeCategories(s, r.require("themeId")));
        e.on("/shlq/app/themeinfo/getPanicBuying.do", r -> panicBuying(s, r.getInt("type", 0)));
        e.on("/shlq/app/themequery/getThemeGoodsList.do", r -> themeGoods(s, g, r));
    }

    // ------------------------------------------------------------------ home

    /** jsonStr {advId, advertPositionCode, advertisType, imei}: one more tap on the advert. */
    private static Object recordClick(Store s, BackendServer.Request r) {
        JSONObject click = JSON.parseObject(r.require("jsonStr"));
        JSONObject advert = s.find("adverts", "id", click.getString("advId"));
        if (advert == null) {
            return Reply.error("500", "广告不存在");
        }
        synchronized (s) {
            advert.put("clicks", advert.getIntValue("clicks") + 1);
        }
        return "";
    }

    // ------------------------------------------------------------------ scan to buy

    /** barCode, sortRule, page/rows: the goods on sale that carry the code. */
    private static Object byBarCode(GoodsEndpoints g, BackendServer.Request r) {
        String code = r.require("barCode");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : g.goodsOnSale()) {
            if (code.equals(goods.getString("barCode"))) {
                found.add(goods);
            }
        }
        GoodsEndpoints.sort(found, r.get("sortRule"));
        return Endpoints.page(r, g.items(found));
    }

    // ------------------------------------------------------------------ goods

    /** The running theme that limits how many of the goods a shop may buy, or null. */
    static JSONObject limitTheme(Store s, long goodsId) {
        long now = System.currentTimeMillis();
        for (Object o : s.table("themes")) {
            JSONObject theme = (JSONObject) o;
            if (theme.getLongValue("begintime") <= now && now < theme.getLongValue("deadtime") && limit(theme, goodsId) != null) {
                return theme;
            }
        }
        return null;
    }

    private static Integer limit(JSONObject theme, long goodsId) {
        JSONArray limits = theme.getJSONArray("goodsLimits");
        for (int i = 0; limits != null && i < limits.size(); i++) {
            if (limits.getJSONObject(i).getLongValue("goodsId") == goodsId) {
                return limits.getJSONObject(i).getInteger("limitCounts");
            }
        }
        return null;
    }

    /**
     * goodsSkuInfos [{activityId (the theme), goodsId, skuId, counts}]: the lines the signed-in shop may not buy
     * that many of, with limitCounts and canCounts (the limit less what its open orders of the theme's time hold).
     */
    private static Object checkCanBuy(Store s, BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        JSONArray refused = new JSONArray();
        for (Object o : JSON.parseArray(r.require("goodsSkuInfos"))) {
            JSONObject line = (JSONObject) o;
            JSONObject theme = s.find("themes", "themeId", line.get("activityId"));
            Integer limit = theme == null ? null : limit(theme, line.getLongValue("goodsId"));
            if (limit == null) {
                continue;
            }
            long bought = 0;
            for (Object row : s.table("orders")) {
                JSONObject order = (JSONObject) row;
                long at = order.getLongValue("createTime");
                if (String.valueOf(shopId).equals(order.getString("shopId")) && order.getIntValue("status") != 7
                        && theme.getLongValue("begintime") <= at && at < theme.getLongValue("deadtime")) {
                    for (Object d : order.getJSONArray("appOrderGoodsList")) {
                        if (((JSONObject) d).getLongValue("goodsId") == line.getLongValue("goodsId")) {
                            bought += ((JSONObject) d).getLongValue("goodsNumber");
                        }
                    }
                }
            }
            int can = (int) Math.max(0, limit - bought);
            if (line.getIntValue("counts") > can) {
                JSONObject out = line.clone();
                out.put("limitCounts", limit);
                out.put("canCounts", can);
                refused.add(out);
            }
        }
        return refused;
    }

    /** activityId, pageNo/pageSize: a page of the activity's goods on sale, {pageLastGoodsId, themePageNo, rows}. */
    private static Object activityGoods(Store s, GoodsEndpoints g, BackendServer.Request r) {
        JSONObject activity = s.find("goodsActivities", "id", r.require("activityId"));
        if (activity == null) {
            return Reply.error("500", "活动不存在");
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : g.goodsOnSale()) {
            if (activity.getJSONArray("goodsIds").contains(goods.getIntValue("goodsId"))) {
                found.add(goods);
            }
        }
        JSONArray rows = Endpoints.page(r, g.items(found));
        JSONObject page = new JSONObject(true);
        page.put("pageLastGoodsId", rows.isEmpty() ? 0 : rows.getJSONObject(rows.size() - 1).getLongValue("goodsId"));
        page.put("themePageNo", r.getInt("pageNo", 1));
        page.put("rows", rows);
        return page;
    }

    // ------------------------------------------------------------------ stores

    private static boolean seenBy(JSONObject notice, String shopId) {
        JSONArray shops = notice.getJSONArray("shopIds");
        return shops == null || shops.isEmpty() || shops.toJavaList(String.class).contains(shopId);
    }

    /** page/rows: the store notices the signed-in shop may see, newest first, {total, rows}. */
    private static Object noticePage(Store s, BackendServer.Request r) {
        String shopId = r.account().getString("shopId");
        List<JSONObject> found = new ArrayList<>();
        synchronized (s) {
            for (Object o : s.table("notices")) {
                JSONObject n = (JSONObject) o;
                if (n.getIntValue("noticeType") == 1 && seenBy(n, shopId)) {
                    JSONObject vo = new JSONObject(true);
                    for (String k : new String[]{"id", "noticeTitle", "noticeContent", "pubDate"}) {
                        vo.put(k, n.get(k));
                    }
                    JSONArray read = n.getJSONArray("readShops");
                    vo.put("isRead", read != null && read.toJavaList(String.class).contains(shopId) ? 0 : 1);
                    found.add(vo);
                }
            }
        }
        found.sort(Comparator.comparing((JSONObject n) -> n.getString("pubDate")).reversed());
        JSONObject page = new JSONObject(true);
        page.put("total", found.size());
        page.put("rows", Endpoints.page(r, new JSONArray(new ArrayList<Object>(found))));
        return page;
    }

    /** noticeId: the signed-in shop has read the notice. */
    private static Object countRead(Store s, BackendServer.Request r) {
        String shopId = r.account().getString("shopId");
        JSONObject n = s.find("notices", "id", r.require("noticeId"));
        if (n == null || !seenBy(n, shopId)) {
            return Reply.error("500", "公告不存在");
        }
        synchronized (s) {
            if (n.getJSONArray("readShops") == null) {
                n.put("readShops", new JSONArray());
            }
            if (!n.getJSONArray("readShops").toJavaList(String.class).contains(shopId)) {
                n.getJSONArray("readShops").add(Long.valueOf(shopId));
            }
        }
        return "";
    }

    /** mobile (memberName): the member {userID, memberName, mobile}; join: a new member when there is none. */
    private static Object member(Store s, BackendServer.Request r, boolean join) {
        r.account();
        String mobile = r.require("mobile");
        if (!mobile.matches("1[3-9]\\d{9}")) {
            return Reply.error("500", "手机号格式不正确");
        }
        synchronized (s) {
            JSONObject member = s.find("members", "mobile", mobile);
            if (member == null && join) {
                member = new JSONObject(true);
                long id = 0;
                for (Object o : s.table("members")) {
                    id = Math.max(id, ((JSONObject) o).getLongValue("userID"));
                }
                member.put("userID", id + 1);
                member.put("mobile", mobile);
                member.put("memberName", r.get("memberName") == null || r.get("memberName").trim().isEmpty() ? mobile : r.get("memberName").trim());
                s.table("members").add(member);
            }
            return member == null ? Reply.error("500", "会员不存在") : member;
        }
    }

    // ------------------------------------------------------------------ themes and sales

    private static JSONArray list(JSONObject row, String key) {
        return row.getJSONArray(key) == null ? new JSONArray() : row.getJSONArray(key);
    }

    private static JSONObject theme(Store s, String key, String value) {
        JSONObject theme = s.find("themes", key, value);
        if (theme == null) {
            throw new Reply.Failure(Reply.error("500", "主题不存在"));
        }
        return theme;
    }

    private static boolean ended(JSONObject theme) {
        return theme.getLongValue("deadtime") <= System.currentTimeMillis();
    }

    /** A theme as a list shows it (ThemeInfoAppVo): begintime and deadtime are the time left until then. */
    private static JSONObject themeInfo(JSONObject t) {
        long now = System.currentTimeMillis();
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"themeId", "themeName", "themeType", "themeImgUrl", "preheatStartTime"}) {
            info.put(k, t.get(k));
        }
        info.put("startTime", t.getLongValue("begintime"));
        info.put("begintime", t.getLongValue("begintime") - now);
        info.put("deadtime", t.getLongValue("deadtime") - now);
        return info;
    }

    /** positionCode, themeType, pageNo/pageSize: the themes shown there that have not ended. */
    private static Object themeList(Store s, BackendServer.Request r) {
        JSONArray found = new JSONArray();
        for (Object o : s.table("themes")) {
            JSONObject t = (JSONObject) o;
            if (r.require("positionCode").equals(t.getString("positionCode")) && r.getInt("themeType", 0) == t.getIntValue("themeType") && !ended(t)) {
                found.add(themeInfo(t));
            }
        }
        return Endpoints.page(r, found);
    }

    /** A theme's page (ThemeModelVo): its banners and categories, or for a seckill theme its time slots. */
    private static Object themeModel(Store s, JSONObject t) {
        if (ended(t)) {
            return Reply.error("500", "活动已结束");
        }
        JSONObject m = themeInfo(t);
        m.put("positionCode", t.getString("positionCode"));
        m.put("couponIds", list(t, "couponIds"));
        m.put("bannerList", list(t, "bannerList"));
        m.put("preheatThemeList", new JSONArray());
        JSONArray categories = new JSONArray();
        for (Object o : list(t, "categoryList")) {
            JSONObject c = (JSONObject) o;
            JSONObject vo = new JSONObject(true);
            for (String k : new String[]{"categoryId", "categoryName", "type", "bannerList"}) {
                vo.put(k, c.get(k));
            }
            categories.add(vo);
        }
        m.put("categoryList", categories);
        m.put("timeCategoryList", slots(t));
        return m;
    }

    /** A seckill theme's time slots (TTimeCategoryAppVo), with the server's time now (curr). */
    private static JSONArray slots(JSONObject t) {
        JSONArray out = new JSONArray();
        for (Object o : list(t, "timeSlots")) {
            JSONObject slot = (JSONObject) o;
            JSONObject vo = new JSONObject(true);
            for (String k : new String[]{"categoryId", "startTime", "endTime"}) {
                vo.put(k, slot.get(k));
            }
            vo.put("curr", System.currentTimeMillis());
            out.add(vo);
        }
        return out;
    }

    private static JSONObject slot(JSONObject t, String slotId) {
        JSONObject slot = find(list(t, "timeSlots"), slotId);
        if (slot == null) {
            throw new Reply.Failure(Reply.error("500", "时间段不存在"));
        }
        return slot;
    }

    private static JSONObject find(JSONArray rows, String categoryId) {
        for (Object o : rows) {
            if (categoryId.equals(((JSONObject) o).getString("categoryId"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The goods ids of a theme's category, of a slot's categories, or (0) of all its categories and its own. */
    private static List<Long> goodsIds(JSONObject t, String categoryId) {
        List<Object> categories = new ArrayList<>(list(t, "categoryList"));
        for (Object o : list(t, "timeSlots")) {
            categories.addAll(list((JSONObject) o, "categories"));
        }
        JSONObject slot = find(list(t, "timeSlots"), categoryId);
        List<Long> ids = new ArrayList<>("0".equals(categoryId) ? list(t, "goodsIds").toJavaList(Long.class) : new ArrayList<Long>());
        for (Object o : slot != null ? list(slot, "categories") : categories) {
            JSONObject c = (JSONObject) o;
            if (slot != null || "0".equals(categoryId) || categoryId.equals(c.getString("categoryId"))) {
                ids.addAll(list(c, "goodsIds").toJavaList(Long.class));
            }
        }
        return ids;
    }

    private static JSONArray goodsOfTheme(GoodsEndpoints g, JSONObject t, String categoryId) {
        List<Long> ids = goodsIds(t, categoryId);
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : g.goodsOnSale()) {
            if (ids.contains(goods.getLong("goodsId"))) {
                found.add(goods);
            }
        }
        JSONArray items = g.items(found);
        for (Object o : items) {
            ((JSONObject) o).put("themeId", t.getLong("themeId"));
        }
        return items;
    }

    /** themeId, categoryId (a category or a time slot), pageNo/pageSize: the theme's goods there. */
    private static Object themeGoods(Store s, GoodsEndpoints g, BackendServer.Request r) {
        return Endpoints.page(r, goodsOfTheme(g, theme(s, "themeId", r.require("themeId")), r.require("categoryId")));
    }

    /** themeId, subThemeCategoryId, pageNo/pageSize: the running sub-themes of that category (SubThemeInfoAppVo). */
    private static Object subThemes(Store s, GoodsEndpoints g, BackendServer.Request r) {
        JSONObject category = find(list(theme(s, "themeId", r.require("themeId")), "categoryList"), r.require("subThemeCategoryId"));
        JSONArray out = new JSONArray();
        for (Object id : category == null ? new JSONArray() : list(category, "subThemeIds")) {
            JSONObject sub = s.find("themes", "themeId", id);
            if (sub != null && !ended(sub)) {
                JSONObject vo = themeInfo(sub);
                vo.put("beginTime", vo.remove("begintime"));
                vo.put("deadTime", vo.remove("deadtime"));
                vo.put("timeCategoryList", slots(sub));
                JSONArray goods = goodsOfTheme(g, sub, "0");
                vo.put("goodsList", goods.subList(0, Math.min(3, goods.size())));
                out.add(vo);
            }
        }
        return Endpoints.page(r, out);
    }

    /** bannerId: the banner, among the themes' banners and banner categories. */
    private static Object banner(Store s, String bannerId) {
        for (Object o : s.table("themes")) {
            JSONArray banners = new JSONArray(list((JSONObject) o, "bannerList"));
            for (Object c : list((JSONObject) o, "categoryList")) {
                banners.addAll(list((JSONObject) c, "bannerList"));
            }
            for (Object b : banners) {
                if (bannerId.equals(((JSONObject) b).getString("id"))) {
                    return b;
                }
            }
        }
        return Reply.error("500", "广告不存在");
    }

    /**
     * themeId, goodsId, remindTel, startTime: the shop is reminded by SMS when the goods' slot starts; without
     * goodsId, themeId, remindTel, advancedMin: advancedMin minutes before the (panic) theme starts.
     */
    private static Object addRemind(Store s, BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        String phone = r.require("remindTel");
        if (!phone.matches("1[3-9]\\d{9}")) {
            return Reply.error("500", "手机号格式不正确");
        }
        JSONObject t = theme(s, "themeId", r.require("themeId"));
        boolean wholeTheme = r.get("goodsId") == null;
        if (!wholeTheme && !goodsIds(t, "0").contains(Long.valueOf(r.require("goodsId")))) {
            return Reply.error("500", "商品不在该主题中");
        }
        if (wholeTheme && r.getInt("advancedMin", 0) <= 0) {
            return Reply.error("500", "请选择提醒时间");
        }
        long startTime = wholeTheme ? t.getLongValue("begintime") : Long.parseLong(r.require("startTime"));
        if (startTime <= System.currentTimeMillis()) {
            return Reply.error("500", "活动已开始");
        }
        synchronized (s) {
            for (Object o : s.table("reminds")) {
                JSONObject old = (JSONObject) o;
                if (String.valueOf(shopId).equals(old.getString("shopId")) && t.getLong("themeId").equals(old.getLong("themeId"))
                        && Objects.equals(r.get("goodsId"), old.getString("goodsId"))
                        && startTime == old.getLongValue("startTime") && phone.equals(old.getString("remindTel"))) {
                    return Reply.error("500", "已设置过提醒");
                }
            }
            JSONObject remind = new JSONObject(true);
            remind.put("shopId", shopId);
            remind.put("themeId", t.getLong("themeId"));
            if (wholeTheme) {
                remind.put("advancedMin", r.getInt("advancedMin", 0));
            } else {
                remind.put("goodsId", Long.valueOf(r.get("goodsId")));
            }
            remind.put("remindTel", phone);
            remind.put("startTime", startTime);
            s.table("reminds").add(remind);
        }
        return "";
    }

    /** themeId: the categories of a theme (ThemeCategoryAppVo); none for a theme that is not there. */
    private static Object themeCategories(Store s, String themeId) {
        JSONObject t = s.find("themes", "themeId", themeId);
        JSONArray out = new JSONArray();
        for (Object o : t == null ? new JSONArray() : list(t, "categoryList")) {
            JSONObject c = new JSONObject(true);
            c.put("categoryId", ((JSONObject) o).get("categoryId"));
            c.put("categoryName", ((JSONObject) o).get("categoryName"));
            out.add(c);
        }
        return out;
    }

    /** type: the panic-buying themes of that kind not ended, the running one(s) before the coming ones, with their categories. */
    private static Object panicBuying(Store s, int type) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : s.table("themes")) {
            JSONObject t = (JSONObject) o;
            if ("panic".equals(t.getString("kind")) && t.getIntValue("panicType") == type && !ended(t)) {
                JSONObject info = themeInfo(t);
                info.put("categoryList", themeCategories(s, t.getString("themeId")));
                found.add(info);
            }
        }
        found.sort(Comparator.comparingLong(t -> t.getLongValue("begintime")));
        return new JSONArray(new ArrayList<Object>(found));
    }
}
