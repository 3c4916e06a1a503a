package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的我的订单区：订单列表（按状态页签、商品名/订单号、分页，新的在前）、
 * 再次购买（订单的商品按原数量回到购物车，行的形状同 CartRoutes）、取消、详情、订单商品、物流（已出库的订单有一个包裹，
 * 轨迹由下单时间和状态算出；没出库的为空）、上传回执（图片地址记在订单的 receiptPictures 上）。
 * 订单由 PlaceRoutes 生成；status &lt;0 已取消，0–5 处理中（≥4 已出库），6 已完成；payment 0 未付 1 已付。
 */
public final class OrderRoutes {

    private OrderRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/user/transaction/getGoodsOrderList", r -> {
            int type = r.num("type", 0);
            String name = r.str("name") == null ? "" : r.str("name").trim();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : s.state.of(r.username()).orders) {
                if (inTab(o, type) && matches(o, name)) list.add(0, view(o));
            }
            return StubServer.dataPage(list, r.num("pageNumber", 1), r.num("pageSize", 20));
        });
        s.route("/api/cart/addGoods", r -> {
            List<JSONObject> cart = s.state.of(r.username()).cart;
            int added = 0;
            for (JSONObject og : Catalog.list(PlaceRoutes.order(s, r), "goods")) {
                JSONObject g = Catalog.goods(s, og.getIntValue("id"));
                if (g == null || g.getIntValue("status") != 1) continue;
                try {
                    CartRoutes.add(s, cart, g, 0, og.getIntValue("quantity"));
                    added++;
                } catch (StubServer.Fail overStockOrLimit) {
                    // 这件跳过，其余照加
                }
            }
            if (added == 0) throw new StubServer.Fail(StubServer.Fail.BAD, "订单中的商品已下架或库存不足");
            return "已添加到购物车";
        });
        s.route("/api/CancelOrder/cancel", r -> {
            JSONObject o = PlaceRoutes.order(s, r);
            if (o.getIntValue("status") < 0) throw new StubServer.Fail(StubServer.Fail.BAD, "订单已取消");
            if (o.getIntValue("payment") != 0 || o.getIntValue("status") >= 2) throw new StubServer.Fail(StubServer.Fail.BAD, "订单已在处理，不能取消");
            o.put("status", -1);
            return "取消成功";
        });
        s.route("/api/user/transaction/getOrderItem", r -> view(PlaceRoutes.order(s, r)));
        s.route("/api/user/transaction/goods", r -> PlaceRoutes.order(s, r).getJSONArray("goods"));
        s.route("/api/user/jd/jdSearch", r -> {
            JSONObject o = PlaceRoutes.order(s, r);
            List<JSONObject> shipments = new ArrayList<>();
            if (o.getIntValue("status") >= 4) shipments.add(shipment(s, o));
            return shipments;
        });
        s.route("/api/Receipt/upload", r -> {
            JSONObject o = PlaceRoutes.order(s, r);
            JSONArray pictures = r.all("pictures");
            if (pictures.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择回执图片");
            o.put("receiptPictures", pictures);
            return "上传成功";
        });
    }

    /** 页签 0 全部、1 待付款、2 待完成、3 已完成、4 已取消 */
    private static boolean inTab(JSONObject o, int type) {
        int status = o.getIntValue("status"), payment = o.getIntValue("payment");
        switch (type) {
            case 1: return status >= 0 && payment == 0;
            case 2: return status >= 0 && status < 6 && payment == 1;
            case 3: return status >= 6;
            case 4: return status < 0;
            default: return true;
        }
    }

    /** 订单号或某件商品的名称含 name */
    private static boolean matches(JSONObject o, String name) {
        if (name.isEmpty() || o.getString("orderNumber").contains(name)) return true;
        for (JSONObject g : Catalog.list(o, "goods")) if (g.getString("name").contains(name)) return true;
        return false;
    }

    /** bean OrderItem：订单加上电子首营、电子发票图片（已出库的订单开出电子发票） */
    private static JSONObject view(JSONObject o) {
        JSONObject v = new JSONObject(true);
        v.putAll(o);
        v.put("dzsy_pic", new JSONArray());
        JSONArray invoices = new JSONArray();
        if (o.getIntValue("status") >= 4) invoices.add("http://www.shop.example/img/invoice-" + o.getString("orderNumber") + ".png");
        v.put("dzfp_pic", invoices);
        return v;
    }

    /** bean ExpBean：揽收、到达转运中心、（已完成的订单）签收，时间均匀落在下单到现在之间；最新的轨迹在前 */
    private static JSONObject shipment(StubServer s, JSONObject o) {
        LocalDateTime placed = LocalDateTime.parse(o.getString("createTime"), HomeRoutes.TIME);
        String carrier = s.data.getJSONObject("delivery").getString("expressDeliveryName");
        String[][] steps = {{"1", "已揽收", "【杭州】" + carrier + "已揽收"}, {"2", "运输中", "【杭州】快件已到达转运中心"},
                {"3", "已签收", "快件已签收，感谢使用" + carrier}};
        JSONArray traces = new JSONArray();
        int last = o.getIntValue("status") >= 6 ? 3 : 2;
        long span = java.time.Duration.between(placed, LocalDateTime.now()).getSeconds();
        for (int i = 0; i < last; i++) {
            JSONObject t = new JSONObject(true);
            t.put("AcceptTime", placed.plusSeconds(span * (i + 1) / last).format(HomeRoutes.TIME));
            t.put("Action", steps[i][0]);
            t.put("AcceptStation", steps[i][2]);
            traces.add(0, t);
        }
        JSONObject e = new JSONObject(true);
        e.put("Success", true);
        e.put("ShipperCode", "WL");
        e.put("ShipperName", carrier);
        e.put("LogisticCode", "WL" + o.getString("orderNumber"));
        e.put("State", steps[last - 1][0]);
        e.put("StateEx", steps[last - 1][1]);
        e.put("Traces", traces);
        return e;
    }
}
