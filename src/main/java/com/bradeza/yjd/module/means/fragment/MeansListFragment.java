/*
 * Base for the asset tabs: a paged, refreshable list of money or points records with an optional
 * header that shows the current total. Subclasses supply only a title and two API builders.
 * onCreateTopView and initData both call topApi(), so a null from it drops the header and its
 * request together. requestData calls listApi(page) for each page and passes the records to
 * BaseListFragment through setRequestData.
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
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.old.BaseListFragment;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.JpfPageResult;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.NewMeans;
import com.bradeza.yjd.tools.BankTools;

/**
 * 资产页签: 顶部是该资产的数值(topApi 为 null 时不显示), 下面是分页的流水记录, 同 CreditFragment.
 */
public abstract class MeansListFragment extends BaseListFragment<NewMeans> {
    /**
     * Value view inside the header; it is set only when topApi() is non-null, and a successful top
     * request writes to it.
     */
    private TextView tvNum;

    /** 顶部标题, 如 "余额(元)" */
    protected abstract String getTopTitle();

    /** 顶部数值的接口, 没有时返回 null */
    protected abstract NetApi topApi();

    /** 第 page 页(从0开始)流水的接口 */
    protected abstract NetApi listApi(int page);

    /**
     * Gives a subclass instance an empty arguments bundle and returns it with its own type; for
     * example, withArgs(new BalanceFragment()) returns a BalanceFragment.
     */
    protected static <F extends MeansListFragment> F withArgs(F fragment) {
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected View onCreateTopView(ViewGroup parent) {
        if (topApi() == null) return null;
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top, parent, false);
        ((TextView) inflate.findViewById(R.id.tv_title)).setText(getTopTitle());
        tvNum = inflate.findViewById(R.id.tv_num);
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
        NetApi api = topApi();
        if (api == null) return;
        api.submit(new RequestBack<ResponseData<Double>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<Double> data) {
                // The number updates only for code "000000" with a non-null value; otherwise the
                // server message is shown and the old text stays. For example, 12.6 shows as "13"
                // under "积分金币", while the balance value goes through BankTools.showMoney.
                if ("000000".equals(data.getCode()) && data.getContent() != null) {
                    // 积分显示整数, 其余按金额
                    tvNum.setText(getTopTitle().contains("积分") ? String.valueOf(Math.round(data.getContent())) : BankTools.showMoney(data.getContent()));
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
        listApi(page).submit(new RequestBack<ResponseData<JpfPageResult<NewMeans>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<JpfPageResult<NewMeans>> data) {
                // Any other code still calls setRequestData for this page, just with null records.
                if ("000000".equals(data.getCode())) {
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
        // The holder is an anonymous subclass because RecyclerView.ViewHolder is abstract; its
        // views are looked up again on each bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false)) {
        };
    }

    /** 一行: 说明(冒号前), 订单编号, 收支(大于0为支出), 时间 */
    @Override
    protected void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewMeans s = getData(position);
        View v = holder.itemView;
        // The title is the text before the first colon when that colon is past index 0. For
        // example, "充值:12" gives "充值", while ":x" stays whole, and an empty or null remark shows
        // "其他".
        String remark = s.getRemark();
        ((TextView) v.findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(remark) ? "其他"
                : remark.indexOf(":") > 0 ? remark.substring(0, remark.indexOf(":")) : remark);
        // An order number that is null or shorter than two characters shows "无"; for example, "0"
        // gives "订单编号：无".
        String orderNumber = s.getOrderNumber();
        ((TextView) v.findViewById(R.id.tv_info)).setText("订单编号：" + (orderNumber == null || orderNumber.length() < 2 ? "无" : orderNumber));
        TextView tvPrice = v.findViewById(R.id.tv_price);
        // A type above 0 is outgoing and shown in red with "- ", and 0 or below is shown in green
        // with "+ "; for example, type 1 with value 5 gives "- 5".
        tvPrice.setText((s.getType() > 0 ? "- " : "+ ") + s.getNumericalValue());
        tvPrice.setTextColor(Color.parseColor(s.getType() > 0 ? "#fd333c" : "#1db807"));
        ((TextView) v.findViewById(R.id.tv_time)).setText(s.getCreateTime());
    }

    @Override
    protected boolean canLoadmore() {
        return true;
    }

    @Override
    protected boolean canRefresh() {
        return true;
    }
}
