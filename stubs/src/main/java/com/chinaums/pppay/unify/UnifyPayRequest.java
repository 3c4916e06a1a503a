// Stand-in for the ChinaUMS unified pay SDK (com.chinaums.pppay.unify), written for this project: payment can't run here.
package com.chinaums.pppay.unify;

public class UnifyPayRequest {
    /** "01" WeChat, "02" Alipay. */
    public String payChannel;
    public String payData;
}
