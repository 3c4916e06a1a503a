package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的促销与专区：每周精选（按 pageType 分类，0 为全部）、领券中心的券、
 * 商品特价 / 满减 / 折扣 / 阶梯价活动的商品（data.json promotions；特价与折扣改写售价，活动说明放在 giftDesc），
 * 组合购买专区、充值礼包与它的订单（下单即生成未支付的预存款订单）、账期合同。
 * 列表按 pageNumber（从 1 起）、pageSize 分页，回答当页的数组。
 */
public final class PromotionRoutes {

    private PromotionRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/goods/listGoods", r -> slice(weekly(s, r.num("pageType", 0), r.user()), r));
        s.route("/api/goods/weekListGoods", r -> slice(weekly(s, 0, r.user()), r));
        s.route("/api/CouponCollectionCenter/getCouponList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : CartRoutes.claimable(s, r.username())) {
                JSONObject v = new JSONObject(true);
                for (String k : new String[]{"id", "name", "title", "category", "denomination", "useCondition", "description", "useStartDate", "useEndDate"}) v.put(k, c.get(k));
                list.add(v);
            }
            return list;
        });
        s.route("/api/promotion/promotionActivity", r -> {
            boolean activity = r.num("isActivityPromotion", 0) == 1;
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : Catalog.list(s.data.getJSONObject("promotions"), activity ? "activity" : "normal")) {
                JSONObject g = Catalog.goods(s, p.getIntValue("goodsId"));
                if (!on(g, r.str("keyWord"))) continue;
                JSONObject v = Catalog.goodsView(s, g, r.user());
                if (activity) {
                    v.put("giftDesc", p.getString("desc"));
                } else {
                    v.put("specialSale", true);
                    v.put("sellingPrice", Catalog.money(p.getDoubleValue("price")));
                    v.put("giftDesc", "特价，原价¥" + Catalog.money(g.getDoubleValue("sellingPrice")));
                }
                list.add(v);
            }
            return slice(list, r);
        });
        s.route("/api/promotion/discountActivityList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject p : Catalog.list(s.data.getJSONObject("promotions"), "discount")) {
                JSONObject g = Catalog.goods(s, p.getIntValue("goodsId"));
                double d = p.getDoubleValue("discount");
                if (!on(g, null) || (r.num("discount", 0) > 0 && r.num("discount", 0) != d)) continue;
                JSONObject v = Catalog.goodsView(s, g, r.user());
                v.put("sellingPrice", Catalog.money(g.getDoubleValue("sellingPrice") * d / 10));
                v.put("giftDesc", p.getString("discount") + "折，原价¥" + Catalog.money(g.getDoubleValue("sellingPrice")));
                list.add(v);
            }
            return slice(list, r);
        });
        s.route("/api/ladderPrice/searchList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject g : Catalog.goods(s)) {
                JSONArray ladders = g.getJSONArray("tieredPricingList");
                if (on(g, r.str("keyWords")) && ladders != null && !ladders.isEmpty()) list.add(Catalog.goodsView(s, g, r.user()));
            }
            return slice(list, r);
        });
        s.route("/api/CombinationSale/list", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : Catalog.list(s.data, "combinationSales")) {
                JSONObject v = new JSONObject(true);
                v.put("id", c.getIntValue("id"));
                v.put("name", c.getString("name"));
                v.put("title", c.getString("description"));
                v.put("img", Catalog.goods(s, c.getJSONArray("goodsIds").getIntValue(0)).getString("img"));
                list.add(v);
            }
            return list;
        });
        s.route("/api/user/transaction/getRechargePackage", r -> Catalog.list(s.data, "rechargePackages"));
        s.route("/api/placeOrder/submitPrepaid", r -> {
            JSONObject pack = null;
            for (JSONObject p : Catalog.list(s.data, "rechargePackages")) if (p.getIntValue("id") == r.num("id", 0)) pack = p;
            if (pack == null) throw new StubServer.Fail(StubServer.Fail.BAD, "充值礼包不存在");
            LocalDateTime now = LocalDateTime.now();
            JSONObject order = new JSONObject(true);
            order.put("id", s.state.nextId());
            order.put("orderNumber", "YC" + now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + order.getIntValue("id"));
            order.put("createTime", now.format(HomeRoutes.TIME));
            order.put("category", 3);
            order.put("payment", 0);
            order.put("totalAmount", pack.getDoubleValue("amount"));
            order.put("payableAmount", pack.getDoubleValue("amount"));
            order.put("unpaidAmount", pack.getDoubleValue("amount"));
            order.put("name", pack.getString("name"));
            s.state.of(r.username()).prepaid.add(0, order);
            return order;
        });
        s.route("/api/user/transaction/rechargePackageOrder", r -> slice(s.state.of(r.username()).prepaid, r));
        s.route("/api/Contract/getContract", r -> {
            JSONObject c = s.data.getJSONObject("contract");
            String[][] rows = {{"合同编号", "ZQ-" + r.username()}, {"甲方（采购方）", r.user().getString("merchantName")},
                    {"乙方（供货方）", c.getString("seller")}, {"账期额度", "¥" + Catalog.money(c.getDoubleValue("creditLimit"))},
                    {"账期天数", c.getIntValue("creditDays") + "天"}, {"签署状态", "未签署"}};
            List<JSONObject> list = new ArrayList<>();
            for (String[] row : rows) {
                JSONObject v = new JSONObject(true);
                v.put("name", row[0]);
                v.put("value", row[1]);
                list.add(v);
            }
            return list;
        });
    }

    /** 上架、名称含关键字（关键字为空时不筛） */
    private static boolean on(JSONObject g, String keyWord) {
        return g != null && g.getIntValue("status") == 1 && (keyWord == null || g.getString("name").contains(keyWord.trim()));
    }

    /** 每周精选里 pageType 类（0 为全部）的商品；换购的带换购价与说明 */
    private static List<JSONObject> weekly(StubServer s, int pageType, JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject p : Catalog.list(s.data, "weeklyPicks")) {
            JSONObject g = Catalog.goods(s, p.getIntValue("goodsId"));
            if (!on(g, null) || (pageType != 0 && p.getIntValue("pageType") != pageType)) continue;
            JSONObject v = Catalog.goodsView(s, g, user);
            if (p.containsKey("giftDesc")) {
                v.put("giftPrice", p.getDoubleValue("giftPrice"));
                v.put("giftDesc", p.getString("giftDesc"));
            }
            list.add(v);
        }
        return list;
    }

    private static Object slice(List<JSONObject> list, Req r) {
        return StubServer.page(list, r.num("pageNumber", 1), r.num("pageSize", 20)).get("list");
    }
}
