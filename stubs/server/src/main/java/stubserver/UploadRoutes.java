package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 本项目替身后端（stand-in backend）的上传区：common/uploadPicture 存下每张图（内存里），
 * 返回它们的地址；这些地址随后能取回原图。
 */
public final class UploadRoutes {

    private UploadRoutes() {
    }

    public static void register(StubServer s) {
        s.route("/api/common/uploadPicture", r -> {
            List<String> urls = new ArrayList<>();
            for (Req.Part part : r.files.values()) urls.add(store(s, part));
            if (urls.isEmpty()) throw new StubServer.Fail(StubServer.Fail.BAD, "请选择图片");
            return urls;
        });
    }

    /** 存下一个文件，返回能取回它的地址 */
    public static String store(StubServer s, Req.Part part) {
        String name = part.filename == null ? "file" : part.filename.replaceAll("[^\\w.-]", "_");
        String path = "/upload/" + s.state.nextId() + "-" + name;
        StubServer.Raw raw = new StubServer.Raw(part.contentType == null ? "application/octet-stream" : part.contentType, part.bytes);
        s.open(path, r -> raw);
        return "http://www.shop.example" + path; // App 按 shop.backend 换到本服务器
    }
}
