/*
 * Puts plain text on the system clipboard, copying a null string as empty text.
 */
package com.bradeza.yjd.tools;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class Tools {
    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label, not its content.
        cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }
}
