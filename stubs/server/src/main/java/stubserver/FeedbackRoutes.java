package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 本项目替身后端（stand-in backend）里用户交给平台审看的东西：意见反馈，资质（图片上传、当前资质、
 * 提交、确认）。资质记录按用户放在 State.Box.qualifications（最后一条是当前的），没有时取 data.json
 * qualifications 里的预置；authState 0 未提交，1/5 待审核，2 通过，3 驳回，4 待用户确认。
 */
public final class FeedbackRoutes {

    /** 企业类型（服务器编号 1..4）在资质表里的名字 */
    private static final String[] TYPES = {"pharmacy", "clinic", "chain", "business"};

    private FeedbackRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/user/info/addFeedback", r -> {
            JSONObject f = new JSONObject(true);
            f.put("id", s.state.nextId());
            f.put("type", r.num("type", -1));
            if (f.getIntValue("type") < 0) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择反馈类型");
            f.put("content", r.need("content", "请输入反馈内容"));
            f.put("mobile", r.str("mobile"));
            f.put("picture", r.all("picture"));
            s.state.of(r.username()).feedback.add(f);
            return "提交成功";
        });
        s.route("/api/Qualification/upLoadQualify", r -> {
            Req.Part file = r.files.get("file");
            if (file == null) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择图片");
            JSONObject img = new JSONObject(true);
            img.put("picture", UploadRoutes.store(s, file));
            img.put("watermarkPicture", img.get("picture")); // 替身不加水印
            return img;
        });
        s.route("/api/user/qualification/getUserQualifyList", r -> list(s, r));
        s.route("/api/user/qualification/submitQualification", r -> {
            if (!canSubmit(current(s, r))) throw new StubServer.Fail(StubServer.Fail.BAD, "资质审核中，不能修改");
            int userType = r.num("userType", 0);
            if (userType < 1 || userType > 4) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择企业类型");
            JSONObject q = JSON.parseObject(r.need("applicantInformation", "请上传申请人信息"));
            q.put("authType", q.remove("type"));
            q.put("userType", userType);
            q.put("certificates", JSON.parseArray(r.str("certificates")));
            q.put("authState", 1);
            s.state.of(r.username()).qualifications.add(q);
            return "提交成功";
        });
        s.route("/api/user/qualification/confirm", r -> {
            JSONObject q = (JSONObject) current(s, r).clone();
            if (q.getIntValue("authState") != 4) throw new StubServer.Fail(StubServer.Fail.BAD, "当前资质无需确认");
            q.put("authState", 5);
            s.state.of(r.username()).qualifications.add(q);
            return "确认成功";
        });
    }

    private static JSONObject current(StubServer s, Req r) {
        List<JSONObject> mine = s.state.of(r.username()).qualifications;
        if (!mine.isEmpty()) return mine.get(mine.size() - 1);
        JSONObject seed = s.data.getJSONObject("qualifications").getJSONObject(r.username());
        if (seed != null) return seed;
        JSONObject q = new JSONObject(true);
        q.put("authState", 0);
        q.put("authType", 1);
        q.put("userType", r.user().getIntValue("type"));
        return q;
    }

    private static boolean canSubmit(JSONObject q) {
        int state = q.getIntValue("authState");
        return state == 0 || state == 2 || state == 3;
    }

    /** bean QualificationBean：申请人图片、各企业类型要的资质项（当前类型的带已交的图） */
    private static JSONObject list(StubServer s, Req r) {
        JSONObject q = current(s, r);
        JSONObject auth = new JSONObject(true);
        for (String k : new String[]{"authState", "authType", "userType", "authRefuseReason"}) auth.put(k, q.get(k));
        auth.put("authLegalHeadFile", pictures(q.getString("legalHeadFile"), null));
        auth.put("authAgentHeadFile", pictures(q.getString("agentHeadFile"), null));
        auth.put("authAgentEntrustFile", pictures(q.getString("agentEntrustFile"), null));
        JSONObject content = new JSONObject(true);
        content.put("authentication", auth);
        content.put("submitButton", canSubmit(q));
        content.put("type", r.user().getString("type"));
        for (int t = 1; t <= TYPES.length; t++) {
            JSONArray items = new JSONArray();
            for (JSONObject need : Catalog.list(s.data.getJSONObject("qualifyTypes"), TYPES[t - 1])) {
                JSONObject item = (JSONObject) need.clone();
                item.put("qualifyPicture", new JSONArray());
                for (JSONObject c : Catalog.list(q, "certificates")) {
                    if (t == q.getIntValue("userType") && c.getIntValue("typeId") == need.getIntValue("qualifyTypeId")) {
                        item.put("qualifyPicture", pictures(c.getString("picture"), c.getString("watermarkPicture")));
                    }
                }
                items.add(item);
            }
            content.put(TYPES[t - 1], items);
        }
        return content;
    }

    /** "a,b" 和水印 "wa,wb" → [{url a, watermark wa}, {url b, watermark wb}] */
    private static JSONArray pictures(String urls, String watermarks) {
        JSONArray list = new JSONArray();
        if (urls == null || urls.isEmpty()) return list;
        String[] w = watermarks == null ? new String[0] : watermarks.split(",");
        String[] u = urls.split(",");
        for (int i = 0; i < u.length; i++) {
            JSONObject p = new JSONObject(true);
            p.put("url", u[i]);
            p.put("watermark", i < w.length ? w[i] : null);
            list.add(p);
        }
        return list;
    }
}
