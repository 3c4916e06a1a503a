/*
 * Shows a paged, refreshable list of coupons and lets the user claim them. requestData fetches one
 * page through CommonApi and hands the list, or null on any error, to the base list with
 * setRequestData. Each row's view type is the coupon's category: category 11 gets the compact
 * ItemViewHolder2 row and every other category gets the full ItemViewHolder row, which has a claim
 * button. After each successful load or claim, upReceiveData sends a hosting CouponActivity the
 * ids of coupons that are still unclaimed.
 */
package com.bradeza.yjd.module.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.PageResult;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.dao.CommonApi;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponAllFragment  extends BaseListFragment<CouponItem> {

    /**
     * The arguments Bundle is empty, so the fragment needs no input, but setArguments still gives
     * it a non-null arguments object.
     */
    public static CouponAllFragment newInstance() {
        Bundle args = new Bundle();
        CouponAllFragment fragment = new CouponAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup viewGroup) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,viewGroup,false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关优惠券~");
        return view;
    }


    /**
     * Scans every item returned by getAllData, not just the latest page. An item counts only when
     * both receive and receiveStatus are 0. For example, items with the pairs (0,0), (1,0) and
     * (0,1) yield only the first id. If the host is not a CouponActivity, the list is built and
     * then discarded.
     */
    private void upReceiveData(){
        List<Integer> ids_notGet = new ArrayList<>();
        for (CouponItem item:getAllData()){
            if (item.getReceive()==0&&item.getReceiveStatus()==0){
                ids_notGet.add(item.getId());
            }
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof CouponActivity){
            ((CouponActivity)activity).showWaitCount(ids_notGet);
        }
    }


    @Override
    protected void requestData(int pageNum) {
        // The page number goes straight to the API and is reused in every callback branch, so the
        // base list always gets a result for the page it asked for.
        CommonApi.buildCouponsApi(pageNum).submit(new RequestBack<ResponseData<PageResult<CouponItem>>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponItem>> result) {
                // Only this exact code string counts as success. Any other code is treated as an
                // empty result, and the server's message is shown.
                if (result.getCode().equals("000000")) {
                    setRequestData(pageNum, result.getContent().getData());
                    upReceiveData();
                } else {
                    setRequestData(pageNum, null);
                    CmToast.showLong(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR errData) {
                // A transport failure also reports null for the page, so the list gets an answer
                // either way. A fixed network hint is shown.
                setRequestData(pageNum, null);
                CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
            }
        });
    }

    /**
     * Claims one coupon, sending its id as decimal text. The item is captured as final, so the
     * callback changes the same object the row displays. With a non-success code the item is left
     * as it was and only the server message is shown.
     */
    public void receive(final CouponItem clickCouponItem) {
        CommonApi.buildCouponreceiveApi(clickCouponItem.getId()+"").submit(new RequestBack<ResponseData<String>>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> result) {
                if (result.getCode().equals("000000")) {
                    // Only the local item changes and the list is not reloaded. The redraw shows
                    // the received stamp, and the host's waiting ids and count drop it.
                    clickCouponItem.setReceive(1);
                    notifyDataSetChanged();
                    upReceiveData();
                    CmToast.showLong(getContext(), "领取成功");
                } else {
                    CmToast.showLong(getContext(), result.getMessage());
                }
            }

            @Override
            public void onFailed(ERR errData) {
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected boolean canLoadmore() {
        // Both pull-to-refresh and load-more are switched on for this list.
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // viewType is the category from getRvItemViewType. Category 11 selects the compact layout,
        // and any other value, including the 0 used for non-coupon items, selects the full one.
        if (viewType != 11)
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon_all, parent, false));
        else
            return new ItemViewHolder2(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon_all_2, parent, false));
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getData(position) instanceof CouponItem) {
            // The holder class is chosen by the same category test that chose the view type, so
            // the cast matches the holder created for this row. Items that are not CouponItem are
            // left unbound.
            if (((CouponItem) getData(position)).getCategory() == 11) {
                ItemViewHolder2 itemViewHolder2 = (ItemViewHolder2) holder;
                itemViewHolder2.bindData((CouponItem) getData(position));
            } else {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                viewHolder.bindData((CouponItem) getData(position));
            }
        }
    }

    @Override
    protected int getRvItemViewType(int position) {
        if (getData(position) instanceof CouponItem) {
            return ((CouponItem) getData(position)).getCategory();
        } else {
            return 0;
        }
    }

    /**
     * The full coupon row shows amount, title, name, usage dates, scope and a received stamp.
     * Clicks on the claim button and on the card are routed through onClick, using the item last
     * passed to bindData.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_cill)
        TextView tvCill;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        @BindView(R.id.tv_btn_receive)
        TextView tvBtnReceive;
        @BindView(R.id.tv_btn_user)
        TextView tvBtnUser;
        @BindView(R.id.coupon_lyout)
        ConstraintLayout couponLyout;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // ButterKnife must bind the fields before the listeners below are set, because until
            // then the fields are null.
            ButterKnife.bind(this, itemView);
            tvBtnReceive.setOnClickListener(this);
            tvBtnUser.setOnClickListener(this);
            couponLyout.setOnClickListener(this);
        }

        /**
         * Reassigned on every bindData call, because recycled holders move between positions and
         * clicks must act on the row's current item.
         */
        CouponItem couponItem;

        public void bindData(final CouponItem couponItem) {
            this.couponItem = couponItem;

            // Keeps at least one integer digit and up to two decimals, dropping trailing zeros:
            // 10.0 becomes "10", 12.5 becomes "12.5", 3.456 becomes "3.46", 0.5 becomes "0.5".
            DecimalFormat df = new DecimalFormat("######0.##");

            tvMoney.setText(df.format(couponItem.getDenomination()) + "");
            if (TextUtils.isEmpty(couponItem.getTitle())) {
                tvCill.setText("");
            } else {
                tvCill.setText(couponItem.getTitle());
            }
            tvName.setText(couponItem.getName());
            // Equal start and end strings show one raw date. Otherwise both are parsed as
            // yyyy-MM-dd and shown as MM-dd joined by 至. If either fails to parse, the raw strings
            // are joined instead.
            if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())) {
                tvDate.setText("使用时间：" + couponItem.getUseStartDate());
            } else {
                try {
                    SimpleDateFormat df_yymmdd = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat df_mmdd = new SimpleDateFormat("MM-dd");
                    Date beginDate = df_yymmdd.parse(couponItem.getUseStartDate());
                    Date endDate = df_yymmdd.parse(couponItem.getUseEndDate());

                    tvDate.setText("使用时间：" + df_mmdd.format(beginDate) + "至" + df_mmdd.format(endDate));
                } catch (Exception ex) {
                    tvDate.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
                }
            }
            tvInfo.setText("适用范围：" + couponItem.getDescription());

            // Both branches set the visibility, so a recycled row never keeps the stamp from its
            // previous item. Only a receive value of 1 shows it.
            if (couponItem.getReceive()==1){
                ivStatus.setVisibility(View.VISIBLE);
            }else {
                ivStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The claim button starts receive and the card opens the detail page. Any other
            // clicked id does nothing.
            switch (v.getId()) {
                case R.id.tv_btn_receive:
                    receive(couponItem);
                    break;
                case R.id.coupon_lyout:
                    CouponDetailsActivity.start(getContext(),couponItem);
                    break;
            }
        }
    }

    /**
     * The compact row for category 11 coupons has no claim button. Only the card is clickable, and
     * it opens CouponDetailsActivity2 for the bound item.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_conditions)
        TextView tvConditions;
        @BindView(R.id.tv_scope)
        TextView tvScope;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.layout_coupon)
        RelativeLayout layoutCoupon;
        @BindView(R.id.iv_status)
        ImageView ivStatus;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutCoupon.setOnClickListener(this);
        }

        CouponItem couponItem;
        public void bindData(final CouponItem couponItem) {
            this.couponItem = couponItem;
            tvDiscount.setText(couponItem.getName());
            tvConditions.setText("（满" + couponItem.getUseCondition() + "使用）");
            tvScope.setText("适用范围:\n" + couponItem.getDescription());
            if (couponItem.getUseEndDate().equals(couponItem.getUseStartDate())) {
                tvEndTime.setText("使用时间：" + couponItem.getUseStartDate());
            } else {
                try {
                    SimpleDateFormat df_yymmdd = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat df_mmdd = new SimpleDateFormat("MM-dd");
                    Date beginDate = df_yymmdd.parse(couponItem.getUseStartDate());
                    Date endDate = df_yymmdd.parse(couponItem.getUseEndDate());

                    tvEndTime.setText("使用时间：" + df_mmdd.format(beginDate) + "至" + df_mmdd.format(endDate));
                } catch (Exception ex) {
                    tvEndTime.setText("使用时间：" + couponItem.getUseStartDate() + "至" + couponItem.getUseEndDate());
                }
            }
            // The stamp drawable is set again on each bind while the stamp is visible. Any receive
            // value other than 1 hides the stamp.
            if (couponItem.getReceive()==1){
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setBackgroundResource(R.drawable.iv_coupon_received);
            }else {
                ivStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.layout_coupon:
                    CouponDetailsActivity2.start(getContext(),couponItem);
                    break;
            }
        }
    }
}
