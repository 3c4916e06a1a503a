/*
 * Holds one repayment entry, its due date as text and the amount owed.
 */
package com.bradeza.yjd.module.means.fragment.bean;

/**
 * 还款计划的一期
 */
public class CreditList {
    public String repaymentDate;//还款日
    public double repaymentAmount;//应还金额
}
