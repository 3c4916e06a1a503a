package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的下单与支付区：收货地址（含配送、发票、新客户）、提交订单（购物车里选中的行变成订单，
 * 并从购物车拿走；用上最省的一张券，它就此已使用）、支付（微信/支付宝、好友代付只给出链接；支付状态照订单的 payment 回答，替身从不收款，所以总是未支付，
 * 除非测试在 State 里把订单标成已付）、抽奖次数、对公转账账户。
 * 一个订单：id、orderNumber、createTime、category（含麻黄碱商品的 1，否则普药 0）、status 0、payment 0/1、paymentMethod、invoice、
 * remark、referralCode、金额（totalAmount、payableAmount、paidAmount、unpaidAmount）、goodsIds、goodsPictures、
 * goods（bean OrderGoods 的数组）。
 */
public final class PlaceRoutes {

    private PlaceRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/user/info/deliveryAddress", r -> address(s, r));
        s.route("/api/settlement/submitOrder", r -> submit(s, r));
        s.route("/api/pay/appPay", r -> "http://www.shop.example/pay/qr/" + unpaid(s, r).getString("orderNumber"));
        s.route("/api/pay/publicPay", r -> "http://www.shop.example/h5/payForMe?orderNumber=" + unpaid(s, r).getString("orderNumber"));
        s.route("/api/pay/paymentStatus", r -> order(s, r).getIntValue("payment") == 1);
        s.route("/api/LuckyDraw/luckyDrawTimes", r -> {
            int n = 0;
            for (JSONObject o : s.state.of(r.username()).orders) if (o.getIntValue("payment") == 1) n++;
            return n;
        });
        s.route("/api/pay/transferAccount", r -> s.data.getJSONArray("transferAccount"));
    }

    /** 用户的发票类型；没定过时为 -1（下单时由用户选） */
    private static int invoice(JSONObject user) {
        Integer invoice = user.getInteger("invoice");
        return invoice == null ? -1 : invoice;
    }

    /** bean PlaceAddress：用户的默认地址（没有默认时第一条） */
    private static JSONObject address(StubServer s, Req r) {
        JSONObject found = null;
        for (JSONObject a : Catalog.list(s.data, "addresses")) {
            if (!r.username().equals(a.getString("username"))) continue;
            if (found == null || a.getIntValue("isDefault") == 1 && found.getIntValue("isDefault") != 1) found = a;
        }
        if (found == null) throw new StubServer.Fail(StubServer.Fail.BAD, "请先设置收货地址");
        JSONObject v = new JSONObject(true);
        v.put("consignee", found.getString("consignee"));
        v.put("mobile", found.getString("mobile"));
        v.put("district", found.getString("province") + found.getString("city") + found.getString("area"));
        v.put("address", found.getString("address"));
        v.putAll(s.data.getJSONObject("delivery"));
        v.put("invoice", invoice(r.user()));
        v.put("isNewCustomer", s.state.of(r.username()).orders.isEmpty() ? 1 : 0);
        return v;
    }

    /** bean PlaceOrder：id、orderNumber、payableAmount */
    private static JSONObject submit(StubServer s, Req r) {
        JSONArray params = r.p.getJSONArray("cartParams");
        if (params == null || params.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择要结算的商品");
        int invoice = r.num("invoice", -1), type = r.num("type", -1);
        if (invoice < 0 || invoice > 2) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择发票类型");
        if (type < 0 || type > 1) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择支付方式");
        List<JSONObject> cart = s.state.of(r.username()).cart, lines = new ArrayList<>();
        JSONArray goods = new JSONArray(), ids = new JSONArray(), pictures = new JSONArray();
        double total = 0;
        int category = 0;
        for (int i = 0; i < params.size(); i++) {
            JSONObject l = CartRoutes.find(s, cart, params.getJSONObject(i));
            if (l == null) throw new StubServer.Fail(StubServer.Fail.BAD, "购物车已变化，请刷新后重试");
            JSONObject g = Catalog.goods(s, l.getIntValue("goodsId"));
            int n = l.getIntValue("cartNumber");
            if (g == null || g.getIntValue("status") != 1 || n > g.getIntValue("quantity")) throw new StubServer.Fail(StubServer.Fail.BAD, "商品已失效或库存不足，请返回购物车修改");
            JSONObject og = new JSONObject(true);
            og.put("id", g.getIntValue("id"));
            og.put("name", g.getString("name"));
            og.put("picture", g.getString("img"));
            og.put("manufacturerName", g.getString("manufacturerName"));
            og.put("specification", g.getString("specification"));
            og.put("expirationTime", g.getString("expirationDate"));
            og.put("sellingPrice", CartRoutes.linePrice(l, g));
            og.put("quantity", n);
            goods.add(og);
            ids.add(g.getIntValue("id"));
            pictures.add(g.getString("img"));
            lines.add(l);
            total += CartRoutes.linePrice(l, g) * n;
            if (g.getIntValue("containEphedra") == 1) category = 1;
        }
        double amount = Double.parseDouble(Catalog.money(total));
        JSONObject coupon = CartRoutes.bestCoupon(s, r.username(), lines);
        double payable = Double.parseDouble(Catalog.money(amount - coupon.getDoubleValue("amount")));
        if (coupon.containsKey("mine")) coupon.getJSONObject("mine").put("status", 1);
        int id = s.state.nextId();
        LocalDateTime now = LocalDateTime.now();
        JSONObject o = new JSONObject(true);
        o.put("id", id);
        o.put("orderNumber", now.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + id);
        o.put("createTime", now.format(HomeRoutes.TIME));
        o.put("category", category);
        o.put("status", 0);
        o.put("payment", 0);
        o.put("paymentMethod", type);
        o.put("invoice", invoice);
        o.put("remark", r.str("remark"));
        o.put("referralCode", r.str("referralCode"));
        o.put("totalAmount", amount);
        o.put("payableAmount", payable);
        o.put("paidAmount", 0);
        o.put("unpaidAmount", payable);
        o.put("goodsIds", ids);
        o.put("goodsPictures", pictures);
        o.put("goods", goods);
        s.state.of(r.username()).orders.add(o);
        cart.removeAll(lines);
        // 发票选定后只能由客服改
        if (invoice(r.user()) < 0) r.user().put("invoice", invoice);
        JSONObject placed = new JSONObject(true);
        placed.put("id", id);
        placed.put("orderNumber", o.getString("orderNumber"));
        placed.put("payableAmount", payable);
        return placed;
    }

    /** 请求里 orderNumber（或 orderId）的订单 */
    static JSONObject order(StubServer s, Req r) {
        for (JSONObject o : s.state.of(r.username()).orders) {
            if (o.getString("orderNumber").equals(r.str("orderNumber")) || o.getString("id").equals(r.str("orderId"))) return o;
        }
        throw new StubServer.Fail(StubServer.Fail.BAD, "订单不存在");
    }

    private static JSONObject unpaid(StubServer s, Req r) {
        JSONObject o = order(s, r);
        if (o.getIntValue("payment") == 1) throw new StubServer.Fail(StubServer.Fail.BAD, "订单已支付");
        return o;
    }
}
