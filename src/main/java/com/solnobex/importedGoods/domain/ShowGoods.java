/*
 * Bundles a list of Product items with the id and name of one product category as a single
 * serializable value. The accessors store and return the list reference itself, with no copy.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;
import java.util.List;

public class ShowGoods implements Serializable {
	private static final long serialVersionUID = 4699384864427330024L;

	private List<Product> goods;//商品列表
	
	private String productTypeId;//商品类目ID

	private String productTypeName;//商品类目名称

	public List<Product> getGoods() {
		return goods;
	}

	public String getProductTypeId() {
		return productTypeId;
	}

	public String getProductTypeName() {
		return productTypeName;
	}

	public void setGoods(List<Product> goods) {
		this.goods = goods;
	}

	public void setProductTypeId(String productTypeId) {
		this.productTypeId = productTypeId;
	}

	public void setProductTypeName(String productTypeName) {
		this.productTypeName = productTypeName;
	}

	/**
	 * Prints goods through the List's toString, which in turn uses each Product's toString.
	 */
	@Override
	public String toString() {
		return "ShowGoods [goods=" + goods + ", productTypeId=" + productTypeId
				+ ", productTypeName=" + productTypeName + "]";
	}

}
