/*
 * Checks two routing helpers of SkipTools under Robolectric. skipNotif turns a notification's type
 * and url into a started screen, and url2Word turns a goods-list url into a GoodsWords search
 * condition.
 */
package com.bradeza.yjd.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.ui.activits.CartActivity;
import com.bradeza.yjd.web.CommonWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class SkipToolsTest {

    @Test
    public void routesByTypeAndUrl() {
        // The bare Activity built with setup() serves as the context, so each intent it starts can
        // be read back, in order, from its shadow.
        Activity app = Robolectric.buildActivity(Activity.class).setup().get();
        // type 0 or no url: nothing opens
        SkipTools.skipNotif(app, 0, "http://www.shop.example/nativeApp/cart");
        SkipTools.skipNotif(app, 1, "");
        // One null check covers both calls above, because neither of them may queue any intent.
        assertNull(shadowOf(app).getNextStartedActivity());
        // a native route opens its screen, any other page the web screen with its title
        SkipTools.skipNotif(app, 1, "http://www.shop.example/nativeApp/cart");
        assertEquals(CartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // This form of the call also takes a title; the test checks only the url extra.
        SkipTools.skipNotif(app, 2, "http://www.shop.example/#/help", "帮助");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.shop.example/#/help", web.getStringExtra("url"));
    }

    @Test
    public void goodsListUrlBecomesTheSearchCondition() {
        // The query values reach GoodsWords as written: brandId stays a string, while sortType is
        // read as an int.
        GoodsWords words = SkipTools.url2Word("/nativeApp/goodsList?keyWords=感冒&brandId=3&sortType=2");
        assertEquals("感冒", words.keyWords);
        assertEquals("3", words.brandId);
        assertEquals(2, words.sortType);
    }
}
