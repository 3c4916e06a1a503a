/*
 * Holds a recommendation group with an id, a name and its HomeItem entries.
 */
package com.bradeza.yjd.main.new_home.bean;

import com.bradeza.yjd.bean.common.HomeItem;

import java.util.List;

public class YhRecoList {

    public String mod_id;
    public String mod_name;
    public List<HomeItem> item;
}
