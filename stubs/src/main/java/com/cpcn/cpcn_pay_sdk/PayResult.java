// Stand-in for the CPCN pay SDK (com.cpcn.cpcn_pay_sdk), written for this project: payment can't run here.
package com.cpcn.cpcn_pay_sdk;

/** A payment's result status. */
public class PayResult {
    private String resultStatus;

    public String getResultStatus() {
        return resultStatus;
    }
}
