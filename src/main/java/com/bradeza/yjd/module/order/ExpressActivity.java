/*
 * Loads the logistics of one order, identified by the orderId extra, into a list of shipments,
 * then shows the trace of the first one. Tapping a shipment swaps the lower list to that
 * shipment's Traces. Both lists are owned here and handed to their adapters once. Every later
 * change clears and refills the same list, then calls notifyDataSetChanged.
 */
package com.bradeza.yjd.module.order;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.dao.CommonApi;
import com.bradeza.yjd.module.order.adapter.ExpBean;
import com.bradeza.yjd.module.order.adapter.ExpDelAdapter;
import com.bradeza.yjd.module.order.adapter.ExpDelListAdapter;
import com.bradeza.yjd.module.order.adapter.ExpListBean;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流: 订单的各个包裹(承运商和单号), 点包裹看它的轨迹, 默认第一个
 */
public class ExpressActivity extends BaseXActivity {
    /**
     * These lists are passed to the adapters in initView. They are never reassigned, only cleared
     * and refilled, so the adapters keep drawing these same instances.
     */
    private final List<ExpBean> shipments = new ArrayList<>();
    private final List<ExpListBean> traces = new ArrayList<>();
    private ExpDelAdapter shipmentAdapter;
    private ExpDelListAdapter traceAdapter;

    /**
     * orderId is stored as an int extra. initData reads it back with a default of 0.
     */
    public static void start(Context context, int orderId) {
        Intent intent = new Intent(context, ExpressActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_express;
    }

    @Override
    protected void initView() {
        super.initView();
        isTopVisible(true);
        setTitleText("物流信息");
        RecyclerView rvShipments = findViewById(R.id.rv_shipments);
        rvShipments.setLayoutManager(new LinearLayoutManager(this));
        shipmentAdapter = new ExpDelAdapter(shipments);
        rvShipments.setAdapter(shipmentAdapter);
        shipmentAdapter.setOnItemClickListener((adapter, view, position) -> showTraces(position));
        RecyclerView rvTraces = findViewById(R.id.rv_traces);
        rvTraces.setLayoutManager(new LinearLayoutManager(this));
        traceAdapter = new ExpDelListAdapter(traces);
        rvTraces.setAdapter(traceAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The int id is sent as a string. If the extra is missing the request asks for order "0".
        CommonApi.buildgetOrderLogistics(String.valueOf(getIntent().getIntExtra("orderId", 0)))
                .submit(new RequestBack<ResponseData<List<ExpBean>>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<List<ExpBean>> data) {
                        // A null body is treated like an error code: the server message is toasted
                        // and the current lists stay as they are.
                        if ("000000".equals(data.getCode()) && data.getContent() != null) {
                            shipments.clear();
                            shipments.addAll(data.getContent());
                            shipmentAdapter.notifyDataSetChanged();
                            // Selects the first shipment by default. With zero shipments,
                            // showTraces(0) fails its bounds check and just empties the trace
                            // list.
                            showTraces(0);
                        } else {
                            CmToast.showLong(ExpressActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(ExpressActivity.this, "网络错误,请检查网络是否通畅");
                    }
                });
    }

    private void showTraces(int position) {
        traces.clear();
        // Guards both an out-of-range position and a shipment whose Traces is null. For example,
        // with 0 shipments and position 0, the test 0 < 0 fails and the trace list is left empty.
        if (position < shipments.size() && shipments.get(position).Traces != null) {
            traces.addAll(shipments.get(position).Traces);
        }
        traceAdapter.notifyDataSetChanged();
    }
}
