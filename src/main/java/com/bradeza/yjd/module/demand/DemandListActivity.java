/*
 * Shows the user's demand records in a paged list and lets them post a new one from a form that
 * the toolbar's 发布 text shows and hides. The list lives in the nested DemandFragment, which pages
 * through the demand list request. submit reads the form fields, sends one record and, on success,
 * clears the form, hides it and asks the fragment to reload; the activity keeps the fragment
 * reference for that reload.
 */
package com.bradeza.yjd.module.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.base.load.YygLoad;
import com.bradeza.yjd.base.new_list.YygBaseListFragment;
import com.bradeza.yjd.bean.base.PageResult;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.bean.common.DemandData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.tools.xx_tool.NoDoubleClickListener;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.lornelio.xbase.xui.adapter.BaseRvViewHolder;

import java.util.ArrayList;

/**
 * 我的求购：求购记录列表，右上角“发布”展开表单新增一条
 */
public class DemandListActivity extends BaseXActivity {
    private View llForm;
    private EditText etName, etSpec, etCompany, etPrice, etNum, etDate, etMsg;
    /**
     * Set in initCreate, before any submit can run.
     */
    private DemandFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_demand_list;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("我的求购");
        // After a recreation the fragment manager already holds the list, so reusing it avoids a
        // second copy in fl_list.
        fragment = (DemandFragment) getSupportFragmentManager().findFragmentById(R.id.fl_list);
        if (fragment == null) {
            fragment = new DemandFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_list, fragment).commit();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        llForm = findViewById(R.id.ll_form);
        etName = findViewById(R.id.et_name);
        etSpec = findViewById(R.id.et_spec);
        etCompany = findViewById(R.id.et_company);
        etPrice = findViewById(R.id.et_price);
        etNum = findViewById(R.id.et_num);
        etDate = findViewById(R.id.et_date);
        etMsg = findViewById(R.id.et_msg);
        TextView tvAdd = new TextView(this);
        tvAdd.setText("发布");
        tvAdd.setGravity(Gravity.CENTER);
        // setPadding takes raw pixels, so this horizontal padding is not scaled by screen density.
        tvAdd.setPadding(40, 0, 40, 0);
        tvAdd.setTextColor(0xFF1E88E5);
        setToolbarRightView(tvAdd);
        // Each tap flips the form between shown and gone.
        tvAdd.setOnClickListener(v -> llForm.setVisibility(llForm.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        findViewById(R.id.tv_submit).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // Only name and quantity are required; the other fields may be sent empty, and every value
        // is trimmed.
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
            CmToast.showLong(this, "请输入商品名称");
            return;
        }
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            CmToast.showLong(this, "请输入求购数量");
            return;
        }
        DemandData bean = new DemandData();
        bean.setName(etName.getText().toString().trim());
        bean.setSpecification(etSpec.getText().toString().trim());
        bean.setManufacturer(etCompany.getText().toString().trim());
        bean.setPrice(etPrice.getText().toString().trim());
        bean.setQuantity(etNum.getText().toString().trim());
        bean.setLeaveMessage(etMsg.getText().toString().trim());
        // The date text is sent as typed, with no format check.
        bean.expirationTime = etDate.getText().toString().trim();
        // The loading view is hidden again in both callbacks.
        showLoadingView();
        // An empty list is passed as the second argument, so no images go with the record.
        CommonApi.buildAddDemandApi(bean, new ArrayList<>()).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                hideLoadingView();
                if (data.getCode().equals("000000")) {
                    CmToast.showLong(DemandListActivity.this, "提交成功");
                    // Clears all seven fields so the next post starts blank.
                    for (EditText et : new EditText[]{etName, etSpec, etCompany, etPrice, etNum, etDate, etMsg}) {
                        et.setText("");
                    }
                    llForm.setVisibility(View.GONE);
                    // Reloads the list so the new record appears.
                    fragment.refreshAndLoading();
                } else {
                    CmToast.showLong(DemandListActivity.this, data.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                // On failure the form keeps its text, so the user can submit again.
                CmToast.showLong(DemandListActivity.this, "网络错误,请检查网络是否通畅");
            }
        });
    }

    /**
     * Public and static so the fragment manager can recreate it without an activity instance.
     */
    public static class DemandFragment extends YygBaseListFragment {

        @Override
        public void onInitBaseComplete() {
            super.onInitBaseComplete();
            // Set after the base init completes.
            setLoad(new YygLoad());
        }

        @Override
        protected void requestData(final int page) {
            CommonApi.buildDemandListApi(page).submit(new RequestBack<ResponseData<PageResult<DemandData>>>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(ResponseData<PageResult<DemandData>> data) {
                    if (data.getCode().equals("000000")) {
                        // Only the code "000000" passes the page data on; anything else ends the
                        // page with null and shows the message.
                        setRequestData(page, data.getContent().getData());
                    } else {
                        setRequestData(page, null);
                        CmToast.showLong(getContext(), data.getMessage());
                    }
                }

                @Override
                public void onFailed(ERR err) {
                    setRequestData(page, null);
                    // Network failures also end the page with null, and show a toast.
                    CmToast.showLong(getContext(), "网络错误,请检查网络是否通畅");
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_demand;
        }

        @Override
        public void onBindViewHolder(BaseRvViewHolder holder, int position) {
            DemandData d = (DemandData) getData(position);
            holder.setText(R.id.tv_name, d.getName());
            holder.setText(R.id.tv_info, "规格: " + d.getSpecification() + "  厂家: " + d.getManufacturer());
            // Several fields share one line; quantity 5 and price 10 read 求购数量: 5  期望价格: 10
            // followed by the expiry text.
            holder.setText(R.id.tv_num, "求购数量: " + d.getQuantity() + "  期望价格: " + d.getPrice() + "  效期要求: " + d.expirationTime);
            holder.setText(R.id.tv_msg, "留言: " + d.getLeaveMessage());
        }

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
