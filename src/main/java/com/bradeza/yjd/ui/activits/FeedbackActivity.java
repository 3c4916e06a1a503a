/*
 * Collects a feedback type, a phone number, a text and up to three pictures, then submits them.
 * Submit runs sumbit, which validates the form into a new FeedbackBean and starts checkImg.
 * checkImg uploads the pictures one at a time through updateImg; each success marks its picture
 * and calls checkImg again. Once every picture is uploaded, the feedback is sent along with the
 * returned URLs. A failed upload stops the chain in upFail, where the user may drop that picture
 * and go on. The selectList from ChoiceImgActivity holds the pictures, and the adapter, the
 * uploads and the preview all share it.
 */
package com.bradeza.yjd.ui.activits;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.DialogUI;
import com.lornelio.xbase.dialog.LoadDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.ChoiceImgActivity;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.FeedbackBean;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.GlideEngine;
import com.bradeza.yjd.dialog.DownListDialog;
import com.bradeza.yjd.module.demand.adapter.GridImageAdapter;
import com.bradeza.yjd.tools.KeyBoardUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends ChoiceImgActivity {
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.ll_btn_type)
    LinearLayout llBtnType;
    @BindView(R.id.tv_btn_text)
    TextView tvBtnText;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recycler)
    RecyclerView rvAddImg;

    /**
     * -1 means no type chosen. sumbit rejects any negative value, and the type picker sets it to
     * the chosen index 0 to 6.
     */
    private int type = -1;
    /**
     * Rebuilt on each submit; checkImg reads it once all uploads are done.
     */
    private FeedbackBean feedback;
    GridImageAdapter adapter;
    /**
     * Created on the first submit and reused. It is dismissed wherever the chain stops: on the
     * final response, on a failed upload, or on a re-entry that has no form.
     */
    LoadDialog loadDialog;

    public static void start(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Three columns, with the adapter capped at three pictures below.
        GridLayoutManager gm = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rvAddImg.setLayoutManager(gm);
        adapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                addImage();
            }
        });
        // The adapter works on the same selectList, so removals here and in upFail only need
        // notifyDataSetChanged.
        adapter.setList(selectList);
        adapter.setSelectMax(3);
        adapter.setOnItemDellListener(new GridImageAdapter.OnItemDellListener() {
            @Override
            public void onDell(int position, View v) {
                selectList.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvAddImg.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // 预览图片
                PictureSelector.create(FeedbackActivity.this).
                        setPictureStyle(getDefaultStyle()).
                        isNotPreviewDownload(false).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
            }
        });
        rvAddImg.setAdapter(adapter);
    }

    private void sumbit() {
        feedback = new FeedbackBean();
        feedback.type = type;
        // Checks run in order, first the type, then the phone, then the content, and each failure
        // stops with a toast. The phone is only checked to be non-empty after trimming. feedback
        // is already replaced even when a check fails.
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
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this);
        }
        loadDialog.show();
        checkImg();
    }

    public void checkImg() {
        List<String> upImgUrls = new ArrayList<>();
        for (LocalMedia media : selectList) {
            // State 1 marks a picture already uploaded, whose server URL is in getUpPath. The
            // first picture not yet uploaded is sent and the loop returns; its success calls
            // checkImg again. With three new pictures that makes three upload rounds, then one
            // feedback request carrying three URLs. Pictures uploaded on an earlier try are not
            // sent again.
            if (media.getState() != 1) {
                updateImg(media);
                return;
            } else {
                upImgUrls.add(media.getUpPath());
            }
        }
        // feedback is null only if checkImg runs before any sumbit. In that case sumbit builds and
        // validates the form, and it re-enters here only if the form passes.
        if (feedback == null) {
            loadDialog.dismiss();
            sumbit();
            return;
        }
        CommonApi.buildAddFeedbackApi(feedback, upImgUrls).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> stringResponseData) {
                loadDialog.dismiss();
                // Only the code "000000" counts as success; any other code shows the server
                // message and keeps the form open.
                if (stringResponseData.getCode().equals("000000")) {
                    finish();
                    CmToast.showLong(FeedbackActivity.this, "意见提交成功");
                } else {
                    CmToast.showLong(FeedbackActivity.this, stringResponseData.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                loadDialog.dismiss();
                CmToast.showLong(FeedbackActivity.this, "发布失败，请检查网络是否通畅");
            }
        });
    }


    public void updateImg(LocalMedia finalUpdate) {
        String path = "";
        // The first branch takes the cut path for a picture that is cut but not compressed. The
        // second applies to any picture that is not compressed and uses the Android Q copy path
        // when it is non-empty, else the original path. A compressed picture uses the compressed
        // path, whether or not it was cut.
        if (finalUpdate.isCut() && !finalUpdate.isCompressed()) {
            // 裁剪过
            path = finalUpdate.getCutPath();
        } else if ((!finalUpdate.isCompressed()) && !(finalUpdate.isCut() && finalUpdate.isCompressed())) {
            // 未压缩,取原图路径
            path = TextUtils.isEmpty(finalUpdate.getAndroidQToPath()) ? finalUpdate.getPath() : finalUpdate.getAndroidQToPath();
        } else {
            // 压缩过,以压缩路径为准
            path = finalUpdate.getCompressPath();
        }
        File file = new File(path);
        // On "000000" the first URL in the returned list becomes the picture's upload path, and
        // the picture is set to state 1 before checkImg continues. Any other code, or a failed
        // request, goes to upFail.
        CommonApi.buildUpImgApi(file, 2).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<List<String>> stringResponseData) {
                if (stringResponseData.getCode().equals("000000")) {
                    finalUpdate.setUpPath(stringResponseData.getContent().get(0));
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
     * "Continue" drops the picture that failed and goes on publishing with the load dialog shown
     * again. "Cancel" leaves the form as it is.
     */
    private void upFail(LocalMedia failed) {
        // The load dialog is closed because the chain stops here; "continue" shows it again.
        loadDialog.dismiss();
        DialogUI.createHint(FeedbackActivity.this, "温馨提示", "图片上传失败,是否继续发布", "取消", "继续", new DialogUI.OnClickBack() {
            @Override
            public void onLeft(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onRight(DialogInterface dialog) {
                // Removes the failed picture by object, so the position it held doesn't matter.
                selectList.remove(failed);
                adapter.notifyDataSetChanged();
                loadDialog.show();
                checkImg();
            }
        });
    }

    @Override
    protected void imgNotifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }


    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.ll_btn_type, R.id.tv_btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;

            case R.id.ll_btn_type:
                // Hides the soft keyboard before opening the picker. Its items are listed in the
                // same order as the labels below, so the chosen index becomes both type and label.
                // setSelect passes the current choice, which is -1 before the first pick.
                KeyBoardUtils.hideInput(this);
                new DownListDialog.Builder(this).setListLener(new DownListDialog.ChoiceItemListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onChoice(Dialog dialog, int select) {
                        type = select;
                        if (type == 0) {
                            tvBtnText.setText("商品相关");
                        } else if (type == 1) {
                            tvBtnText.setText("物流状况");
                        } else if (type == 2) {
                            tvBtnText.setText("客户服务");
                        } else if (type == 3) {
                            tvBtnText.setText("优惠活动");
                        } else if (type == 4) {
                            tvBtnText.setText("功能异常");
                        } else if (type == 5) {
                            tvBtnText.setText("产品建议");
                        } else if (type == 6) {
                            tvBtnText.setText("其他");
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onDismiss() {

                    }
                }).setItems("商品相关", "物流状况", "客户服务", "优惠活动", "功能异常", "产品建议", "其他").setSelect(type).create().show();
                break;
            case R.id.tv_btn_submit:
                sumbit();
                break;
        }
    }

}
