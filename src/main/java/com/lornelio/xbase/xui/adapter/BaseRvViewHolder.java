/*
 * Caches child views by id so repeated lookups during binding skip findViewById. It routes clicks
 * on registered children to its adapter's child-click listener.
 */
package com.lornelio.xbase.xui.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * BaseRvAdapter 的行：缓存查找过的子 view
 */
public class BaseRvViewHolder extends RecyclerView.ViewHolder {
    /**
     * An id with no matching view is cached as null, so it is looked up again on every call.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final BaseRvAdapter adapter;

    public BaseRvViewHolder(View itemView, BaseRvAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public View findViewById(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The id must name a TextView in the row, or the cast or the call on null throws.
     */
    public void setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /**
     * 点击这个子 view 时回调适配器的 OnItemChildClickListener
     */
    public void setOnClick(int id) {
        // Each call replaces the child's listener; the position is resolved when the click
        // happens.
        findViewById(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.onChildClick(v, getAdapterPosition());
            }
        });
    }
}
