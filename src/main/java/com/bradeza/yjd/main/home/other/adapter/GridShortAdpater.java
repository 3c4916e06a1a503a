/*
 * Shows a row of shortcut items in a RecyclerView, each inflated from item_home_shortcut and
 * forced to the width given at construction. Binding goes through GridViewHolder.setPosition,
 * which fills the title, shows a label image for two fixed titles and loads the icon from a
 * drawable name or a URL, chosen by a prefix in the icon string. A tap on an item reports the
 * bound position to the listener set by setListener, and getItemData lets that listener fetch the
 * matching ShortBean.
 */
package com.bradeza.yjd.main.home.other.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.ShortBean;
import com.bradeza.yjd.dao.ImgDown;

import java.util.List;

/**
 * @description: 首页菜单
 **/
public class GridShortAdpater extends RecyclerView.Adapter<GridShortAdpater.GridViewHolder> {

    private List<ShortBean> datas;
    private Context context;
    /**
     * Pixel width applied to every inflated item, replacing the width given in the item layout.
     */
    private int width;

    public GridShortAdpater(Context context, List<ShortBean> datas, int width) {
        this.context = context;
        this.datas = datas;
        this.width = width;
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_shortcut, parent, false);
        // Inflating with the parent but attachToRoot false gives the view layout params from the
        // parent, so they can be read and changed here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        return new GridViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, int position) {
        holder.setPosition(position);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Optional; while it is null, taps on items do nothing.
     */
    private IOnclickItemListener listener;
    public void setListener(IOnclickItemListener listener) {
        this.listener = listener;
    }

    public interface IOnclickItemListener{
        void onClickItem(int position);
    }

    public ShortBean getItemData(int position){
        return datas.get(position);
    }

    class GridViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView ivIcon;
        private ImageView ivLabel;
        private TextView tvTitle;
        private int position;

        public GridViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            ivIcon = view.findViewById(R.id.iv_icon);
            tvTitle = view.findViewById(R.id.tv_title);
            ivLabel = view.findViewById(R.id.iv_label);
        }


        /**
         * Stores the position so onClick can report it later, then fills the views from the bean
         * at that position.
         */
        private void setPosition(int position){
            this.position = position;
            ShortBean bean = datas.get(position);
            tvTitle.setText(bean.getTitle());
            if (bean.getTitle().equals("促销专区") || bean.getTitle().equals("加盟专区")) {
                ivLabel.setVisibility(View.VISIBLE);
            }else{
                ivLabel.setVisibility(View.GONE);
            }
            // The four-character prefix is cut off: "res:ic_x" looks up the drawable named ic_x in
            // this app's package, while a "url:" value passes the rest of the string to ImgDown.
            if (bean.getIcon().startsWith("res:")) {
                int id = context.getResources().getIdentifier(bean.getIcon().substring(4), "drawable", context.getPackageName());
                ivIcon.setImageResource(id);
            }
            if (bean.getIcon().startsWith("url:")) {
                ImgDown.load(ivIcon, bean.getIcon().substring(4));
            }

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onClickItem(position);
            }
        }
    }
}
