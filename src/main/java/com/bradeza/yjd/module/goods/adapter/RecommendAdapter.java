/*
 * Lists recommended goods, each row showing an image, name, specification and prices, and opens
 * the goods detail screen for the tapped row. setGoods copies the given items into the adapter's
 * own list and redraws every row. Each holder keeps the HomeItem it was last bound to, so its
 * click handler can pass that item's id.
 */
package com.bradeza.yjd.module.goods.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * The adapter owns this list, so later changes to the caller's list do not show until setGoods
     * is called again.
     */
    private List<HomeItem> goods = new ArrayList<>();

    public RecommendAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<HomeItem> goods) {
        this.goods.clear();
        // A null argument leaves the list empty, so the adapter shows no rows.
        if (goods != null) {
            this.goods.addAll(goods);
        }
        // Every row is rebound, because the whole list may have changed.
        notifyDataSetChanged();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_goods_detail_recommend_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivImg;
        TextView tvName, tvModel, tvPrice, tvPrice0;
        HomeItem homeItem;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvPrice = itemView.findViewById(R.id.tv_price_sell);
            tvPrice0 = itemView.findViewById(R.id.tv_price_cost);
            // The strike-through flag stays on the reused paint, so it is set once here and not on
            // each bind.
            tvPrice0.getPaint().setStrikeThruText(true);
            itemView.setOnClickListener(this);
        }

        public void bindData(HomeItem homeItem) {
            // Stored so that onClick opens the item this recycled holder currently shows.
            this.homeItem = homeItem;
            ImgDown.loadGoods(ivImg, homeItem.getImg());
            tvName.setText(homeItem.getName());
            tvModel.setText(homeItem.getSpecification());
            // Both branches set both price views, so a recycled row never keeps an earlier item's
            // prices; when pricing is off, the selling price shows 审核中 and the retail price is
            // blank.
            if (homeItem.priceEnable) {
                tvPrice.setText(BankTools.showRmbMoney(homeItem.getSellingPrice()));
                tvPrice0.setText(BankTools.showRmbMoney(homeItem.getRetailPrice()));
            }else {
                tvPrice.setText("审核中");
                tvPrice0.setText("");
            }
        }

        @Override
        public void onClick(View v) {
            // Uses the id of the item from the most recent bindData.
            GoodsDetailActivity.start(context, homeItem.getId());
        }
    }
}
