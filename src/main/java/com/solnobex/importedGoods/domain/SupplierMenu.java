/*
 * Describes one supplier menu entry: its id, name, picture, description and owning supplier as
 * Strings, plus an int drawable. The accessors store and return values unchanged.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

public class SupplierMenu implements Serializable{

	/**
	 * Keeps the serial form stable across builds that do not change the fields.
	 */
	private static final long serialVersionUID = 3353635577168538000L;

	private String id;
	
	private String menuName;//商家菜单名称
	
	private String menuPic;//商家菜单图片
	
	private String supplier;//商户名称
	
	private String supplierId;//商户ID
	
	private String menuDescript;//备注

	/**
	 * Starts at 0 unless setDrawable is called; unlike the String fields it is never null.
	 */
	private int drawable = 0;
	
	public int getDrawable() {
		return drawable;
	}

	public String getId() {
		return id;
	}

	public String getMenuDescript() {
		return menuDescript;
	}

	public String getMenuName() {
		return menuName;
	}

	public String getMenuPic() {
		return menuPic;
	}

	public String getSupplier() {
		return supplier;
	}

	public String getSupplierId() {
		return supplierId;
	}

	public void setDrawable(int drawable) {
		this.drawable = drawable;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setMenuDescript(String menuDescript) {
		this.menuDescript = menuDescript;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public void setMenuPic(String menuPic) {
		this.menuPic = menuPic;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}

	public void setSupplierId(String supplierId) {
		this.supplierId = supplierId;
	}
	
	
}
