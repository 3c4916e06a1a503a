/*
 * One request object per call. Setters record the method, URL, content type and parameters. submit
 * sends at once or, when a tag and delay are set, waits and lets a later submit with the same tag
 * replace it. send posts onStart to the main thread, builds the okhttp request and queues it on a
 * shared client, then posts onSuccess or onFailed back to the main thread. The body is parsed with
 * fastjson into the type argument of the callback's anonymous subclass. All instances share the
 * token provider, the client, the main handler and the pending debounce map.
 */
package com.lornelio.xbase.qk.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 通用请求：setMethod/setUrl/put 配好参数，submit 用 okhttp 发出。
 * GET/DELETE 参数拼在地址上；POST/PUT 默认表单，setContentType(json) 时为 JSON，put 了 File 时为 multipart。
 * 列表参数在表单和地址上按同名键重复，其它对象写成 JSON 文本。每个请求带请求头 token。
 */
public class CommonModel implements NetApi {

    public enum Method {GET, POST, PUT, DELETE}

    public enum ContentType {form, json}

    /**
     * 由应用提供当前用户的 token（xbase 不依赖应用包）
     */
    public interface TokenProvider {
        String getToken();
    }

    /**
     * 设置后，App 自己的主机（*.example：shop.example、web.example、appweb.example …）的地址改发到这个地址（如 http://127.0.0.1:8080）
     */
    public static final String BACKEND_PROPERTY = "shop.backend";

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static TokenProvider tokenProvider;
    private static OkHttpClient client;
    private static Handler handler;
    // 防抖：同一 tag 尚未发出的请求
    private static final Map<String, Runnable> pending = new HashMap<>();

    private Method method = Method.GET;
    private ContentType contentType = ContentType.form;
    private String url;
    private String tag;
    private long tagTime;
    /**
     * LinkedHashMap keeps parameters in put order, which is the order they appear in query strings
     * and form bodies.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static void setTokenProvider(TokenProvider provider) {
        tokenProvider = provider;
    }

    public void setMethod(Method method) {
        this.method = method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * Putting the same key again replaces the earlier value; a null value is kept here but skipped
     * when query and form fields are built.
     */
    public void put(String key, Object value) {
        params.put(key, value);
    }

    /**
     * 防抖：time 毫秒内同一 tag 再次 submit 时，前一个尚未发出的请求被丢弃（不回调），只发最后一个
     */
    public void setTag(String tag, long time) {
        this.tag = tag;
        this.tagTime = time;
    }

