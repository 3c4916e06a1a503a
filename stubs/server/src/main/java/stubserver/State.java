package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * 本项目替身后端（stand-in backend）的内存状态：按 token 的会话，以及每个用户的购物车、收藏、订单、
 * 领到的券、反馈、资质等（{@link Box}，各业务区往里放）。服务器单线程处理请求，不用加锁。
 */
public final class State {

    /** 一个用户的状态 */
    public static final class Box {
        public final List<JSONObject> cart = new ArrayList<>();
        public final Set<Integer> favourites = new LinkedHashSet<>();
        public final List<JSONObject> orders = new ArrayList<>();
        public final List<JSONObject> coupons = new ArrayList<>();
        public final List<JSONObject> feedback = new ArrayList<>();
        public final List<JSONObject> qualifications = new ArrayList<>();
        public final Set<Integer> readMessages = new HashSet<>();
        /** 预存款（充值礼包）订单，新的在前 */
        public final List<JSONObject> prepaid = new ArrayList<>();
    }

    private final JSONObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Long> expires = new HashMap<>();
    private final Map<String, Box> boxes = new HashMap<>();
    /** 微信 openid → 用户名 */
    public final Map<String, String> wxBinds = new HashMap<>();
    private int lastId = 1000;

    State(JSONObject data) {
        this.data = data;
    }

    /** data.json 里的账号；没有时为 null */
    public JSONObject account(String username) {
        for (JSONObject u : Catalog.list(data, "users")) {
            if (u.getString("username").equals(username)) return u;
        }
        return null;
    }

    public Box of(String username) {
        return boxes.computeIfAbsent(username, k -> new Box());
    }

    /** 新会话，seconds 秒后失效；返回随机 token */
    public String login(String username, long seconds) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, username);
        expires.put(token, System.currentTimeMillis() + seconds * 1000);
        return token;
    }

    public void logout(String token) {
        sessions.remove(token);
        expires.remove(token);
    }

    /** token 对应的账号；没有或已失效时为 null */
    public JSONObject userOf(String token) {
        if (token == null || !sessions.containsKey(token)) return null;
        if (expires.get(token) < System.currentTimeMillis()) {
            logout(token);
            return null;
        }
        return account(sessions.get(token));
    }

    /** 新记录（订单、反馈……）的编号 */
    public int nextId() {
        return ++lastId;
    }
}
