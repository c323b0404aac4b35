/* Part of the backend stand-in (see BackendServer): the endpoints of goods: categories, goods lists and details, search, suppliers and shops, favourites, themes. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Goods rows ("goods" table): goodsId, goodsName, goodsCode, salePrice/marketPrice (yuan), stock,
 * supplierId, categoryId (a leaf of the "categories" tree, which serves as both the guide tree and
 * the goods categories), monthSale, unitName, gsType, services (service tokens), params (id/val
 * pairs), goodsNH, caveats, tags (TagsVO), skuList (SkuVo: skuId, skuProperty = ids of spec values,
 * salePrice, salePriceArr "count:fen;...", stock), spectList (SpecVo), onSale (false = off the
 * shelf). Favourites live in "favoriteGoods" (id = goodsId, shopId, supplyId, favoritePrice) and
 * "favoriteShops" (shopId, supplyId), per signed-in shop.
 */
final class GoodsEndpoints {

    private final Store store;

    GoodsEndpoints(Store store) {
        this.store = store;
    }

    static void register(Endpoints e) {
        GoodsEndpoints g = new GoodsEndpoints(e.store);
        // categories of the category tab
        e.on("/gss/guide/getGuide2GoodsCategoryIdMap.do", g::guideToGoodsCategories);
        e.on("/gss/guide/getBindCategory.do", g::boundCategories);
        // goods lists, details, skus
        e.on("/wsgms/goodsApp/getGoodsAppList.do", g::goodsOfCategories);
        e.on("/wsgms/goodsApp/getGoodsInfoVo.do", g::goodsInfo);
        e.on("/wsgms/goodsApp/getGoodsInfoGetails.do", g::goodsDetails);
        e.on("/wsgms/goodsApp/getSkuList.do", g::skus);
        e.on("/wsgms/goodsApp/findGoodsMinShipping.do", g::minShipping);
        e.on("/shlq/get/goodsid/activitys.do", g::goodsActivities);
        // search
        e.on("/wsgms/goodsApp/getBySearchWordLike.do", g::suggestions);
        e.on("/wsgms/goodsApp/findGoodsByLike.do", g::search);
        // suppliers' stores
        e.on("/gss/shop/getShopInfo.do", g::shopInfo);
        e.on("/wsgms/goodsApp/getSupplierGoodsList.do", g::supplierGoods);
        // favourites
        e.on("/gss/favoriteGoods/getFavoriteGoodsByGoodsId.do", g::favoriteOfGoods);
        e.on("/gss/favoriteGoods/addFavoriteGoods.do", g::addFavoriteGoods);
        e.on("/gss/favoriteGoods/delFavoriteGoods.do", g::delFavoriteGoods);
        e.on("/gss/favoriteGoods/getFavoriteGoodsList.do", g::favoriteGoodsList);
        e.on("/gss/favoriteShop/addFavoriteShop.do", g::addFavoriteShop);
        e.on("/gss/favoriteShop/delFavoriteShop.do", g::delFavoriteShop);
        e.on("/gss/favoriteShop/getFavoriteShopList.do", g::favoriteShopList);
    }

    // ---- categories ----------------------------------------------------------------------------

