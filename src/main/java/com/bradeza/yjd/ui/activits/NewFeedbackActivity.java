/*
 * Collects a feedback entry, made up of a category picked from a popup, a phone number, text and
 * optional pictures, and sends it to the server. Submitting validates the fields and builds a
 * FeedbackBean. checkImg then walks the inherited selectList and uploads each picture not yet
 * uploaded, one at a time. Each successful upload calls checkImg again, so the final request goes
 * out only once every remaining picture has a server path. If an upload fails, the user is asked
 * whether to continue; continuing removes that picture and resumes the same loop.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.ChoiceXImgActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.FeedbackBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.GlideEngine;
import com.bradeza.yjd.module.demand.adapter.GridImageAdapter;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.OnAppListener;
import com.bradeza.yjd.ui.activits.pop.XXListPopup;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class NewFeedbackActivity extends ChoiceXImgActivity implements OnAppListener.OnViewChangeListener {

    public static void start(Context context) {
        Intent intent = new Intent(context, NewFeedbackActivity.class);
        context.startActivity(intent);
    }

    private LinearLayout llBtnType;
    private EditText etPhone;
    private EditText etContent;
    private TextView tvBtnSubmit;
    private RecyclerView rvAddImg;
    private GridImageAdapter adapter;
    /**
     * Built fresh on each submit; checkImg reads it once all pictures are uploaded.
     */
    private FeedbackBean feedback;
    private TextView tvBtnText;
    /**
     * -1 means no category has been chosen yet, which sumbit rejects; onCallback sets it from the
     * popup.
     */
    private int type = -1;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我要反馈");
    }

    @Override
    protected void initView() {
        super.initView();
        llBtnType = findViewById(R.id.ll_btn_type);
        tvBtnText = findViewById(R.id.tv_btn_text);
        etPhone = findViewById(R.id.et_phone);
        etContent = findViewById(R.id.et_content);
        tvBtnSubmit = findViewById(R.id.tv_btn_submit);
        rvAddImg = findViewById(R.id.recycler);
        // The adapter shares selectList, so removals made here show in the grid after
        // notifyDataSetChanged; the adapter's add action calls addImage.
        adapter = new GridImageAdapter(this, this::addImage);
        adapter.setList(selectList);
        rvAddImg.setAdapter(adapter);
        // Three columns; nested scrolling is off so the grid moves with its scrolling parent
        // instead of scrolling on its own.
        rvAddImg.setLayoutManager(new GridLayoutManager(this, 3));
        rvAddImg.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        tvBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sumbit();
            }
        });
        // Removing by position from selectList also takes the picture out of the upload list that
        // checkImg walks.
        adapter.setOnItemDellListener((position, id) -> {
            selectList.remove(position);
            adapter.notifyDataSetChanged();
        });
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Opens a full-screen preview of the selected pictures, starting at the tapped
                // one.
                PictureSelector
                        .create(NewFeedbackActivity.this)
                        .setPictureStyle(getDefaultStyle())
                        .isNotPreviewDownload(false)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });
        llBtnType.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                XXListPopup typePop = new XXListPopup(NewFeedbackActivity.this);
                // Seven category labels; the popup reports the choice back through onCallback.
                typePop.setStringList("商品相关","物流状况","客户服务","优惠活动","功能异常","产品建议","其他");
                typePop.show();
            }
        });
    }

    @Override
    public void onCallback(int what, Object... agres) {
        // Only the select event is handled. agres[0] becomes the button label and agres[1] becomes
        // type, so the casts fail if other types arrive.
        if (what == XXListPopup.WHAT_SELECT) {
            tvBtnText.setText((String) agres[0]);
            type = (int) agres[1];
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void imgNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks run in order: type, then phone, then content. The first failure shows a toast and
     * returns before any loading view or upload starts. Only emptiness after trimming is checked,
     * so a phone typed as "  " becomes "" and is rejected.
     */
    private void sumbit() {
        feedback = new FeedbackBean();
        feedback.type = type;
        if (feedback.type < 0) {
            CmToast.showLong(this, "请选择反馈类型");
            return;
        }
        feedback.mobile = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(feedback.mobile)) {
            CmToast.showLong(this, "请输入手机号");
            return;
        }
        feedback.content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(feedback.content)) {
            CmToast.showLong(this, "请输入反馈内容");
            return;
        }

        // The loading view stays up through all uploads and the final request; each ending path
        // hides it.
        showLoadingView();
        checkImg();
    }

    /**
     * Each call rescans selectList from the start, collecting the paths of pictures at state 1 and
     * stopping at the first one that is not. Example: with three pictures where only the first is
     * uploaded, this call uploads the second and returns. That upload's success calls back here
     * and uploads the third. The next call finds all three at state 1 and sends the request. An
     * empty list sends the request at once with no pictures.
     */
    public void checkImg() {
        List<String> strings = new ArrayList<>();
        for (LocalMedia finalUpdate : selectList) {
            if (finalUpdate.getState() != 1) {
                updateImg(finalUpdate);
                return;
            }
            strings.add(finalUpdate.getUpPath());
        }
        // With no FeedbackBean yet, the loading view is hidden and sumbit validates, builds one
        // and comes back here.
        if (feedback == null) {
            hideLoadingView();
            sumbit();
            return;
        }
        CommonApi.buildAddFeedbackApi(feedback, strings).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> resp) {
                hideLoadingView();
                // "000000" is the success code checked for every server reply in this file; any
                // other code shows the server's message and keeps the screen open.
                if (resp.getCode().equals("000000")) {
                    finish();
                    CmToast.showLong(NewFeedbackActivity.this, "提交成功");
                } else {
                    CmToast.showLong(NewFeedbackActivity.this, resp.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // On a request failure the screen stays open, so the user can submit again.
                CmToast.showLong(NewFeedbackActivity.this, "发布失败，请检查网络是否通畅");
            }
        });
    }

    public void updateImg(LocalMedia finalUpdate) {
        String path;
        // Chooses the local file to send: the cropped file if it was cropped but not compressed,
        // the original otherwise when uncompressed (the Android Q copy if present), and the
        // compressed file whenever compression happened.
        if (finalUpdate.isCut() && !finalUpdate.isCompressed()) {
            // 裁剪过
            path = finalUpdate.getCutPath();
        } else if (!finalUpdate.isCompressed() && (!finalUpdate.isCut() || !finalUpdate.isCompressed())) {
            // 原图
            path = TextUtils.isEmpty(finalUpdate.getAndroidQToPath()) ?
                    finalUpdate.getPath() : finalUpdate.getAndroidQToPath();
        } else {
            // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
            path = finalUpdate.getCompressPath();
        }
        CommonApi.buildUpImgApi(new File(path), 2).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> resp) {
                if (resp.getCode().equals("000000")) {
                    // Only the first returned path is kept; state 1 makes later checkImg passes
                    // skip this picture.
                    finalUpdate.setUpPath(resp.getContent().get(0));
                    finalUpdate.setState(1);
                    checkImg();
                } else {
                    upFail(finalUpdate);
                }
            }

            @Override
            public void onFailed(ERR err) {
                upFail(finalUpdate);
            }
        });
    }

    /**
     * If the user cancels, the picture stays in the list and is not uploaded, so a later submit
     * tries it again.
     */
    private void upFail(LocalMedia failed) {
        hideLoadingView();
        DialogUI.createHint(NewFeedbackActivity.this, "温馨提示", "图片上传失败,是否继续发布", "取消", "继续", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialogInterface) {
                // 继续发布: without the picture that failed
                selectList.remove(failed);
                // Removing the failed picture first keeps the loop from retrying it; pictures
                // already at state 1 are not uploaded again.
                adapter.notifyDataSetChanged();
                showLoadingView();
                checkImg();
            }
        });
    }
}
