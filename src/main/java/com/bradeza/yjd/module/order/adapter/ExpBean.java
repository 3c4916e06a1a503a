/*
 * Serializable record of one shipment's tracking result: carrier name and code, tracking number,
 * state, courier details and a Traces list of ExpListBean steps.
 */
package com.bradeza.yjd.module.order.adapter;

import java.io.Serializable;
import java.util.List;

public class ExpBean implements Serializable {
    public boolean Success;
    public String StateEx;
    public List<ExpListBean> Traces;
    public String DeliveryMan;
    public String DeliveryManTel;
    public String Location;
    public String State;
    public String EBusinessID;
    public String ShipperCode;
    public String LogisticCode;
    public String ShipperName;
}
