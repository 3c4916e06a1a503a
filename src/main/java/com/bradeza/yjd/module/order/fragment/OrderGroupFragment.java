/*
 * Lists orders of one kind page by page, with pull-to-refresh and load-more, and runs the
 * per-order actions behind the row buttons. The kind comes from the type argument that newInstance
 * stores and initCreate reads, and getHttp sends it with page and searchName on each list request.
 * initData, onResume after a search change, refresh, a cancelled order and a payment event with
 * status 0 all restart at page 0, while load-more asks for the next page. Responses replace or
 * extend itemList, which the adapter shows and which click positions index into, so both must stay
 * the same list.
 */
package com.bradeza.yjd.module.order.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.PageResult;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.OrderItem;
import com.bradeza.yjd.bean.common.OrderPay;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.bean.goods.GoodsDetail;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dialog.MoreDialog;
import com.bradeza.yjd.dialog.PayChoiceDialog;
import com.bradeza.yjd.module.goods.DragImgActivity;
import com.bradeza.yjd.module.order.ExpressActivity;
import com.bradeza.yjd.module.order.OrderDetailActivity;
import com.bradeza.yjd.module.order.adapter.OrderGroupAdapter;
import com.bradeza.yjd.tools.xx_tool.ListUtils;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXFragment;
import com.bradeza.yjd.ui.activits.ReceiptActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderGroupFragment extends BaseXFragment {

    private static final String TAG = "OrderGroupFragment";
    /**
     * Zero-based page index. Load-more increments it, and a failed or unsuccessful load-more
     * decrements it so the next load-more asks for the same page again.
     */
    private int page = 0;
    private SmartRefreshLayout group_fresh;
    private RecyclerView group_re;

    /**
     * Order kind sent with every list request; stays 0 when no arguments are set.
     */
    private int type;

    private OrderGroupAdapter adapter;
    /**
     * Rows shown by the adapter; button clicks read itemList.get(position), so this must always be
     * the list the adapter holds.
     */
    private List<OrderItem> itemList;

    private String searchName = "";
    /**
     * Search text used by the latest getHttp call; onResume compares it with searchName to tell
     * whether a search arrived while the fragment was not resumed.
     */
    private String lastSearchName = "";

    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initCreate(View view) {
        super.initCreate(view);
        if (getArguments() != null)
            type = getArguments().getInt("type");
        itemList = new ArrayList<>();
        adapter = new OrderGroupAdapter(itemList);
    }

    /**
     * Stores the text and reloads at once only when resumed; otherwise the reload waits for
     * onResume. For example, search("abc") while paused leaves lastSearchName as "" and searchName
     * as "abc", so the next onResume sees them differ and loads page 0.
     */
    public void search(String name) {
        searchName = name;
        if (isResumed()) {
            Log.i("OrderGroupFragment:isResumed", "type:" + type);
            page = 0;
            showLoadingView();
            getHttp();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the reload when the search text has not changed since the last request, so coming
        // back to the screen does not refetch by itself.
        if (!lastSearchName.equals(searchName)) {
            page = 0;
            showLoadingView();
            getHttp();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        group_fresh = findViewById(R.id.group_fresh);
        group_re = findViewById(R.id.group_re);
        group_re.setAdapter(adapter);
        group_re.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(group_re);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Load-more fires when the list scrolls to its end, but not while the rows do not fill the
        // screen.
        group_fresh.setEnableAutoLoadMore(true);
        group_fresh.setEnableLoadMoreWhenContentNotFull(false);
        group_fresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getHttp();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getHttp();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_btn_0://再次购买
                    buyAgain(itemList.get(position).getOrderNumber());
                    break;
                case R.id.v_btn_scan://查看详情
                    OrderDetailActivity.start(getContext(), itemList.get(position).getOrderNumber());
                    break;
                case R.id.tv_btn_1://支付
                    // Orders of category 2 pass the list [3] to the dialog, all others pass [1, 2,
                    // 3, 4, 5]; both pass the order id as text, the order number and the payable
                    // amount.
                    if (itemList.get(position).getCategory() == 2) {
                        new PayChoiceDialog(getActivity(), PayChoiceDialog.ORDER_TYPE_COMMON, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(3)).show();
                    } else {
                        new PayChoiceDialog(getActivity(), PayChoiceDialog.ORDER_TYPE_COMMON, itemList.get(position).getId() + "", itemList.get(position).getOrderNumber(), itemList.get(position).getPayableAmount(), Arrays.asList(1, 2, 3, 4, 5)).show();
                    }
                    break;
                case R.id.tv_btn_2://取消订单
                    orderCancel(itemList.get(position).getOrderNumber());
                    break;
                case R.id.tv_btn_3://申请发票
                    ReceiptActivity.start(getContext(), itemList.get(position).getOrderNumber());
                    break;
                case R.id.tv_btn_6://物流
                    ExpressActivity.start(getContext(), itemList.get(position).getId());
                    break;
                case R.id.tv_btn_more://电子发票
                    dzfp(position);
                    break;
            }
        });
    }

    /**
     * Lets the user pick which picture set to open: choice 0 opens dzsy, any other value opens
     * dzfp.
     */
    private void more(int position) {
        MoreDialog moreDialog = new MoreDialog(requireContext());
        moreDialog.setOnViewChangeListener((what, extras) -> {
            if (what == 0) {
                dzsy(position);
            } else {
                dzfp(position);
            }
        });
        moreDialog.show();
    }

    /**
     * Wraps each picture URL of the order in a Goods.Img, using the same URL as thumbnail and
     * watermark, and opens the viewer at the first one; a list with no entries shows a toast
     * instead.
     */
    private void dzsy(int position) {
        List<String> dzsy_pic = itemList.get(position).getDzsy_pic();
        GoodsDetail goodsDetail = new GoodsDetail();
        ArrayList<Goods.Img> lsImg = new ArrayList<>();
        for (int i = 0; i < dzsy_pic.size(); i++) {
            Goods.Img sy_img = new Goods.Img();
            sy_img.setThumbnail(dzsy_pic.get(i));
            sy_img.setWatermark(dzsy_pic.get(i));
            lsImg.add(sy_img);
        }
        if (goodsDetail.getPictures() == null || goodsDetail.getPictures().size() < 1) {
            goodsDetail.setPictures(lsImg);
        }
        if (!ListUtils.isEmpty(dzsy_pic)) {
            DragImgActivity.start(getContext(), goodsDetail, 0);
        } else {
            CmToast.showShort(requireContext(), "暂无电子首营");
        }
    }

    /**
     * Same steps as dzsy, run over the order's dzfp_pic list and with its own empty-list toast.
     */
    private void dzfp(int position) {
        List<String> dzfp_pic = itemList.get(position).getDzfp_pic();
        GoodsDetail goodsDetail = new GoodsDetail();
        ArrayList<Goods.Img> lsImg = new ArrayList<>();
        for (int i = 0; i < dzfp_pic.size(); i++) {
            Goods.Img sy_img = new Goods.Img();
            sy_img.setThumbnail(dzfp_pic.get(i));
            sy_img.setWatermark(dzfp_pic.get(i));
            lsImg.add(sy_img);
        }
        if (goodsDetail.getPictures() == null || goodsDetail.getPictures().size() < 1) {
            goodsDetail.setPictures(lsImg);
        }
        if (!ListUtils.isEmpty(dzfp_pic)) {
            DragImgActivity.start(getContext(), goodsDetail, 0);
        } else {
            CmToast.showShort(requireContext(), "暂无电子发票");
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // First load of the screen starts at page 0 and shows the full-screen loading view, which
        // pull-to-refresh does not do since it has its own header.
        page = 0;
        showLoadingView();
        getHttp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches views; a status of 0 reloads the list from page
     * 0, and any other status leaves it as is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay orderPay) {
        if (orderPay.getStatus() == 0) {
            showLoadingView();
            page = 0;
            getHttp();
        }
    }

    private void getHttp() {
        // Recorded before sending, so onResume knows which search text the list reflects.
        lastSearchName = searchName;
        // A search, refresh or cancel that starts over meanwhile leaves this answer to its own
        // request.
        final int reqPage = page;
        CommonApi.buildOrderListApi(type, page, searchName)
                .submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                        if (reqPage != page) return;
                        if (data.getCode().equals("000000")) {
                            // Page 0 replaces the rows: the list is cleared first, then either the
                            // empty view is set or itemList is switched to the response's list and
                            // handed to the adapter, which keeps both on the same object. Later
                            // pages append to that list, so 20 rows plus a second page of 20 give
                            // 40.
                            if (page == 0) {
                                itemList.clear();
                                adapter.notifyDataSetChanged();
                                if (ListUtils.isEmpty(data.getContent().getData())) {
                                    adapter.setEmptyView(R.layout.layout_base_empty);
                                } else {
                                    itemList = data.getContent().getData();
                                    adapter.setNewData(itemList);
                                }
                            } else {
                                itemList.addAll(data.getContent().getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Undoes the page++ of load-more; a first page stays 0.
                            if (page > 0) page--;
                            adapter.setEmptyView(R.layout.layout_base_empty);
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                        // Each outcome closes the loading view and both the refresh and load-more
                        // indicators, whichever of them started the request.
                        hideLoadingView();
                        group_fresh.finishLoadMore();
                        group_fresh.finishRefresh();
                    }

                    @Override
                    public void onFailed(ERR err) {
                        if (reqPage != page) return;
                        // A failed load-more keeps the rows shown and undoes its page++; a failed
                        // first page empties the list.
                        if (page > 0) {
                            page--;
                        } else {
                            itemList.clear();
                            adapter.notifyDataSetChanged();
                            adapter.setEmptyView(R.layout.layout_base_empty);
                        }
                        hideLoadingView();
                        group_fresh.finishLoadMore();
                        group_fresh.finishRefresh();
                        CmToast.showLong(getContext(), "切换失败，请检查网络是否通畅");
                    }
                });
    }

    private void buyAgain(String orderNumber) {//再次购买
        // Sends the order number to the buy-again request and reports the outcome by toast; the
        // order list is not reloaded.
        showLoadingView();
        CommonApi.buildOrderBuyApi(orderNumber)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(getContext(), "已添加到购物车");
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                        hideLoadingView();
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                        CmToast.showLong(getContext(), "再次购买失败，请检查网络是否通畅");
                    }
                });
    }

    private void orderCancel(String orderNumber) {
        showLoadingView();
        CommonApi.buildOrderCancelApi(orderNumber)
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        hideLoadingView();
                        if (data.getCode().equals("000000")) {
                            CmToast.showLong(getContext(), "取消成功");
                            // A successful cancel reloads from page 0 so the list reflects it; a
                            // failure leaves the list as it is.
                            page = 0;
                            getHttp();
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        hideLoadingView();
                        CmToast.showLong(getContext(), "订单取消失败，请检查网络是否通畅");
                    }
                });
    }
}
