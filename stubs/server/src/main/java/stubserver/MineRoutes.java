package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本项目替身后端（stand-in backend）的“我的”区：绑定业务员、消息（读过的不再计入未读）、账号注销、
 * 收藏/常购/账期订单列表、求购、退出登录、切换会员。绑定的业务员、注销状态、求购记在账号对象上（内存里）。
 */
public final class MineRoutes {

    private MineRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/user/info/ywy", r -> r.user().getString("ywy"));
        s.route("/api/user/info/bdYwy", r -> {
            String code = r.need("code", "请先输入推荐码");
            if (r.user().getString("ywy") != null) throw new StubServer.Fail(StubServer.Fail.BAD, "已绑定业务员");
            for (JSONObject m : Catalog.list(s.data, "salesmen")) {
                if (m.getString("code").equalsIgnoreCase(code)) {
                    r.user().put("ywy", m.getString("name"));
                    return m.getString("name");
                }
            }
            throw new StubServer.Fail(StubServer.Fail.BAD, "推荐码不存在");
        });
        s.route("/api/user/message/systemMessage", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject m : Catalog.list(s.data, "messages")) {
                if (!"all".equals(m.getString("to")) && !r.username().equals(m.getString("to"))) continue;
                JSONObject v = new JSONObject(true);
                v.putAll(m);
                v.put("status", s.state.of(r.username()).readMessages.contains(m.getIntValue("id")) ? 1 : 0);
                list.add(0, v);
            }
            return page(list, r);
        });
        s.route("/api/user/message/readSystemMessage", r -> {
            int id = r.num("id", -1);
            for (JSONObject m : Catalog.list(s.data, "messages")) {
                if (m.getIntValue("id") == id) {
                    s.state.of(r.username()).readMessages.add(id);
                    return "已读";
                }
            }
            throw new StubServer.Fail(StubServer.Fail.BAD, "消息不存在");
        });
        s.route("/api/user/info/userOff", r -> {
            r.user().put("cancellation_type", "1");
            return "1";
        });
        s.route("/api/user/info/myCollectionGoods", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (int id : s.state.of(r.username()).favourites) {
                JSONObject g = Catalog.goods(s, id);
                if (g != null) list.add(0, Catalog.goodsView(s, g, r.user()));
            }
            return page(list, r);
        });
        s.route("/api/user/transaction/frequentPurchase", r -> {
            // 订单里出现次数多的在前
            Map<Integer, Integer> times = new LinkedHashMap<>();
            for (JSONObject o : s.state.of(r.username()).orders) {
                JSONArray ids = o.getJSONArray("goodsIds");
                if (ids != null) for (Object id : ids) times.merge((Integer) id, 1, Integer::sum);
            }
            List<Integer> ids = new ArrayList<>(times.keySet());
            ids.sort((a, b) -> times.get(b) - times.get(a));
            List<JSONObject> list = new ArrayList<>();
            for (int id : ids) {
                JSONObject g = Catalog.goods(s, id);
                if (g != null) list.add(Catalog.goodsView(s, g, r.user()));
            }
            return page(list, r);
        });
        s.route("/api/user/account/getCreditOrders", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : s.state.of(r.username()).orders) {
                if (o.getDoubleValue("creditAmount") > 0) list.add(0, o);
            }
            return page(list, r);
        });
        s.route("/api/user/info/myProposal", r -> {
            List<JSONObject> list = new ArrayList<>(Catalog.list(r.user(), "demands"));
            java.util.Collections.reverse(list);
            return page(list, r);
        });
        s.route("/api/user/info/addProposal", r -> {
            JSONObject d = new JSONObject(true);
            d.put("id", s.state.nextId());
            d.put("name", r.need("name", "请输入商品名称"));
            for (String k : new String[]{"specification", "manufacturer", "leaveMessage", "price", "quantity", "expirationTime"}) d.put(k, r.str(k));
            d.put("picture", r.p.get("picture"));
            d.put("createTime", LocalDateTime.now().format(HomeRoutes.TIME));
            if (r.user().getJSONArray("demands") == null) r.user().put("demands", new JSONArray());
            r.user().getJSONArray("demands").add(d);
            return "提交成功";
        });
        s.route("/api/cart/addGoodsCart", r -> {
            // 收藏/常购的商品各按起购数加入购物车（行的形状同 CartRoutes）
            JSONArray ids = r.all("goodsId");
            if (ids.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择商品");
            List<JSONObject> cart = s.state.of(r.username()).cart;
            for (Object id : ids) {
                JSONObject g = Catalog.goods(s, Integer.parseInt(id.toString()));
                if (g == null || g.getIntValue("status") != 1) throw new StubServer.Fail(StubServer.Fail.BAD, "商品已下架");
                CartRoutes.add(s, cart, g, 0, Math.max(g.getIntValue("minimum"), 1));
            }
            return "添加成功";
        });
        for (JSONObject u : Catalog.list(s.data, "users")) {
            s.route("/api/user/login/logout/" + u.getString("username"), r -> {
                s.state.logout(r.token);
                return "已退出";
            });
        }
        s.route("/api/user/multiple/members", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (String name : group(s, r.username())) {
                JSONObject u = s.state.account(name);
                JSONObject v = new JSONObject(true);
                for (String k : new String[]{"username", "merchantName", "type", "vip"}) v.put(k, u.get(k));
                list.add(v);
            }
            return list;
        });
        s.route("/api/user/multiple/changeMember", r -> {
            String name = r.need("username", "请选择会员");
            if (!group(s, r.username()).contains(name)) throw new StubServer.Fail(StubServer.Fail.BAD, "不能切换到该会员");
            JSONObject u = s.state.account(name);
            s.state.logout(r.token);
            JSONObject content = new JSONObject(true);
            content.put("token", s.state.login(name, 86400 * 30));
            content.put("username", name);
            content.put("merchantName", u.getString("merchantName"));
            return content;
        });
    }

    /** 与 username 同组的其他会员 */
    private static List<String> group(StubServer s, String username) {
        List<String> others = new ArrayList<>();
        JSONArray groups = s.data.getJSONArray("memberGroups");
        if (groups != null) for (Object g : groups) {
            List<String> names = ((JSONArray) g).toJavaList(String.class);
            if (names.contains(username)) for (String n : names) if (!n.equals(username) && s.state.account(n) != null) others.add(n);
        }
        return others;
    }

    /** bean PageResult：当页在 data 里 */
    private static JSONObject page(List<JSONObject> all, Req r) {
        return StubServer.dataPage(all, r.num("pageNumber", 1), r.num("pageSize", 20));
    }
}
