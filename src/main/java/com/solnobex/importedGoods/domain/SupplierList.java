/*
 * Pairs a supplier name with its copCode as one serializable value, stored and returned unchanged
 * with no checks.
 */
package com.solnobex.importedGoods.domain;

import java.io.Serializable;

/**
 * 获取商户列表model
 */
public class SupplierList implements Serializable {

	private static final long serialVersionUID = 7578338454716238378L;

	private String supplier;//商户名称
	
	private String copCode;//备案号

	public String getCopCode() {
		return copCode;
	}

	public String getSupplier() {
		return supplier;
	}

	public void setCopCode(String copCode) {
		this.copCode = copCode;
	}

	public void setSupplier(String supplier) {
		this.supplier = supplier;
	}
	
}
