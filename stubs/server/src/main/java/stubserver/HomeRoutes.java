package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的首页区：首页各栏目（bean NewHomeItem）、首页按位置的分页商品、首页弹窗广告。
 */
public final class HomeRoutes {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private HomeRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/goods/ad/adIndexByAppNew", r -> index(s, r.user()));
        s.route("/api/goods/ad/adIndexByPosition", r -> {
            List<JSONObject> list = new ArrayList<>();
            JSONArray ids = s.data.getJSONObject("home").getJSONObject("positions").getJSONArray(r.str("position"));
            if (ids != null) for (Object id : ids) {
                JSONObject g = Catalog.goods(s, (Integer) id);
                if (g != null && g.getIntValue("status") == 1) list.add(Catalog.goodsView(s, g, r.user()));
            }
            return StubServer.page(list, r.num("pageNumber", 1), r.num("pageSize", 20));
        });
        s.route("/api/indexAd/getAd", r -> {
            for (JSONObject ad : Catalog.list(s.data.getJSONObject("home"), "popups")) {
                if (ad.getIntValue("type") != r.num("type", 2)) continue;
                LocalDate today = LocalDate.now();
                boolean on = !today.isBefore(LocalDate.parse(ad.getString("startDate"))) && !today.isAfter(LocalDate.parse(ad.getString("endDate")));
                JSONObject hp = new JSONObject(true);
                for (String k : new String[]{"img", "targetType", "url", "name"}) hp.put(k, ad.get(k));
                hp.put("STATUS", on ? 1 : 0);
                return hp;
            }
            return null;
        });
    }

    /** 上架商品中，属于分类 cateId（一级或二级）的 */
    static boolean inCategory(StubServer s, JSONObject g, int cateId) {
        if (g.getIntValue("categoryId") == cateId) return true;
        JSONObject parent = Catalog.category(s, cateId);
        for (JSONObject child : Catalog.list(parent, "children")) if (child.getIntValue("id") == g.getIntValue("categoryId")) return true;
        return false;
    }

    static List<JSONObject> bySales(StubServer s) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : Catalog.goods(s)) if (g.getIntValue("status") == 1) list.add(g);
        list.sort(Comparator.comparingInt((JSONObject g) -> g.getIntValue("sales")).reversed());
        return list;
    }

    /** bean NewHomeItem */
    private static JSONObject index(StubServer s, JSONObject user) {
        JSONObject home = s.data.getJSONObject("home");
        JSONObject item = new JSONObject(true);
        item.put("color", home.getString("color"));
        List<String> expired = new ArrayList<>();
        for (Object l : UserRoutes.licences(user)) {
            if ("已过期".equals(((JSONObject) l).getString("value"))) expired.add("《" + ((JSONObject) l).getString("name") + "》");
        }
        item.put("alert", expired.isEmpty() ? null : "您的" + String.join("、", expired) + "已过期，请及时在“我的资质”中更新");
        item.put("order_list", String.join("　　", home.getJSONArray("notices").toJavaList(String.class)));
        item.put("appEntry", home.get("appEntry"));
        item.put("appEntryNum", home.get("appEntryNum"));
        item.put("banner", home.get("banner"));
        item.put("bottomAd", home.get("bottomAd"));
        item.put("IndexFlashSale", flashSale(s, 0, user));
        item.put("IndexFlashSaleTt", flashSale(s, 1, user));
        item.put("dailyPreferential", discounts(s, home.getJSONObject("dailyPreferential")));
        item.put("allPreferential", discounts(s, home.getJSONObject("allPreferential")));
        item.put("faddish", reco(s, home.getJSONObject("faddish"), "faddish", user));
        item.put("hotSeasonNew", reco(s, home.getJSONObject("hotSeasonNew"), "hotSeasonNew", user));
        JSONArray ranking = new JSONArray();
        for (JSONObject g : bySales(s)) if (ranking.size() < home.getIntValue("rankingSize")) ranking.add(Catalog.homeItem(g, user));
        item.put("salesRanking", ranking);
        return item;
    }

    /** 特价栏目（bean YhRecoDisBean）：retailPrice 是特价，selling_price 是原售价 */
    private static JSONObject discounts(StubServer s, JSONObject section) {
        JSONArray items = new JSONArray();
        for (JSONObject d : Catalog.list(section, "items")) {
            JSONObject g = Catalog.goods(s, d.getIntValue("goodsId"));
            if (g == null || g.getIntValue("status") != 1) continue;
            JSONObject v = new JSONObject(true);
            v.put("ID", g.getIntValue("id"));
            v.put("name", g.getString("name"));
            v.put("specification", g.getString("specification"));
            v.put("MANUFACTURER_NAME", g.getString("manufacturerName"));
            v.put("original_picture", g.getString("img"));
            v.put("thumbnail", g.getString("img"));
            v.put("watermark_picture", g.getString("img"));
            v.put("retailPrice", Catalog.money(d.getDoubleValue("price")));
            v.put("selling_price", Catalog.money(g.getDoubleValue("sellingPrice")));
            v.put("status", d.getDoubleValue("price") < g.getDoubleValue("sellingPrice") ? 1 : 0);
            items.add(v);
        }
        JSONObject bean = new JSONObject(true);
        bean.put("targetType", section.get("targetType"));
        bean.put("url", section.get("url"));
        bean.put("items", items);
        return bean;
    }

    /** 推荐栏目（bean YhRecoBean / YhRecoBean2）：每个分类一组，按销量排 */
    private static JSONObject reco(StubServer s, JSONObject section, String prefix, JSONObject user) {
        JSONArray mods = new JSONArray();
        for (Object c : section.getJSONArray("categories")) {
            JSONArray goods = new JSONArray();
            for (JSONObject g : bySales(s)) if (goods.size() < 6 && inCategory(s, g, (Integer) c)) goods.add(Catalog.homeItem(g, user));
            JSONObject mod = new JSONObject(true);
            mod.put("mod_id", String.valueOf(c));
            mod.put("mod_name", Catalog.category(s, (Integer) c).getString("name"));
            mod.put("item", goods);
            mods.add(mod);
        }
        JSONObject bean = new JSONObject(true);
        bean.put(prefix + "Carousel", section.get("carousel"));
        bean.put(prefix + "List", mods);
        return bean;
    }

    /**
     * 今天 tt 类的秒杀场次（bean IndexFlashSale）：正在进行的，否则下一场，否则最后结束的一场；没有场次时为 null。
     * 剩余数 quantity = total - sold。
     */
    public static JSONObject flashSale(StubServer s, int tt, JSONObject user) {
        LocalDateTime now = LocalDateTime.now();
        JSONObject pick = null;
        int rank = 3; // 0 进行中，1 未开始，2 已结束
        for (JSONObject f : Catalog.list(s.data, "flashSales")) {
            if (f.getIntValue("tt") != tt) continue;
            LocalDateTime start = now.toLocalDate().atTime(LocalTime.parse(f.getString("start")));
            LocalDateTime end = now.toLocalDate().atTime(LocalTime.parse(f.getString("end")));
            int r = now.isBefore(start) ? 1 : now.isBefore(end) ? 0 : 2;
            if (r < rank || (r == rank && r == 2)) {
                rank = r;
                pick = f;
            }
        }
        if (pick == null) return null;
        JSONArray list = new JSONArray();
        for (JSONObject fg : Catalog.list(pick, "goods")) {
            JSONObject g = Catalog.goods(s, fg.getIntValue("goodsId"));
            JSONObject v = new JSONObject(true);
            v.put("id", fg.getIntValue("id"));
            v.put("flashSaleInfoId", pick.getIntValue("id"));
            v.put("uniqueId", g.getIntValue("id"));
            v.put("picture", g.getString("img"));
            for (String k : new String[]{"name", "specification", "manufacturerName", "expirationDate", "piece", "packages", "unit"}) v.put(k, g.get(k));
            v.put("price", Catalog.money(fg.getDoubleValue("price")));
            v.put("originalPrice", Catalog.money(g.getDoubleValue("sellingPrice")));
            v.put("total", fg.getIntValue("total"));
            v.put("quantity", fg.getIntValue("total") - fg.getIntValue("sold"));
            v.put("maximum", fg.getIntValue("maximum"));
            v.put("priceEnable", user != null && user.getBooleanValue("priceEnable"));
            list.add(v);
        }
        JSONObject sale = new JSONObject(true);
        sale.put("saleInfoId", pick.getIntValue("id"));
        sale.put("name", pick.getString("name"));
        sale.put("startTimeDisplay", pick.getString("start").substring(0, 5));
        sale.put("startTime", now.toLocalDate().atTime(LocalTime.parse(pick.getString("start"))).format(TIME));
        sale.put("endTime", now.toLocalDate().atTime(LocalTime.parse(pick.getString("end"))).format(TIME));
        sale.put("now", now.format(TIME));
        sale.put("tt", tt);
        sale.put("list", list);
        return sale;
    }
}
