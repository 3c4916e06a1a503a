/*
 * Builds the fixed item lists for the about screen's menu, asset and secondary menu sections.
 * getAssetsItem is the only method whose output depends on the MyAssetsBean: with null it fills in
 * masked placeholders, otherwise it formats the bean's figures. getMenus returns the same four
 * entries whether the bean is null or not, and getQtMenus takes no input. Each call returns a new
 * ArrayList that the caller may change.
 */
package com.bradeza.yjd.main.about.other;

import com.bradeza.yjd.R;
import com.bradeza.yjd.bean.common.AboutBean;
import com.bradeza.yjd.tools.BankTools;

import java.util.ArrayList;
import java.util.List;

public class MenuDatas {

    /**
     * The ids here are the values that MenuAdapter's click switch reads. Id 12 goes to its
     * itemClick callback, and id 0 matches no case there.
     */
    public static List<MenuItem> getMenus(AboutBean.MyAssetsBean aBean) {
        List<MenuItem> list = new ArrayList<>();
        if (aBean == null) {
            MenuItem item1 = new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏");
            list.add(item1);
            MenuItem item2 = new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单");
            list.add(item2);
            MenuItem item4 = new MenuItem(4, R.drawable.icon_about_menu_5, "我的求购");
            list.add(item4);
            MenuItem item10 = new MenuItem(12, R.drawable.icon_about_menu_13, "我的资质");
            list.add(item10);
        } else {
            MenuItem item1 = new MenuItem(0, R.drawable.icon_about_menu_1, "我的收藏");
            list.add(item1);
            MenuItem item2 = new MenuItem(1, R.drawable.icon_about_menu_2, "常购清单");
            list.add(item2);
            MenuItem item4 = new MenuItem(4, R.drawable.icon_about_menu_5, "我的求购");
            list.add(item4);
            MenuItem item10 = new MenuItem(12, R.drawable.icon_about_menu_13, "我的资质");
            list.add(item10);
            aBean.getType();
        }
        return list;
    }

    public static List<AssetsItem> getAssetsItem(AboutBean.MyAssetsBean aBean) {
        List<AssetsItem> assetsItems = new ArrayList<>();
        // Without a bean, the three numeric entries show a masked string rather than 0, so no
        // amount is implied. The coupon entry uses its drawable in both branches.
        if (aBean == null) {
            assetsItems.add(new AssetsItem(0, "余额", "****"));
            assetsItems.add(new AssetsItem(9, "红包余额", "****"));
            assetsItems.add(new AssetsItem(2, "积分", "****"));
            assetsItems.add(new AssetsItem(8, "优惠券", R.drawable.icon_my_yht));
        } else {
            // Money fields pass through BankTools.showMoney, while points become text by string
            // concatenation, so a points value of 120 shows as 120.
            assetsItems.add(new AssetsItem(0, "余额", BankTools.showMoney(aBean.getBalance())));
            assetsItems.add(new AssetsItem(9, "红包余额", BankTools.showMoney(aBean.getRedPacket())));
            assetsItems.add(new AssetsItem(2, "积分", aBean.getMemberPoints() + ""));
            assetsItems.add(new AssetsItem(8, "优惠券", R.drawable.icon_my_yht));
        }
        return assetsItems;
    }

    /**
     * Six entries with consecutive ids 0 to 5, in display order.
     */
    public static List<MenuItem> getQtMenus() {
        List<MenuItem> list = new ArrayList<>();
        MenuItem item1 = new MenuItem(0, R.drawable.icon_about_kf, "专属客服");
        list.add(item1);
        MenuItem item2 = new MenuItem(1, R.drawable.icon_about_menu_6, "切换会员");
        list.add(item2);
        MenuItem item3 = new MenuItem(2, R.drawable.icon_about_menu_7, "帮助中心");
        list.add(item3);
        MenuItem item4 = new MenuItem(3, R.drawable.icon_about_menu_14, "反馈");
        list.add(item4);
        MenuItem item5 = new MenuItem(4, R.drawable.icon_about_setting, "设置");
        list.add(item5);
        MenuItem item6 = new MenuItem(5, R.drawable.icon_about_bind, "绑定业务员");
        list.add(item6);
        return list;
    }
}
