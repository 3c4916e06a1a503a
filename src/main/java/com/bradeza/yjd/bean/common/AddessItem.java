/*
 * Backs AddressChoiceDiaLog.IAddess with a settable id and name; the two getters are the interface
 * methods and the setters are extra.
 */
package com.bradeza.yjd.bean.common;

import com.bradeza.yjd.dialog.AddressChoiceDiaLog;

/**
 * 省/市/区 地址项
 */
public class AddessItem implements AddressChoiceDiaLog.IAddess {
    private int id;
    private String name;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
