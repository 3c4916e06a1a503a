/*
 * Holds one row of the assets list: an id, a label, and either a text value or a drawable id.
 */
package com.bradeza.yjd.main.about.other;

public class AssetsItem {

    public int id;
    public String menuName;
    public String value;
    public int img;

    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }

    /**
     * Leaves value null. The other constructor leaves img at 0, which MyAssetsAdapter reads as "no
     * image".
     */
    public AssetsItem(int id, String menuName, int img) {
        this.id = id;
        this.menuName = menuName;
        this.img = img;
    }
}
