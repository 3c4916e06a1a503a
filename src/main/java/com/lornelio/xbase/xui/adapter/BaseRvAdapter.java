/*
 * Inflates each row from the layout id chosen for its view type. Each row view gets a click
 * listener that reports the row's current adapter position. Every holder keeps a reference to this
 * adapter, so child views registered through holder.setOnClick report back through onChildClick.
 * Subclasses still supply getItemCount and onBindViewHolder.
 */
package com.lornelio.xbase.xui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 简单的 RecyclerView 适配器基类：按 getItemLayoutId(viewType) 建行，整行点击回调 OnItemClickListener，
 * 行里 holder.setOnClick(id) 注册过的子 view 点击回调 OnItemChildClickListener。
 */
public abstract class BaseRvAdapter extends RecyclerView.Adapter<BaseRvViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public abstract int getItemLayoutId(int viewType);

    @Override
    public BaseRvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent with attach false, as RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false);
        // The holder keeps this adapter so its registered child views can call onChildClick.
        final BaseRvViewHolder holder = new BaseRvViewHolder(view, this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not bind time, so it follows moved rows;
                // NO_POSITION, as for a row being removed, is ignored.
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(BaseRvAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * Package-private entry point used by BaseRvViewHolder.setOnClick; the same NO_POSITION rule
     * applies.
     */
    void onChildClick(View view, int position) {
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * The adapter is passed in so one listener can serve several adapters.
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView.Adapter adapter, View view, int position);
    }
}
