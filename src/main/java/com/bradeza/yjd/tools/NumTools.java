/*
 * Computes adjusted purchase quantities for an IGood from its min, middle (group), max and stock
 * counts. computerAdd and computerMinus step the quantity by getChangeNum, then computerNum runs
 * updateNum and shows a toast chosen by the resulting state. updateNum picks a rule set from
 * getMinNum: 0 rounds to multiples of the middle number, 1 allows loose units below one middle
 * group, and larger values round to multiples of min. packNum 999999999 acts as the whole-case
 * size, and jNum 70 is the percentage of it at which a quantity is promoted to a full case.
 */
package com.bradeza.yjd.tools;

import android.content.Context;

import com.lornelio.xbase.ui.other.CmToast;
import com.bradeza.yjd.bean.goods.IGood;

/**
 *  获取购买量代码
 */
public class NumTools {
    /**
     * Percentage of packNum at which update0 treats a quantity as close to a whole case.
     */
    private static int jNum = 70;

    public static int getInMinNum(IGood goods) {
        int outNum = 0;
        // The smallest allowed quantity is the middle number when min is 0 and min otherwise, then
        // capped by stock and by max.
        if(goods.getMinNum() == 0) {
            outNum = goods.getMiddleNum();
        }else if(goods.getMinNum() == 1) {
            outNum = goods.getMinNum();
        } else {
            outNum = goods.getMinNum();
        }
        // The stock cap returns at once, so the max cap applies only to a value already within
        // stock. For example, min 3, stock 10 and max 2 gives 2, while min 3 and stock 1 gives 1.
        if (outNum > goods.getStockNum()) {
            return goods.getStockNum();
        }
        if (outNum > goods.getMaxNum()) {
            outNum = goods.getMaxNum();
        }
        return outNum;
    }

    /**
     * 更新获取最新的购买量
     *
     * @param goods 数据对象
     * @param inNum 购买量
     * @param dire 1加，-1减
     * @return
     */
    public static ComNum updateNum(IGood goods, int inNum, int dire) {
        // Dispatches on min: 0 and values above 1 use update0 with the middle or min number as the
        // group size, and 1 uses update1.
        if (goods.getMinNum() == 0) {
            return update0(goods, inNum, dire, goods.getMiddleNum());
        } else if(goods.getMinNum() == 1) {
            return update1(goods, inNum, dire);
        } else{
            return update0(goods, inNum, dire, goods.getMinNum());
        }
    }

    /**
     * 更新获取最新的购买量
     *
     * @param goods 数据对象
     * @param inNum 购买量
     * @param dire 1加，-1减
     * @param groupNum 包装数（因数量字段可能不同）
     * @return
     */
    public static ComNum update0(IGood goods, int inNum, int dire, int groupNum) {
        int outNum = 0,
                packNum = 999999999;//最大999999999

        // For any quantity below packNum, bigNum is 0 and smallNum equals inNum.
        int bigNum = inNum / packNum;
        int smallNum = inNum % packNum;
        int middleNum = smallNum / groupNum;
        int remainderNum = smallNum % groupNum;
        int state = 0;

        if (dire > 0) {//点加时
            // Input that is already over max or stock is capped before any rounding is done.
            ComNum mm = overRun(inNum, goods);
            if (mm != null)
                return mm;
            //如果remainder>0，先把小包装的总量提升至中包装的整数倍
            if(remainderNum != 0) {
                middleNum = middleNum + 1;
            }
            //转变为中包装倍数
            outNum = middleNum * groupNum;
            // Checked again because rounding up can cross a cap. For example, with group 12, max
            // 30 and stock 50, the input 25 rounds to 36 and comes back as 30 with state 2.
            mm = overRun(outNum + bigNum * packNum, goods);
            if (mm != null)
                return mm;
            // Worked case: group 12, input 25 rounds to 36, and 3600 is below jNum*packNum, so no
            // promotion happens and the result is 36 with state 0.
            if (outNum * 100 >= jNum * packNum) {
                bigNum++;
                state = 5;
                middleNum = 0;
            }
            outNum = middleNum * groupNum + bigNum * packNum;
            mm = overRun(outNum, goods);
            if (mm != null)
                return mm;
        } else {
            // Decreasing drops the remainder, so 25 with group 12 becomes 24. A result under
            // getInMinNum is lifted to it with state 4.
            outNum = bigNum * packNum + middleNum * groupNum;
            if(outNum <getInMinNum(goods))
                return new ComNum(getInMinNum(goods), 4);
            if(outNum <getInMinNum(goods))
                return new ComNum(getInMinNum(goods), 4);

            // A quantity that has reached the whole-case threshold is cut back to the group count
            // at getMin.
            if (middleNum * groupNum * 100 >= jNum * packNum) {
                middleNum = getMin(goods)/groupNum;
            }
            outNum = bigNum * packNum + middleNum * groupNum;
            if(outNum <getInMinNum(goods))
                return new ComNum(getInMinNum(goods), 4);
        }
        return new ComNum(outNum,state);
    }

