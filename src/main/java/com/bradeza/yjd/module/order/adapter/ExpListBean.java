/*
 * Serializable single tracking step: time, action, station text and location.
 */
package com.bradeza.yjd.module.order.adapter;

import java.io.Serializable;

public class ExpListBean implements Serializable {
    public String AcceptTime;
    public String Action;
    public String AcceptStation;
    public String Location;
}
