/*
 * Base for screens that let the user pick up to maxNum images. addImage asks for storage
 * permission, and openImage launches PictureSelector with the current selectList already ticked.
 * onActivityResult replaces selectList with the returned items and then calls the subclass hook
 * imgNotifyDataSetChanged. Subclasses read selectList to show or send the images and may change
 * maxNum before opening the gallery. getDefaultStyle builds a picker style with white bars, dark
 * titles and C1 accents.
 */
package com.bradeza.yjd.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lornelio.xbase.dialog.DialogUI;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片模块
 */
public abstract class ChoiceImgActivity extends BaseActivity {
    /**
     * Shared with subclasses. It is handed to the picker as the preselection and overwritten by
     * each successful pick result.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Read every time openImage runs, so a subclass that changes it affects the next pick; the
     * default cap is 3.
     */
    public int maxNum = 3;

    /**
     * 选择样式
     */
    public PictureParameterStyle getDefaultStyle() {
        // A new style object is built on each call, so a caller can adjust the result without
        // affecting other screens.
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = false;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#ffffff");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#ffffff");
        //标题栏向上指示器图标
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        //标题栏向下指示器图标
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;

        //相册切换指示器图标
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 标题栏左侧关闭图标
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.icon_back_white;
        // 相册标题文字颜色

        mPictureParameterStyle.pictureTitleTextColor = Color.parseColor("#222222");
        // 标题栏右侧取消按钮文字颜色

        mPictureParameterStyle.pictureCancelTextColor = Color.parseColor("#222222");
        // 选择框勾选图片
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_selector;
        // 图片列表底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.bg_color_2);
        // 图片列表勾选样式背景色
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval;
        // 预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.C1);
        // 不可预览时文字颜色

        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 完成文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.C1);
        // 未完成文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);

        // The remaining fields set the delete icon, the original-image checkbox and its white
        // label. They also keep the delete button in external preview and set a dark navigation
        // bar colour.
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;

        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = Color.parseColor("#ffffff");
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = false;
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");

        return mPictureParameterStyle;
    }

    /**
     * 打开相册选择图片
     */
    public void openImage() {
        // The result returns through onActivityResult under CHOOSE_REQUEST. The picker is limited
        // to images and allows multi-select of 1 to maxNum items, with a camera entry, no
        // cropping, and compression at quality 60.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .theme(R.style.picture_default_style)
                .isWeChatStyle(false)// 是否开启微信图片选择风格
                .maxSelectNum(maxNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横竖屏设置 int
                .isOriginalImageControl(false)// 是否显示原图拒绝
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isSingleDirectReturn(true)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(false)// 是都可以预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .compressQuality(60)// 图片压缩后输出质量 0~ 100

                .minimumCompressSize(2000)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .hideBottomControls(true)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false

                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false true or false
                .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Entry point for subclasses. It opens the gallery only after the storage permission check
     * below.
     */
    public void addImage() {
        // Storage permission is requested first, and the gallery opens only when it is granted.
        // Otherwise a hint dialog offers a jump to this app's system settings page.
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        openImage();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Shown on any denial, whether or not the user chose never to be asked
                        // again. The left button only closes the dialog.
                        DialogUI.createHint(ChoiceImgActivity.this,
                                "缺少手机存储权限，不能正常访问相册，请前往开启存储权限",
                                "设置",
                                new DialogUI.OnClickBack() {
                                    @Override
                                    public void onLeft(DialogInterface dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRight(DialogInterface dialog) {
                                        // Opens the system details page for this package so the
                                        // user can grant storage access by hand. Nothing here
                                        // re-checks the permission when they come back, so
                                        // addImage has to be called again.
                                        Intent intent = new Intent();
                                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                });
                    }
                });


    }
    /**
     * Called right after selectList has been replaced by a new pick. Subclasses refresh whatever
     * shows that list here.
     */
    protected abstract void imgNotifyDataSetChanged();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code leaves selectList untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                List<LocalMedia> selectListNew = PictureSelector.obtainMultipleResult(data);
                // The list is replaced rather than appended to. The old list went in as
                // selectionMedia, so the picker returns the whole selection; for example, 2 kept
                // plus 1 new gives 3 entries, not 5.
                selectList.clear();
                selectList.addAll(selectListNew);

                // Logs each item's compressed, original, crop and Android Q paths and its original
                // flag.
                for (LocalMedia media : selectList) {
                    Log.i("图片选择", "压缩::" + media.getCompressPath());
                    Log.i("图片选择", "原图::" + media.getPath());
                    Log.i("图片选择", "裁剪::" + media.getCutPath());
                    Log.i("图片选择", "是否开启原图::" + media.isOriginal());
                    Log.i("图片选择", "原图路径::" + media.getOriginalPath());
                    Log.i("图片选择", "Android Q 特有Path::" + media.getAndroidQToPath());
                }
                imgNotifyDataSetChanged();
            }
        }
    }
}
