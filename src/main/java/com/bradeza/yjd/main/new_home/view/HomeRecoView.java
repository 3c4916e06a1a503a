/*
 * Recommendation-list section: a vertical, non-nested-scrolling RecyclerView bound to
 * HomeRecoAdapter, hidden until setData supplies beans. The adapter is built in iniCreate over an
 * empty list and attached in iniView, so iniCreate must run first. setData swaps in the caller's
 * list and shows the view, and setItemPool hands a shared RecycledViewPool to the adapter.
 */
package com.bradeza.yjd.main.new_home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.main.new_home.adapter.HomeRecoAdapter;
import com.bradeza.yjd.main.new_home.bean.HomeRecoBean;
import com.bradeza.yjd.tools.xx_tool.xxbase.BaseXViewGroup;

import java.util.ArrayList;
import java.util.List;

public class HomeRecoView extends BaseXViewGroup {

    private RecyclerView view_reco_list;
    private HomeRecoAdapter adapter;

    private List<HomeRecoBean> beanList;

    public HomeRecoView(Context context) {
        super(context);
    }

    public HomeRecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeRecoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_reco_list;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);

        beanList = new ArrayList<>();
        adapter = new HomeRecoAdapter(beanList);
    }

    @Override
    public void iniView() {
        super.iniView();
        view_reco_list = findViewById(R.id.view_reco_list);
        view_reco_list.setAdapter(adapter);
        view_reco_list.setLayoutManager(new LinearLayoutManager(getContext()));
        view_reco_list.setNestedScrollingEnabled(false);

        // Stays hidden until setData runs.
        setVisibility(GONE);
    }

    public void setData(List<HomeRecoBean> beans) {
        // Keeps the field pointing at the list the adapter now shows; any list, including an empty
        // one, makes the section visible.
        beanList = beans;
        adapter.setNewData(beanList);
        setVisibility(VISIBLE);
    }

    public RecyclerView getRe() {
        return view_reco_list;
    }

    /**
     * Lets callers share one RecycledViewPool across sections; where it gets applied is decided
     * inside HomeRecoAdapter.
     */
    public void setItemPool(RecyclerView.RecycledViewPool recycledViewPool) {
        adapter.setPool(recycledViewPool);
    }
}
