package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的购物车区：加入购物车（同一商品、同一类型的行累加数量）。
 * 一行购物车：id、goodsId、basketType、cartNumber、checked。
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
            List<JSONObject> cart = s.state.of(r.username()).cart;
            JSONObject line = line(cart, g.getIntValue("id"), r.num("type", 0));
            int total = number + (line == null ? 0 : line.getIntValue("cartNumber"));
            if (total > g.getIntValue("quantity")) throw new StubServer.Fail(StubServer.Fail.BAD, "库存不足，最多可购买" + g.getIntValue("quantity"));
            int max = g.getIntValue("maximum");
            if (max > 0 && total > max) throw new StubServer.Fail(StubServer.Fail.BAD, "该商品限购" + max + g.getString("unit"));
            if (line == null) {
                line = new JSONObject(true);
                line.put("id", s.state.nextId());
                line.put("goodsId", g.getIntValue("id"));
                line.put("basketType", r.num("type", 0));
                line.put("checked", true);
                cart.add(line);
            }
            line.put("cartNumber", total);
            return "添加成功";
        });
    }

    /** 购物车里 goodsId、basketType 的行；没有时为 null */
    public static JSONObject line(List<JSONObject> cart, int goodsId, int type) {
        for (JSONObject l : cart) {
            if (l.getIntValue("goodsId") == goodsId && l.getIntValue("basketType") == type) return l;
        }
        return null;
    }
}
