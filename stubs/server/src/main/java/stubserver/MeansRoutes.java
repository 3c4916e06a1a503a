package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的资产区：各资产的数值（用户数据里的字段）和流水（data.json meansRecords，
 * 按用户和种类），账期额度；我的优惠券（按状态：0 可使用、1 已使用、2 已过期）和领券中心的券。
 */
public final class MeansRoutes {

    private MeansRoutes() {
    }

    /** 资产种类：顶部数值的接口、流水的接口、用户数据里的字段、流水的 kind */
    private static final String[][] KINDS = {
            {"getAccount", "getAccountUse", "balance"},
            {"getRed", "getRedUse", "redPacket"},
            {"getDebit", "getDebitUse", "recharge"},
            {"getMemberPoints", "getMemberPointsUse", "memberPoints"},
            {"getGoldCoin", "getGoldCoinUse", "goldCoin"},
            {"getVogueCoin", "getVogueCoinItem", "vogueCoin"},
    };

    public static void register(StubServer s) {
        for (String[] k : KINDS) {
            s.route("/api/user/account/" + k[0], r -> r.user().getDoubleValue(k[2]));
            s.route("/api/user/account/" + k[1], r -> records(s, r, k[2], r.num("pageNumber", 1)));
        }
        s.route("/api/user/account/getCredit", r -> {
            JSONObject credit = new JSONObject(true);
            double line = r.user().getDoubleValue("creditLine"), used = 0;
            for (JSONObject o : s.state.of(r.username()).orders) used += o.getDoubleValue("creditAmount");
            credit.put("creditLine", line);
            credit.put("availableCredit", line - used);
            credit.put("creditRepaymentList", new ArrayList<>());
            return credit;
        });
        // 账期、充值余额：用户有额度/充值时为 "1"
        s.route("/api/user/account/findCreditType", r -> {
            JSONObject t = new JSONObject(true);
            t.put("creditType", r.user().getDoubleValue("creditLine") > 0 ? "1" : "0");
            t.put("debitType", r.user().containsKey("recharge") ? "1" : "0");
            return t;
        });
        s.route("/api/user/account/getCreditUse", r -> records(s, r, "credit", r.num("pageNumber", 1)));
        // 红包、精品积分的流水：页码在路径里
        for (int page = 1; page <= 5; page++) {
            final int p = page;
            s.route("/api/RedPacket/redPacketAndItem/" + p, r -> records(s, r, "redPacket", p));
            s.route("/api/HighQualityPoints/highQualityPointsAndItem/" + p, r -> records(s, r, "boutique", p));
        }
        s.route("/api/user/account/getCoupon", r -> {
            int status = r.num("status", 0);
            String today = LocalDate.now().toString();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject mine : s.state.of(r.username()).coupons) {
                JSONObject c = coupon(s, mine.getIntValue("couponId"));
                boolean expired = today.compareTo(c.getString("useEndDate")) > 0;
                int state = mine.getIntValue("status") == 1 ? 1 : expired ? 2 : 0;
                if (state != status) continue;
                JSONObject item = new JSONObject(true);
                item.put("couponInfo", CartRoutes.couponView(s, r.username(), c));
                list.add(0, item);
            }
            return StubServer.dataPage(list, r.num("pageNumber", 1), r.num("pageSize", 20));
        });
        s.route("/api/coupon/couponHomePage", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : Catalog.list(s.data, "coupons")) list.add(CartRoutes.couponView(s, r.username(), c));
            return StubServer.dataPage(list, r.num("pageNumber", 1), r.num("pageSize", 20));
        });
    }

    /** bean JpfPageResult<NewMeans>：用户这种资产的流水，新的在前 */
    private static JSONObject records(StubServer s, Req r, String kind, int pageNumber) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : Catalog.list(s.data, "meansRecords")) {
            if (m.getString("username").equals(r.username()) && m.getString("kind").equals(kind)) list.add(0, m);
        }
        return StubServer.dataPage(list, pageNumber, r.num("pageSize", 20));
    }

    static JSONObject coupon(StubServer s, int id) {
        for (JSONObject c : Catalog.list(s.data, "coupons")) if (c.getIntValue("id") == id) return c;
        throw new StubServer.Fail(StubServer.Fail.BAD, "优惠券不存在");
    }
}
