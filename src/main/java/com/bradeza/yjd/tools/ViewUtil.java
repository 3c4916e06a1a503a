/*
 * Static view helpers that fill a goods page's label tabs and download PDFs through HttpOkhUtils.
 * A PDF goes either into the cache for display in a PDFView, or into the app's external downloads
 * folder followed by a toast. DownCallAdapter supplies empty callbacks, so each download overrides
 * only the ones it needs.
 */
package com.bradeza.yjd.tools;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.main.new_home.currency.GoodsTabsView;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public class ViewUtil {
    /**
     * 商品标签：页面里 id 为 reg_tabs 的 GoodsTabsView 显示商品的 label
     */
    public static void setTagView(View rootView, Goods goods) {
        GoodsTabsView tabsView = rootView.findViewById(R.id.reg_tabs);
        if (tabsView != null) {
            // Does nothing when the layout has no reg_tabs view, so it may be called with any page
            // layout.
            tabsView.setTabs(goods.getLabel());
        }
    }

    /**
     * 下载到缓存后在 PDFView 里显示
     */
    public static void setPDFView(Context context, PDFView pdfView, String url) {
        // The cache file name comes from the URL's hash code, so the same URL maps to the same
        // path on every call.
        File file = new File(context.getCacheDir(), "pdf/" + url.hashCode() + ".pdf");
        HttpOkhUtils.getInstance().download(url, file.getPath(), new DownCallAdapter() {
            @Override
            public void onComplete() {
                pdfView.fromFile(file).load();
            }
        });
    }

    /**
     * 下载到应用的下载目录
     */
    public static void downloadPDF(Context context, String url) {
        // Named by the current time in milliseconds, so each call writes a new file rather than
        // reusing an earlier one.
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), System.currentTimeMillis() + ".pdf");
        HttpOkhUtils.getInstance().download(url, file.getPath(), new DownCallAdapter() {
            @Override
            public void onComplete() {
                Toast.makeText(context, "已下载到：" + file.getPath(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail() {
                Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static class DownCallAdapter implements HttpOkhUtils.DownCall {
        @Override
        public void startLoad() {
        }

        @Override
        public void onProgress(int progress, int size) {
        }

        @Override
        public void onComplete() {
        }

        @Override
        public void onFail() {
        }
    }
}
