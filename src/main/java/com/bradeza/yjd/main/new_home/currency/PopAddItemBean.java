/*
 * Pairs a key string with a message string, one entry of PopAddBean's item list.
 */
package com.bradeza.yjd.main.new_home.currency;

public class PopAddItemBean {
    public String Key;
    public String Msg;

    public PopAddItemBean(String key, String msg) {
        Key = key;
        Msg = msg;
    }
}
