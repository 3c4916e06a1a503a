/*
 * Holds the settings of one tab in a sort menu. Instances come only from four static factories,
 * and each one stamps a type code: 0 for a jump tab with an image and position, 1 for a
 * single-order tab, 2 for a double-order tab and 3 for a tab carrying a popup view. Fields that a
 * factory does not set stay at zero or null.
 */
package com.lornelio.xbase.sort.model;

import android.view.View;

public class TabMenu {
	private int pos;
	private String name;
	private int type;
	private int order;
	private int dOrder;
	private int imgId;
	private View popupView;

	/**
	 * Private so that every instance comes from a factory and has its type set.
	 */
	private TabMenu() {
	}

	public static TabMenu bulidJumpTab(String name, int imgId, int pos) {
		TabMenu tabMenu = new TabMenu();
		tabMenu.setType(0);
		tabMenu.setName(name);
		tabMenu.setImgId(imgId);
		tabMenu.setPos(pos);
		return tabMenu;
	}

	public static TabMenu bulidSingleOrderTab(String name, boolean isOrder) {
		TabMenu tabMenu = new TabMenu();
		tabMenu.setType(1);
		tabMenu.setName(name);
		tabMenu.setdOrder(1);
		tabMenu.setOrder(isOrder ? 1 : 0);
		return tabMenu;
	}

	public static TabMenu bulidDoubleOrderTab(String name, boolean dOrder, boolean hasOrder) {
		TabMenu tabMenu = new TabMenu();
		tabMenu.setType(2);
		tabMenu.setName(name);
		// Order is 0 when hasOrder is false, otherwise 1 for dOrder true and 2 for dOrder false.
		// For example, dOrder false with hasOrder true gives order 2 and dOrder 2.
		tabMenu.setOrder(hasOrder ? dOrder ? 1 : 2 : 0);
		tabMenu.setdOrder(dOrder ? 1 : 2);
		return tabMenu;
	}

	public static TabMenu bulidPopupView(String name, View view) {
		TabMenu tabMenu = new TabMenu();
		tabMenu.setType(3);
		tabMenu.setName(name);
		tabMenu.popupView = view;
		return tabMenu;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public int getImgId() {
		return imgId;
	}

	public void setImgId(int imgId) {
		this.imgId = imgId;
	}


	public int getPos() {
		return pos;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public int getdOrder() {
		return dOrder;
	}

	public void setdOrder(int dOrder) {
		this.dOrder = dOrder;
	}


	public View getPopupView() {
		return popupView;
	}
}
