/*
 * Shows a paged list of promotion goods for one numeric category type, with pull-to-refresh and
 * load-more always on. setType stores the type and restarts loading, and requestData sends the
 * current page and type to CommonApi. Results for a type that is no longer current are ignored;
 * otherwise the content, or null on error, goes to setRequestData. onBindViewHolder fills each row
 * from a Goods item, and the item and child click listeners use the same Goods to open the detail
 * screen or a buy dialog.
 */
package com.bradeza.yjd.module.columncx;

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

public class ItemDataFragment extends YygBaseListFragment {

    /**
     * Category type sent with every request; it stays 0 until setType is called, and it is
     * compared again when each answer arrives.
     */
    private int pageType;

    /**
     * The arguments bundle is empty, so the type is not kept here and the host must call setType
     * after creating the fragment.
     */
    public static ItemDataFragment newInstance() {
        Bundle args = new Bundle();
        ItemDataFragment fragment = new ItemDataFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onInitBaseComplete() {
        super.onInitBaseComplete();
        // Both overrides only delegate to YygLoad, so loading views behave as the base loader's
        // do.
        setLoad(new YygLoad() {

            @Override
            protected int getLoadLayoutId() {
                return super.getLoadLayoutId();
            }

            @Override
            protected void onLoadShow(View view, boolean isShow, Object data) {
                super.onLoadShow(view, isShow, data);
            }

        });
        setDataBackgroundColor(getResources().getColor(R.color.C6));
        getAdapter().setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                Goods goods = (Goods) getData(position);
                GoodsDetailActivity.start(getContext(), goods.getId());
            }
        });
        getAdapter().setOnItemChildClickListener(new BaseRvAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                // Only the buy icon is handled, and only when stock is positive; with zero stock
                // the tap does nothing, matching the disabled icon set in onBindViewHolder.
                if (view.getId() == R.id.iv_btn_buy) {
                    Goods goods = (Goods) getData(position);
                    if (goods.getStockNum() > 0) {
                        new NewBuyGoodsDialog(getActivity(), goods).show();
                    }
                }
            }
        });
    }

    /**
     * Each call reloads from a fresh request, even if the type has not changed, so calling it
     * twice in a row starts two loads.
     */
    public void setType(int pageType) {
        this.pageType = pageType;
        refreshAndLoading();
    }

    @Override
    protected boolean canLoadMore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected void requestData(final int page) {
        // A tab switched meanwhile leaves this answer to the new type's request.
        final int type = pageType;
        CommonApi.buildPromotionAreaApi1(page, type, 9)
                .submit(new RequestBack<ResponseData<List<Goods>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<Goods>> data) {
                        if (type != pageType) return;
                        // Only the code "000000" counts as success; any other code passes null so
                        // the list stops loading, and the server message is shown as a toast.
                        if (data.getCode().equals("000000")) {
                            setRequestData(page, data.getContent());
                        } else {
                            setRequestData(page, null);
                            CmToast.showShort(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        if (type != pageType) return;
                        // A failed request also ends loading with null, but no message is shown.
                        setRequestData(page, null);
                    }
                });
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_goods_promotion;
    }

    @Override
    public void onBindViewHolder(BaseRvViewHolder helper, int position) {
        Goods goods = (Goods) getData(position);
        ImgDown.loadGoods((ImageView) helper.findViewById(R.id.iv_img), goods.getImg());
        helper.setText(R.id.tv_name, goods.getName());
        helper.setText(R.id.tv_company, goods.getManufacturerName());
        helper.setText(R.id.tv_model, "规格：" + goods.getSpecification());
        TextView tvTime = (TextView) helper.findViewById(R.id.tv_time);
        // An empty or null expiry shows a dash in grey; otherwise the date is shown red when
        // TimeTools.isGoodsSoon reports it, grey otherwise.
        if (TextUtils.isEmpty(goods.getExpirationDate())) {
            tvTime.setText("效期：-");
            tvTime.setTextColor(Color.parseColor("#999999"));
        } else {
            tvTime.setText("效期：" + goods.getExpirationDate());
            if (TimeTools.isGoodsSoon(goods.getExpirationDate())) {
                tvTime.setTextColor(Color.parseColor("#FF3B30"));
            } else {
                tvTime.setTextColor(Color.parseColor("#999999"));
            }
        }
        if (goods.getHasVideo() == 1) {
            helper.findViewById(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        } else {
            helper.findViewById(R.id.iv_video_tag).setVisibility(View.GONE);
        }
        // When the price is not enabled, a fixed review label replaces the price.
        if (goods.isPriceEnable()) {
            helper.setText(R.id.tv_price, BankTools.showRmbMoney(goods.getSellingPrice()));
        } else {
            helper.setText(R.id.tv_price, "审核中");
        }
        // Stays 0 when the selling price is null or not numeric, since the exception is swallowed,
        // so any positive retail price then passes the comparison below.
        double mPrice1 = 0;
        try {
            mPrice1 = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {
        }
        // The struck-through retail price shows only if it is above 0.009 and above the selling
        // price; with selling "12.50", a retail of 15.0 shows and a retail of 12.0 hides.
        if (goods.isPriceEnable() && goods.getRetailPrice() != null && (goods.getRetailPrice() > 0.009) && (goods.getRetailPrice() > mPrice1)) {
            helper.setText(R.id.tv_price_cust, BankTools.showRmbMoney(goods.getRetailPrice().doubleValue()));
            TextView tvprice = (TextView) helper.findViewById(R.id.tv_price_cust);
            tvprice.setVisibility(View.VISIBLE);
            tvprice.getPaint().setStrikeThruText(true); //中间横线
        } else {
            helper.findViewById(R.id.tv_price_cust).setVisibility(View.GONE);
        }
        // These two views are always hidden in this list.
        helper.findViewById(R.id.tv_price_jm).setVisibility(View.GONE);
        helper.findViewById(R.id.iv_join_tag).setVisibility(View.GONE);
        ImageView mBtnBuy = (ImageView) helper.findViewById(R.id.iv_btn_buy);
        if (goods.getStockNum() > 0) {
            mBtnBuy.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            mBtnBuy.setImageResource(R.drawable.icon_list_goods_add_un);
        }
        // Registers the buy icon so its taps reach onItemChildClick, which checks this id.
        helper.setOnClick(R.id.iv_btn_buy);
    }
}