    /** The node of the category tree with that id, or null. */
    private JSONObject category(String id, JSONArray nodes) {
        if (nodes == null || id == null) {
            return null;
        }
        for (Object o : nodes) {
            JSONObject node = (JSONObject) o;
            if (id.equals(node.getString("id"))) {
                return node;
            }
            JSONObject found = category(id, node.getJSONArray("children"));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The ids of the leaves under a node (the node itself when it is a leaf). */
    private void leaves(JSONObject node, List<String> into) {
        JSONArray children = node.getJSONArray("children");
        if (children == null || children.isEmpty()) {
            into.add(node.getString("id"));
            return;
        }
        for (Object o : children) {
            leaves((JSONObject) o, into);
        }
    }

    /** guideId: {leaf guide category id: its goods category ids} for every leaf under it. */
    private Object guideToGoodsCategories(BackendServer.Request r) {
        JSONObject node = category(r.require("guideId"), store.table("categories"));
        JSONObject map = new JSONObject(true);
        if (node != null) {
            List<String> ids = new ArrayList<>();
            leaves(node, ids);
            for (String id : ids) {
                map.put(id, id);
            }
        }
        return map;
    }

    /** categoryId: the goods category ids bound to a guide category, comma separated ("" for none). */
    private Object boundCategories(BackendServer.Request r) {
        JSONObject node = category(r.require("categoryId"), store.table("categories"));
        if (node == null) {
            return "";
        }
        List<String> ids = new ArrayList<>();
        leaves(node, ids);
        return String.join(",", ids);
    }

    private String categoryName(String id) {
        JSONObject node = category(id, store.table("categories"));
        return node == null ? "" : node.getString("categoryName");
    }

    // ---- goods ---------------------------------------------------------------------------------

    private static boolean onSale(JSONObject goods) {
        return !Boolean.FALSE.equals(goods.getBoolean("onSale"));
    }

    List<JSONObject> goodsOnSale() {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : store.table("goods")) {
            if (onSale((JSONObject) o)) {
                all.add((JSONObject) o);
            }
        }
        return all;
    }

    private JSONObject supplier(Object supplierId) {
        return store.find("suppliers", "supplierId", supplierId);
    }

    /** The goods the request names (goodsCode first, else goodsId), on sale; else a failure. */
    JSONObject requestedGoods(BackendServer.Request r) {
        String code = r.get("goodsCode");
        JSONObject goods = code != null && !code.trim().isEmpty()
                ? store.find("goods", "goodsCode", code.trim()) : store.find("goods", "goodsId", r.require("goodsId"));
        if (goods == null || !onSale(goods)) {
            throw new Reply.Failure(Reply.error("500", "商品不存在或已下架"));
        }
        return goods;
    }

    /** A goods row as a list item (GoodsInfoAppVo). */
    JSONObject listItem(JSONObject goods) {
        JSONObject supplier = supplier(goods.get("supplierId"));
        JSONObject item = new JSONObject(true);
        item.put("goodsId", goods.getLong("goodsId"));
        item.put("goodsCode", goods.getString("goodsCode"));
        item.put("goodsName", goods.getString("goodsName"));
        item.put("goodsImgUrl", goods.getString("goodsImgUrl"));
        item.put("salePrice", goods.getString("salePrice"));
        item.put("actPrice", "");
        item.put("marketPrice", goods.getString("marketPrice"));
        item.put("stock", goods.getLongValue("stock"));
        item.put("gsType", goods.getIntValue("gsType"));
        if (supplier != null) {
            item.put("province", supplier.getString("province"));
            item.put("city", supplier.getString("city"));
            item.put("area", supplier.getString("area"));
            item.put("supplierArea", supplier.getString("area"));
        }
        item.put("monthSale", goods.getString("monthSale"));
        item.put("monSaleVolume", goods.getLongValue("monthSale"));
        item.put("saleVolume", goods.getLongValue("monthSale"));
        item.put("tagList", goods.getJSONArray("tags") == null ? null : goods.getJSONArray("tags").toJSONString());
        return item;
    }

    /** Orders goods by the app's sort rule {"saleVolumeOrder"|"salePriceOrder"|"newProductsOrder": 1 up, 2 down}. */
    static void sort(List<JSONObject> goods, String sortRule) {
        JSONObject rule = sortRule == null || sortRule.trim().isEmpty() ? new JSONObject() : JSON.parseObject(sortRule);
        Comparator<JSONObject> by = null;
        int order = 0;
        if (rule.getIntValue("saleVolumeOrder") > 0) {
            by = Comparator.comparingLong(g -> g.getLongValue("monthSale"));
            order = rule.getIntValue("saleVolumeOrder");
        } else if (rule.getIntValue("salePriceOrder") > 0) {
            by = Comparator.comparing(g -> new BigDecimal(g.getString("salePrice")));
            order = rule.getIntValue("salePriceOrder");
        } else if (rule.getIntValue("newProductsOrder") > 0) {
            by = Comparator.comparingLong(g -> g.getLongValue("goodsId"));
            order = rule.getIntValue("newProductsOrder");
        }
        if (by != null) {
            goods.sort(order == 2 ? by.reversed() : by);
        }
    }

    JSONArray items(List<JSONObject> goods) {
        JSONArray out = new JSONArray();
        for (JSONObject row : goods) {
            out.add(listItem(row));
        }
        return out;
    }

    /** cateIds (comma separated goods category ids), sortRule, page/rows. */
    private Object goodsOfCategories(BackendServer.Request r) {
        String cateIds = r.get("cateIds") == null ? "" : r.get("cateIds");
        List<String> ids = new ArrayList<>();
        for (String id : cateIds.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : goodsOnSale()) {
            if (ids.contains(goods.getString("categoryId"))) {
                found.add(goods);
            }
        }
        sort(found, r.get("sortRule"));
        return Endpoints.page(r, items(found));
    }

    /** The goods detail (GoodsInfoVo). */
    private Object goodsInfo(BackendServer.Request r) {
        JSONObject goods = requestedGoods(r);
        JSONObject supplier = supplier(goods.get("supplierId"));
        JSONObject info = new JSONObject(true);
        info.put("goodsId", goods.getLong("goodsId"));
        info.put("goodsCode", goods.getString("goodsCode"));
        info.put("goodsName", goods.getString("goodsName"));
        info.put("salePrice", goods.getString("salePrice"));
        info.put("actPrice", "");
        info.put("stock", goods.getLongValue("stock"));
        info.put("supplyId", goods.getLong("supplierId"));
        info.put("originalSupplyId", goods.getLong("supplierId"));
        // the main picture comes first (the sku screen shows it)
        JSONArray images = new JSONArray();
        images.add(goods.getString("goodsImgUrl") == null ? "" : goods.getString("goodsImgUrl"));
        info.put("goodsImgUrlArr", images);
        info.put("unitName", goods.getString("unitName"));
        info.put("gsType", goods.getIntValue("gsType"));
        info.put("goodsSaleModel", 1);
        if (supplier != null) {
            info.put("sendProvince", supplier.getString("province"));
            info.put("sendCity", supplier.getString("city"));
            info.put("sendArea", supplier.getString("area"));
            info.put("area", supplier.getString("area"));
        }
        info.put("saleVolume", goods.getIntValue("monthSale"));
        info.put("monSaleVolume", goods.getIntValue("monthSale"));
        info.put("startBatchNum", startBatch(goods));
        info.put("limitCounts", goods.getIntValue("limitCounts"));
        info.put("tagList", goods.getJSONArray("tags") == null ? null : goods.getJSONArray("tags").toJSONString());
        JSONArray services = new JSONArray();
        if (goods.getJSONArray("services") != null) {
            for (Object token : goods.getJSONArray("services")) {
                JSONObject s = new JSONObject();
                s.put("token", token);
                services.add(s);
            }
        }
        info.put("goodsServiceVoList", services);
        return info;
    }

    /** The smallest first batch count of the goods' skus (1 without tiers). */
    private static int startBatch(JSONObject goods) {
        int min = Integer.MAX_VALUE;
        for (Object o : skuList(goods)) {
            String arr = ((JSONObject) o).getString("salePriceArr");
            if (arr != null && !arr.isEmpty()) {
                min = Math.min(min, Integer.parseInt(arr.split(";")[0].split(":")[0].trim()));
            }
        }
        return min == Integer.MAX_VALUE ? 1 : min;
    }

    private static JSONArray skuList(JSONObject goods) {
        JSONArray skus = goods.getJSONArray("skuList");
        return skus == null ? new JSONArray() : skus;
    }

    /** The goods' parameters, notes and after-sale caveats (GoodsInfoDetailsVo). */
    private Object goodsDetails(BackendServer.Request r) {
        JSONObject goods = requestedGoods(r);
        JSONObject details = new JSONObject(true);
        details.put("propertyList", goods.getJSONArray("params") == null ? new JSONArray() : goods.getJSONArray("params"));
        details.put("goodsImgList", goods.getString("detailHtml"));
        details.put("goodsNH", goods.getString("goodsNH"));
        details.put("caveats", goods.getString("caveats"));
        return details;
    }

    /** The goods' specs and skus (GoodsSkuSpecVo). */
    private Object skus(BackendServer.Request r) {
        JSONObject goods = requestedGoods(r);
        JSONObject spec = new JSONObject(true);
        spec.put("spectList", goods.getJSONArray("spectList") == null ? new JSONArray() : goods.getJSONArray("spectList"));
        JSONArray skus = new JSONArray();
        for (Object o : skuList(goods)) {
            JSONObject sku = ((JSONObject) o).clone();
            if (sku.getJSONArray("skuProperty") == null) {
                sku.put("skuProperty", new JSONArray());
            }
            skus.add(sku);
        }
        spec.put("skuList", skus);
        return spec;
    }

    /** The freight of one piece of a goods under the seed's "shipping" rule (free without one). */
    private Object minShipping(BackendServer.Request r) {
        JSONObject goods = requestedGoods(r);
        JSONObject rule = store.seed.getJSONObject("shipping");
        BigDecimal freight = BigDecimal.ZERO;
        if (rule != null && new BigDecimal(goods.getString("salePrice")).compareTo(new BigDecimal(rule.getString("freeOver"))) < 0) {
            freight = new BigDecimal(rule.getString("freight"));
        }
        JSONObject answer = new JSONObject();
        answer.put("shippingMoney", freight.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return answer;
    }

    /** The running activities a goods takes part in ("goodsActivities": goodsIds, activityName, showMessge, useStartTime, useEndTime). */
    private Object goodsActivities(BackendServer.Request r) {
        String goodsId = r.require("goodsId");
        JSONArray found = new JSONArray();
        for (Object o : store.table("goodsActivities")) {
            JSONObject a = (JSONObject) o;
            JSONArray ids = a.getJSONArray("goodsIds");
            if (ids != null && (ids.contains(goodsId) || ids.contains(Long.valueOf(goodsId)) || ids.contains(Integer.valueOf(goodsId)))) {
                found.add(a);
            }
        }
        return found;
    }

    // ---- search --------------------------------------------------------------------------------

    private static boolean contains(String text, String word) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT));
    }

    /** Goods on sale whose name, category or supplier holds the word. */
    private List<JSONObject> matching(String word) {
        List<JSONObject> found = new ArrayList<>();
        if (word.isEmpty()) {
            return found;
        }
        for (JSONObject goods : goodsOnSale()) {
            JSONObject supplier = supplier(goods.get("supplierId"));
            if (contains(goods.getString("goodsName"), word) || contains(categoryName(goods.getString("categoryId")), word)
                    || (supplier != null && contains(supplier.getString("supplierName"), word))) {
                found.add(goods);
            }
        }
        return found;
    }

    /** searchContent: suggestions (SearchGoodsVo: content, msg, type) from the goods' names. */
    private Object suggestions(BackendServer.Request r) {
        String word = r.get("searchContent") == null ? "" : r.get("searchContent").trim();
        JSONArray out = new JSONArray();
        for (JSONObject goods : matching(word)) {
            JSONObject s = new JSONObject(true);
            s.put("content", goods.getString("goodsName"));
            s.put("msg", categoryName(goods.getString("categoryId")));
            s.put("type", "0");
            out.add(s);
        }
        return out;
    }

    /** searchContent, sortRule, page/rows: the goods found. */
    private Object search(BackendServer.Request r) {
        String word = r.get("searchContent") == null ? "" : r.get("searchContent").trim();
        List<JSONObject> found = matching(word);
        sort(found, r.get("sortRule"));
        return Endpoints.page(r, items(found));
    }

    // ---- suppliers' stores ---------------------------------------------------------------------

    private JSONObject requestedSupplier(String supplyId) {
        JSONObject supplier = supplier(supplyId);
        if (supplier == null) {
            throw new Reply.Failure(Reply.error("500", "供应商不存在"));
        }
        return supplier;
    }

    private List<JSONObject> goodsOf(String supplierId) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject goods : goodsOnSale()) {
            if (supplierId.equals(goods.getString("supplierId"))) {
                found.add(goods);
            }
        }
        return found;
    }

    /** The shop id of the signed-in account, or null without a (valid) session. */
    private Object shopIdOrNull(BackendServer.Request r) {
        JSONObject account = store.accountByToken(r.get("token"));
        return account == null ? null : account.get("shopId");
    }

    private JSONObject favoriteShop(Object shopId, String supplyId) {
        for (Object o : store.table("favoriteShops")) {
            JSONObject f = (JSONObject) o;
            if (String.valueOf(shopId).equals(f.getString("shopId")) && supplyId.equals(f.getString("supplyId"))) {
                return f;
            }
        }
        return null;
    }

    /** supplyId: the supplier's store header (ShopInfoAppVo), with the signed-in shop's favourite mark. */
    private Object shopInfo(BackendServer.Request r) {
        String supplyId = r.require("supplyId");
        JSONObject supplier = requestedSupplier(supplyId);
        long sales = 0;
        List<JSONObject> goods = goodsOf(supplyId);
        for (JSONObject g : goods) {
            sales += g.getLongValue("monthSale");
        }
        Object shopId = shopIdOrNull(r);
        JSONObject shop = new JSONObject(true);
        shop.put("supplyId", supplier.getLong("supplierId"));
        shop.put("supplyName", supplier.getString("supplierName"));
        shop.put("contact", supplier.getString("contact"));
        shop.put("tel", supplier.getString("tel"));
        shop.put("province", supplier.getString("province"));
        shop.put("city", supplier.getString("city"));
        shop.put("area", supplier.getString("area"));
        shop.put("goodsTotals", String.valueOf(goods.size()));
        shop.put("goodsSaleVolume", String.valueOf(sales));
        shop.put("isFavorite", shopId != null && favoriteShop(shopId, supplyId) != null ? 1 : 0);
        return shop;
    }

    /** supplyId, sortRule, page/rows: the supplier's goods on sale. */
    private Object supplierGoods(BackendServer.Request r) {
        String supplyId = r.require("supplyId");
        requestedSupplier(supplyId);
        List<JSONObject> found = goodsOf(supplyId);
        sort(found, r.get("sortRule"));
        return Endpoints.page(r, items(found));
    }

    // ---- favourites ----------------------------------------------------------------------------

    private JSONObject favoriteGoods(Object shopId, String goodsId) {
        for (Object o : store.table("favoriteGoods")) {
            JSONObject f = (JSONObject) o;
            if (String.valueOf(shopId).equals(f.getString("shopId")) && goodsId.equals(f.getString("goodsId"))) {
                return f;
            }
        }
        return null;
    }

    /** goodsId: the signed-in shop's favourite record of the goods, "" when it is not a favourite. */
    private Object favoriteOfGoods(BackendServer.Request r) {
        JSONObject f = favoriteGoods(r.account().get("shopId"), r.require("goodsId"));
        return f == null ? "" : f;
    }

    /** supplyId, goodsId, favoritePrice: makes the goods a favourite of the signed-in shop. */
    private Object addFavoriteGoods(BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        String goodsId = r.require("goodsId");
        JSONObject goods = store.find("goods", "goodsId", goodsId);
        if (goods == null) {
            return Reply.error("500", "商品不存在");
        }
        JSONObject f = favoriteGoods(shopId, goodsId);
        if (f == null) {
            f = new JSONObject(true);
            f.put("id", goods.getLong("goodsId"));
            f.put("shopId", shopId);
            f.put("goodsId", goods.getLong("goodsId"));
            f.put("supplyId", goods.getLong("supplierId"));
            String price = r.get("favoritePrice");
            f.put("favoritePrice", price == null || price.trim().isEmpty() || "null".equals(price) ? goods.getString("salePrice") : price.trim());
            f.put("createTime", System.currentTimeMillis());
            store.table("favoriteGoods").add(f);
        }
        return f;
    }

    /** id (the record's id, which is the goods id): no longer a favourite of the signed-in shop. */
    private Object delFavoriteGoods(BackendServer.Request r) {
        JSONObject f = favoriteGoods(r.account().get("shopId"), r.require("id"));
        if (f == null) {
            return Reply.error("500", "该商品未收藏");
        }
        store.table("favoriteGoods").remove(f);
        return "";
    }

    /** The signed-in shop's favourite goods, newest first, a page of them grouped by supplier (ShoppingCartDataVo). */
    private Object favoriteGoodsList(BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        JSONArray mine = new JSONArray();
        for (Object o : store.table("favoriteGoods")) {
            if (String.valueOf(shopId).equals(((JSONObject) o).getString("shopId"))) {
                mine.add(0, o);
            }
        }
        Map<String, JSONObject> bySupplier = new LinkedHashMap<>();
        for (Object o : Endpoints.page(r, mine)) {
            JSONObject f = (JSONObject) o;
            String supplyId = f.getString("supplyId");
            JSONObject group = bySupplier.get(supplyId);
            if (group == null) {
                JSONObject supplier = supplier(supplyId);
                group = new JSONObject(true);
                group.put("supplyId", f.getLong("supplyId"));
                group.put("agentSellerId", f.getLong("supplyId"));
                group.put("shopingName", supplier == null ? "" : supplier.getString("supplierName"));
                group.put("supplyStatus", supplier == null ? 0 : 1);
                group.put("shopingImgUrl", "");
                group.put("goodsData", new JSONArray());
                bySupplier.put(supplyId, group);
            }
            group.getJSONArray("goodsData").add(favoriteItem(f));
        }
        return new JSONArray(new ArrayList<Object>(bySupplier.values()));
    }

    /** A favourite as the list shows it (ShoppingCartGoodsInfo); status "1" when the goods is off the shelf. */
    private JSONObject favoriteItem(JSONObject f) {
        JSONObject goods = store.find("goods", "goodsId", f.get("goodsId"));
        JSONObject item = new JSONObject(true);
        item.put("id", f.getLong("id"));
        item.put("goodsId", f.getLong("goodsId"));
        boolean onSale = goods != null && onSale(goods);
        item.put("status", onSale ? "0" : "1");
        if (goods == null) {
            return item;
        }
        BigDecimal now = new BigDecimal(goods.getString("salePrice"));
        BigDecimal then = new BigDecimal(f.getString("favoritePrice"));
        item.put("goodsName", goods.getString("goodsName"));
        item.put("goodsImgUr", goods.getString("goodsImgUrl"));
        item.put("goodsStock", goods.getLongValue("stock"));
        item.put("currentPrice", now);
        item.put("salePrice", new BigDecimal(goods.getString("marketPrice") == null ? goods.getString("salePrice") : goods.getString("marketPrice")));
        int change = now.compareTo(then);
        item.put("changePrice", change < 0 ? "比收藏时降价" + then.subtract(now).toPlainString() + "元"
                : change > 0 ? "比收藏时涨价" + now.subtract(then).toPlainString() + "元" : "");
        item.put("goodsStatus", onSale ? 2 : 1);
        return item;
    }

    /** supplyId: makes the supplier a favourite of the signed-in shop. */
    private Object addFavoriteShop(BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        String supplyId = r.require("supplyId");
        requestedSupplier(supplyId);
        if (favoriteShop(shopId, supplyId) == null) {
            JSONObject f = new JSONObject(true);
            f.put("shopId", shopId);
            f.put("supplyId", Long.valueOf(supplyId));
            f.put("createTime", System.currentTimeMillis());
            store.table("favoriteShops").add(f);
        }
        return "";
    }

    /** id (the supplier's id): no longer a favourite of the signed-in shop. */
    private Object delFavoriteShop(BackendServer.Request r) {
        JSONObject f = favoriteShop(r.account().get("shopId"), r.require("id"));
        if (f == null) {
            return Reply.error("500", "该供应商未收藏");
        }
        store.table("favoriteShops").remove(f);
        return "";
    }

    /** showGoodsNum, pageNo/rows: the signed-in shop's favourite suppliers, newest first (FavoriteShopDataVo). */
    private Object favoriteShopList(BackendServer.Request r) {
        Object shopId = r.account().get("shopId");
        int showGoods = r.getInt("showGoodsNum", 0);
        JSONArray mine = new JSONArray();
        for (Object o : store.table("favoriteShops")) {
            if (String.valueOf(shopId).equals(((JSONObject) o).getString("shopId"))) {
                mine.add(0, o);
            }
        }
        JSONArray out = new JSONArray();
        for (Object o : Endpoints.page(r, mine)) {
            String supplyId = ((JSONObject) o).getString("supplyId");
            JSONObject supplier = supplier(supplyId);
            if (supplier == null) {
                continue;
            }
            List<JSONObject> goods = goodsOf(supplyId);
            long sales = 0;
            JSONArray shown = new JSONArray();
            for (JSONObject g : goods) {
                sales += g.getLongValue("monthSale");
                if (shown.size() < showGoods) {
                    JSONObject item = new JSONObject(true);
                    item.put("goodsId", g.getLong("goodsId"));
                    item.put("goodsName", g.getString("goodsName"));
                    item.put("goodsImgUr", g.getString("goodsImgUrl"));
                    item.put("currentPrice", new BigDecimal(g.getString("salePrice")));
                    item.put("salePrice", new BigDecimal(g.getString("marketPrice") == null ? g.getString("salePrice") : g.getString("marketPrice")));
                    item.put("goodsStock", g.getLongValue("stock"));
                    shown.add(item);
                }
            }
            JSONObject shop = new JSONObject(true);
            shop.put("supplyId", supplier.getLong("supplierId"));
            shop.put("shopingName", supplier.getString("supplierName"));
            shop.put("supplierNo", "SP" + supplier.getString("supplierId"));
            shop.put("contact", supplier.getString("contact"));
            shop.put("telPhone", supplier.getString("tel"));
            shop.put("address", supplier.getString("province") + supplier.getString("city") + supplier.getString("area"));
            shop.put("supplyStatus", 1);
            shop.put("shopingImgUrl", "");
            shop.put("goodsTotals", goods.size());
            shop.put("goodsSaleVolume", sales);
            shop.put("goodsData", shown);
            out.add(shop);
        }
        return out;
    }
}
