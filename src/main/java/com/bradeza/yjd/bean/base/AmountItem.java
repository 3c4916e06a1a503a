/*
 * Immutable row of an amount breakdown: all three fields are set once in the constructor and are
 * only read through getters.
 */
package com.bradeza.yjd.bean.base;

/**
 * 金额明细的一行: type 为金额前的符号, 0 无, -1 减, 1 加
 */
public class AmountItem {
    private String name;
    /**
     * The constructor accepts any int here, not just the three described codes.
     */
    private int type;
    private double value;

    public AmountItem(String name, int type, double value) {
        this.name = name;
        this.type = type;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public double getValue() {
        return value;
    }
}
