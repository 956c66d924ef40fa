/*
 * Node of a product category tree: each ProductType holds an id, a name, a fid value, a picture
 * and a selection flag, plus a list of child ProductType objects that can nest to any depth.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;
import java.util.List;

public class ProductType implements Serializable{
	private static final long serialVersionUID = 5323891944516935681L;
	private String id;
	private String typeName;
	private String fid;
	private boolean isSelected;
	private String productTypePic;
	/**
	 * getSubProductTypes returns this same list object, so changes made through it show up in the
	 * node; the list is null until set.
	 */
	private List<ProductType> subProductTypes;
	public String getFid() {
		return fid;
	}
	public String getId() {
		return id;
	}
	public String getProductTypePic() {
		return productTypePic;
	}
	public List<ProductType> getSubProductTypes() {
		return subProductTypes;
	}
	public String getTypeName() {
		return typeName;
	}
	public boolean isSelected() {
		return isSelected;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setProductTypePic(String productTypePic) {
		this.productTypePic = productTypePic;
	}
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public void setSubProductTypes(List<ProductType> subProductTypes) {
		this.subProductTypes = subProductTypes;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	
}
