package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * 本项目的替身后端（stand-in backend）：真正的后台拿不到，这是一个小而能用的替代品。
 * JDK 的 HttpServer + fastjson；数据来自 stubs/server/data.json（系统属性 stub.data 可改），状态在内存（{@link State}）。
 * 路由：路径 → {@link Handler}；各业务区（*Routes 类，含静态 register(StubServer)）启动时自动注册，
 * 新的业务区只需在本包里加一个 XxxRoutes 类。回答都包在 {"code":"000000","message":..,"content":..} 里。
 */
public final class StubServer implements AutoCloseable {

    public static final String OK = "000000";

    /** 一个接口：拿到请求，返回 content（出错时抛 {@link Fail}） */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** 给用户看的错误：{"code":code,"message":message} */
    public static class Fail extends RuntimeException {
        public static final String BAD = "100001";   // 输入有误
        public static final String LOGIN = "100002"; // 未登录 / 登录失效
        public final String code;

        public Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** 不包成 JSON 的回答（网页、文件）：Handler 返回它时原样发出 */
    public static final class Raw {
        public final String type;
        public final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final JSONObject data;
    public final State state;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> needLogin = new HashMap<>();
    private final HttpServer server;

    public StubServer(int port) throws IOException {
        String path = System.getProperty("stub.data", "stubs/server/data.json");
        data = JSON.parseObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8), Feature.OrderedField);
        state = new State(data);
        registerAreas();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    /** 需要登录的接口 */
    public void route(String path, Handler h) {
        routes.put(path, h);
        needLogin.put(path, true);
    }

    /** 不需要登录的接口 */
    public void open(String path, Handler h) {
        routes.put(path, h);
        needLogin.put(path, false);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** 本包里每个 XxxRoutes 类的 static register(StubServer) */
    private void registerAreas() {
        String[] names;
        try {
            names = new File(StubServer.class.getResource("StubServer.class").toURI()).getParentFile()
                    .list((d, n) -> n.endsWith("Routes.class"));
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        for (String n : names) {
            try {
                Class.forName("stubserver." + n.substring(0, n.length() - 6))
                        .getMethod("register", StubServer.class).invoke(null, this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(n, e);
            }
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
        Handler h = routes.get(path);
        if (h == null && path.matches(".*\\.(png|gif)")) {
            String type = path.substring(path.lastIndexOf('.') + 1);
            send(ex, 200, "image/" + type, picture(path, type));
            return;
        }
        JSONObject out = new JSONObject(true);
        int status = 200;
        if (h == null) {
            status = 404;
            out.put("code", "404");
            out.put("message", "接口不存在: " + path);
        } else {
            try {
                Req r = new Req(ex, path);
                if (needLogin.get(path)) {
                    r.user = state.userOf(r.token);
                    if (r.user == null) throw new Fail(Fail.LOGIN, "请先登录");
                }
                Object content = h.handle(r);
                if (content instanceof Raw) {
                    send(ex, 200, ((Raw) content).type, ((Raw) content).bytes);
                    return;
                }
                out.put("code", OK);
                out.put("message", "成功");
                out.put("content", content);
            } catch (Fail f) {
                out.put("code", f.code);
                out.put("message", f.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                out.put("code", "500000");
                out.put("message", "服务器错误: " + e);
            }
        }
        send(ex, status, "application/json; charset=utf-8", JSON.toJSONString(out, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** 占位图：一张纯色小图（type 为 png 或 gif），颜色由文件名定（不同商品看得出不同） */
    private static byte[] picture(String path, String type) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, type, bytes);
        return bytes.toByteArray();
    }

    /** 分页：pageNumber 从 1 起（CommonApi 发什么就按什么），回答 PageList 的形状 */
    public static JSONObject page(List<?> all, int pageNumber, int pageSize) {
        int size = pageSize > 0 ? pageSize : 20;
        int number = Math.max(pageNumber, 1);
        int from = Math.min((number - 1) * size, all.size());
        JSONObject p = new JSONObject(true);
        p.put("pageNumber", number);
        p.put("pageSize", size);
        p.put("totalRecords", all.size());
        p.put("totalPage", (all.size() + size - 1) / size);
        p.put("list", new ArrayList<>(all.subList(from, Math.min(from + size, all.size()))));
        return p;
    }

    /** bean PageResult/JpfPageResult 的形状：同 {@link #page}，这一页放在 data 里 */
    public static JSONObject dataPage(List<?> all, int pageNumber, int pageSize) {
        JSONObject p = page(all, pageNumber, pageSize);
        p.put("data", p.remove("list"));
        return p;
    }

    /** 命令行：端口 args[0]，默认 8080 */
    public static void main(String[] args) throws Exception {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stand-in backend at " + s.baseUrl() + " (data " + System.getProperty("stub.data", "stubs/server/data.json") + ")");
        Thread.currentThread().join();
    }
}
