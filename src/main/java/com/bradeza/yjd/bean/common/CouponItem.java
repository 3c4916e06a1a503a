/*
 * Serializable coupon record with plain getters and setters; the amounts are doubles, the two
 * dates are text in yyyy-MM-dd form, and receive, receiveStatus and status are int codes. Nothing
 * here links the fields to each other.
 */
package com.bradeza.yjd.bean.common;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponItem implements Serializable {
    private int id;
    private String name;
    private String title; //使用门槛说明
    /**
     * Only the value 11 is described; any other category is stored as a plain int.
     */
    private int category; //11:折扣券
    private double denomination; //面额
    /**
     * For example, useCondition 100 with denomination 10 describes a coupon of face value 10 that
     * can be used from 100.
     */
    private double useCondition; //满多少可用
    private String description; //适用范围
    /**
     * In yyyy-MM-dd form, comparing two date strings as text gives the same order as the dates,
     * e.g. "2020-01-05" sorts before "2020-11-01".
     */
    private String useStartDate; //yyyy-MM-dd
    private String useEndDate; //yyyy-MM-dd
    /**
     * receive and receiveStatus are separate codes, and nothing here keeps the two consistent.
     */
    private int receive; //1:已领取
    private int receiveStatus; //0:可领取
    private int status; //状态

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public double getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(double useCondition) {
        this.useCondition = useCondition;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUseStartDate() {
        return useStartDate;
    }

    public void setUseStartDate(String useStartDate) {
        this.useStartDate = useStartDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public int getReceive() {
        return receive;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
