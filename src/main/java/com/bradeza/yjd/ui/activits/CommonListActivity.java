/*
 * Shows one paged list picked by the int extra type: type 4 loads period orders, type 1 loads
 * goods from the regular-purchase API, and any other value loads goods from the collection API.
 * The activity only sets the title and installs ListFragment once, handing it its own intent
 * extras as arguments, so the fragment reads type and canBuy under the same keys that start
 * writes. The fragment uses type to pick the request, the row layout and the binding. Every
 * response goes through onPage, which passes the list on or shows the message. With canBuy, goods
 * rows show an add button whose child click posts that one goods id to the cart API.
 */
package com.bradeza.yjd.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.load.YygLoad;
import com.bradeza.yjd.base.new_list.YygBaseListFragment;
import com.bradeza.yjd.bean.base.PageResult;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.OrderItem;
import com.bradeza.yjd.bean.goods.Goods;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.dao.ImgDown;
import com.bradeza.yjd.manage.MsgManger;
import com.bradeza.yjd.module.goods.GoodsDetailActivity;
import com.bradeza.yjd.tools.BankTools;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * 按类型的列表：1 常购清单，2 我的收藏，4 账期订单；canBuy 时商品行可直接加入购物车
 */
public class CommonListActivity extends BaseXActivity {

