package com.bradeza.yjd.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BankToolsTest {

    @Test
    public void moneyShowsTwoDecimalsWithTheHalfWidthSign() {
        assertEquals("¥3.50", BankTools.showRmbMoney(3.5));
        assertEquals("¥12.00", BankTools.showRmbMoney(" ￥12 "));
        assertEquals("", BankTools.showRmbMoney(""));
        assertEquals("abc", BankTools.showRmbMoney("abc"));
        // showMoney does not trim: a space before the sign leaves the text as it was
        assertEquals(" ¥5", BankTools.showMoney(" ¥5"));
    }
}
