/*
 * Holds one compile-time flag, DEBUG, which is set to true.
 */
package com.solnobex.importedGoods.activity;

public final class AppConfig {
	/** 开发阶段设置为true */
	public static final boolean DEBUG = true;
}
