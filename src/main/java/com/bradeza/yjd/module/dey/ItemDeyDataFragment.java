/*
 * Shows a paged, refreshable list of weekly-picks goods and turns each row into a product card.
 * The list base class calls requestData for a page, and the reply goes back through
 * setRequestData, as null on any error. onBindViewHolder then fills each row from the Goods at
 * that position. Tapping a row opens the goods detail screen, and tapping the buy icon opens a
 * purchase dialog when stock remains. pageType goes out with every request, so setType changes it
 * and triggers a refresh.
 */
package com.bradeza.yjd.module.dey;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvAdapter;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;
import com.bradeza.yjd.R;
import com.bradeza.yjd.base.load.YygLoad;
import com.bradeza.yjd.base.new_list.YygBaseListFragment;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.dialog.NewBuyGoodsDialog;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.TimeTools;

import java.util.List;

public class ItemDeyDataFragment extends YygBaseListFragment {
    /**
     * Stays 0 until setType is called; every requestData call sends it.
     */
    private int pageType;

    public static ItemDeyDataFragment newInstance() {
        Bundle args = new Bundle();
        ItemDeyDataFragment fragment = new ItemDeyDataFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        setLoad(new YygLoad(){
            @Override
            protected int getLoadLayoutId() {
                return super.getLoadLayoutId();
            }

            @Override
            protected void onLoadShow(View view, boolean isShow, Object msg) {
                super.onLoadShow(view, isShow, msg);
            }
        });
        setDataBackgroundColor(getResources().getColor(R.color.C6));
        // getData(position) returns the same Goods that onBindViewHolder used for that row.
        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                Goods goods = (Goods) getData(position);
                GoodsDetailActivity.start(ItemDeyDataFragment.this.getContext(),goods.getId());
            }
        });
        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                if(view.getId()== R.id.iv_btn_buy){
                    Goods goods = (Goods) getData(position);
                    // Out-of-stock rows show the greyed icon and ignore the tap; the dialog opens
                    // only when getStockNum() is above zero.
                    if(goods.getStockNum()>0){
                        new NewBuyGoodsDialog(getActivity(),goods).show();
                    }
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_promotion;
    }

    /**
     * The type is stored before refreshing so the refresh request already carries it.
     */
    public void setType(int pageType){
        this.pageType=pageType;
        refreshAndLoading();
    }

    @Override
    protected void requestData(final int page) {
        // page is final so both callbacks can hand the reply back under the page number that was
        // requested.
        CommonApi.buildweekListGoods(page,pageType,9).submit(new RequestBack<ResponseData<List<Goods>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<Goods>> t) {
                // Only a response whose code equals "000000" counts as data; any other code passes
                // null to end the load and shows the server's message as a toast.
                if(t.getCode().equals("000000")){
                    setRequestData(page,t.getContent());
                }else {
                    setRequestData(page,null);
                    CmToast.showShort(getContext(),t.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request also reports null so the list can finish the load; unlike a bad
                // code, no toast appears here.
                setRequestData(page,null);
            }
        });
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * Every view is set in both branches because rows are recycled and would otherwise keep a
     * previous item's text, colour or visibility.
     */
    @Override
    public void onBindViewHolder(BaseRvViewHolder holder, int position) {
        Goods goods = (Goods) getData(position);
        ImgDown.loadGoods((ImageView) holder.findViewById(R.id.iv_img),goods.getImg());
        holder.setText(R.id.tv_name,goods.getName());
        holder.setText(R.id.tv_company,goods.getManufacturerName());
        holder.setText(R.id.tv_model,"规格："+goods.getSpecification());
        //效期
        TextView tvTime = (TextView) holder.findViewById(R.id.tv_time);
        // An empty or missing date shows a dash in grey; otherwise TimeTools.isGoodsSoon decides
        // red for dates it flags and grey for the rest.
        if(TextUtils.isEmpty(goods.getExpirationDate())){
            tvTime.setText("效期：-");
            tvTime.setTextColor(Color.parseColor("#999999"));
        }else {
            tvTime.setText("效期："+goods.getExpirationDate());
            if(TimeTools.isGoodsSoon(goods.getExpirationDate())){
                tvTime.setTextColor(Color.parseColor("#FF3B30"));
            }else {
                tvTime.setTextColor(Color.parseColor("#999999"));
            }
        }
        //视频
        if(goods.getHasVideo()==1){
            holder.findViewById(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        }else {
            holder.findViewById(R.id.iv_video_tag).setVisibility(View.GONE);
        }
        //价格
        if(goods.isPriceEnable()){
            // When price display is not enabled, the price slot shows a review-pending label
            // instead of an amount.
            holder.setText(R.id.tv_price, BankTools.showRmbMoney(goods.getSellingPrice()));
        }else {
            holder.setText(R.id.tv_price,"审核中");
        }
        //价格-原价
        double sprice=0;
        // The selling price is a String; if it cannot be parsed, sprice stays 0, so the retail
        // comparison below treats the selling price as zero.
        try {
            sprice=Double.parseDouble(goods.getSellingPrice());
        }catch (Exception e){}
        // The struck-through retail price appears only when the price is enabled and retail is
        // set, above 0.009 and above the selling price; e.g. selling "12.50" with retail 15.0
        // shows the retail amount struck through, while retail 12.5 or 0.005 hides it.
        if(!goods.isPriceEnable()||goods.getRetailPrice()==null||goods.getRetailPrice()<= 0.009||goods.getRetailPrice()<=sprice){
            holder.findViewById(R.id.tv_price_cust).setVisibility(View.GONE);
        }else {
            holder.setText(R.id.tv_price_cust,BankTools.showRmbMoney(goods.getRetailPrice()));
            TextView tvPriceCust=(TextView)holder.findViewById(R.id.tv_price_cust);
            tvPriceCust.setVisibility(View.VISIBLE);
            tvPriceCust.getPaint().setStrikeThruText(true);
        }
        //活动价格
        holder.findViewById(R.id.tv_price_jm).setVisibility(View.GONE);
        holder.findViewById(R.id.iv_join_tag).setVisibility(View.GONE);
        ImageView ivBtnBuy=(ImageView)holder.findViewById(R.id.iv_btn_buy);
        if(goods.getStockNum()>0){
            ivBtnBuy.setImageResource(R.drawable.icon_list_goods_add);
        }else {
            ivBtnBuy.setImageResource(R.drawable.icon_list_goods_add_un);
        }
        // Registers the buy icon for child clicks, so taps on it can reach the listener set in
        // onInitBaseComplete.
        holder.setOnClick(R.id.iv_btn_buy);

    }

}
