/*
 * Serializable ad record; HomeAdvertisementPop reads its img, targetType, url and name.
 */
package com.bradeza.yjd.main.new_home;

import java.io.Serializable;

public class HPBean implements Serializable {

    public String img;
    public int targetType;
    public String url;
    public String name;
    public int STATUS;

}
