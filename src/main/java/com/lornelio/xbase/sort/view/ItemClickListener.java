package com.lornelio.xbase.sort.view;

/**
 * 筛选列表选中一项：id 为列表的标识，position 为选中行，value 为该行文字
 */
public interface ItemClickListener {
    void onItemClick(int id, int position, String value);
}
