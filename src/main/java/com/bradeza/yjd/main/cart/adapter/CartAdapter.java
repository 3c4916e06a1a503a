/*
 * Shows the cart held in a CartModel in an ExpandableListView. Each entry of cartModel.cartGroups
 * is a group row, and each item in that group's getList() is a child row. Counts and rows are read
 * from the model on every call, so they always match its current lists. Group rows are bound by
 * the inner GroupViewHolder and child rows by GoodViewHolder. Each holder is created once per
 * inflated view and kept in the view's tag for reuse. The group's clear button and the child's
 * controls write back through the same CartModel.
 */
package com.bradeza.yjd.main.cart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.CartItem;
import com.bradeza.yjd.main.cart.CartModel;

public class CartAdapter extends BaseExpandableListAdapter {
    private Context context;
    /**
     * Shared with every GoodViewHolder created here; the adapter's getters only read cartGroups
     * from it.
     */
    private CartModel cartModel;


    public CartAdapter(Context context, CartModel cartModel) {
        this.context = context;
        this.cartModel = cartModel;
    }

    @Override
    public int getGroupCount() {
        return cartModel.cartGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition is out of range; the list view asks only for positions below
        // getGroupCount().
        return cartModel.cartGroups.get(groupPosition).getList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cartModel.cartGroups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return cartModel.cartGroups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions double as ids; because hasStableIds() returns false, the list view does not
        // rely on them across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A holder is inflated and attached only for a fresh view. A recycled view already carries
        // its GroupViewHolder in the tag, so rebinding only updates text, visibility and colors.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_group, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.bindData(groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodViewHolder goodViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, parent, false);
            goodViewHolder = new GoodViewHolder(context, cartModel, convertView);
            convertView.setTag(goodViewHolder);
        } else {
            goodViewHolder = (GoodViewHolder) convertView.getTag();
        }
        // The two flags tell the holder whether this row is the final row of the whole list and
        // whether it closes its group. For example, with 2 groups of 3 items, only (1, 2) gets
        // both true.
        goodViewHolder.bindData(groupPosition, childPosition,groupPosition == getGroupCount() - 1,childPosition == getChildrenCount(groupPosition) - 1 );
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 组布局，点击清空失效商品
     */
    class GroupViewHolder implements View.OnClickListener {
        TextView tvTag, tvInfo, tvBtnClear;
        /**
         * Group bound most recently; bindData replaces it each time the view is recycled.
         */
        CartItem cartItem;

        public GroupViewHolder(View view) {
            this.tvTag = view.findViewById(R.id.tv_tag);
            this.tvInfo = view.findViewById(R.id.tv_info);
            this.tvBtnClear = view.findViewById(R.id.tv_btn_clear);
            tvBtnClear.setOnClickListener(this);
        }

        public void bindData(int groupPosition) {
            cartItem = cartModel.cartGroups.get(groupPosition);
            tvTag.setText(cartItem.getTag());
            tvInfo.setText(cartItem.getMsg());
            // Only a group whose tag equals "失效" exactly shows the clear button; the else branch
            // hides it again on a recycled view.
            if ("失效".equals(cartItem.getTag())) {
                tvBtnClear.setVisibility(View.VISIBLE);
            } else {
                tvBtnClear.setVisibility(View.GONE);
            }
            // mutate() gives this tag its own drawable state, so recoloring it leaves the other
            // groups' tags (which share the resource) alone.
            GradientDrawable gradientDrawable = (GradientDrawable) tvTag.getBackground().mutate();
            // Color.parseColor throws on a null or malformed color. The catch then sets the
            // layout's colors, so a recycled view doesn't keep the group bound before.
            try {
                gradientDrawable.setColor(Color.parseColor(cartItem.getColor()));
                tvInfo.setTextColor(Color.parseColor(cartItem.getColor()));
            } catch (Exception e) {
                gradientDrawable.setColor(0xFFFF5A00);
                tvInfo.setTextColor(0xFFFF5A00);
            }
        }

        @Override
        public void onClick(View v) {
            // Every group's button calls the same model method, whichever group it sits in.
            cartModel.clearUnEble();
        }
    }
}
