package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
 * A search filter item: a name and whether it is chosen.
 */
public class SearchFilter implements Serializable{

	private static final long serialVersionUID = 1L;
	private String name;		//筛选名称
	private boolean selected;		//是否选中
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
