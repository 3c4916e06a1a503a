/*
 * Renders each qualification item as a name plus a row of image cells built by hand in
 * onBindViewHolder, and forwards every tap to the ImgOnclickListener given by the host. The
 * adapter keeps the caller's list reference rather than a copy, so the caller changes that list
 * and then notifies. canEdit is read only while binding, so a change through setCanEdit shows only
 * after the caller notifies.
 */
package com.bradeza.yjd.module.qualification;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.QualificationBean;
import com.bradeza.yjd.dao.ImgDown;

import java.util.List;

/**
 * 资质项: 每行一个资质类型, 它的图片(点击预览, 可编辑时能删, 失败的点击重传)和"添加"
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    /**
     * Callbacks for the four tap targets: addImg gets the row's type id, and the others get the
     * tapped image item.
     */
    public interface ImgOnclickListener {
        void addImg(int typeId);

        void delImg(QualificationBean.ImgItem imgItem);

        void reUp(QualificationBean.ImgItem imgItem);

        void preview(QualificationBean.ImgItem imgItem);
    }

    private final Context context;
    private final List<QualificationBean.ItemBean> items;
    private final ImgOnclickListener listener;
    /**
     * Defaults to false, so no delete or add cells appear until the host sets it.
     */
    private boolean canEdit;

    public ItemAdapter(Context context, List<QualificationBean.ItemBean> items, ImgOnclickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_qualification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QualificationBean.ItemBean item = items.get(position);
        holder.tvName.setText(item.getQualifyTypeName());
        // Cells are inflated fresh on every bind, so a recycled holder's old cells must be cleared
        // first or images would pile up.
        holder.llImgs.removeAllViews();
        for (QualificationBean.ImgItem img : item.getImgItems()) {
            View cell = LayoutInflater.from(context).inflate(R.layout.item_qualification_img, holder.llImgs, false);
            ImageView ivImg = cell.findViewById(R.id.iv_img);
            // A locally picked image (localMedia set) shows from its file path; otherwise the
            // server url is loaded.
            ImgDown.load(ivImg, img.localMedia != null ? img.localMedia.getPath() : img.url);
            TextView tvState = cell.findViewById(R.id.tv_state);
            // Status 3 hides the label, status 4 shows the retry text, and any other status shows
            // the uploading text; the reUp tap is attached whatever the status.
            tvState.setVisibility(img.status == 3 ? View.GONE : View.VISIBLE);
            tvState.setText(img.status == 4 ? "上传失败,点击重传" : "上传中");
            tvState.setOnClickListener(v -> listener.reUp(img));
            View del = cell.findViewById(R.id.tv_del);
            // When not editable the delete view is hidden, but its listener is still attached.
            del.setVisibility(canEdit ? View.VISIBLE : View.GONE);
            del.setOnClickListener(v -> listener.delImg(img));
            ivImg.setOnClickListener(v -> listener.preview(img));
            holder.llImgs.addView(cell);
        }
        // The add cell always goes after all images and exists only in edit mode.
        if (canEdit) {
            View add = LayoutInflater.from(context).inflate(R.layout.item_qualification_add, holder.llImgs, false);
            add.setOnClickListener(v -> listener.addImg(item.getQualifyTypeId()));
            holder.llImgs.addView(add);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        LinearLayout llImgs;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            llImgs = view.findViewById(R.id.ll_imgs);
        }
    }
}
