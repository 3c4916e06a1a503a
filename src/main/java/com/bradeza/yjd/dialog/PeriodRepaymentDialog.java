/*
 * Bottom dialog listing installment repayments, one row per CreditList with its due date and
 * amount. initWidget sets up a vertical RecyclerView with CouponAdapter, which reads the list
 * given to the constructor on every count and bind. Both the close icon and the confirm button
 * only dismiss the dialog.
 */
package com.bradeza.yjd.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.dialog.BaseDialog;
import com.bradeza.yjd.R;
import com.bradeza.yjd.module.means.fragment.bean.CreditList;
import com.bradeza.yjd.tools.BankTools;

import java.util.List;

public class PeriodRepaymentDialog extends BaseDialog implements View.OnClickListener {
    private Activity context;
    /**
     * Shared by reference with the adapter, and getItemCount calls size on it, so it must be
     * non-null by the time the list is laid out.
     */
    private List<CreditList> creditListList;
    private RecyclerView reCoupon;
    private CouponAdapter adapter;
    public PeriodRepaymentDialog(Activity context,List<CreditList> creditListList) {
        super(context, R.style.dialog_common_down);
        this.context=context;
        this.creditListList=creditListList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_period;
    }

    @Override
    protected void initWidget() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.tv_btn_ok).setOnClickListener(this);

        reCoupon=findViewById(R.id.rv_coupon);
        // Vertical orientation stacks the repayment rows one per line.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        reCoupon.setLayoutManager(linearLayoutManager);

        adapter=new CouponAdapter();
        reCoupon.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_btn_close:{
                dismiss();
                break;
            }
            // The confirm button does nothing beyond closing, just like the close icon.
            case R.id.tv_btn_ok:{
                dismiss();
                break;
            }
        }
    }

    /**
     * 分期还款列表
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // params while leaving the RecyclerView to add the row itself.
            return new CouponViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dialog_period, parent, false));
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            // The position indexes straight into creditListList, so changes to that list after the
            // adapter is set show up only after the adapter is notified.
            holder.bindData(creditListList.get(position));
        }

        @Override
        public int getItemCount() {
            return creditListList.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            CreditList repaymentItem;

            public CouponViewHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills tvTime and tvPrice from the row view; both are null until
                // this line runs.
                ButterKnife.bind(this, itemView);
            }

            /**
             * Keeps the item in repaymentItem, then shows repaymentDate followed by a fixed
             * suffix, plus the amount formatted by BankTools.showRmbMoney.
             */
            public void bindData(CreditList repaymentItem) {
                this.repaymentItem = repaymentItem;
                tvTime.setText(repaymentItem.repaymentDate+"前应还");
                tvPrice.setText(BankTools.showRmbMoney(repaymentItem.repaymentAmount));
            }
        }

        @OnClick({R.id.tv_btn_receive})
        public void onViewClicked() {

        }
    }
}
