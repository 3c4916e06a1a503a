/*
 * Checks that BaseXViewGroup inflates its layout and runs iniCreate, iniView, initListener and
 * iniData from its constructor. It also checks that YhQueeView, which is built on it, is usable as
 * soon as it is constructed.
 */
package com.bradeza.yjd.tools.xx_tool.xxbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.yjd_home.view.YhQueeView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseXViewGroupTest {

    /** Records the hooks; its layout is a first-commit one. */
    static class Probe extends BaseXViewGroup {
        /**
         * Left uninitialised on purpose. The hooks run inside super(context), before this
         * subclass's field initialisers run, so record creates the list lazily; an initialiser
         * here would replace the recorded list with an empty one.
         */
        List<String> calls;

        Probe(Context context) {
            super(context);
        }

        private void record(String hook) {
            if (calls == null) calls = new ArrayList<>();
            // the layout is already inflated when a hook runs
            calls.add(hook + (findViewById(R.id.view_quee_text) != null ? "" : "(no views)"));
        }

        @Override
        protected int getLayoutId() {
            return R.layout.view_yh_quee;
        }

        @Override
        public void iniCreate(Context context) {
            record("iniCreate");
        }

        @Override
        public void iniView() {
            record("iniView");
        }

        @Override
        public void initListener() {
            record("initListener");
        }

        @Override
        public void iniData() {
            record("iniData");
        }
    }

    @Test
    public void hooksRunInOrderWhileConstructed() {
        Probe probe = new Probe(RuntimeEnvironment.getApplication());
        assertEquals(List.of("iniCreate", "iniView", "initListener", "iniData"), probe.calls);
    }

    @Test
    public void noticeLineIsUsableRightAfterNew() {
        // An application context is enough, because no activity is needed to build the view.
        YhQueeView quee = new YhQueeView(RuntimeEnvironment.getApplication());
        // iniView ran in the constructor: the line is hidden until it has text
        assertEquals(View.GONE, quee.getVisibility());
        quee.setText("满 500 包邮");
        assertEquals(View.VISIBLE, quee.getVisibility());
        TextView text = quee.findViewById(R.id.view_quee_text);
        assertNotNull(text);
        assertEquals("满 500 包邮", text.getText().toString());
    }
}
