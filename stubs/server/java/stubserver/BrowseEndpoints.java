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
 *  - themes (Endpoints): "goodsLimits" [{goodsId, limitCounts}], how many of a goods one shop may buy while
 *      the theme runs (counted from its orders of that time that are not closed); the goods snapshot
 *      (CartEndpoints) names such a theme, and the app then asks checkCanBuy
 *  - goodsActivities (GoodsEndpoints): "id", and the goods (goodsIds) an activity's page lists
 *  - notices (MessageEndpoints): a store's notices are those of noticeType 1 the shop may see (shopIds),
 *      unread (isRead 1) until countRead adds the shop to readShops
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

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
        // stores: coupon goods, notices
        e.on("/gss/guide/getGoodsForCouponBind.do", r -> couponGoods(s, g, r));
        e.on("/gss/guide/getGoodsCategoryByGuideCategory.do", r -> goodsCategories(s, g, r.require("guideCategoryIds")));
        e.on("/ia/noticeApi/getNoticePageByIds", r -> noticePage(s, r));
        e.on("/ia/noticeApi/countRead", r -> countRead(s, r));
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
                JSONObject out = (JSONObject) line.clone();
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

    /** type (1 suppliers, 2 guide categories, 3 goods), ids, sortRule, pageNo/pageSize: the goods a coupon is for. */
    private static Object couponGoods(Store s, GoodsEndpoints g, BackendServer.Request r) {
        int type = r.getInt("type", 0);
        List<String> ids = Arrays.asList(r.require("ids").split(","));
        List<String> categories = type == 2 ? Arrays.asList(goodsCategories(s, g, r.require("ids")).split(",")) : null;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : g.goodsOnSale()) {
            String key = type == 1 ? goods.getString("supplierId") : type == 3 ? goods.getString("goodsId") : null;
            if (type == 2 ? categories.contains(goods.getString("categoryId")) : ids.contains(key)) {
                found.add(goods);
            }
        }
        GoodsEndpoints.sort(found, r.get("sortRule"));
        return Endpoints.page(r, g.items(found));
    }

    /** The goods category ids (the leaves) under guide categories, comma separated. */
    private static String goodsCategories(Store s, GoodsEndpoints g, String guideIds) {
        List<String> leaves = new ArrayList<>();
        for (String id : guideIds.split(",")) {
            JSONObject node = g.category(id.trim(), s.table("categories"));
            if (node != null) {
                g.leaves(node, leaves);
            }
        }
        return String.join(",", leaves);
    }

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
}
