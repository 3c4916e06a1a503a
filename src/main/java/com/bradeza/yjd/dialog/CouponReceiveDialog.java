/*
 * Presents a list of coupons in a dialog and lets the user claim all unclaimed ones at once. The
 * dialog holds couponItems, and the inner CouponAdapter reads that same list, choosing one of two
 * row holders by each item's category. upReceiveSize counts items whose receive flag is 0 to label
 * or hide the claim-all button. A click sends those items' IDs through CommonApi, and on a success
 * response the items are marked claimed in place. The list is then redrawn and the count rerun,
 * which hides the button.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.dialog.BaseDialog;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.CouponItem;
import com.bradeza.yjd.dao.CommonApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CouponReceiveDialog extends BaseDialog implements View.OnClickListener {
    private TextView tvBtnReceive;
    private RecyclerView reCoupon;
    private Activity context;
    /**
     * Stored as passed, not copied, and shared with the adapter for count, view type and binding;
     * onSuccess changes these same item objects, so anyone else holding them sees the claimed
     * state.
     */
    private List<CouponItem> couponItems;
    private CouponAdapter adapter;

    public CouponReceiveDialog(Activity context,  List<CouponItem> couponItems) {
        super(context, R.style.dialog_common_down);
        this.context = context;
        this.couponItems = couponItems;
    }

    @Override
    protected void initWidget() {
        tvBtnReceive = findViewById(R.id.tv_btn_receive);
        tvBtnReceive.setOnClickListener(this);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        reCoupon = findViewById(R.id.rv_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        reCoupon.setLayoutManager(layoutManager);
        adapter = new CouponAdapter();
        reCoupon.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        upReceiveSize();
    }

    /**
     * Counts items with receive == 0 and shows the button as "全部领取(n)"; flags 0, 1, 0 give n = 2,
     * while a null list, an empty list or a count of 0 hides the button.
     */
    public void upReceiveSize(){
        if(couponItems == null || couponItems.size() <=0){
            tvBtnReceive.setVisibility(View.GONE);
            return;
        }
        int size = 0;
        for(CouponItem item : couponItems){
            if(item.getReceive()==0){
                size++;
            }
        }
        if(size>0){
            tvBtnReceive.setVisibility(View.VISIBLE);
            tvBtnReceive.setText("全部领取("+size+")");
        }else{
            tvBtnReceive.setVisibility(View.GONE);
            return;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_coupon_receive;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
                dismiss();
                break;
            case R.id.tv_btn_receive:
                // Only items still at receive 0 go into the request, matching the count shown on
                // the button.
                List<Integer> receiveIds = new ArrayList<>();
                for(CouponItem item : couponItems){
                    if(item.getReceive()==0){
                        receiveIds.add(item.getId());
                    }
                }
                CommonApi.buildCouponReceiveAllApi(receiveIds).submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> res) {
                        // Only the code "000000" counts as success; any other code shows the
                        // server's message and leaves every item unchanged.
                        if(res.getCode().equals("000000")){
                            CmToast.showLong(context,"领取成功");
                            // The same receive == 0 filter picks the items to mark, setting
                            // receive to 1 and status to 0 locally without reloading anything from
                            // the server.
                            for(CouponItem item : couponItems){
                                if(item.getReceive()==0){
                                    item.setStatus(0);
                                    item.setReceive(1);
                                }
                            }
                            // Redraws the rows so claimed holders switch to their received look,
                            // then recounts; the count is now 0, so the button is hidden.
                            adapter.notifyDataSetChanged();
                            upReceiveSize();
                        }else{
                            CmToast.showLong(context,res.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // A failed request only shows a toast asking the user to check the
                        // network; the items keep receive 0, so the button stays and the claim can
                        // be retried.
                        CmToast.showLong(context,"领取失败,请检查网络是否通畅");
                    }
                });
                break;
        }
    }

    class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // the view type is the coupon category, so each row gets the holder matching its own item
            return couponItems.get(position).getCategory();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Category 11 gets the ItemViewHolder2 layout and any other category the
            // CouponViewHolder layout.
            if(viewType==11){
                View view = LayoutInflater.from(context).inflate(R.layout.item_means_coupon_all_2, parent, false);
                return new ItemViewHolder2(view);

            }else{
                View view = LayoutInflater.from(context).inflate(R.layout.item_dialog_coupon, parent, false);
                return new CouponViewHolder(view);

            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Repeats the category test from onCreateViewHolder so that each cast matches the
            // holder created for this type; the two tests have to change together, or binding
            // throws a ClassCastException.
            if(couponItems.get(position).getCategory()==11){
                ((ItemViewHolder2) holder).bindData(couponItems.get(position));

            }else{
                ((CouponViewHolder) holder).bindData(couponItems.get(position));

            }
        }

        @Override
        public int getItemCount() {
            return couponItems.size();
        }

        /**
         * Row holder for every category other than 11; ButterKnife fills its annotated fields when
         * the constructor runs.
         */
        class CouponViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_left)
            ImageView ivLeft;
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
           @BindView(R.id.iv_status)
            ImageView ivStatus;
            @BindView(R.id.tv_btn_receive)
           TextView tvBtnReceive;

            CouponItem couponItem;

            public CouponViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
            public void bindData(CouponItem item){
                this.couponItem = item;
                if(couponItem.getReceive() == 1){
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                }else{
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                    tvBtnReceive.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                }
                tvBtnReceive.setVisibility(View.GONE);
                ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                tvMoney.setText(couponItem.getDenomination() + "");
                // A threshold under 0.01 counts as no minimum spend and leaves the text blank; for
                // example, 0 shows nothing, while a larger value appears inside "满…元可用".
                if(couponItem.getUseCondition() < 0.01){
                    tvCill.setText("");
                }else{
                    tvCill.setText("满" + couponItem.getUseCondition() + "元可用");
                }
                tvName.setText(couponItem.getName());

                // A single-day coupon shows its start date as stored; otherwise both dates are
                // parsed as year-month-day, shown as month-day only and joined by "至".
                if(couponItem.getUseEndDate().equals(couponItem.getUseStartDate())){
                    tvDate.setText("使用时间："+ couponItem.getUseStartDate());

                }else{
                    try {
                        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                        SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd");

                        Date startDate = inputFormat.parse(couponItem.getUseStartDate());
                        Date endDate = inputFormat.parse(couponItem.getUseEndDate());
                        tvDate.setText("使用时间："+ outputFormat.format(startDate)
                                +"至"+ outputFormat.format(endDate));
                    } catch (Exception e) {
                        // If either date fails to parse, the raw strings are shown, joined the
                        // same way, so a malformed date never stops the row from binding.
                        tvDate.setText("使用时间："+ couponItem.getUseStartDate()
                                + "至"+ couponItem.getUseEndDate());
                    }
                }
                tvInfo.setText(couponItem.getDescription()+"");
            }

        }
    }


    /**
     * Row holder for category 11, showing the coupon name, spend condition, scope text, validity
     * period and a received badge.
     */
    class ItemViewHolder2 extends RecyclerView.ViewHolder {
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

        CouponItem couponItem;
        public ItemViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(CouponItem couponItem){
            this.couponItem = couponItem;
            tvDiscount.setText(couponItem.getName());
            // Unlike CouponViewHolder, this holder does not blank a zero threshold; the condition
            // value always appears in parentheses.
            tvConditions.setText("（满"+couponItem.getUseCondition()+"使用）");
            tvScope.setText("适用范围:\n"+couponItem.getDescription());
            // Uses the same date rule as CouponViewHolder: one day shows the stored start date,
            // and a range is reformatted to month-day, falling back to the raw strings on a parse
            // error.
            if(couponItem.getUseEndDate().equals(couponItem.getUseStartDate())){
                tvEndTime.setText("使用时间："+ couponItem.getUseStartDate());

            }else{
                try {
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                    SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd");

                    Date startDate = inputFormat.parse(couponItem.getUseStartDate());
                    Date endDate = inputFormat.parse(couponItem.getUseEndDate());
                    tvEndTime.setText("使用时间："+ outputFormat.format(startDate)
                            +"至"+ outputFormat.format(endDate));
                } catch (Exception e) {
                    tvEndTime.setText("使用时间："+ couponItem.getUseStartDate()
                            + "至"+ couponItem.getUseEndDate());
                }
            }

            // The badge is set on both branches of every bind because a recycled holder keeps the
            // visibility from the row it showed before.
            if(couponItem.getReceive() == 1){
                ivStatus.setVisibility(View.VISIBLE);
                ivStatus.setBackgroundResource(R.drawable.iv_coupon_received);
            }else{
                ivStatus.setVisibility(View.GONE);
            }
        }
    }

}
