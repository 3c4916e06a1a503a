/*
 * Home-page coupon strip: one horizontally scrolling row of HomeItem coupons, a claim-all button
 * and a more button. setData fills the shared goods list, or hides the view when given nothing. A
 * tap on one unclaimed coupon, or on claim-all, collects ids and calls getCoup. getCoup posts them
 * to the coupon receive API and, on success, marks the matching items received and redraws the
 * row. iniCreate must run before iniView and initListener, since both use the adapter and list it
 * creates.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.HomeItem;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.main.new_home.adapter.HomeCoupAdapter;
import com.bradeza.yjd.module.coupon.CouponActivity;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-优惠券
 */

public class HomeCouponsView extends BaseXViewGroup {
    private RecyclerView coup_re;
    private LinearLayout tv_btn_more;
    private HomeCoupAdapter adapter;
    private TextView tv_btn_receive;
    private List<HomeItem> goods;

    public HomeCouponsView(Context context) {
        super(context);
    }

    public HomeCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyle, int defStyleRes){
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        goods = new ArrayList<>();
        adapter = new HomeCoupAdapter(goods);
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_btn_receive = findViewBy(R.id.tv_btn_receive);
        tv_btn_more = findViewBy(R.id.tv_btn_more);
        coup_re = findViewBy(R.id.coup_re);
        coup_re.setAdapter(adapter);
        // One span in horizontal orientation gives a single row that scrolls sideways.
        coup_re.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.HORIZONTAL));
        coup_re.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        tv_btn_more.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                CouponActivity.start(getContext());
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An item whose receive is 1 has already been claimed, so tapping it sends no
                // request.
                if(goods.get(position).receive==1){
                    return;
                }
                List<Integer> ids = new ArrayList<>();
                ids.add(goods.get(position).getId());
                if(!ListUtils.isEmpty(ids)){
                    getCoup(ids);
                }
            }
        });

        tv_btn_receive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //全部领取
                List<Integer> ids = new ArrayList<>();
                // Only items not yet marked received are sent. When all are received the list
                // stays empty and no request is made.
                for (HomeItem item:goods) {
                    if(item.receive!=1){
                        ids.add(item.getId());
                    }
                }
                if(!ListUtils.isEmpty(ids)){
                    getCoup(ids);
                }
            }
        });
    }

    /**
     * 设置数据
     */
    public void setData(List<HomeItem> datas){
        // On empty input the view is hidden, but goods keeps the previous items.
        if(ListUtils.isEmpty(datas)){
            setVisibility(GONE);
            return;
        }
        goods.clear();
        goods.addAll(datas);
        adapter.setNewData(goods);
        setVisibility(VISIBLE);
    }

    /**
     * 领取
     */
    private void getCoup(final List<Integer> ids){
        // ids is final because the callback uses it after the request returns to know which items
        // to mark.
        CommonApi.buildCouponReceiveAllApi(ids).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onSuccess(ResponseData<String> data) {
                switch (data.getCode()) {
                    // Only code 000000 counts as success. Every item whose id is in ids gets
                    // receive 1, so later taps and claim-all skip it. Any other code shows the
                    // server's message and changes nothing.
                    case "000000":
                        for (int i = 0; i < ids.size(); i++) {
                            for(int j=0;j<goods.size();j++){
                                if(ids.get(i).intValue()==goods.get(j).id){
                                    goods.get(j).receive = 1;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        CmToast.showLong(getContext(), "领取成功");
                        break;
                    default:
                        CmToast.showLong(getContext(), data.getMessage());
                        break;
                }
            }

            @Override
            public void onFailed(ERR err) {
                // A failed request leaves every receive flag unchanged, so the user can try again.
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }

            @Override
            public void onStart() {}
        });
    }

    /**
     * 获取Re
     */
    public RecyclerView getRe() {
        return coup_re;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_coup;
    }
}