    /**
     * 更新获取最新的购买量(中包装)
     *
     * @param goods 数据对象
     * @param inNum 购买量
     * @param dire 1加，-1减
     * @return
     */
    public static ComNum update1(IGood goods, int inNum, int dire) {
        // The group size is always the middle number here, and min is 1.
        int outNum = 0,
                packNum = 999999999,//最大999999999
                groupNum = goods.getMiddleNum();

        int bigNum = inNum / packNum;
        int smallNum = inNum % packNum;
        int middleNum = smallNum / groupNum;
        int remainderNum = smallNum % groupNum;

        // Only quantities below one middle group keep loose units. Anything larger follows
        // update0's rules.
        if(middleNum ==0 && bigNum == 0) {
            if (dire > 0) {//点加时
                //sum>=中包装*0.6，直接按1*中包转换，否则正常加
                if (remainderNum * 10 >= groupNum * 6) {
                    middleNum = 1;
                    remainderNum = 0;
                }
                // With middle 10, adding to 6 gives 60 >= 60 and becomes 10, while 5 stays 5. The
                // result is then checked against max and stock.
                outNum = bigNum * packNum + middleNum * groupNum + remainderNum;
                ComNum mm = overRun(outNum, goods);
                if (mm != null) {
                    return mm;
                }else {
                    return new ComNum(outNum, 0);
                }
            } else {
                //sum>=中包装*0.6，调整为小于中包装*0.6的最大数量，否则不变
                if((remainderNum * 10) >= groupNum * 6) {
                    // Finds the largest loose count under 60% of a group. With middle 10, 6*10 is
                    // still 60 >= 60, so the count drops to 5, and a reduction from 9 gives 5.
                    remainderNum = groupNum * 6 / 10;
                    if((remainderNum * 10) >= groupNum * 6) {
                        remainderNum = remainderNum - 1;
                    }
                }
                // A result under the minimum is raised to it with state 4.
                if(remainderNum < getInMinNum(goods)) {
                    return new ComNum(getInMinNum(goods), 4);
                } else {
                    return new ComNum(remainderNum, 0);
                }
            }
        }else{
            // 按照中包装规则计算
            return update0(goods, inNum, dire, goods.getMiddleNum());
        }
    }

    /**
     * 本地计算
     *
     * @param goods 数据对象
     * @param inNum 输入的购买量
     * @param addNum 加减方向
     * @return
     */
    private static int getChangeNum(int inNum, IGood goods, int addNum) {
        // For min 1, the step is one unit below the middle number and a whole middle group at or
        // above it. When decreasing, the boundary moves, so with middle 10 a minus from 10 steps
        // by 1.
        if (goods.getMinNum() == 1) {//中包装
            if (addNum > 0) {
                if (inNum < goods.getMiddleNum()) {
                    return goods.getMinNum();
                }
                return goods.getMiddleNum();
            }
            if (inNum <= goods.getMiddleNum()) {
                return goods.getMinNum();
            }
            return goods.getMiddleNum();
        } else if (goods.getMinNum() > 1) {//小包
            // A min above 1 always steps by min. Zero or a negative value steps by the middle
            // number.
            return goods.getMinNum();
        } else {
            return goods.getMiddleNum();
        }
    }

