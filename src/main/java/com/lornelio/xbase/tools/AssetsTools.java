/*
 * Reads a whole assets file line by line as UTF-8 into one StringBuffer. It returns null instead
 * of throwing when the file can't be opened or read.
 */
package com.lornelio.xbase.tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 读取 assets 下的文本文件
 */
public class AssetsTools {

    /**
     * @return 文件内容（UTF-8），读不到时为 null
     */
    public static StringBuffer getAssetsText(Context context, String name) {
        // try-with-resources closes the reader, and so the asset stream, on success and on
        // failure; an exception from opening the asset, including a null context, reaches the
        // catch below.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"))) {
            StringBuffer buffer = new StringBuffer();
            String line;
            while ((line = reader.readLine()) != null) {
                // A '\n' follows every line, including the last, so the text "a\nb" comes back as
                // "a\nb\n".
                buffer.append(line).append('\n');
            }
            return buffer;
        } catch (Exception e) {
            return null;
        }
    }
}
