/*
 * Base activity for a titled list screen backed by a DefaultLoadView and a single-layout
 * BaseQuickAdapter. initData shows the loading state and calls the subclass's requestData; the
 * subclass then passes the response and its list to setRequestData, which picks the failure, empty
 * or data state. The load view's retry action calls initData again, so a retry repeats the same
 * path.
 */
package com.bradeza.yjd.module.activits;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.base.ResponseData;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.other.CmToast;

import java.util.List;

/**
 * 专区的简单列表页：标题 + 一个列表（行 item_area_row），取数失败时点一下重试。
 * 子类在 requestData 里取数，回调里把结果交给 setRequestData。
 */
public abstract class AreaListActivity<T> extends BaseXActivity {
    protected DefaultLoadView vLoad;
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    protected abstract String getTitleName();

    protected abstract void requestData();

    protected abstract void convert(BaseViewHolder helper, T item);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_list;
    }

    @Override
    protected void initView() {
        isTopVisible(true);
        setTitleText(getTitleName());
        vLoad = findViewById(R.id.v_load);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // Each row is bound by the subclass's convert, so subclasses only supply the binding for
        // item_area_row.
        adapter = new BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_area_row) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                AreaListActivity.this.convert(helper, item);
            }
        };
        rvList.setAdapter(adapter);
        vLoad.setLoadRefresh(this::initData);
    }

    @Override
    protected void initData() {
        vLoad.showLoad();
        requestData();
    }

    /**
     * data 为 null 表示请求失败；code 不是 "000000" 时提示 message
     */
    protected void setRequestData(ResponseData<?> data, List<T> list) {
        // A null response shows the network message and a non-"000000" code shows the server
        // message; both switch to the failure state and keep the old rows.
        if (data == null || !"000000".equals(data.getCode())) {
            vLoad.showFaill();
            CmToast.showShort(this, data == null ? "数据加载失败,请检查网络是否通畅" : data.getMessage());
            return;
        }
        adapter.setNewData(list);
        // A success with a null or empty list shows the empty state.
        if (list == null || list.isEmpty()) {
            vLoad.showEmpty();
        } else {
            vLoad.showData();
        }
    }
}
