/*
 * Shows one image, given by URL in the start intent, in a PhotoView under a fixed title; the back
 * button closes the screen. Binding comes first, then the URL is read, then the image is loaded.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.BaseActivity;
import com.bradeza.yjd.dao.ImgDown;
import com.luck.picture.lib.photoview.PhotoView;

public class PicturePreviewActivity extends BaseActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        // Read back by initIntent; url stays null when the extra is absent.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.photo_view)
    PhotoView photoView;

    private String url;

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);
        // initIntent must run before initView, because initView loads the url it stores.
        initIntent();
        initView();
    }


    private void initIntent(){
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    private void initView(){
        photoView = findViewById(R.id.photo_view);
        // The same default icon is passed for both trailing image arguments of loadGlide.
        ImgDown.loadGlide(this, photoView, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
        tvTitleCenter.setText("浏览");
    }

    /**
     * Both ids route here and the switch tells them apart.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:

                break;
            default:
        }
    }
}
