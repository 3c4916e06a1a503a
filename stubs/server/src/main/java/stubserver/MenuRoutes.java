package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的首页导航页签（bean MoreBean）：id 里逗号分开的分类（bean CateBean），
 * 以及这些分类（含子分类）的上架商品，按销量排、分页。
 */
public final class MenuRoutes {

    private MenuRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/goodsCate/appIndexMenu", r -> {
            JSONArray cates = new JSONArray();
            List<JSONObject> goods = new ArrayList<>();
            for (String id : r.need("id", "请选择分类").split(",")) {
                JSONObject c = Catalog.category(s, Integer.parseInt(id.trim()));
                if (c == null) continue;
                JSONObject bean = new JSONObject(true);
                bean.put("id", c.getIntValue("id"));
                bean.put("name", c.getString("name"));
                bean.put("level", r.num("level", 1));
                bean.put("icon", c.getString("img"));
                cates.add(bean);
                for (JSONObject g : HomeRoutes.bySales(s)) {
                    if (HomeRoutes.inCategory(s, g, c.getIntValue("id"))) goods.add(Catalog.goodsView(s, g, r.user()));
                }
            }
            JSONObject more = new JSONObject(true);
            more.put("category", cates);
            more.put("list", StubServer.page(goods, r.num("pageNumber", 1), r.num("pageSize", 20)).get("list"));
            return more;
        });
    }
}
