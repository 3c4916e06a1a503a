/*
 * Checks the BaseXActivity lifecycle. With app status 2, setup runs initCreate, initView,
 * initListener and initData in that order. The event bus is already registered when initView
 * posts, and destroy unregisters it. With any other status, onCreate builds nothing, finishes the
 * activity and starts SplashActivity.
 */
package com.bradeza.yjd.tools.xx_tool.xxbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.tools.xx_tool.event.MsgEvent;
import com.bradeza.yjd.tools.xx_tool.event.MyEvent;
import com.bradeza.yjd.ui.activits.start.SplashActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseXActivityTest {

    /** Records the hooks and the events it gets; the tab event is posted in initView as MainActivity does. */
    public static class Probe extends BaseXActivity {
        /**
         * Filled in hook order. Events land between hook entries, so the list also shows when
         * registration happens relative to each hook.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return R.layout.activity_empty;
        }

        @Override
        protected boolean isRegisterEventBus() {
            return true;
        }

        @Override
        protected void initCreate(Bundle savedInstanceState) {
            calls.add("initCreate");
            // The top bar and title set here are read back in the test from base_x_top and
            // base_x_title.
            isTopVisible(true);
            setTitleText("推送设置");
        }

        @Override
        protected void initView() {
            calls.add("initView");
            // The test expects this event to be recorded before initListener. That needs
            // registration to happen before initView and delivery to happen within the posting
            // call.
            MyEvent.sendEvent(333333, 7);
        }

        @Override
        protected void initListener() {
            calls.add("initListener");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        public void onEventBusCome(MsgEvent msgEvent) {
            calls.add("event " + msgEvent.action + ":" + msgEvent.o[0]);
        }
    }

    @Before
    public void noBackend() {
        // the unread-count request of onResume goes to a closed local port
        System.setProperty("shop.backend", "http://127.0.0.1:9");
    }

    @After
    public void clear() {
        // Clearing the property keeps the redirected backend from leaking into other test classes
        // run in the same JVM.
        System.clearProperty("shop.backend");
    }

    @Test
    public void hooksRunInOrderAndEventsArriveFromInitViewOn() {
        // Status 2 lets the activity build; the second test sets -1 to take the other path.
        MyApp.getInstance().setAppStatus(2);
        ActivityController<Probe> controller = Robolectric.buildActivity(Probe.class).setup();
        Probe probe = controller.get();
        assertEquals(Arrays.asList("initCreate", "initView", "event 333333:7", "initListener", "initData"), probe.calls);
        TextView title = probe.findViewById(R.id.base_x_title);
        assertEquals("推送设置", title.getText().toString());
        assertEquals(View.VISIBLE, probe.findViewById(R.id.base_x_top).getVisibility());

        MyEvent.sendEvent(1, "later");
        // Index 5 is the first entry after the five recorded during setup.
        assertEquals("event 1:later", probe.calls.get(5));
        controller.pause().stop().destroy();
        // After destroy the probe is no longer registered, so this event records nothing and the
        // size stays 6.
        MyEvent.sendEvent(2, "gone");
        assertEquals(6, probe.calls.size());
    }

    @Test
    public void withoutTheRunningStatusNothingIsBuiltAndSplashOpens() {
        MyApp.getInstance().setAppStatus(-1);
        // Only create() is driven. The expectation is that onCreate finishes and opens the splash
        // screen before calling any hook.
        Probe probe = Robolectric.buildActivity(Probe.class).create().get();
        assertTrue(probe.calls.isEmpty());
        assertTrue(probe.isFinishing());
        assertEquals(SplashActivity.class.getName(),
                Shadows.shadowOf(probe).getNextStartedActivity().getComponent().getClassName());
    }
}
