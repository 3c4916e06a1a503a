/*
 * Holds daily-deal data: a URL plus a list of items. Both classes are Serializable, so they can be
 * passed in Intents or Bundles.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.io.Serializable;
import java.util.List;

public class DailyDealsBean implements Serializable {
    public String url;
    public List<ItemsBean> items;

    public static class ItemsBean implements Serializable {

        /**
         * Field names keep their mixed casing and underscores, so any name-based mapping must
         * match them exactly.
         */
        public int iD;
        public String name;
        public String selling_price;
        public String specification;
        public String thumbnail;
        public String original_picture;
        public String watermark_picture;
    }
}
