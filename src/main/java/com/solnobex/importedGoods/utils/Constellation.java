/*
 * Holds one zodiac sign's fixed data for ConstellationProphet: its names, position, display range,
 * lucky color and the date bounds used for lookup. The constructor fills every field and the
 * object is only read afterwards.
 */
package com.solnobex.importedGoods.utils;

class Constellation {
	final ConstellationProphet prophet;
	String ChName = "";
	String Color = "";
	String EnName = "";
	int Position;
	/**
	 * RangLow and RangHigh are month*100+day values, so 03.21 is 321. For the sign that crosses
	 * New Year, low is above high.
	 */
	int RangHigh = 0;
	int RangLow = 0;
	String Range = "";

	Constellation(ConstellationProphet prophet, int position,
			String Description, String EN, String range, int rangLow,
			int rangHigh, String range_EN, String color_EN, String color_CN) {
		this.prophet = prophet;
		this.Position = position;
		this.ChName = Description;
		this.EnName = EN;
		this.Range = range;
		// color_CN is kept when non-null, otherwise color_EN.
		this.Color = color_CN != null ? color_CN : color_EN;
		this.RangLow = rangLow;
		this.RangHigh = rangHigh;
	}

	final String getDescription() {
		return this.ChName;
	}

	final int getRangHigh() {
		return this.RangHigh;
	}

	final int getRangLow() {
		return this.RangLow;
	}

	public String getEN() {
		return this.EnName;
	}

	public String getLuckyColor() {
		return this.Color;
	}

	public int getPos() {
		return this.Position;
	}

	public String getRange() {
		return this.Range;
	}
}