    /**
     * 按系统属性 shop.backend 把 App 的各主机（*.example）换成本机的替代服务器，保留路径和参数；未设置时原样返回
     */
    public static String mapUrl(String url) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (TextUtils.isEmpty(backend) || url == null) {
            return url;
        }
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return url;
        }
        String host = httpUrl.host();
        if (!host.endsWith(".example")) {
            return url;
        }
        int p = url.indexOf("://") + 3;
        while (p < url.length() && "/?#".indexOf(url.charAt(p)) < 0) {
            p++;
        }
        if (backend.endsWith("/")) {
            backend = backend.substring(0, backend.length() - 1);
        }
        return backend + url.substring(p);
    }

    @Override
    public <T> void submit(final RequestBack<T> back) {
        if (TextUtils.isEmpty(tag) || tagTime <= 0) {
            send(back);
            return;
        }
        // The earlier runnable is removed and cancelled, so its callback never gets onStart or any
        // result.
        Runnable old = pending.remove(tag);
        if (old != null) {
            main().removeCallbacks(old);
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Removed before sending so a later submit with this tag does not find a runnable
                // that has already run.
                pending.remove(tag);
                send(back);
            }
        };
        pending.put(tag, run);
        // Example: two submits 100 ms apart with a 300 ms tag time send only the second, 400 ms
        // after the first.
        main().postDelayed(run, tagTime);
    }

    private <T> void send(final RequestBack<T> back) {
        // On the main thread onStart runs at once, before the request is built. From other threads
        // it is posted to the same main queue as every result, so it still runs first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            back.onStart();
        } else {
            main().post(new Runnable() {
                @Override
                public void run() {
                    back.onStart();
                }
            });
        }
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            fail(back, "请求地址错误");
            return;
        }
        final Type type = resultType(back);
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(back, "网络连接失败,请检查网络");
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Object result;
                try {
                    if (!response.isSuccessful()) {
                        fail(back, "服务器错误(" + response.code() + ")");
                        return;
                    }
                    String body = response.body() == null ? "" : response.body().string();
                    // A String type argument receives the raw body; any other type goes through
                    // JSON.parseObject, and a parse exception becomes onFailed.
                    result = type == String.class ? body : JSON.parseObject(body, type);
                } catch (Exception e) {
                    fail(back, "数据解析失败");
                    return;
                } finally {
                    // The finally closes the response on every path, including the early return
                    // for a non-2xx status.
                    response.close();
                }
                main().post(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        // The unchecked cast relies on resultType having produced the callback's
                        // own T.
                        back.onSuccess((T) result);
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        List<String[]> fields = new ArrayList<>();
        boolean hasFile = false;
        // Files are set aside here and added only in the multipart branch, so GET and DELETE
        // requests leave them out entirely.
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                hasFile = true;
            } else {
                addField(fields, e.getKey(), e.getValue());
            }
        }
        Request.Builder builder = new Request.Builder();
        String mapped = mapUrl(url);
        if (method == Method.GET || method == Method.DELETE) {
            // HttpUrl.parse returns null for an unparseable address, so newBuilder throws and send
            // reports a bad URL.
            HttpUrl.Builder ub = HttpUrl.parse(mapped).newBuilder();
            for (String[] f : fields) {
                ub.addQueryParameter(f[0], f[1]);
            }
            builder.url(ub.build()).method(method.name(), null);
        } else {
            RequestBody body;
            // A File parameter forces multipart even when the content type is json.
            if (hasFile) {
                MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    if (e.getValue() instanceof File) {
                        File file = (File) e.getValue();
                        String mime = URLConnection.guessContentTypeFromName(file.getName());
                        mb.addFormDataPart(e.getKey(), file.getName(),
                                RequestBody.create(MediaType.parse(mime == null ? "application/octet-stream" : mime), file));
                    }
                }
                for (String[] f : fields) {
                    mb.addFormDataPart(f[0], f[1]);
                }
                body = mb.build();
            } else if (contentType == ContentType.json) {
                // The whole params map is written as one JSON object, so nested lists and objects
                // keep their shape rather than being flattened as addField does.
                body = RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
            } else {
                FormBody.Builder fb = new FormBody.Builder();
                for (String[] f : fields) {
                    fb.add(f[0], f[1]);
                }
                body = fb.build();
            }
            builder.url(mapped).method(method.name(), body);
        }
        // The token is read for each request, so a login or logout applies from the next request
        // on.
        String token = tokenProvider == null ? null : tokenProvider.getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.header("token", token);
        }
        return builder.build();
    }

    // 简单值原样；简单值的列表按同名键重复；其它对象写成 JSON 文本
    private static void addField(List<String[]> fields, String key, Object value) {
        if (value == null) {
            return;
        }
        if (isPlain(value)) {
            fields.add(new String[]{key, String.valueOf(value)});
            return;
        }
        if (value instanceof Collection) {
            boolean plain = true;
            for (Object o : (Collection<?>) value) {
                // One null or non-plain element sends the whole collection to the JSON fallback;
                // an empty collection counts as plain and adds no field.
                plain &= o != null && isPlain(o);
            }
            if (plain) {
                for (Object o : (Collection<?>) value) {
                    // Example: key "ids" with [1, 2] gives ids=1 and ids=2, while a list holding a
                    // map becomes one ids field of JSON text.
                    fields.add(new String[]{key, String.valueOf(o)});
                }
                return;
            }
        }
        fields.add(new String[]{key, JSON.toJSONString(value)});
    }

    private static boolean isPlain(Object o) {
        return o instanceof CharSequence || o instanceof Number || o instanceof Boolean
                || o instanceof Character || o instanceof Enum;
    }

    // T 取自 RequestBack 匿名子类的泛型参数，可为嵌套泛型
    private static Type resultType(RequestBack<?> back) {
        // When the direct superclass is not parameterized, for example a raw RequestBack, the body
        // is parsed as Object.
        Type type = back.getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    private static void fail(final RequestBack<?> back, final String msg) {
        // Failures are always posted, even from the main thread, so onFailed never runs inside the
        // submit call.
        main().post(new Runnable() {
            @Override
            public void run() {
                back.onFailed(new ERR(msg));
            }
        });
    }

    private static synchronized Handler main() {
        // synchronized because okhttp callbacks reach this from worker threads.
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // One client serves every request, so connections are pooled; writes get the longest
            // timeout, 60 s.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
