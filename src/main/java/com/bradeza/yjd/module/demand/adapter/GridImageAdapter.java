/*
 * Drives a grid of picked pictures that may end in an add cell. list and selectMax decide how many
 * cells exist and where the add cell sits; every cell uses one layout, and onBindViewHolder
 * switches its parts on and off by view type. Taps on the add cell, on a delete icon or on a
 * picture go to the three listeners; the adapter itself never changes list.
 */
package com.bradeza.yjd.module.demand.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.dao.ImgDown;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 选图网格: 已选的图(可删除, 点击预览), 未满 selectMax 时最后一格是"添加"
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1, TYPE_PICTURE = 2;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemDellListener {
        void onDell(int position, View v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    /**
     * Replaced by setList, not copied; neither setter redraws, so the caller must notify the
     * adapter after changing the list or the maximum.
     */
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Three cells at most until setSelectMax changes it.
     */
    private int selectMax = 3;
    private OnItemDellListener itemDellListener;
    private OnItemClickListener itemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemDellListener(OnItemDellListener itemDellListener) {
        this.itemDellListener = itemDellListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, two pictures give 3 cells, the last being add; three pictures give 3
        // cells and no add.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell is always right after the last picture, so it exists only when getItemCount
        // made room for it.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A holder can be reused from a picture cell, so the image, the add text and the
            // delete icon are all reset here.
            holder.ivImg.setImageDrawable(null);
            holder.tvAdd.setVisibility(View.VISIBLE);
            holder.ivDel.setVisibility(View.GONE);
            // addPicClickListener is called without a null check, so the constructor must receive
            // a listener.
            holder.itemView.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        holder.tvAdd.setVisibility(View.GONE);
        holder.ivDel.setVisibility(View.VISIBLE);
        // Prefers getAndroidQToPath when it is non-empty and falls back to getPath.
        String path = TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath();
        ImgDown.load(holder.ivImg, path);
        holder.ivDel.setOnClickListener(v -> {
            // The position is read at tap time, so it stays right after earlier cells were
            // removed.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && itemDellListener != null) {
                itemDellListener.onDell(index, v);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        View ivDel;
        View tvAdd;

        ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
            ivDel = view.findViewById(R.id.iv_del);
            tvAdd = view.findViewById(R.id.tv_add);
        }
    }
}