    /**
     * 返回购买量和状态
     */
    public static class ComNum {
        /**
         * num is the adjusted quantity and state the reason code that computerNum turns into a
         * toast, with 0 meaning no message.
         */
        public int num;
        public int state;

        public ComNum() {
            num = 0;
            state = 0;
        }

        public ComNum(int num, int state) {
            super();
            this.num = num;
            this.state = state;
        }
    }

    private static ComNum overRun(int inNum, IGood goods) {
        ComNum comNum = new ComNum();
        // Returns null when within both caps. Otherwise it caps to the smaller limit: stock with
        // state 1 when max >= stock, or else max with state 2. For example, max 50, stock 20 and
        // input 30 gives 20 with state 1.
        if (inNum <= goods.getMaxNum() && inNum <= goods.getStockNum()) {
            return null;
        }
        if (goods.getMaxNum() >= goods.getStockNum()) {
            comNum.state = 1;
            comNum.num = goods.getStockNum();
        } else {
            comNum.state = 2;
            comNum.num = goods.getMaxNum();
        }
        return comNum;
    }

    public static int getMin(IGood goods) {
        int packNum = 999999999;
        // Starts from jNum percent of packNum and rounds it down to a multiple of the step, which
        // is min when min > 1 and the middle number otherwise.
        int x = jNum * packNum / 100;
        if (goods.getMinNum() > 1) {
            // When x is already an exact multiple and x*100 is not below jNum*packNum, it steps
            // one more multiple down.
            if (x % goods.getMinNum() > 0 || x * 100 < jNum * packNum)
                x = x / goods.getMinNum() * goods.getMinNum();
            else
                x = x / goods.getMinNum() * goods.getMinNum() - goods.getMinNum();
        } else {
            if (x % goods.getMiddleNum() > 0 || x * 100 < jNum * packNum)
                x = x / goods.getMiddleNum() * goods.getMiddleNum();
            else
                x = x / goods.getMiddleNum() * goods.getMiddleNum() - goods.getMiddleNum();
        }
        return x;
    }
    /**
     * 增加操作
     * @param context
     * @param goods
     * @param inNum
     * @return
     */
    public static ComNum computerAdd(Context context, IGood goods ,int inNum) {
        // The step is added first, then the rounding and caps in updateNum decide the final value.
        inNum += getChangeNum(inNum, goods, 1);
        return computerNum(context, goods, inNum, 1);
    }

    /**
     * 减少操作
     * @param context
     * @param goods
     * @param curNum
     * @return
     */
    public static ComNum computerMinus(Context context, IGood goods ,int curNum) {
        // With middle 10 and min 1, a minus from 10 subtracts 1 to give 9, and update1 then lowers
        // that to 5.
        curNum -= getChangeNum(curNum, goods, -1);
        return computerNum(context, goods, curNum, -1);
    }

    /**
     * 通用更新
     * @param context 上下文
     * @param goods 商品
     * @param curNum 当前数量
     * @param dire 方向
     * @return new ComNum()
     */
    public static ComNum computerNum(Context context, IGood goods , int curNum, int dire) {
        // Any exception from showing a toast is swallowed, and the computed result is returned
        // either way.
        ComNum comNum = updateNum(goods, curNum, dire);
        try {
            switch (comNum.state) {
                case 1:
                    CmToast.showShort(context,"该商品最大购买数量" + goods.getStockNum());
                    break;
                case 2:
                    CmToast.showShort(context,"该产品购买量不能高于" + goods.getMaxNum());
                    break;
                case 3:
                    CmToast.showShort(context,"商品数量不为中包装整数倍");
                    break;
                case 4:
                    CmToast.showShort(context,"购买量不得低于最低购买量");
                    break;
                case 5:
                    CmToast.showLong(context,"您所选择的数量已接近件装量，为避免拆零引起运输破损，系统自动调整为整件。");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
        return comNum;
    }
}
