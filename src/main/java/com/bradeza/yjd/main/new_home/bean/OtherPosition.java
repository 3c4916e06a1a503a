/*
 * Holds a named position string for another home slot.
 */
package com.bradeza.yjd.main.new_home.bean;

public class OtherPosition {

    public String position;
    public String name;
}
