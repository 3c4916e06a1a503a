/*
 * Shows a credit summary above a paged list of credit records, both loaded through CommonApi.
 * onCreateTopView inflates the header and keeps its two amount fields. initData then requests the
 * summary, fills those fields and stores the repayment list that the second header button opens in
 * PeriodRepaymentDialog. requestData loads each list page and passes the items, or null on
 * failure, to setRequestData. ItemViewHolder turns each NewMeans into a title, order number,
 * signed amount and time.
 */
package com.bradeza.yjd.module.means.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.JpfPageResult;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.NewMeans;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.PeriodRepaymentDialog;
import com.bradeza.yjd.module.means.fragment.bean.CreditBean;
import com.bradeza.yjd.module.means.fragment.bean.CreditList;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.ui.activits.CommonListActivity;

import java.util.List;

public class CreditFragment extends BaseListFragment {
    /**
     * Assigned in onCreateTopView and written by the summary callback, so the header must already
     * exist when that callback runs.
     */
    private TextView tvNum, tvNum0;
    /**
     * Stays null until a summary request succeeds with code "000000".
     */
    private List<CreditList> creditListList;

    public static CreditFragment newInstance() {
        CreditFragment fragment = new CreditFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View onCreateTopView(ViewGroup parent) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_credit, parent, false);
        tvNum = inflate.findViewById(R.id.tv_num);
        tvNum0 = inflate.findViewById(R.id.tv_num_0);
        inflate.findViewById(R.id.tv_skip_1).setOnClickListener(v -> {
            CommonListActivity.start(getContext(), 4, false);
        });
        inflate.findViewById(R.id.tv_skip_2).setOnClickListener(v -> {
            // When the repayment list is null or empty, no dialog opens and a short toast appears
            // instead.
            if (creditListList != null && creditListList.size() > 0) {
                new PeriodRepaymentDialog(getActivity(), creditListList).show();
            } else {
                CmToast.showShort(getContext(), "暂无需还款");
            }
        });
        return inflate;
    }

    @Override
    protected View createRefreshEmptyView(ViewGroup parent) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        ((TextView) v.findViewById(R.id.tv_hint)).setText("暂无相关记录~");
        return v;
    }

    @Override
    protected void initData() {
        super.initData();
        // The summary is fetched separately from the list pages, after super.initData. A failure
        // leaves the header text unchanged and only shows a toast.
        CommonApi.buildCreditMeansApiTop().submit(new RequestBack<ResponseData<CreditBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<CreditBean> data) {
                if (data.getCode().equals("000000")) {
                    // Both amounts go through BankTools.showMoney, but only the total gets a label
                    // and a unit suffix.
                    tvNum.setText(BankTools.showMoney(data.getContent().availableCredit));
                    tvNum0.setText("总额度:" + BankTools.showMoney(data.getContent().creditLine) + "元");
                    creditListList = data.getContent().creditRepaymentList;
                } else {
                    CmToast.showLong(getContext(), data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected void requestData(final int page) {
        // Unlike the summary request, every branch here answers setRequestData for the requested
        // page, with null on any error.
        CommonApi.buildCreditMeansApiBut(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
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
                CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_means_recharge, because onCreateRvViewHolder ignores viewType.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bindData((NewMeans) getData(position));
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }

    /**
     * Looks up its four TextViews once per holder, so bindData only sets text and colour.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        TextView tvPrice;
        TextView tvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvTime = itemView.findViewById(R.id.tv_time);
        }

        public void bindData(NewMeans s) {
            // the title is the part of the remark before the first colon
            if (!TextUtils.isEmpty(s.getRemark())) {
                // For a remark such as "Repay:order" the title is "Repay". A colon at index 0
                // fails the i > 0 test, so the whole remark is shown.
                int i = s.getRemark().indexOf(":");
                if (i > 0) {
                    tvTitle.setText(s.getRemark().substring(0, i));
                } else {
                    tvTitle.setText(s.getRemark());
                }

            } else {
                // A null or empty remark shows a fixed fallback title.
                tvTitle.setText("其他");
            }


            if (!TextUtils.isEmpty(s.getOrderNumber())) {
                // Order numbers shorter than two characters are shown with the same "none" text as
                // an empty one.
                if (s.getOrderNumber().length() < 2) {
                    tvInfo.setText("订单编号：无");
                } else {
                    tvInfo.setText("订单编号：" + s.getOrderNumber());
                }
            } else {
                tvInfo.setText("订单编号：无");
            }

            // A positive type shows the value in red with a minus sign. Zero or a negative type
            // shows it in green with a plus sign. Colour is set in both branches, so recycled rows
            // never keep the old colour.
            if (s.getType() > 0) {
                tvPrice.setText("- " + s.getNumericalValue());
                tvPrice.setTextColor(Color.parseColor("#fd333c"));
            } else {
                tvPrice.setTextColor(Color.parseColor("#1db807"));
                tvPrice.setText("+ " + s.getNumericalValue());
            }
            tvTime.setText(s.getCreateTime());
        }
    }
}
