/*
 * Runs the app's CommonApi request builders through its own network layer against a StubServer,
 * with no screens involved. Each test starts a new server and sets the shop.backend system
 * property to its base URL, then submits requests with call. call pumps the Robolectric main
 * looper until the callback reports. The checks cover login, the home index, a goods page, the
 * https scheme of the upload, signing and balance requests, and the error codes for a wrong
 * password and a missing token.
 */
package com.bradeza.yjd.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.main.new_home.bean.NewHomeItem;
import com.bradeza.yjd.main.new_home.bean.PageList;
import com.bradeza.yjd.module.qualification.UpBean;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.qk.model.CommonModel;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/** The app's own CommonApi and network layer against the stand-in backend (stubs/server). */
@RunWith(RobolectricTestRunner.class)
public class StandInBackendTest {

    /**
     * Holds a request's outcome, and done is set on success or failure so call can stop waiting.
     * Each use is an anonymous subclass, so the full generic argument such as
     * ResponseData<NewHomeItem> stays in the class signature, where reflection can read it.
     */
    abstract static class Result<T> extends RequestBack<T> {
        T data;
        ERR err;
        boolean done;

        @Override public void onStart() { }
        @Override public void onSuccess(T t) { data = t; done = true; }
        @Override public void onFailed(ERR e) { err = e; done = true; }
    }

    private StubServer server;

    @Before
    public void start() throws Exception {
        server = new StubServer(0);
        System.setProperty("shop.backend", server.baseUrl());
    }

    @After
    public void stop() {
        server.close();
        // Clearing the property keeps later tests in the process from reaching a closed server.
        System.clearProperty("shop.backend");
    }

    private static <T> Result<T> call(NetApi api, Result<T> r) throws InterruptedException {
        api.submit(r);
        // The callbacks arrive through the main looper, which Robolectric runs only when idled, so
        // the loop idles it every 10 ms until done is set or 10 seconds have passed.
        for (long end = System.currentTimeMillis() + 10000; !r.done && System.currentTimeMillis() < end; Thread.sleep(10)) {
            ShadowLooper.idleMainLooper();
        }
        // A timeout fails here instead of surfacing later as a null result.
        assertTrue(r.done);
        return r;
    }

    @Test
    public void logsInAndReadsTheHomeIndex() throws Exception {
        Result<ResponseData<JSONObject>> login = call(CommonApi.buildLoginApi("yjd001", "123456"), new Result<ResponseData<JSONObject>>() {});
        assertEquals("000000", login.data.getCode());
        // Later requests need this token, and without it the index call answers with the
        // not-logged-in code checked in the last test.
        MyApp.getInstance().setToken(login.data.getContent().getString("token"));

        NewHomeItem home = call(CommonApi.newBuildIndexApi(), new Result<ResponseData<NewHomeItem>>() {}).data.getContent();
        assertEquals(3, home.banner.size());
        assertEquals("医用外科口罩", home.salesRanking.get(0).name); // best seller first
        assertTrue(home.salesRanking.get(0).priceEnable);
        assertEquals("爆款推荐", home.getYhRecoList().get(0).title);
        assertEquals("感冒灵颗粒", home.getYhRecoList().get(0).faddishList.get(0).item.get(0).name);
        assertEquals(4, home.IndexFlashSaleTt.saleInfoId);
        // Expects an alert to be present only for accounts whose licences are not all valid.
        assertNull(home.alert); // all of this user's licences are valid

        PageList<Goods> page2 = call(CommonApi.newBuildIndexButApi("indexRecommendFor", 1), new Result<ResponseData<PageList<Goods>>>() {})
                .data.getContent();
        // Twelve goods fit in one page of 20, so totalPage is 1.
        assertEquals(1, page2.totalPage); // 12 goods on sale, pages of 20
        assertEquals(12, page2.list.size());
        assertEquals("感冒灵颗粒", page2.list.get(0).getName());
        assertEquals("9.90", page2.list.get(0).getSellingPrice());
    }

    @Test
    public void identityDocumentsAndDeductionsGoOverHttps() throws Exception {
        // url is private in CommonModel, so it is read by reflection; the requests are only built
        // here, never submitted.
        Field url = CommonModel.class.getDeclaredField("url");
        url.setAccessible(true);
        File image = new File("licence.jpg");
        for (NetApi api : new NetApi[]{CommonApi.buildUpQualificationImgApi(1, image),
                CommonApi.buildSubmitQualifyApi(1, new UpBean.ApplyInfo(), new ArrayList<>()),
                CommonApi.buildUpSignImgApi(image), CommonApi.buildUpSignApi("id.jpg", "sign.png", null, null, null),
                CommonApi.buildOrderBalanceApi("202401010001", 12.5)}) {
            String address = (String) url.get(api);
            // The address is passed as the failure message, so a wrong scheme shows the whole URL.
            assertTrue(address, address.startsWith("https://"));
        }
    }

    @Test
    public void refusesAWrongPasswordAndRequestsWithoutLogin() throws Exception {
        ResponseData<JSONObject> refused = call(CommonApi.buildLoginApi("yjd001", "wrong"), new Result<ResponseData<JSONObject>>() {}).data;
        assertEquals("100001", refused.getCode());
        assertEquals("用户名或密码错误", refused.getMessage());
        assertNull(refused.getContent());

        // Drops any token left by an earlier test in the same process before the index request.
        MyApp.getInstance().setToken(null);
        ResponseData<NewHomeItem> home = call(CommonApi.newBuildIndexApi(), new Result<ResponseData<NewHomeItem>>() {}).data;
        assertEquals("100002", home.getCode());
        assertEquals("请先登录", home.getMessage());
    }
}
