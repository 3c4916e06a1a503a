/*
 * Uploads receipt images for one order. The picker base class fills selectList, which is shown in
 * a three-column grid whose delete callback removes the item. Submit runs upload, which walks
 * selectList in order. The first media not in state 1 goes to uploadImg, whose success stores the
 * returned path, sets state 1 and calls upload again. Once every item is in state 1, the collected
 * paths are posted with the order number. The loading view spans the whole chain and is hidden on
 * any failure or on the final reply.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.ChoiceXImgActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.demand.adapter.GridImageAdapter;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传回执: 选回执图片, 逐张上传后把地址随订单号提交
 */
public class ReceiptActivity extends ChoiceXImgActivity {
    private String orderNumber;
    private GridImageAdapter adapter;

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent(context, ReceiptActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receipt;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("上传回执");
        orderNumber = getIntent().getStringExtra("orderNumber");
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 3));
        // this::addImage is the grid's add action, which leaves picking to the base class.
        adapter = new GridImageAdapter(this, this::addImage);
        adapter.setList(selectList);
        adapter.setOnItemDellListener((position, v) -> {
            selectList.remove(position);
            adapter.notifyDataSetChanged();
        });
        recycler.setAdapter(adapter);
        findViewById(R.id.tv_btn_submit).setOnClickListener(v -> {
            // Submitting with no images stops here, before the loading view appears.
            if (selectList.isEmpty()) {
                CmToast.showLong(this, "请选择回执图片");
                return;
            }
            showLoadingView();
            upload();
        });
    }

    @Override
    protected void imgNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * 还有没上传的图就先传它, 都传完了就提交
     */
    private void upload() {
        // Rebuilt on each pass, so the paths are gathered in selectList order from items that are
        // already uploaded.
        List<String> urls = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // Example with three images where the first is already in state 1: this pass adds the
            // first path, reaches the second, uploads it and returns. The next pass collects two
            // paths and uploads the third, and the pass after that submits all three paths.
            if (media.getState() != 1) {
                uploadImg(media);
                return;
            }
            urls.add(media.getUpPath());
        }
        CommonApi.buildOrderReceiptApi(orderNumber, urls).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                // Shows the success text for "000000" and the server message otherwise. Only
                // success closes the page, so a rejected submit can be sent again, and the images
                // keep state 1 and are not uploaded twice.
                CmToast.showLong(ReceiptActivity.this, "000000".equals(data.getCode()) ? "上传成功" : data.getMessage());
                if ("000000".equals(data.getCode())) {
                    finish();
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ReceiptActivity.this, "上传失败，请检查网络是否通畅");
            }
        });
    }

    private void uploadImg(LocalMedia media) {
        // Uses the Android Q copy path when it is set, and falls back to the media path otherwise.
        String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
        CommonApi.buildUpImgApi(new File(path), 3).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                if ("000000".equals(data.getCode()) && data.getContent() != null && !data.getContent().isEmpty()) {
                    // Only the first returned path is kept. Setting state 1 next is what lets
                    // upload skip this image on later passes.
                    media.setUpPath(data.getContent().get(0));
                    media.setState(1);
                    upload();
                } else {
                    // The chain stops here. Images already uploaded keep state 1, so the next
                    // submit resumes from this one.
                    hideLoadingView();
                    CmToast.showLong(ReceiptActivity.this, "图片上传失败");
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                CmToast.showLong(ReceiptActivity.this, "图片上传失败，请检查网络是否通畅");
            }
        });
    }
}
