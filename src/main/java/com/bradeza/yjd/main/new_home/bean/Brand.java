/*
 * Holds a brand's id, image and name.
 */
package com.bradeza.yjd.main.new_home.bean;

public class Brand {

    public Integer id;
    public String img;
    public String name;
}
