package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本项目替身后端（stand-in backend）的请求：方法、参数（query + 表单 + JSON 体 合在一起，同名多次的成数组）、
 * multipart 的文件、请求头 token（没有时看参数/cookie 里的 token），以及登录接口里会话对应的账号。
 */
public final class Req {

    /** multipart 里的一个文件 */
    public static final class Part {
        public final String name, filename, contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method, path, token;
    public final JSONObject p = new JSONObject(true);
    public final Map<String, Part> files = new HashMap<>();
    /** 登录接口里：会话的账号（data.json users 的一项）；开放接口里为 null */
    JSONObject user;

    Req(HttpExchange ex, String path) throws IOException {
        this.method = ex.getRequestMethod();
        this.path = path;
        form(ex.getRequestURI().getRawQuery());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        byte[] body = ex.getRequestBody().readAllBytes();
        if (type.startsWith("application/json") && body.length > 0) {
            p.putAll(JSON.parseObject(new String(body, StandardCharsets.UTF_8)));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else {
            form(new String(body, StandardCharsets.UTF_8));
        }
        String t = ex.getRequestHeaders().getFirst("token");
        String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        Matcher m = Pattern.compile("(?:^|;\\s*)token=([^;]*)").matcher(cookie);
        if (t == null) t = p.getString("token");
        if (t == null && m.find()) t = m.group(1);
        token = t;
    }

    public JSONObject user() {
        return user;
    }

    public String username() {
        return user == null ? null : user.getString("username");
    }

    /** 参数的文字；没有时为 null */
    public String str(String k) {
        return p.getString(k);
    }

    /** 参数的数；没有或不是数时为 def */
    public int num(String k, int def) {
        try {
            return p.containsKey(k) ? Integer.parseInt(p.getString(k).trim()) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 可出现多次的参数（一个时是文字，几个时是数组），都放进一个数组；没有时为空数组 */
    public JSONArray all(String k) {
        Object v = p.get(k);
        if (v instanceof JSONArray) return (JSONArray) v;
        JSONArray a = new JSONArray();
        if (v != null) a.add(v);
        return a;
    }

    /** 必填参数：空时回答 message（用户看到的话） */
    public String need(String k, String message) {
        String v = str(k);
        if (v == null || v.trim().isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, message);
        return v.trim();
    }

    private void put(String k, Object v) {
        Object old = p.get(k);
        if (old == null) {
            p.put(k, v);
        } else if (old instanceof JSONArray) {
            ((JSONArray) old).add(v);
        } else {
            JSONArray a = new JSONArray();
            a.add(old);
            a.add(v);
            p.put(k, a);
        }
    }

    private void form(String s) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i <= 0) continue;
            put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** 按 ISO-8859-1 逐字节切开，文件内容原样保留 */
    private void multipart(byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2)); // 去掉结尾的 \r\n
            Matcher name = Pattern.compile("(?<!file)name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            Matcher type = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(headers);
            if (!name.find()) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), new Part(name.group(1), file.group(1), type.find() ? type.group(1) : null, bytes));
            } else {
                put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }
}
