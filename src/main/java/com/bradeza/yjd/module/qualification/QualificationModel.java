/*
 * Keeps one flat list of all images and, whenever it changes, rebuilds each item's image list from
 * it by typeId. The user items and type items are the lists the view's adapters show, and changes
 * end by calling notifyUserData and/or notifyTypeData on the view. Uploads run one at a time:
 * updateImg starts the first pending image only when none is uploading, and each finished request
 * calls next. next refreshes the view and starts the following upload, until nothing is pending or
 * onDestroy has run. setCanEdit must come before setQualificationBean or updateTypeData, because
 * the item filter reads it.
 */
package com.bradeza.yjd.module.qualification;

import android.text.TextUtils;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.QualificationBean;
import com.bradeza.yjd.dao.CommonApi;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 资质上传页的数据: 申请人项(法人 -1; 代理人 -2 身份证, -3 委托书)和所选企业类型的资质项,
 * 所有图片按 typeId 归到各项; 新选的图(status 1)逐张上传, 上传中 2, 已上传/接口图 3, 失败 4。
 */
public class QualificationModel {
    public int userType = 1; // 1 法人, 2 代理人
    /**
     * Any value outside 1 to 4 leaves the type item list empty.
     */
    public int type; // 1 诊所, 2 药店, 3 连锁总部, 4 商业公司
    private final IQualifictionView view;
    private final List<QualificationBean.ItemBean> userDatas = new ArrayList<>();
    private final List<QualificationBean.ItemBean> items = new ArrayList<>();
    /**
     * The single store of images for both applicant and type items; the items get new lists
     * holding these same ImgItem objects, so status changes show in both places.
     */
    private final List<QualificationBean.ImgItem> imgs = new ArrayList<>();
    private QualificationBean bean;
    private boolean canEdit;
    /**
     * Set by onDestroy; it stops the upload chain once an in-flight request returns, but does not
     * cancel that request.
     */
    private boolean destroyed;

    public QualificationModel(IQualifictionView view) {
        this.view = view;
    }

    public List<QualificationBean.ItemBean> getUserDatas() {
        return userDatas;
    }

    public List<QualificationBean.ItemBean> getItems() {
        return items;
    }

    public void setQualificationBean(QualificationBean bean) {
        this.bean = bean;
        updateTypeData();
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    /**
     * Applicant items use typeIds -1, or -2 and -3, so their images come from the same image list
     * as the type items.
     */
    public void updateUserTypeData() {
        userDatas.clear();
        if (userType == 1) {
            userDatas.add(item(-1, "法人身份证(正反面)(必填)", 2));
        } else {
            userDatas.add(item(-2, "代理人身份证(正反面)(必填)", 2));
            userDatas.add(item(-3, "委托书(必填)", 1));
        }
        fill(userDatas);
        view.notifyUserData();
    }

    public void updateTypeData() {
        items.clear();
        if (bean != null) {
            // Example: type 2 picks bean.getPharmacy(), and type 0 gives null, so no items are
            // added.
            List<QualificationBean.ItemBean> list = type == 1 ? bean.getClinic() : type == 2 ? bean.getPharmacy()
                    : type == 3 ? bean.getChain() : type == 4 ? bean.getBusiness() : null;
            // 不能编辑时只列出有图的项
            if (list != null) for (QualificationBean.ItemBean item : list) {
                if (canEdit || !getTypeIdImgs(item.getQualifyTypeId()).isEmpty()) items.add(item);
            }
        }
        fill(items);
        view.notifyTypeData();
    }

    /**
     * Bulk add, for example images already on the server; unlike the single add, it starts no
     * upload.
     */
    public void addTypeItem(List<QualificationBean.ImgItem> list) {
        imgs.addAll(list);
        refresh();
    }

    /**
     * If another image is uploading, updateImg returns early, and this image waits until the chain
     * reaches it.
     */
    public void addTypeItem(QualificationBean.ImgItem imgItem) {
        imgs.add(imgItem);
        refresh();
        updateImg();
    }

    /**
     * Removing an image that is uploading does not stop its request; the callback still sets its
     * status and calls next.
     */
    public void removeTypeItem(QualificationBean.ImgItem imgItem) {
        imgs.remove(imgItem);
        refresh();
    }

    public List<QualificationBean.ImgItem> getTypeIdImgs(int typeId) {
        List<QualificationBean.ImgItem> list = new ArrayList<>();
        for (QualificationBean.ImgItem img : imgs) {
            if (img.typeId == typeId) list.add(img);
        }
        return list;
    }

    /**
     * 上传下一张待上传(status 1)的图, 一次一张
     */
    public void updateImg() {
        for (QualificationBean.ImgItem img : imgs) {
            // A status 2 image means a request is in flight whose callback will call next;
            // starting another here would run two uploads at once.
            if (img.status == 2) return;
        }
        for (QualificationBean.ImgItem img : imgs) {
            // Status 1 images without localMedia are skipped and stay pending.
            if (img.status == 1 && img.localMedia != null) {
                upload(img);
                return;
            }
        }
    }

    private void upload(QualificationBean.ImgItem img) {
        img.status = 2;
        // Uses getAndroidQToPath when it is non-empty, and getPath otherwise.
        String path = TextUtils.isEmpty(img.localMedia.getAndroidQToPath()) ? img.localMedia.getPath() : img.localMedia.getAndroidQToPath();
        CommonApi.buildUpQualificationImgApi(img.typeId, new File(path)).submit(new RequestBack<ResponseData<UpBean.ImgInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<UpBean.ImgInfo> data) {
                // Only code "000000" with content counts as success; anything else marks the image
                // failed and leaves its url unchanged.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    img.url = data.getContent().picture;
                    img.water = data.getContent().watermarkPicture;
                    img.status = 3;
                } else {
                    img.status = 4;
                }
                // Success and failure both continue the chain, so one failed image does not block
                // the rest.
                next();
            }

            @Override
            public void onFailed(ERR err) {
                img.status = 4;
                next();
            }
        });
    }

    /**
     * After onDestroy, this neither refreshes the view nor starts another upload.
     */
    private void next() {
        if (destroyed) return;
        refresh();
        updateImg();
    }

    private QualificationBean.ItemBean item(int typeId, String name, int number) {
        QualificationBean.ItemBean item = new QualificationBean.ItemBean();
        item.setQualifyTypeId(typeId);
        item.setQualifyTypeName(name);
        item.setNumber(number);
        return item;
    }

    /**
     * Each item gets a new list of the images matching its typeId; for example, the -1 item gets
     * every image whose typeId is -1.
     */
    private void fill(List<QualificationBean.ItemBean> list) {
        for (QualificationBean.ItemBean item : list) {
            item.setImgItems(getTypeIdImgs(item.getQualifyTypeId()));
        }
    }

    /**
     * Both lists are refilled, because a changed image may belong to either one.
     */
    private void refresh() {
        fill(userDatas);
        fill(items);
        view.notifyUserData();
        view.notifyTypeData();
    }

    public void onDestroy() {
        destroyed = true;
    }
}
