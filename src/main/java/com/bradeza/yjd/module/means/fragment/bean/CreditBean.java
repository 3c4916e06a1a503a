package com.bradeza.yjd.module.means.fragment.bean;

import java.util.List;

/**
 * 账期额度: 可用额度、总额度与还款计划
 */
public class CreditBean {
    public double availableCredit;//可用额度
    public double creditLine;//总额度
    public List<CreditList> creditRepaymentList;//还款计划
}
