/*
 * Shows a goods item's pictures full screen in a swipeable, non-looping banner, opened at the
 * picture the caller tapped. start() packs the GoodsDetail and the index into the intent;
 * onCreateUI turns the detail's pictures into a media list and builds the banner from it. While
 * the activity exists, it also listens for DownloadManager completion broadcasts and shows a toast
 * for each one.
 */
package com.bradeza.yjd.module.goods;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.bradeza.yjd.R;
import com.bradeza.yjd.app.MyApp;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.bean.common.GoodsMedia;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.bean.goods.GoodsDetail;
import com.bradeza.yjd.module.goods.adapter.ScanAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DragImgActivity extends BaseActivity {
    private Banner dragBanner;

    private ScanAdapter scanAdapter;

    /**
     * postion is a picture index counted from 0; the extra keys here must match those read in
     * onCreateUI and initView.
     */
    public static void start(Context context, GoodsDetail detail, int postion) {
        Intent intent = new Intent(context, DragImgActivity.class);
        intent.putExtra("IMedia", detail);
        intent.putExtra("postion", postion);
        context.startActivity(intent);
    }

    private CompleteReceiver completeReceiver;

    private List<GoodsMedia> mediaList;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_drag_img);
        mediaList = getBannerDatas((GoodsDetail) getIntent().getSerializableExtra("IMedia"));
        initView();
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the receiver lives exactly as
        // long as the activity.
        completeReceiver = new CompleteReceiver();
        /** register download success broadcast **/
        registerReceiver(completeReceiver,
                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(completeReceiver);
    }

    private void initView() {
        dragBanner = findViewById(R.id.drag_banner);
        scanAdapter = new ScanAdapter(this, mediaList);
        // Opens on the tapped picture: "postion" counts pictures from the banner's start page.
        dragBanner.setStartPosition(dragBanner.getStartPosition() + getIntent().getIntExtra("postion", 0));
        dragBanner.setAdapter(scanAdapter);
        dragBanner.isAutoLoop(false);
        View iconBack = findViewById(R.id.iv_btn_back);
        if (iconBack != null) {
            iconBack.setOnClickListener(v -> finish());
        }
        // With a single picture, the pager ignores swipes.
        if (mediaList.size() == 1) {
            dragBanner.getViewPager2().setUserInputEnabled(false);
        }
    }

    /**
     * Builds one media entry per picture from its watermark image value; a detail with no pictures
     * yields an empty list.
     */
    private List getBannerDatas(GoodsDetail goodsDetail) {
        List<GoodsMedia> datas = new ArrayList<>();
        for (Goods.Img img : goodsDetail.getPictures()) {
            GoodsMedia media = new GoodsMedia(2, "", img.getWatermark(), "");
            datas.add(media);
        }
        return datas;
    }


    class CompleteReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the application context, so the toast does not depend on the context the
            // broadcast arrives with.
            Toast.makeText(MyApp.getInstance(), "下载完成！", Toast.LENGTH_SHORT).show();
        }
    }
}
