/*
 * Defines an empty type with no fields or methods.
 */
package com.bradeza.yjd.main.new_home.bean;

public class MoreListBean {
}
