/*
 * Holds one Serializable home entry with its image, name, target type and URL.
 */
package com.bradeza.yjd.main.new_home.bean;

import java.io.Serializable;

public class HomeEntry implements Serializable {

    public String img;
    public String name;
    public int targetType;
    public String url;
}
