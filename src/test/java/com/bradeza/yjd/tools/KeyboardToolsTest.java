/*
 * Checks, through Robolectric's input-method shadow, that KeyboardTools.hideSoftInput hides a
 * keyboard that showSoftInput first made visible on a focused EditText.
 */
package com.bradeza.yjd.tools;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyboardToolsTest {

    @Test
    public void hideSoftInputLeavesTheKeyboardHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText edit = new EditText(activity);
        activity.setContentView(edit);
        edit.requestFocus();
        // Focus is set on both the view and the activity shadow, so the edit counts as focused
        // however KeyboardTools looks it up.
        shadowOf(activity).setCurrentFocus(edit);
        KeyboardTools.showSoftInput(activity, edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Confirming the keyboard is visible first means the later false cannot come from a
        // keyboard that never opened.
        assertTrue(shadowOf(imm).isSoftInputVisible());
        KeyboardTools.hideSoftInput(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }
}
