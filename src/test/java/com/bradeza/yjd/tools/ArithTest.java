/*
 * Checks that Arith adds, subtracts and multiplies decimal amounts exactly; the zero delta allows
 * no rounding error at all.
 */
package com.bradeza.yjd.tools;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArithTest {

    @Test
    public void decimalAmountsAddSubtractAndMultiplyExactly() {
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        assertEquals(0.2, Arith.sub(0.3, 0.1), 0);
        assertEquals(29.7, Arith.mul(9.9, 3), 0); // price times quantity
    }
}
