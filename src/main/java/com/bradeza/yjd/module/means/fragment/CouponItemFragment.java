/*
 * Shows a paged coupon list for one status, with refresh and load-more enabled through
 * BaseListFragment. newInstance stores the status in the arguments, and onCreate reads it into a
 * field. requestData fetches each page through CommonApi.buildCouponsApi and passes the items, or
 * null on any error, to setRequestData. Each row's view type is its coupon category, which picks
 * one of two holders with their own layouts. Both holders read the shared status field to choose
 * backgrounds and the badge. ItemViewHolder also uses it to decide whether a tap opens the details
 * screen.
 */
package com.bradeza.yjd.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.bradeza.yjd.bean.common.CouponStatus;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.coupon.CouponDetailsActivity;
import com.bradeza.yjd.module.coupon.CouponDetailsActivity2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponItemFragment extends BaseListFragment {

    /**
     * The int passed here is the only input. It becomes the status used both for the request and
     * for the row styling.
     */
    public static CouponItemFragment newInstance(int status) {
        CouponItemFragment fragment = new CouponItemFragment();
        Bundle args = new Bundle();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled in onCreate and stays 0 when there are no arguments or no status key. 0 draws the
     * normal backgrounds and hides the badge. Any other value switches to the alternate
     * backgrounds and shows a badge chosen by whether it equals 1.
     */
    private int status;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments can be null when the fragment was built without newInstance. In that case
        // status keeps its default 0.
        if (bundle != null) {
            status = bundle.getInt("status", 0);
        }
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        // Reuses the shared empty layout and replaces only its hint text with a coupon-specific
        // message.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) v.findViewById(R.id.tv_hint)).setText("暂无相关优惠券~");
        return v;
    }

    @Override
    protected void requestData(final int page) {
        // status selects which coupons the server returns. Every branch below calls setRequestData
        // with the same page, so the list always gets an answer for the page it asked for.
        CommonApi.buildCouponsApi(status, page).submit(new RequestBack<ResponseData<PageResult<CouponStatus>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PageResult<CouponStatus>> data) {
                // Only the code "000000" delivers data. Any other code passes null for the page
                // and shows the server's message as a toast.
                if (data.getCode().equals("000000")) {
                    setRequestData(page, data.getContent().getData());
                } else {
                    setRequestData(page, null);
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                setRequestData(page, null);
                // Transport failures also pass null, but show a fixed network hint instead of a
                // server message.
                CmToast.showLong(getContext(), "查询失败，请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // the view type is the coupon category; category 11 uses its own layout
        if (viewType != 11) {
            // Every view type other than 11, including the 0 returned for items that are not
            // CouponStatus, gets the item_means_coupon layout and ItemViewHolder.
            View v = LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon, parent, false);
            return new ItemViewHolder(v);
        }
        // Category 11 rows use item_means_coupon_all_2 with ItemViewHolder2, which shows name,
        // condition and scope instead of a denomination.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon_all_2, parent, false);
        return new ItemViewHolder2(v);

    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getData(position) instanceof CouponStatus) {
            // This category test must agree with getRvItemViewType and onCreateRvViewHolder. A
            // category-11 row is cast to ItemViewHolder2 and any other to ItemViewHolder, so a
            // mismatch would throw ClassCastException.
            if (((CouponStatus) getData(position)).getCouponInfo().getCategory() == 11) {
                ((ItemViewHolder2) holder).bindData((CouponStatus) getData(position));
            } else {
                ((ItemViewHolder) holder).bindData((CouponStatus) getData(position));
            }
        } else {
            ((ItemViewHolder) holder).bindData((CouponStatus) getData(position));
        }

    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    @Override
    protected int getRvItemViewType(int position) {
        if (getData(position) instanceof CouponStatus) {
            // The category number itself is the view type, so each distinct category gets its own
            // recycled holder pool, even though only 11 has a different layout.
            return ((CouponStatus) getData(position)).getCouponInfo().getCategory();
        }
        return 0;
    }

    /**
     * Row for category 11. The whole layoutCoupon area is clickable and opens
     * CouponDetailsActivity2 for the bound coupon whatever the status is.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.layout_coupon)
        RelativeLayout layoutCoupon;
        @BindView(R.id.tv_discount)
        TextView tvDiscount;
        @BindView(R.id.tv_conditions)
        TextView tvConditions;
        @BindView(R.id.tv_scope)
        TextView tvScope;
        @BindView(R.id.tv_end_time)
        TextView tvEndTime;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        /**
         * Set in bindData and read in onClick, so a click opens the coupon last bound to this
         * recycled holder.
         */
        CouponItem couponItem;

        public ItemViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutCoupon.setOnClickListener(this);
        }

        public void bindData(CouponStatus couponStatus) {
            CouponItem item = couponStatus.getCouponInfo();
            couponItem = item;
            tvDiscount.setText(item.getName());
            // Wraps the use condition in a fixed phrase; for example, a condition of 100 reads
            // （满100使用）.
            tvConditions.setText("（满" + item.getUseCondition() + "使用）");
            tvScope.setText("适用范围:\n"+item.getDescription());
            // Equal start and end strings show a single value. Otherwise both are parsed as
            // yyyy-MM-dd and shown as MM-dd joined by 至, which drops the year.
            if (item.getUseEndDate().equals(item.getUseStartDate())) {
                tvEndTime.setText("使用时间：" + item.getUseStartDate());
            } else {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd");
                    Date date1 = simpleDateFormat.parse(item.getUseStartDate());
                    Date date2 = simpleDateFormat.parse(item.getUseEndDate());
                    tvEndTime.setText("使用时间：" + simpleDateFormat2.format(date1) + "至" + simpleDateFormat2.format(date2));

                } catch (Exception e) {
                    // If either string fails to parse as yyyy-MM-dd, the raw strings are shown
                    // joined by 至 instead.
                    tvEndTime.setText("使用时间：" + item.getUseStartDate() + "至" + item.getUseEndDate());
                }

            }
            // The fragment-wide status, not any per-item field, decides the look, so every row in
            // one fragment shares the same background and badge. Visibility is set in both
            // branches so a recycled row never keeps the previous badge.
            if (status == 0) {
                layoutCoupon.setBackgroundResource(R.drawable.iv_coupon_bg);
                ivStatus.setVisibility(View.GONE);
            } else {
                layoutCoupon.setBackgroundResource(R.drawable.iv_coupon_used_bg);
                ivStatus.setVisibility(View.VISIBLE);
                // Any non-zero status other than 1 gets the second badge.
                if (status == 1) {
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_user);
                } else {
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_out);
                }
            }
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.layout_coupon) {
                CouponDetailsActivity2.start(getContext(), couponItem);
            }
        }
    }

    /**
     * Row for every category other than 11. It shows the denomination, title, name, dates and
     * scope, and a tap opens the details screen only while status is 0.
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
        @BindView(R.id.means_coupon_lyout)
        ConstraintLayout meansCouponLyout;
        @BindView(R.id.iv_status)
        ImageView ivStatus;
        CouponItem couponItem;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            meansCouponLyout.setOnClickListener(this);
        }

        public void bindData(CouponStatus couponStatus) {
            CouponItem item = couponStatus.getCouponInfo();
            couponItem = item;
            // Concatenating with an empty string turns the denomination into text before it is
            // set.
            tvMoney.setText("" + item.getDenomination());
            // An empty or null title sets tvCill to blank explicitly, so a recycled row does not
            // keep the previous item's title.
            if (TextUtils.isEmpty(item.getTitle())) {
                tvCill.setText("");
            } else {
                tvCill.setText(item.getTitle());
            }
            tvName.setText(item.getName());
            // Same date rule as ItemViewHolder2: a single value when start and end are equal, an
            // MM-dd range when both parse, and the raw range otherwise.
            if (item.getUseEndDate().equals(item.getUseStartDate())) {
                tvDate.setText("使用时间：" + item.getUseStartDate());
            } else {
                try {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd");
                    Date date1 = simpleDateFormat.parse(item.getUseStartDate());
                    Date date2 = simpleDateFormat.parse(item.getUseEndDate());
                    tvDate.setText("使用时间：" + simpleDateFormat2.format(date1) + "至" + simpleDateFormat2.format(date2));

                } catch (Exception e) {
                    tvDate.setText("使用时间：" + item.getUseStartDate() + "至" + item.getUseEndDate());
                }

            }
            tvInfo.setText("适用范围：" + item.getDescription());
            // Status 0 uses the normal left and right backgrounds and hides ivStatus. Other values
            // switch to the _un backgrounds and show the badge.
            if (status == 0) {
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                ivRight.setBackgroundResource(R.drawable.icon_menu_coupon_bg_right);
                ivStatus.setVisibility(View.GONE);
            } else {
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                ivRight.setBackgroundResource(R.drawable.icon_menu_coupon_bg_right_un);
                ivStatus.setVisibility(View.VISIBLE);
                if (status == 1) {
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_user);
                } else {
                    ivStatus.setImageResource(R.drawable.icon_means_coupon_status_out);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.means_coupon_lyout) {
                // Any non-zero status shows a fixed toast instead of opening
                // CouponDetailsActivity.
                if (status != 0) {
                    CmToast.showLong(getContext(), "该优惠卷已过期");
                } else {
                    CouponDetailsActivity.start(getContext(), couponItem);
                }
            }
        }
    }


}
