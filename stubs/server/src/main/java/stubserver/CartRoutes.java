package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的购物车区：加入购物车（同一商品、同一类型的行累加数量）。
 * 一行购物车：id、goodsId、basketType、cartNumber、checked。
 * 购物车页：按标签分组的列表（价格、阶梯价、库存/失效由商品数据算出）、选中、改数量、删除、结算预览；
 * 收藏（移入收藏、商品页收藏）；购物车里的优惠券提示、未领取的券、领取。
 */
public final class CartRoutes {

    private CartRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/cart/addCart", r -> {
            JSONObject g = Catalog.goods(s, r.num("goodsId", 0));
            if (g == null || g.getIntValue("status") != 1) throw new StubServer.Fail(StubServer.Fail.BAD, "商品已下架");
            int number = r.num("number", 0);
            if (number <= 0) throw new StubServer.Fail(StubServer.Fail.BAD, "购买数量不能为0");
            add(s, s.state.of(r.username()).cart, g, r.num("type", 0), number);
            return "添加成功";
        });
        s.route("/api/cart/getAllBasketApp", r -> groups(s, s.state.of(r.username()).cart));
        s.route("/api/cart/updateSelect", r -> {
            List<JSONObject> cart = s.state.of(r.username()).cart;
            for (JSONObject c : items(r, "list")) {
                JSONObject line = find(s, cart, c);
                if (line != null) line.put("checked", c.getBooleanValue("checked"));
            }
            return "修改成功";
        });
        s.route("/api/cart/updateGoodsCart", r -> {
            JSONObject c = new JSONObject();
            c.put("goodsId", r.num("goodsId", 0));
            c.put("type", r.num("type", 0));
            JSONObject line = find(s, s.state.of(r.username()).cart, c);
            if (line == null) throw new StubServer.Fail(StubServer.Fail.BAD, "购物车中没有该商品");
            JSONObject g = Catalog.goods(s, line.getIntValue("goodsId"));
            int number = r.num("number", 0), max = g.getIntValue("maximum");
            if (number <= 0) throw new StubServer.Fail(StubServer.Fail.BAD, "购买数量不能为0");
            if (number > g.getIntValue("quantity")) throw new StubServer.Fail(StubServer.Fail.BAD, "库存不足，最多可购买" + g.getIntValue("quantity"));
            if (max > 0 && number > max) throw new StubServer.Fail(StubServer.Fail.BAD, "该商品限购" + max + g.getString("unit"));
            line.put("cartNumber", number);
            return "修改成功";
        });
        s.route("/api/cart/delBasket", r -> {
            List<JSONObject> cart = s.state.of(r.username()).cart, chosen = items(r, "list");
            if (chosen.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择要删除的商品");
            for (JSONObject c : chosen) cart.remove(find(s, cart, c));
            return "删除成功";
        });
        s.route("/api/cart/settleAccount", r -> settle(s, r));
        s.route("/api/favorites/addGoods", r -> {
            JSONArray ids = r.p.getJSONArray("ids");
            if (ids == null || ids.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择商品");
            for (Object id : ids) s.state.of(r.username()).favourites.add(Integer.parseInt(id.toString()));
            return "收藏成功";
        });
        s.route("/api/coupon/notReceivedTips", r -> {
            int n = claimable(s, r.username()).size();
            JSONObject tip = new JSONObject(true);
            tip.put("status", n > 0 ? 1 : 0);
            tip.put("message", n > 0 ? "您有" + n + "张优惠券未领取，领取后下单更优惠" : "");
            return tip;
        });
        s.route("/api/coupon/notReceivedCoupon", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : claimable(s, r.username())) list.add(couponView(s, r.username(), c));
            return list;
        });
        s.route("/api/coupon/getCoupon", r -> {
            String wanted = "," + String.join(",", r.all("couponId").toJavaList(String.class)) + ",";
            int got = 0;
            for (JSONObject c : claimable(s, r.username())) {
                if (!wanted.contains("," + c.getIntValue("id") + ",")) continue;
                JSONObject mine = new JSONObject(true);
                mine.put("id", s.state.nextId());
                mine.put("couponId", c.getIntValue("id"));
                mine.put("status", 0);
                s.state.of(r.username()).coupons.add(mine);
                got++;
            }
            if (got == 0) throw new StubServer.Fail(StubServer.Fail.BAD, "优惠券已领取或已过领取时间");
            return "领取成功";
        });
    }

    /** 请求里 key 的对象数组 */
    private static List<JSONObject> items(Req r, String key) {
        List<JSONObject> l = new ArrayList<>();
        JSONArray a = r.p.getJSONArray(key);
        if (a != null) for (int i = 0; i < a.size(); i++) l.add(a.getJSONObject(i));
        return l;
    }

    /** App 发来的 {goodsId, type} 对应的行：type 可以是存的类型，也可以是列表里显示的类型（阶梯价 4） */
    static JSONObject find(StubServer s, List<JSONObject> cart, JSONObject c) {
        for (JSONObject l : cart) {
            if (l.getIntValue("goodsId") == c.getIntValue("goodsId")
                    && (l.getIntValue("basketType") == c.getIntValue("type") || type(s, l) == c.getIntValue("type"))) return l;
        }
        return null;
    }

    private static JSONArray ladders(JSONObject g) {
        JSONArray a = g == null ? null : g.getJSONArray("tieredPricingList");
        return a == null ? new JSONArray() : a;
    }

    /** 有阶梯价的商品在阶梯价篮（4） */
    private static int type(StubServer s, JSONObject line) {
        return ladders(Catalog.goods(s, line.getIntValue("goodsId"))).isEmpty() ? line.getIntValue("basketType") : 4;
    }

    /** 下架或没有库存 */
    private static boolean invalid(JSONObject g) {
        return g == null || g.getIntValue("status") != 1 || g.getIntValue("quantity") <= 0;
    }

    /** 数量对应的单价：达到的最高阶梯的价，否则售价 */
    static double unitPrice(JSONObject g, int number) {
        double price = g.getDoubleValue("sellingPrice");
        int reached = 0;
        for (Object o : ladders(g)) {
            JSONObject l = (JSONObject) o;
            if (number >= l.getIntValue("quantity") && l.getIntValue("quantity") > reached) {
                reached = l.getIntValue("quantity");
                price = l.getDoubleValue("price");
            }
        }
        return price;
    }

    /** 一行的单价：秒杀行按抢到时的秒杀价，其余按数量取 */
    static double linePrice(JSONObject l, JSONObject g) {
        return l.containsKey("price") ? l.getDoubleValue("price") : unitPrice(g, l.getIntValue("cartNumber"));
    }

    /** 购物车列表（bean CartItem 的数组，组内为 CartGoods）：普通、阶梯价、失效三组，空组不出 */
    private static List<JSONObject> groups(StubServer s, List<JSONObject> cart) {
        String[][] tags = {{"普通商品", "", "#FF5A00"}, {"阶梯价", "购买数量达到阶梯即享阶梯价", "#3A9B6D"}, {"失效", "以下商品已下架或无库存", "#999999"}};
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < tags.length; i++) {
            JSONArray list = new JSONArray();
            for (JSONObject l : cart) {
                JSONObject g = Catalog.goods(s, l.getIntValue("goodsId"));
                int group = invalid(g) ? 2 : ladders(g).isEmpty() ? 0 : 1;
                if (group == i) list.add(cartGoods(s, l, g));
            }
            if (list.isEmpty()) continue;
            JSONObject item = new JSONObject(true);
            item.put("tag", tags[i][0]);
            item.put("msg", tags[i][1]);
            item.put("color", tags[i][2]);
            item.put("list", list);
            out.add(item);
        }
        return out;
    }

    /** 一行（bean CartGoods）；id 与 cartGoodsId 都是商品 id */
    private static JSONObject cartGoods(StubServer s, JSONObject l, JSONObject g) {
        JSONObject v = new JSONObject(true);
        boolean bad = invalid(g);
        int id = l.getIntValue("goodsId");
        v.put("id", id);
        v.put("cartGoodsId", id);
        v.put("basketType", type(s, l));
        v.put("basketStatus", bad ? 1 : 0);
        v.put("isUpdateNumber", bad ? 0 : 1);
        v.put("cartNumber", l.getIntValue("cartNumber"));
        v.put("checked", !bad && l.getBooleanValue("checked"));
        v.put("selection", !bad && l.getBooleanValue("checked") ? 1 : 0);
        if (g == null) return v;
        for (String k : new String[]{"name", "specification", "manufacturerName", "marketingAuthorizationHolder", "expirationDate", "quantity", "minimum", "packages", "piece"}) v.put(k, g.get(k));
        v.put("thumbnail", g.getString("img"));
        v.put("price", linePrice(l, g));
        v.put("originalPrice", g.getDoubleValue("sellingPrice"));
        v.put("restrictBuyNumber", g.getIntValue("maximum"));
        v.put("goodsLadders", ladders(g));
        StringBuilder msg = new StringBuilder();
        for (Object o : ladders(g)) {
            JSONObject t = (JSONObject) o;
            msg.append(msg.length() > 0 ? "，" : "").append("满").append(t.getIntValue("quantity")).append(g.getString("unit")).append(Catalog.money(t.getDoubleValue("price"))).append("元");
        }
        v.put("msg", msg.toString());
        JSONArray labels = new JSONArray();
        for (Object t : g.getJSONArray("label")) {
            JSONObject label = new JSONObject(true);
            label.put("goodsId", id);
            label.put("type", Integer.parseInt(t.toString()));
            labels.add(label);
        }
        v.put("goodsLabels", labels);
        return v;
    }

    /** 结算预览（bean PlaceSureData）：选中的行按数量取单价，减去最省的一张券 */
    private static JSONObject settle(StubServer s, Req r) {
        List<JSONObject> cart = s.state.of(r.username()).cart, chosen = items(r, "list");
        if (chosen.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择要结算的商品");
        List<JSONObject> lines = new ArrayList<>();
        JSONArray list = new JSONArray();
        double total = 0;
        int count = 0;
        for (JSONObject c : chosen) {
            JSONObject l = find(s, cart, c);
            if (l == null) throw new StubServer.Fail(StubServer.Fail.BAD, "购物车已变化，请刷新后重试");
            lines.add(l);
            JSONObject g = Catalog.goods(s, l.getIntValue("goodsId"));
            int n = l.getIntValue("cartNumber");
            if (invalid(g)) throw new StubServer.Fail(StubServer.Fail.BAD, "商品已失效，请删除后再结算");
            if (n > g.getIntValue("quantity")) throw new StubServer.Fail(StubServer.Fail.BAD, g.getString("name") + "库存不足");
            JSONObject p = new JSONObject(true);
            p.put("id", g.getIntValue("id"));
            p.put("name", g.getString("name"));
            p.put("thumbnail", g.getString("img"));
            p.put("specification", g.getString("specification"));
            p.put("manufacturerName", g.getString("manufacturerName"));
            double price = linePrice(l, g);
            p.put("price", price);
            p.put("quantity", n);
            list.add(p);
            total += price * n;
            count += n;
        }
        JSONObject money = new JSONObject(true);
        double sum = Double.parseDouble(Catalog.money(total)), coupon = bestCoupon(s, r.username(), lines).getDoubleValue("amount");
        money.put("totalAmount", sum);
        money.put("couponAmount", coupon);
        money.put("payAmount", Double.parseDouble(Catalog.money(sum - coupon)));
        money.put("goodsCountNumber", count);
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        out.put("moneyDetail", money);
        return out;
    }

    /** 今天在领取期内、用户还没领过的券 */
    static List<JSONObject> claimable(StubServer s, String username) {
        String today = LocalDate.now().toString();
        List<JSONObject> l = new ArrayList<>();
        for (JSONObject c : Catalog.list(s.data, "coupons")) {
            boolean open = today.compareTo(c.getString("receiveStartDate")) >= 0 && today.compareTo(c.getString("receiveEndDate")) <= 0;
            if (open && !held(s, username, c)) l.add(c);
        }
        return l;
    }

    /**
     * 用户领到的券里用在这些购物车行上最省的一张：未使用、今天在使用期内、它能用的商品够门槛；满减券省面额，
     * 折扣券（category 11，面额 95 即 9.5 折）省那些商品的 (1 - 折扣)。回答 {mine: 领到的那张, amount: 省下的钱}，没有时 amount 为 0
     */
    static JSONObject bestCoupon(StubServer s, String username, List<JSONObject> lines) {
        String today = LocalDate.now().toString();
        JSONObject best = new JSONObject();
        best.put("amount", 0d);
        for (JSONObject mine : s.state.of(username).coupons) {
            JSONObject c = MeansRoutes.coupon(s, mine.getIntValue("couponId"));
            if (mine.getIntValue("status") == 1 || today.compareTo(c.getString("useStartDate")) < 0 || today.compareTo(c.getString("useEndDate")) > 0) continue;
            double sum = 0;
            for (JSONObject l : lines) {
                JSONObject g = Catalog.goods(s, l.getIntValue("goodsId"));
                if (Catalog.fits(c, g)) sum += linePrice(l, g) * l.getIntValue("cartNumber");
            }
            if (sum < c.getDoubleValue("useCondition")) continue;
            double off = Double.parseDouble(Catalog.money(c.getIntValue("category") == 11 ? sum * (1 - c.getDoubleValue("denomination") / 100) : c.getDoubleValue("denomination")));
            if (off <= best.getDoubleValue("amount")) continue;
            best.put("mine", mine);
            best.put("amount", off);
        }
        return best;
    }

    /** bean CouponItem：receive 1 已领取；receiveStatus 0 还能领 */
    static JSONObject couponView(StubServer s, String username, JSONObject c) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[]{"id", "name", "title", "category", "denomination", "useCondition", "description", "useStartDate", "useEndDate"}) v.put(k, c.get(k));
        v.put("receive", held(s, username, c) ? 1 : 0);
        v.put("receiveStatus", claimable(s, username).contains(c) ? 0 : 1);
        return v;
    }

    private static boolean held(StubServer s, String username, JSONObject c) {
        for (JSONObject mine : s.state.of(username).coupons) if (mine.getIntValue("couponId") == c.getIntValue("id")) return true;
        return false;
    }

    /** 把 number 件商品 g 加进购物车里 type 的行（没有就新建）；超过库存或限购时抛 Fail */
    static void add(StubServer s, List<JSONObject> cart, JSONObject g, int type, int number) {
        JSONObject line = line(cart, g.getIntValue("id"), type);
        int total = number + (line == null ? 0 : line.getIntValue("cartNumber"));
        if (total > g.getIntValue("quantity")) throw new StubServer.Fail(StubServer.Fail.BAD, "库存不足，最多可购买" + g.getIntValue("quantity"));
        int max = g.getIntValue("maximum");
        if (max > 0 && total > max) throw new StubServer.Fail(StubServer.Fail.BAD, "该商品限购" + max + g.getString("unit"));
        if (line == null) {
            line = new JSONObject(true);
            line.put("id", s.state.nextId());
            line.put("goodsId", g.getIntValue("id"));
            line.put("basketType", type);
            line.put("checked", true);
            cart.add(line);
        }
        line.put("cartNumber", total);
    }

    /** 购物车里 goodsId、basketType 的行；没有时为 null */
    public static JSONObject line(List<JSONObject> cart, int goodsId, int type) {
        for (JSONObject l : cart) {
            if (l.getIntValue("goodsId") == goodsId && l.getIntValue("basketType") == type) return l;
        }
        return null;
    }
}
