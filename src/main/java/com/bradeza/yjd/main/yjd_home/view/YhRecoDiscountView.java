/*
 * Shows a vertical list of discount recommendations that does not scroll on its own and is hidden
 * until setData is called. iniCreate creates an empty list and adapter, and iniView attaches them
 * to the RecyclerView. setData hands the caller's list to the adapter and shows the section.
 */
package com.bradeza.yjd.main.yjd_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.bean.YhRecoDisBean;
import com.bradeza.yjd.main.yjd_home.adapter.YhRecoDisAdapter;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class YhRecoDiscountView extends BaseXViewGroup {
    private RecyclerView yh_reco_dis_list;
    private YhRecoDisAdapter adapter;
    private List<YhRecoDisBean> beanList;

    public YhRecoDiscountView(Context context) {
        super(context);
    }

    public YhRecoDiscountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YhRecoDiscountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YhRecoDiscountView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
        beanList = new ArrayList<>();
        // The adapter must exist before iniView attaches it to the RecyclerView.
        adapter = new YhRecoDisAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        yh_reco_dis_list = findViewById(R.id.yh_reco_dis_list);
        yh_reco_dis_list.setAdapter(adapter);
        yh_reco_dis_list.setLayoutManager(new LinearLayoutManager(getContext()));
        // Scrolling is left to the enclosing page, so all rows are laid out in place.
        yh_reco_dis_list.setNestedScrollingEnabled(false);
        setVisibility(GONE);
    }

    public void setData(List<YhRecoDisBean> data) {
        // The section is shown whatever data contains; an empty list gives a visible section with
        // no rows.
        beanList = data;
        adapter.setNewData(data);
        setVisibility(VISIBLE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_yh_reco_dis;
    }
}
