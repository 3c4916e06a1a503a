package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * 本项目替身后端（stand-in backend）的网页区：App 打开的 H5 地址（/#/help 这类单页路由、/h5/receipt 电子发票）
 * 都回答一个简单页面（登录的 cookie 对上时写出商户名，另有几个原生页面的链接），以及新版本的安装包
 * （路径取自 appVersion.downurl，内容是服务器生成的几个字节）。
 */
public final class WebRoutes {

    private WebRoutes() {
    }

    public static void register(StubServer s) {
        s.open("/", r -> page(s, r, "H5", ""));
        s.open("/h5/receipt", r -> page(s, r, "电子发票", "<a href=\"/img/receipt.png\">下载发票</a>"));
        s.open(URI.create(s.data.getJSONObject("appVersion").getString("downurl")).getPath(), r -> {
            String name = s.data.getJSONObject("appVersion").getString("versionName");
            return new StubServer.Raw("application/vnd.android.package-archive", ("PK\u0003\u0004 apk " + name).getBytes(StandardCharsets.UTF_8));
        });
    }

    private static StubServer.Raw page(StubServer s, Req r, String title, String body) {
        JSONObject user = s.state.userOf(r.token);
        int goodsId = Catalog.goods(s).get(0).getIntValue("id");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<p>" + (user == null ? "未登录" : user.getString("merchantName")) + "</p>" + body
                + "<p><a href=\"/nativeApp/goodsDetails?id=" + goodsId + "\">商品详情</a> <a href=\"/nativeApp/cart\">购物车</a> "
                + "<a href=\"/nativeApp/order\">我的订单</a> <a href=\"/nativeApp/assets?type=0\">我的资产</a></p>"
                + "<script>if (location.hash) document.title = location.hash.substring(2);</script></body></html>";
        return new StubServer.Raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