    /**
     * The extra keys "type" and "canBuy" are the ones ListFragment reads from its arguments. Type
     * 1 selects regular goods, 4 selects period orders, and anything else selects the collection
     * list.
     */
    public static void start(Context context, int type, boolean canBuy) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("canBuy", canBuy);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // Defaults to 2 when the extra is missing, and 2 falls through to the collection title.
        // Any value other than 1 or 4 gets that title too.
        int type = getIntent().getIntExtra("type", 2);
        isTopVisible(true);
        setTitleText(type == 1 ? "常购清单" : type == 4 ? "账期订单" : "我的收藏");
        // Runs only on a fresh create. After recreation the fragment manager restores the existing
        // ListFragment, and replacing again would swap it for a new instance.
        if (savedInstanceState == null) {
            ListFragment fragment = new ListFragment();
            // The whole extras bundle becomes the arguments, so type and canBuy reach the fragment
            // under the keys start used.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, fragment).commit();
        }
    }

    /**
     * Holds two kinds of rows in one adapter: Goods for any type other than 4, and OrderItem for
     * type 4. Every cast below relies on type staying fixed for the fragment's life.
     */
    public static class ListFragment extends YygBaseListFragment {
        private int type;
        private boolean canBuy;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A missing key gives type 0 and canBuy false. Type 0 takes the non-1, non-4 branches,
            // so rows load from the collection API with no add button.
            type = getArguments().getInt("type");
            canBuy = getArguments().getBoolean("canBuy");
        }

        @Override
        public void onInitBaseComplete() {
            super.onInitBaseComplete();
            setLoad(new YygLoad());
            getAdapter().setOnItemClickListener((adapter, view, position) -> {
                // Period orders have no goods page, so tapping a type-4 row does nothing.
                if (type != 4) {
                    GoodsDetailActivity.start(getContext(), ((Goods) getData(position)).getId());
                }
            });
            // The only child click is iv_btn_add, and onBindViewHolder registers it only in the
            // goods branch, so the cast to Goods holds.
            getAdapter().setOnItemChildClickListener((adapter, view, position) -> addCart((Goods) getData(position)));
        }

        /**
         * Chooses the API by type: 4 for period orders, 1 for the regular list, anything else for
         * the collection list. Page is captured so each response is filed under the page that
         * asked for it.
         */
        @Override
        protected void requestData(final int page) {
            if (type == 4) {
                CommonApi.buildOrderPeriodApi(page).submit(new RequestBack<ResponseData<PageResult<OrderItem>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<PageResult<OrderItem>> data) {
                        // A null content passes a null list to onPage. With code "000000", that
                        // null reaches setRequestData unchanged.
                        onPage(page, data.getCode(), data.getMessage(), data.getContent() == null ? null : data.getContent().getData());
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // The failure is passed with a null code, so onPage takes its error branch
                        // and shows this fixed message.
                        onPage(page, null, "网络错误,请检查网络是否通畅", null);
                    }
                });
                return;
            }
            (type == 1 ? CommonApi.buildRegularApi(page) : CommonApi.buildCollectListApi(page)).submit(new RequestBack<ResponseData<PageResult<Goods>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PageResult<Goods>> data) {
                    onPage(page, data.getCode(), data.getMessage(), data.getContent() == null ? null : data.getContent().getData());
                }

                @Override
                public void onFailed(ERR err) {
                    onPage(page, null, "网络错误,请检查网络是否通畅", null);
                }
            });
        }

        /**
         * Single exit for both list kinds. Only code "000000" passes the list on; any other code,
         * including the null from a network failure, hands a null list for that page and shows
         * message as a long toast.
         */
        private void onPage(int page, String code, String message, List<?> list) {
            if ("000000".equals(code)) {
                setRequestData(page, list);
            } else {
                setRequestData(page, null);
                CmToast.showLong(getContext(), message);
            }
        }

        private void addCart(Goods goods) {
            // The API takes a list of ids, so the one id is wrapped in a single-element list.
            CommonApi.buildCollectBuyApi(Collections.singletonList(goods.getId())).submit(new RequestBack<ResponseData<String>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<String> data) {
                    if (data.getCode().equals("000000")) {
                        CmToast.showLong(getContext(), "加入购物车成功");
                        // After a successful add, the shared cart count is told to update.
                        MsgManger.getInstance().updateCartCount(true);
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
        public int getItemLayoutId(int viewType) {
            // Type 4 uses item_means_recharge, filled through tv_title, tv_info, tv_price and
            // tv_time. All other types use the shared goods row.
            return type == 4 ? R.layout.item_means_recharge : R.layout.item_base_goods_list;
        }

        @Override
        public void onBindViewHolder(BaseRvViewHolder holder, int position) {
            if (type == 4) {
                OrderItem order = (OrderItem) getData(position);
                holder.setText(R.id.tv_title, "订单编号：" + order.getOrderNumber());
                // Unpaid and total amounts both go through BankTools.showRmbMoney, the same
                // formatter used for goods prices.
                holder.setText(R.id.tv_info, "未还金额：" + BankTools.showRmbMoney(order.getUnpaidAmount()));
                holder.setText(R.id.tv_price, BankTools.showRmbMoney(order.getTotalAmount()));
                holder.setText(R.id.tv_time, order.getCreateTime());
                return;
            }
            Goods goods = (Goods) getData(position);
            holder.setText(R.id.tv_name, goods.getName());
            holder.setText(R.id.tv_company, goods.getManufacturerName());
            holder.setText(R.id.tv_model, "规格: " + goods.getSpecification());
            // An empty or null expiry date shows "-" instead of an empty label.
            holder.setText(R.id.tv_date, "效期: " + (TextUtils.isEmpty(goods.getExpirationDate()) ? "-" : goods.getExpirationDate()));
            // When isPriceEnable is false, the price is not shown and the label reads 审核中.
            holder.setText(R.id.tv_money, goods.isPriceEnable() ? BankTools.showRmbMoney(goods.getSellingPrice()) : "审核中");
            ImgDown.load((ImageView) holder.findViewById(R.id.iv_icon), goods.getImg());
            // Visibility is set both ways on every bind, because a recycled holder still carries
            // the previous row's setting.
            holder.findViewById(R.id.iv_btn_add).setVisibility(canBuy ? View.VISIBLE : View.GONE);
            // Registers the add button as a child click, which the child listener set in
            // onInitBaseComplete turns into addCart.
            holder.setOnClick(R.id.iv_btn_add);
        }

        /**
         * Both paging and pull-to-refresh are enabled for every type.
         */
        @Override
        protected boolean canLoadMore() {
            return true;
        }

        @Override
        protected boolean canRefresh() {
            return true;
        }
    }
}
