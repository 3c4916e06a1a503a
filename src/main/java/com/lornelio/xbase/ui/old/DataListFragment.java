/*
 * Owns a list and an adapter, both made with the fragment. The adapter reads that list and
 * forwards view types, holder creation and binding to overridable hooks. initView, called from
 * onViewCreated, attaches the optional top view and wires the RecyclerView to the adapter. Data
 * given through setData before the view exists therefore shows up once the adapter is attached.
 */
package com.lornelio.xbase.ui.old;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个列表（上方可有 onCreateTopView 的顶部视图），数据由 setData 整体给出；视图建好之前给的数据也会显示
 */
public abstract class DataListFragment<T> extends Fragment {
    /**
     * Lives with the fragment rather than its view, so it survives view re-creation.
     */
    private final List<T> datas = new ArrayList<>();
    /**
     * Every adapter call reads datas or defers to the subclass hooks below.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getRvItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return onCreateRvViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            onBindRvViewHolder(holder, position);
        }
    };
    /**
     * Null until initView runs; setDataViewBackgroundColor needs the view to be created first.
     */
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.xbase_fragment_data_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    /**
     * Uses getView, so it is only valid after onCreateView has returned the inflated layout.
     */
    protected void initView() {
        View root = getView();
        root.setBackgroundColor(getBackgroundColor());
        ViewGroup top = root.findViewById(R.id.xbase_top);
        View topView = onCreateTopView(top);
        if (topView != null) {
            top.addView(topView);
        }
        recyclerView = root.findViewById(R.id.xbase_list);
        // BaseListFragment casts the layout manager to LinearLayoutManager, so replacing it here
        // would break that cast.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    protected View onCreateTopView(ViewGroup parent) {
        return null;
    }

    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    protected void setDataViewBackgroundColor(int color) {
        recyclerView.setBackgroundColor(color);
    }

    /**
     * Elements are copied into the owned list, so later changes to the caller's list don't reach
     * the adapter; null clears the list.
     */
    protected void setData(List<? extends T> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list that the adapter reads; changing it must be followed by
     * notifyDataSetChanged.
     */
    protected List<T> getAllData() {
        return datas;
    }

    protected T getData(int position) {
        return datas.get(position);
    }

    protected void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * One view type, 0, for every row unless overridden.
     */
    protected int getRvItemViewType(int position) {
        return 0;
    }

    protected abstract RecyclerView.ViewHolder onCreateRvViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindRvViewHolder(RecyclerView.ViewHolder holder, int position);
}
