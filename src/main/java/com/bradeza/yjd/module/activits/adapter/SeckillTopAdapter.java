/*
 * Renders each SeckillItem as a tab cell with its start time and a status label, and keeps one
 * selected index, choice, that decides which cell is drawn highlighted. A tap goes through the
 * listener set once per holder in onCreateViewHolder: it reads the current adapter position, makes
 * that cell the choice, redraws every cell and then tells the registered listener. Callers can
 * also move the highlight with setChoice, which does not fire the listener.
 */
package com.bradeza.yjd.module.activits.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.SeckillItem;

import java.util.List;

/**
 * 秒杀场次标签：开始时间（HH:mm）与状态（0 已结束，1 抢购中，2 即将开始），选中的一项高亮。
 * 点一项先选中它，再回调 OnItemClickListener。
 */
public class SeckillTopAdapter extends RecyclerView.Adapter<SeckillTopAdapter.TopViewHolder> {
    private final Context context;
    private final List<SeckillItem> items;
    /**
     * Index of the highlighted cell; it starts at 0, so the first item is highlighted before any
     * tap, and it is not checked against the list size.
     */
    private int choice;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public SeckillTopAdapter(Context context, List<SeckillItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setChoice(int choice) {
        this.choice = choice;
        // A full redraw is needed because both the old and the new choice change colour.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final TopViewHolder holder = new TopViewHolder(LayoutInflater.from(context).inflate(R.layout.item_activits_seckill_tab, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time rather than bind time, so the index stays right after items
                // move; NO_POSITION means the holder is being removed, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                setChoice(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TopViewHolder holder, int position) {
        SeckillItem item = items.get(position);
        String start = item.getStartTime();
        // Takes characters 11 to 15 of the start time, which is the HH:mm part of a yyyy-MM-dd
        // HH:mm:ss string; values shorter than 16 characters are shown as they are.
        holder.tvTime.setText(start != null && start.length() >= 16 ? start.substring(11, 16) : "" + start);
        // Any status other than 0 or 1 reads as 即将开始.
        holder.tvStatus.setText(item.getStatus() == 0 ? "已结束" : item.getStatus() == 1 ? "抢购中" : "即将开始");
        boolean chosen = position == choice;
        // Every bind sets all three colours, so a recycled cell never keeps the highlight of the
        // item it showed before.
        holder.itemView.setBackgroundColor(chosen ? Color.parseColor("#E8473D") : Color.WHITE);
        holder.tvTime.setTextColor(chosen ? Color.WHITE : Color.parseColor("#333333"));
        holder.tvStatus.setTextColor(chosen ? Color.WHITE : Color.parseColor("#999999"));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TopViewHolder extends RecyclerView.ViewHolder {
        TextView tvTime;
        TextView tvStatus;

        TopViewHolder(View itemView) {
            super(itemView);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvStatus = itemView.findViewById(R.id.tv_status);
        }
    }
}
