/*
 * Exercises CommonModel against an in-process JDK HttpServer. A GET carries the url's own query
 * plus the put parameters and the provider's token header. A POST sends a form, JSON or multipart
 * body depending on the content type and on whether a File was put. Answers are parsed into the
 * nested generic type of the callback, and every callback runs on the main thread. mapUrl swaps
 * the app's hosts for the shop.backend base. The server handler keeps the last request in fields
 * that each test reads after await.
 */
package com.lornelio.xbase.qk.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonModelTest {

    /**
     * Envelope, Page and Item mirror the JSON shapes the server answers with; their public fields
     * are what the parser fills.
     */
    public static class Envelope<T> {
        public String code;
        public T content;
    }

    public static class Page<T> {
        public int total;
        public List<T> data;
    }

    public static class Item {
        public String name;
        public int num;
    }

    /** records the callbacks in order and whether each ran on the main thread */
    abstract static class Recorder<T> extends RequestBack<T> {
        final List<String> events = new ArrayList<>();
        T result;
        ERR err;

        private void add(String event) {
            // Each entry is tagged @main or @other by comparing the current looper with the main
            // looper.
            events.add(event + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other"));
        }

        @Override public void onStart() { add("start"); }
        @Override public void onSuccess(T t) { result = t; add("success"); }
        @Override public void onFailed(ERR e) { err = e; add("failed"); }
    }

    private HttpServer server;
    /**
     * These are written on the server's thread and read by the test after await, and they hold
     * only the most recent request.
     */
    private String method, query, token, contentType, body;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            query = exchange.getRequestURI().getRawQuery();
            token = exchange.getRequestHeaders().getFirst("token");
            contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toString(StandardCharsets.UTF_8);
            }
            String path = exchange.getRequestURI().getPath();
            // /api/list answers a list envelope; every other path gets the paged envelope, and
            // /api/broken gets it with status 500.
            String answer = path.equals("/api/list")
                    ? "{\"code\":\"000000\",\"content\":[{\"name\":\"a\",\"num\":2},{\"name\":\"b\",\"num\":3}]}"
                    : "{\"code\":\"000000\",\"content\":{\"total\":7,\"data\":[{\"name\":\"c\",\"num\":4}]}}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/api/broken") ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("shop.backend", "http://127.0.0.1:" + server.getAddress().getPort());
        CommonModel.setTokenProvider(() -> "tk-1");
    }

    @After
    public void stop() {
        server.stop(0);
        System.clearProperty("shop.backend");
        CommonModel.setTokenProvider(null);
    }

    /**
     * Polls for up to 10 seconds until two callbacks, start plus one result, are recorded. The
     * main looper is idled on each pass, because callbacks posted to it would otherwise never run.
     * On timeout it returns quietly and the assertions that follow fail.
     */
    private static void await(Recorder<?> r) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (r.events.size() < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }

    private static CommonModel model(CommonModel.Method method, String url) {
        CommonModel m = new CommonModel();
        m.setMethod(method);
        m.setUrl(url);
        return m;
    }

    @Test
    public void getSendsQueryAndTokenToTheMappedHostAndParsesNestedGenerics() throws Exception {
        CommonModel m = model(CommonModel.Method.GET, "http://www.shop.example/api/list?type=1");
        // The url's type=1 is kept first, the list repeats its key as ids=3&ids=4, and the null
        // value is left out of the query.
        m.put("page", 2);
        m.put("ids", Arrays.asList(3, 4));
        m.put("none", null);
        // An anonymous subclass records its full type argument in its generic superclass, so the
        // nested type is available by reflection for parsing.
        Recorder<Envelope<List<Item>>> r = new Recorder<Envelope<List<Item>>>() {};
        m.submit(r);
        await(r);

        assertEquals(Arrays.asList("start@main", "success@main"), r.events);
        assertEquals("GET", method);
        assertEquals("type=1&page=2&ids=3&ids=4", query);
        assertEquals("tk-1", token);
        assertEquals("000000", r.result.code);
        Item first = r.result.content.get(0);
        assertEquals("a", first.name);
        assertEquals(3, r.result.content.get(1).num);

        Recorder<Envelope<Page<Item>>> paged = new Recorder<Envelope<Page<Item>>>() {};
        // A DELETE with no parameters, sent to another of the app's hosts, still reaches the local
        // server and parses into Page.
        model(CommonModel.Method.DELETE, "https://shop.example/api/page").submit(paged);
        await(paged);
        assertEquals("DELETE", method);
        assertEquals(7, paged.result.content.total);
        assertEquals("c", paged.result.content.data.get(0).name);
    }

    @Test
    public void postSendsFormJsonOrMultipart() throws Exception {
        CommonModel form = model(CommonModel.Method.POST, "http://www.shop.example/api/page");
        form.put("name", "张三");
        // A one-element list is sent as a single phone=138 pair.
        form.put("phone", Arrays.asList("138"));
        Recorder<String> r1 = new Recorder<String>() {};
        form.submit(r1);
        await(r1);
        assertTrue(contentType.startsWith("application/x-www-form-urlencoded"));
        // The form body is percent-encoded; decoding it as UTF-8 gives back the non-ASCII value.
        assertEquals("name=张三&phone=138", URLDecoder.decode(body, "UTF-8"));
        // With String as the type argument, the raw response body comes through unparsed.
        assertTrue(r1.result.contains("\"total\":7"));

        CommonModel json = model(CommonModel.Method.PUT, "http://www.shop.example/api/page");
        // With the json content type, the list arrives as a JSON array and the number stays a
        // number.
        json.setContentType(CommonModel.ContentType.json);
        json.put("ids", Arrays.asList(1, 2));
        json.put("goodsId", 9);
        Recorder<String> r2 = new Recorder<String>() {};
        json.submit(r2);
        await(r2);
        assertEquals("PUT", method);
        assertTrue(contentType.startsWith("application/json"));
        JSONObject sent = JSONObject.parseObject(body);
        assertEquals(Arrays.asList(1, 2), sent.getJSONArray("ids"));
        assertEquals(9, sent.getIntValue("goodsId"));

        File file = File.createTempFile("pic", ".jpg");
        Files.write(file.toPath(), "IMAGE-BYTES".getBytes(StandardCharsets.UTF_8));
        CommonModel upload = model(CommonModel.Method.POST, "http://www.shop.example/api/page");
        // Putting a File switches the request to multipart without setContentType; the file part
        // keeps its key and the file's own name.
        upload.put("image[]", file);
        upload.put("type", 2);
        Recorder<String> r3 = new Recorder<String>() {};
        upload.submit(r3);
        await(r3);
        assertTrue(contentType.startsWith("multipart/form-data"));
        assertTrue(body.contains("name=\"image[]\"; filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("IMAGE-BYTES"));
        assertTrue(body.contains("name=\"type\""));
        assertEquals("tk-1", token);
    }

    @Test
    public void serverErrorAndRefusedConnectionCallOnFailedOnTheMainThread() throws Exception {
        Recorder<Envelope<String>> r = new Recorder<Envelope<String>>() {};
        model(CommonModel.Method.GET, "http://www.shop.example/api/broken").submit(r);
        await(r);
        assertEquals(Arrays.asList("start@main", "failed@main"), r.events);
        // The failure message includes the HTTP status code.
        assertTrue(r.err.msg.contains("500"));
        assertNull(r.result);

        // Stopping the server makes the next request's connection refused, which must also end in
        // onFailed on the main thread.
        server.stop(0);
        Recorder<Envelope<String>> refused = new Recorder<Envelope<String>>() {};
        model(CommonModel.Method.POST, "http://www.shop.example/api/list").submit(refused);
        await(refused);
        assertEquals(Arrays.asList("start@main", "failed@main"), refused.events);
        assertTrue(refused.err.msg.length() > 0);
    }

    @Test
    public void mapUrlReplacesOnlyTheAppsHosts() {
        // The base ends in a slash, and the url path begins with /api//. The expected result keeps
        // the path as is without adding a slash at the join, and keeps the query.
        System.setProperty("shop.backend", "http://127.0.0.1:8080/");
        assertEquals("http://127.0.0.1:8080/api//Contract/edit?a=1",
                CommonModel.mapUrl("https://www.shop.example/api//Contract/edit?a=1"));
        // A non-default port and a host without www are both replaced, and so is a second web host
        // in the next case.
        assertEquals("http://127.0.0.1:8080/x", CommonModel.mapUrl("http://shop.example:81/x"));
        assertEquals("http://127.0.0.1:8080/#/mySign", CommonModel.mapUrl("http://appweb.example:80/#/mySign"));
        // Hosts that are not the app's are returned unchanged.
        assertEquals("http://www.other.org/x", CommonModel.mapUrl("http://www.other.org/x"));
        System.clearProperty("shop.backend");
        // With no property set, no url is mapped.
        assertEquals("https://www.shop.example/x", CommonModel.mapUrl("https://www.shop.example/x"));
    }
}
