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
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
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
}
