/*
 * Plain holder for one menu entry: an int id, an int icon and the display name, all public and
 * mutable.
 */
package com.bradeza.yjd.main.about.other;

public class MenuItem {

    public int id;
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }
}
