package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 本项目替身后端（stand-in backend）的搜索与分类区：按条件搜商品 id（关键字、分类、品牌、厂家、剂型、排序、分页）、
 * 按 id 取商品（bean Goods）、筛选项（厂家、剂型）、分类（bean CateBean：两级、某分类的下级）、品牌专区（bean Brand）。
 */
public final class SearchRoutes {

    private SearchRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/search/onCondition", r -> {
            List<JSONObject> found = find(s, r, null);
            Comparator<JSONObject> by = null;
            if (r.num("sortType", 0) == 1) by = Comparator.comparingInt(g -> g.getIntValue("sales"));
            if (r.num("sortType", 0) == 2) by = Comparator.comparingDouble(g -> g.getDoubleValue("sellingPrice"));
            // sortOrder 1 升序, 2 降序; 综合(0) 按数据的顺序
            if (by != null) found.sort(r.num("sortOrder", 1) == 2 ? by.reversed() : by);
            List<JSONObject> keys = new ArrayList<>();
            for (JSONObject g : found) keys.add(new JSONObject().fluentPut("goodsId", g.getIntValue("id")));
            return StubServer.page(keys, r.num("pageNumber", 1), r.num("pageSize", 20));
        });
        s.route("/api/goods/goodsList", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (Object id : r.all("goodsIdList")) {
                JSONObject g = Catalog.goods(s, Integer.parseInt(id.toString().trim()));
                if (g != null) list.add(Catalog.goodsView(s, g, r.user()));
            }
            return list;
        });
        s.route("/api/search/manufacturers", r -> options(find(s, r, "manufacturer"), "manufacturerName"));
        s.route("/api/search/dosageForm", r -> options(find(s, r, "dosageForm"), "dosageForm"));
        s.route("/api/GoodsCate/cateLabel", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : Catalog.list(s.data, "categories")) {
                List<JSONObject> sub = new ArrayList<>();
                for (JSONObject child : Catalog.list(c, "children")) sub.add(cate(s, child, 2));
                list.add(cate(s, c, 1).fluentPut("subList", sub));
            }
            return list;
        });
        // 某分类的下级分类；没有下级的分类回答它自己（列表页只有这一个标签）
        s.route("/api/goodsCate/cateLabelChild", r -> {
            JSONObject c = Catalog.category(s, r.num("id", -1));
            if (c == null) throw new StubServer.Fail(StubServer.Fail.BAD, "分类不存在");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject child : Catalog.list(c, "children")) list.add(cate(s, child, 2));
            if (list.isEmpty()) list.add(cate(s, c, 2));
            return list;
        });
        s.route("/api/goods/area/brandByCondition", r -> {
            String key = r.str("keyWords");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject b : Catalog.list(s.data, "brands")) {
                if (key == null || b.getString("name").contains(key)) list.add(b);
            }
            return StubServer.page(list, r.num("pageNumber", 1), r.num("pageSize", 20));
        });
    }

    /** 上架商品中符合条件的；skip 是不参与筛选的一项（列它的可选项时） */
    static List<JSONObject> find(StubServer s, Req r, String skip) {
        String key = r.str("keyWords");
        key = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
        int cate = r.num("newCategoryLabelId", r.num("pharmaCategoryId", -1));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject g : Catalog.goods(s)) {
            if (g.getIntValue("status") != 1) continue;
            if (!key.isEmpty() && !(g.getString("name") + g.getString("manufacturerName")).toLowerCase(Locale.ROOT).contains(key)) continue;
            if (cate >= 0 && !HomeRoutes.inCategory(s, g, cate)) continue;
            if (!same(r, "brandId", g.getString("brandId"))) continue;
            if (!"manufacturer".equals(skip) && !same(r, "manufacturer", g.getString("manufacturerName"))) continue;
            if (!"dosageForm".equals(skip) && !same(r, "dosageForm", g.getString("dosageForm"))) continue;
            list.add(g);
        }
        return list;
    }

    /** 参数为空（不筛选）或与商品的值相同 */
    private static boolean same(Req r, String k, String value) {
        String v = r.str(k);
        return v == null || v.trim().isEmpty() || v.trim().equals(value);
    }

    private static List<String> options(List<JSONObject> goods, String field) {
        Set<String> set = new LinkedHashSet<>();
        for (JSONObject g : goods) set.add(g.getString(field));
        return new ArrayList<>(set);
    }

    /** bean CateBean；count 为其中上架商品的种数 */
    private static JSONObject cate(StubServer s, JSONObject c, int level) {
        int count = 0;
        for (JSONObject g : Catalog.goods(s)) {
            if (g.getIntValue("status") == 1 && HomeRoutes.inCategory(s, g, c.getIntValue("id"))) count++;
        }
        JSONObject v = new JSONObject(true);
        v.put("id", c.getIntValue("id"));
        v.put("name", c.getString("name"));
        v.put("level", level);
        v.put("count", count);
        v.put("icon", c.getString("img"));
        return v;
    }
}
