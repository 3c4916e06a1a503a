/*
 * A base for goods lists that builds its own RecyclerView adapter over a List<Object>. setData
 * replaces the items and refreshes the whole list, and every row inflates item_base_goods_list
 * into a GoodsViewHolder. Binding and clicks go to four hooks that do nothing here: bindImg and
 * bindViewHolder on each bind, and onItemClick and onItemClickAdd for taps on the row or its add
 * button. A subclass therefore decides what the items are and casts them itself.
 */
package com.bradeza.yjd.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品行列表：行是 GoodsViewHolder，数据由 setData 给（任意类型），
 * 子类在 bindImg/bindViewHolder 里填行，在 onItemClick（整行）/onItemClickAdd（加购按钮）里处理点击
 */
public class BaseGoodsListFragment extends Fragment {
    /**
     * Final and shared with the adapter. Only setData changes it, and each change is followed by a
     * full notify, so the adapter's count matches what it was last told.
     */
    private final List<Object> datas = new ArrayList<>();
    private final RecyclerView.Adapter<GoodsViewHolder> adapter = new RecyclerView.Adapter<GoodsViewHolder>() {
        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Listeners are attached once per holder, not on each bind, and they read the position
            // at click time, so a recycled holder reports its current item.
            final GoodsViewHolder holder = new GoodsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_base_goods_list, parent, false));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    // NO_POSITION is returned while the holder is being removed, or after a data
                    // change before layout has caught up. The tap is dropped in that case instead
                    // of indexing datas with -1.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(datas.get(position));
                    }
                }
            });
            holder.ivBtnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickAdd(datas.get(position));
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder holder, int position) {
            // For every row, bindImg runs before bindViewHolder, and both get the same item.
            BaseGoodsListFragment.this.bindImg(holder.ivIcon, datas.get(position));
            BaseGoodsListFragment.this.bindViewHolder(holder, datas.get(position));
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }
    };

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_goods_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rvGoods = view.findViewById(R.id.rv_goods);
        rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is turned off, so when the list sits in a scrolling parent, the parent
        // handles the scroll.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setAdapter(adapter);
    }

    /**
     * list must not be null, since addAll throws on a null argument. The items are copied, so
     * later changes to the caller's list are not seen.
     */
    public void setData(List<Object> list) {
        datas.clear();
        datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void bindImg(ImageView iv, Object item) {
    }

    public void bindViewHolder(GoodsViewHolder holder, Object item) {
    }

    public void onItemClick(Object item) {
    }

    public void onItemClickAdd(Object item) {
    }

    /**
     * Looks up every view once per holder. findViewById returns null for any id the inflated
     * layout lacks, so the gift fields can be null.
     */
    public static class GoodsViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public ImageView ivBtnAdd;
        public TextView tvName;
        public TextView tvCompany;
        public TextView tvModel;
        public TextView tvDate;
        public TextView tvMoney;
        public TextView tvNum;
        //赠品
        public View vZpTop;
        public View vZpUnit;
        public TextView tvZpName;
        public TextView tvZpNum;
        public TextView tvZpPrice;

        public GoodsViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            ivBtnAdd = itemView.findViewById(R.id.iv_btn_add);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvDate = itemView.findViewById(R.id.tv_date);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvNum = itemView.findViewById(R.id.tv_num);
            vZpTop = itemView.findViewById(R.id.v_zp_top);
            vZpUnit = itemView.findViewById(R.id.v_zp_unit);
            tvZpName = itemView.findViewById(R.id.tv_zp_name);
            tvZpNum = itemView.findViewById(R.id.tv_zp_num);
            tvZpPrice = itemView.findViewById(R.id.tv_zp_price);
        }
    }
}
