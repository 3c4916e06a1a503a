/*
 * Static helpers that add, subtract, multiply and divide doubles through BigDecimal values built
 * from each number's shortest decimal string. This makes 0.1 + 0.2 come out as 0.3 rather than
 * 0.30000000000000004. Every result is converted back to double at the end, so it can still be
 * rounded to the nearest representable value.
 */
package com.bradeza.yjd.tools;

import java.math.BigDecimal;

public class Arith {


    /**
     * 精确的加法运算
     */
    public static double add(double v1, double v2) {
        // The string form, as in div: 0.1 stays 0.1, not its binary value 0.1000000000000000055511…
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }


    /**
     * 精确的减法运算
     */
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }


    /**
     * 精确的乘法运算
     */
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }

    /**
     * @param scale 表示表示需要精确到小数点以后几位
     */
    public static double div(double v1, double v2, int scale) throws IllegalAccessException {
        if (scale < 0) {
            throw new IllegalAccessException("精确度不能小于0");
        }
        // 以长字符串的格式构建大数
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        // 比如0.1，二进制是无限循环的，所以改用string参数型构造函数
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Rounds the quotient to scale decimal places, half-up: div(1, 3, 2) gives 0.33 and div(2,
        // 3, 2) gives 0.67. A zero divisor makes BigDecimal.divide throw ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
