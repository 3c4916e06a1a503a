package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;

/**
 * 本项目替身后端（stand-in backend）的用户区：登录、微信登录与绑定、“我的”页的个人信息、未读消息数。
 */
public final class UserRoutes {

    private UserRoutes() {
    }

    public static void register(StubServer s) {
        s.open("/api/user/login/userLogin", r -> login(s, r));
        s.open("/api/user/login/wxBind", r -> {
            JSONObject content = login(s, r);
            if (r.str("openid") != null) s.state.wxBinds.put(r.str("openid"), content.getString("username"));
            return content;
        });
        s.open("/api/user/login/wxLogin", r -> wxLogin(s, r));
        s.route("/api/user/info/myHomePage", r -> myHomePage(s, r.user()));
        s.route("/api/user/message/getUnreadMessageNumber", r -> {
            int n = 0;
            for (JSONObject m : Catalog.list(s.data, "messages")) {
                boolean mine = "all".equals(m.getString("to")) || r.username().equals(m.getString("to"));
                if (mine && !s.state.of(r.username()).readMessages.contains(m.getIntValue("id"))) n++;
            }
            return n;
        });
    }

    /** 核对用户名和密码，开一个会话 */
    private static JSONObject login(StubServer s, Req r) {
        String username = r.need("username", "请输入用户名");
        String password = r.need("password", "请输入密码");
        JSONObject user = s.state.account(username);
        if (user == null || !user.getString("password").equals(password)) {
            throw new StubServer.Fail(StubServer.Fail.BAD, "用户名或密码错误");
        }
        return session(s, r, username);
    }

    /**
     * 微信登录。微信的授权登录拿不到，替身由 code 直接得出微信用户：openid "wx-"+code、unionid "union-"+code、
     * 昵称 "微信用户"+code、头像 /img/wx-{code}.png。这个 openid 已由 wxBind 绑定账号时开会话（同 userLogin），
     * 否则只回答 wxInfo（未绑定，App 带它去绑定页）
     */
    private static JSONObject wxLogin(StubServer s, Req r) {
        String code = r.need("code", "微信授权失败");
        String username = s.state.wxBinds.get("wx-" + code);
        if (username != null) return session(s, r, username);
        JSONObject wxInfo = new JSONObject(true);
        wxInfo.put("openid", "wx-" + code);
        wxInfo.put("nickname", "微信用户" + code);
        wxInfo.put("profilePicture", "https://www.shop.example/img/wx-" + code + ".png");
        wxInfo.put("unionid", "union-" + code);
        JSONObject content = new JSONObject(true);
        content.put("wxInfo", wxInfo);
        return content;
    }

    /** 给账号开一个会话（timeout 秒，默认 30 天），回答 bean UserData */
    private static JSONObject session(StubServer s, Req r, String username) {
        JSONObject user = s.state.account(username);
        JSONObject content = new JSONObject(true);
        content.put("token", s.state.login(username, r.num("timeout", 86400 * 30)));
        content.put("username", username);
        content.put("merchantName", user.getString("merchantName"));
        content.put("type", user.getIntValue("type"));
        content.put("join", user.getBooleanValue("join"));
        content.put("priceEnable", user.getBooleanValue("priceEnable"));
        return content;
    }

    /** 过期的资质显示“已过期”，其余显示有效期 */
    public static JSONArray licences(JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject l : Catalog.list(user, "licences")) {
            JSONObject nv = new JSONObject(true);
            nv.put("name", l.getString("name"));
            nv.put("value", LocalDate.parse(l.getString("expiry")).isBefore(LocalDate.now()) ? "已过期" : l.getString("expiry"));
            list.add(nv);
        }
        return list;
    }

    /** bean AboutBean */
    private static JSONObject myHomePage(StubServer s, JSONObject user) {
        JSONObject info = new JSONObject(true);
        for (String k : new String[]{"username", "merchantName", "type", "vip", "cancellation_type", "mobile"}) info.put(k, user.get(k));
        JSONObject assets = new JSONObject(true);
        for (String k : new String[]{"balance", "redPacket", "memberPoints", "type"}) assets.put(k, user.get(k));
        JSONObject about = new JSONObject(true);
        about.put("personalBasicInfo", info);
        about.put("myAssets", assets);
        about.put("myLicence", licences(user));
        about.put("customerService", s.data.getJSONObject("customerService"));
        about.put("processReceipt", user.getString("processReceipt"));
        return about;
    }
}
