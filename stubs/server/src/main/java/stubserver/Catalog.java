package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 本项目替身后端（stand-in backend）的商品目录：data.json 里的商品、分类、品牌的查找，
 * 以及把一件商品按 App 的 bean（Goods/GoodsDetail、HomeItem）写成 JSON（价格、是否显示价格、收藏、券后价按用户和数据算出）。
 */
public final class Catalog {

    private Catalog() {
    }

    /** o 里 key 的数组（元素原样，可改） */
    public static List<JSONObject> list(JSONObject o, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = o == null ? null : o.getJSONArray(key);
        if (a != null) for (Object x : a) l.add((JSONObject) x);
        return l;
    }

    public static List<JSONObject> goods(StubServer s) {
        return list(s.data, "goods");
    }

    public static JSONObject goods(StubServer s, int id) {
        for (JSONObject g : goods(s)) if (g.getIntValue("id") == id) return g;
        return null;
    }

    /** 一级分类或其子分类 */
    public static JSONObject category(StubServer s, int id) {
        for (JSONObject c : list(s.data, "categories")) {
            if (c.getIntValue("id") == id) return c;
            for (JSONObject child : list(c, "children")) if (child.getIntValue("id") == id) return child;
        }
        return null;
    }

    public static JSONObject brand(StubServer s, int id) {
        for (JSONObject b : list(s.data, "brands")) if (b.getIntValue("id") == id) return b;
        return null;
    }

    public static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** 券后价（买够券的门槛时的单价）的最低、最高；没有能用的券时都是 0 */
    public static double[] couponPrices(StubServer s, JSONObject g) {
        double price = g.getDoubleValue("sellingPrice"), low = 0, high = 0;
        for (JSONObject c : list(s.data, "coupons")) {
            double condition = c.getDoubleValue("useCondition");
            if (c.getIntValue("category") == 11 || condition <= 0 || !fits(c, g)) continue;
            double after = price * (1 - c.getDoubleValue("denomination") / condition);
            low = low == 0 ? after : Math.min(low, after);
            high = Math.max(high, after);
        }
        return new double[]{Double.parseDouble(money(low)), Double.parseDouble(money(high))};
    }

    /** 券 c 能用在商品 g 上：券不限商品，或 g 在券的 goodsIds 里 */
    public static boolean fits(JSONObject c, JSONObject g) {
        JSONArray only = c.getJSONArray("goodsIds");
        return only == null || only.isEmpty() || only.contains(g.getIntValue("id"));
    }

    /** 商品（bean Goods）；user 为 null 时不显示价格 */
    public static JSONObject goodsView(StubServer s, JSONObject g, JSONObject user) {
        JSONObject v = new JSONObject(true);
        v.putAll(g);
        JSONObject brand = brand(s, g.getIntValue("brandId"));
        double[] coupon = couponPrices(s, g);
        JSONArray pictures = new JSONArray();
        for (Object url : g.getJSONArray("pictures")) {
            JSONObject img = new JSONObject(true);
            img.put("thumbnail", url);
            img.put("watermark", url);
            pictures.add(img);
        }
        v.put("list", pictures);
        v.put("pictures", pictures);
        v.put("goodsId", g.getIntValue("id"));
        v.put("sellingPrice", money(g.getDoubleValue("sellingPrice")));
        v.put("brandName", brand == null ? null : brand.getString("name"));
        v.put("priceEnable", user != null && user.getBooleanValue("priceEnable"));
        v.put("favoriteStatus", user != null && s.state.of(user.getString("username")).favourites.contains(g.getIntValue("id")) ? 1 : 0);
        v.put("couponPriceLow", coupon[0]);
        v.put("couponPriceHigh", coupon[1]);
        return v;
    }

    /** 首页的一格商品（bean HomeItem） */
    public static JSONObject homeItem(JSONObject g, JSONObject user) {
        JSONObject v = new JSONObject(true);
        v.put("id", g.getIntValue("id"));
        v.put("name", g.getString("name"));
        v.put("specification", g.getString("specification"));
        v.put("manufacturerName", g.getString("manufacturerName"));
        v.put("img", g.getString("img"));
        v.put("sellingPrice", money(g.getDoubleValue("sellingPrice")));
        v.put("retailPrice", money(g.getDoubleValue("retailPrice")));
        v.put("priceEnable", user != null && user.getBooleanValue("priceEnable"));
        v.put("goodsLabel", g.getJSONArray("label"));
        return v;
    }
}
