package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的秒杀区：今天的秒杀场次与商品（bean SeckillItem，按开始时间排）、库存查询、
 * 抢购（加入秒杀篮：扣库存、记下抢到的人、以购物篮类型 2 和秒杀价放进购物车）。
 * 未开始或已结束的场次不能抢，回答 200508；没有资质（不显示价格的账号）回答 "2"，库存不够回答 "0"。
 */
public final class FlashSaleRoutes {

    static final String NOT_OPEN = "200508";

    private FlashSaleRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/flashsale/getGroupAndGoods", r -> {
            List<JSONObject> sales = Catalog.list(s.data, "flashSales");
            if (sales.isEmpty()) throw new StubServer.Fail(NOT_OPEN, "暂无秒杀活动");
            sales.sort(Comparator.comparing((JSONObject f) -> f.getString("start")));
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : sales) out.add(session(s, f, r.user()));
            return out;
        });
        s.route("/api/flashsale/getFlashSaleGoodQuantity", r -> {
            JSONArray asked = JSON.parseArray(r.need("data", "缺少商品"));
            List<JSONObject> out = new ArrayList<>();
            for (int i = 0; i < asked.size(); i++) {
                JSONObject a = asked.getJSONObject(i);
                JSONObject fg = goods(sale(s, a.getIntValue("infoId")), a.getIntValue("goodsId"));
                if (fg == null) continue;
                a.put("quantity", left(fg));
                out.add(a);
            }
            return out;
        });
        s.route("/api/flashsale/addFlashSaleBasket", r -> {
            JSONObject f = sale(s, r.num("flash_sale_info_id", 0));
            JSONObject fg = goods(f, r.num("goods_id", 0));
            if (fg == null) throw new StubServer.Fail(StubServer.Fail.BAD, "秒杀商品不存在");
            int status = status(f);
            if (status == 2) throw new StubServer.Fail(NOT_OPEN, "本场秒杀还未开始，请开始后再抢");
            if (status == 0) throw new StubServer.Fail(NOT_OPEN, "本场秒杀已结束");
            if (!r.user().getBooleanValue("priceEnable")) return "2";
            JSONArray buyers = buyers(fg);
            if (buyers.contains(r.username())) throw new StubServer.Fail(StubServer.Fail.BAD, "本场该商品您已抢购过");
            int n = r.num("quantity", 0), max = fg.getIntValue("maximum");
            if (n < 1 || n > max) throw new StubServer.Fail(StubServer.Fail.BAD, "抢购数量须在1到" + max + "之间");
            if (left(fg) < n) return "0";
            fg.put("sold", fg.getIntValue("sold") + n);
            buyers.add(r.username());
            JSONObject line = new JSONObject(true);
            line.put("id", s.state.nextId());
            line.put("goodsId", fg.getIntValue("goodsId"));
            line.put("basketType", 2);
            line.put("cartNumber", n);
            line.put("checked", true);
            line.put("flashSaleInfoId", f.getIntValue("id"));
            line.put("price", fg.getDoubleValue("price"));
            s.state.of(r.username()).cart.add(line);
            return "1";
        });
    }

    static JSONObject sale(StubServer s, int id) {
        for (JSONObject f : Catalog.list(s.data, "flashSales")) if (f.getIntValue("id") == id) return f;
        return null;
    }

    private static JSONObject goods(JSONObject sale, int goodsId) {
        for (JSONObject fg : Catalog.list(sale, "goods")) if (fg.getIntValue("goodsId") == goodsId) return fg;
        return null;
    }

    private static int left(JSONObject fg) {
        return Math.max(0, fg.getIntValue("total") - fg.getIntValue("sold"));
    }

    private static JSONArray buyers(JSONObject fg) {
        if (fg.getJSONArray("buyers") == null) fg.put("buyers", new JSONArray());
        return fg.getJSONArray("buyers");
    }

    private static LocalDateTime today(JSONObject f, String key) {
        return LocalDate.now().atTime(LocalTime.parse(f.getString(key)));
    }

    /** 0 已结束，1 进行中，2 未开始 */
    private static int status(JSONObject f) {
        LocalDateTime now = LocalDateTime.now();
        return now.isBefore(today(f, "start")) ? 2 : now.isBefore(today(f, "end")) ? 1 : 0;
    }

    /** 一场（bean SeckillItem）：一组商品，组的 tt 与说明来自场次 */
    private static JSONObject session(StubServer s, JSONObject f, JSONObject user) {
        int status = status(f);
        JSONArray list = new JSONArray();
        for (JSONObject fg : Catalog.list(f, "goods")) {
            JSONObject g = Catalog.goods(s, fg.getIntValue("goodsId"));
            if (g == null || g.getIntValue("status") != 1) continue;
            JSONObject v = new JSONObject(true);
            v.put("goodsId", g.getIntValue("id"));
            v.put("flashSaleInfoId", f.getIntValue("id"));
            for (String k : new String[]{"name", "specification", "manufacturerName", "expirationDate", "unit"}) v.put(k, g.get(k));
            JSONObject img = new JSONObject();
            img.put("thumbnail", g.getString("img"));
            v.put("list", new JSONArray(Collections.singletonList(img)));
            v.put("price", fg.getDoubleValue("price"));
            v.put("originalPrice", g.getDoubleValue("sellingPrice"));
            v.put("quantity", left(fg));
            v.put("total", fg.getIntValue("total"));
            v.put("packages", fg.containsKey("packages") ? fg.getIntValue("packages") : 1);
            v.put("maximum", fg.getIntValue("maximum"));
            v.put("goingStatus", status == 1 ? 1 : status == 2 ? 0 : 2);
            v.put("legalityStatus", user.getBooleanValue("priceEnable") ? 1 : 5);
            v.put("cartBasketStatus", buyers(fg).contains(user.getString("username")) ? 1 : 0);
            list.add(v);
        }
        JSONObject result = new JSONObject(true);
        result.put("tt", f.getIntValue("tt"));
        result.put("desc", f.getString("name"));
        result.put("goodsList", list);
        JSONObject type = new JSONObject(true);
        type.put("type", f.getIntValue("tt") == 1 ? 1 : 2);
        type.put("result", result);
        JSONObject v = new JSONObject(true);
        v.put("saleInfoId", f.getIntValue("id"));
        v.put("startTime", today(f, "start").format(HomeRoutes.TIME));
        v.put("endTime", today(f, "end").format(HomeRoutes.TIME));
        v.put("now", System.currentTimeMillis());
        v.put("status", status);
        v.put("typeList", new JSONArray(Collections.singletonList(type)));
        return v;
    }
}
