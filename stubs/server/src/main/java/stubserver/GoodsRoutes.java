package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本项目替身后端（stand-in backend）的商品详情区：商品详情（bean GoodsDetail）、说明书、收藏/取消收藏、
 * 详情页推荐（按销量；data.json adPages 里配了的广告页回答配好的广告位）、组合购（data.json combinationSales）的商品。
 */
public final class GoodsRoutes {

    private GoodsRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/goods/goodsDetail", r -> detail(s, known(s, r.num("goodsId", 0)), r.user()));
        s.route("/api/goods/instruction", r -> {
            JSONObject g = known(s, r.num("id", 0));
            return "<p><b>【药品名称】</b>" + g.getString("name") + "</p><p><b>【规格】</b>" + g.getString("specification")
                    + "</p><p><b>【剂型】</b>" + g.getString("dosageForm") + "</p><p><b>【适应症】</b>" + g.getString("indication")
                    + "</p><p><b>【生产企业】</b>" + g.getString("manufacturerName") + "</p>";
        });
        s.route("/api/favorites/addGoods", r -> {
            for (int id : ids(s, r)) s.state.of(r.username()).favourites.add(id);
            return "收藏成功";
        });
        s.route("/api/favorites/delGoods", r -> {
            for (int id : ids(s, r)) s.state.of(r.username()).favourites.remove(id);
            return "取消收藏成功";
        });
        s.route("/api/goods/ad/byPage", r -> {
            JSONObject pages = s.data.getJSONObject("adPages");
            if (pages != null && pages.containsKey(r.str("pageName"))) return pages.get(r.str("pageName"));
            JSONArray items = new JSONArray();
            for (JSONObject g : HomeRoutes.bySales(s)) if (items.size() < 6) items.add(Catalog.homeItem(g, r.user()));
            JSONObject unit = new JSONObject(true);
            unit.put("items", items);
            Map<String, Object> content = new LinkedHashMap<>();
            content.put(r.need("pageName", "缺少页面") + "RecommendFor", unit);
            return content;
        });
        s.route("/api/api/goods/listCombinationGoods", r -> {
            JSONObject c = combination(s, r.num("combinationSaleId", 0));
            if (c == null) throw new StubServer.Fail(StubServer.Fail.BAD, "组合购不存在");
            List<JSONObject> list = new ArrayList<>();
            for (Object id : c.getJSONArray("goodsIds")) {
                JSONObject g = Catalog.goods(s, (Integer) id);
                if (g.getIntValue("status") == 1) list.add(Catalog.goodsView(s, g, r.user()));
            }
            return StubServer.page(list, r.num("pageNumber", 1), r.num("pageSize", 20)).get("list");
        });
    }

    /** 商品；没有这个 id 时回答错误（App 关掉详情页） */
    private static JSONObject known(StubServer s, int id) {
        JSONObject g = Catalog.goods(s, id);
        if (g == null) throw new StubServer.Fail(StubServer.Fail.BAD, "商品不存在");
        return g;
    }

    /** 请求里的商品 id（ids），每个都得是已有的商品 */
    private static List<Integer> ids(StubServer s, Req r) {
        List<Integer> ids = new ArrayList<>();
        JSONArray a = r.p.getJSONArray("ids");
        if (a == null || a.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择商品");
        for (Object id : a) ids.add(known(s, Integer.parseInt(id.toString())).getIntValue("id"));
        return ids;
    }

    private static JSONObject combination(StubServer s, int id) {
        for (JSONObject c : Catalog.list(s.data, "combinationSales")) if (c.getIntValue("id") == id) return c;
        return null;
    }

    /** bean GoodsDetail：商品 + 上下架、说明书条目、品牌、券的优惠、视频、赠品规则、所在组合购（标签 18） */
    private static JSONObject detail(StubServer s, JSONObject g, JSONObject user) {
        JSONObject v = Catalog.goodsView(s, g, user);
        v.put("goodsStatus", g.getIntValue("status"));
        JSONArray desc = new JSONArray();
        String[][] rows = {{"通用名称", "name"}, {"规格", "specification"}, {"剂型", "dosageForm"}, {"单位", "unit"},
                {"生产厂家", "manufacturerName"}, {"上市许可持有人", "marketingAuthorizationHolder"}, {"有效期至", "expirationDate"}};
        for (String[] row : rows) {
            JSONObject kv = new JSONObject(true);
            kv.put(row[0], g.getString(row[1]));
            desc.add(kv);
        }
        v.put("desc", desc);
        JSONObject brand = Catalog.brand(s, g.getIntValue("brandId"));
        v.put("logo", brand == null ? null : brand.getString("img"));
        double price = g.getDoubleValue("retailPrice"); // 价格说明从这个价（商品价格）减去优惠得券后价
        double low = v.getDoubleValue("couponPriceLow"), high = v.getDoubleValue("couponPriceHigh");
        v.put("couponDiscountHigh", Double.parseDouble(Catalog.money(low > 0 ? price - low : 0)));
        v.put("couponDiscount", Double.parseDouble(Catalog.money(high > 0 ? price - high : 0)));
        v.put("couponDiscountPercent", low > 0 ? Math.floor(low / price * 100) / 10 : 10);
        JSONObject video = s.data.getJSONObject("goodsVideos").getJSONObject(g.getString("id"));
        v.put("hasVideo", video == null ? 0 : 1);
        if (video != null) v.putAll(video);
        JSONObject rules = s.data.getJSONObject("giftRules");
        v.put("giftRule", rules == null ? null : rules.getString(g.getString("id")));
        JSONArray label = new JSONArray();
        label.addAll(g.getJSONArray("label"));
        for (JSONObject c : Catalog.list(s.data, "combinationSales")) {
            if (!c.getJSONArray("goodsIds").contains(g.getIntValue("id"))) continue;
            v.put("combinationSaleId", c.getIntValue("id"));
            v.put("combinationSaleName", c.getString("name"));
            v.put("description", c.getString("description"));
            label.add("18");
        }
        v.put("label", label);
        return v;
    }
}
