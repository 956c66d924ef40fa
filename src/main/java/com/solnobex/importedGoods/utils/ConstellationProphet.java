/*
 * Maps dates and sign names to zodiac data held in a static table of Constellation objects. The
 * private constructor fills that table, so the date lookup and every name lookup call getInstance
 * first. tellme(int) reads only the separate name array. A date becomes an MMdd integer, is
 * matched against each sign's inclusive bounds, and falls back to the sign that crosses New Year.
 */
package com.solnobex.importedGoods.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class ConstellationProphet {
	/**
	 * Keyed by the Chinese sign name, which is also passed as the description, so getDescription
	 * returns the key.
	 */
	private static HashMap<String, Constellation> constells = new HashMap<String, Constellation>();
	/**
	 * Index 0 is the sign with position 11, so position p maps to index (p + 1) % 12.
	 */
	static String[] ConstellationNames = { "水瓶座", "双鱼座", "白羊座", "金牛座",
			"双子座", "巨蟹座", "狮子座", "处女座", "天枰座", "天蝎座", "射手座", "摩羯座" };

	private static volatile ConstellationProphet instance = null;

	private ConstellationProphet() {
		ConstellationProphet.constells.put("水瓶座",
				new Constellation(this, 11, "水瓶座", "Aquarius", "01.20─02.18",
						120, 218, "空气", "黑", null));
		ConstellationProphet.constells.put("双鱼座", new Constellation(this, 12,
				"双鱼座", "Pisces", "02.19─03.20", 219, 320, "水", "蓝", null));
		ConstellationProphet.constells.put("白羊座", new Constellation(this, 1,
				"白羊座", "Aries", "03.21─04.19", 321, 419, "火", "红", null));
		ConstellationProphet.constells.put("金牛座", new Constellation(this, 2,
				"金牛座", "Taurus", "04.20─05.20", 420, 520, "土", "绿", null));
		ConstellationProphet.constells.put("双子座", new Constellation(this, 3,
				"双子座", "Gemini", "05.21─06.21", 521, 621, "空气", "黄", null));
		ConstellationProphet.constells.put("巨蟹座", new Constellation(this, 4,
				"巨蟹座", "Cancer", "06.22─07.22", 622, 722, "水", "白", null));
		ConstellationProphet.constells.put("狮子座", new Constellation(this, 5,
				"狮子座", "Leo", "07.23─08.22", 723, 822, "火", "橙", null));
		ConstellationProphet.constells.put("处女座", new Constellation(this, 6,
				"处女座", "Virgo", "08.23─09.22", 823, 922, "土", "灰", null));
		ConstellationProphet.constells.put("天枰座", new Constellation(this, 7,
				"天枰座", "Libra", "09.23─10.23", 923, 1023, "空气", "淡红", null));
		ConstellationProphet.constells.put("天蝎座", new Constellation(this, 8,
				"天蝎座", "Scorpio", "10.24─11.22", 1024, 1122, "水", "深红", null));
		ConstellationProphet.constells.put("射手座", new Constellation(this, 9,
				"射手座", "Sagittarius", "11.23─12.21", 1123, 1221, "火", "紫红", null));
		// Low 1222 is above high 119, so no MMdd value satisfies this range; tellme(Date) reaches
		// this sign only through its fallback.
		ConstellationProphet.constells.put("摩羯座", new Constellation(this, 10,
				"摩羯座", "Capricorn", "12.22─01.19", 1222, 119, "火", "紫红", null));
	}

	private static ConstellationProphet getInstance() {
		if (instance == null)
			instance = new ConstellationProphet();
		return instance;
	}

	@SuppressLint("SimpleDateFormat")
	public static int getMMdd(Date date) {
		if (date == null) {
			date = getNow();
		}
		// The MMdd text keeps a leading zero that parseInt drops: 3 February formats as 0203 and
		// becomes 203, comparable with the table bounds. The formatter uses the default time zone.
		return Integer.parseInt(new SimpleDateFormat("MMdd").format(date));
	}

	public static Date getNow() {
		return new Date();
	}

	public static String tellme(int position) {
		if ((position < 1) || (position > 12))
			position = 1;
		// Example: position 1 gives index 2, 11 gives 0 and 12 gives 1, matching the positions
		// stored in the table.
		return ConstellationNames[(position + 1) % 12];
	}

	public static String tellme(Date date) {
		ConstellationProphet.getInstance();
		int currentMMdd = getMMdd(date);
		// The other eleven ranges do not overlap, so HashMap iteration order cannot change the
		// result; 321 matches only 321 to 419.
		for (Constellation c : constells.values()) {
			if ((currentMMdd > c.getRangHigh()) || (currentMMdd < c.getRangLow())) {
				continue;
			}
			return c.getDescription();
		}
		// 摩羯座跨年，区间无法匹配，作为默认值
		return constells.get("摩羯座").getDescription();
	}

	public static String tellmeTheEN(String constellationName) {
		ConstellationProphet.getInstance();
		Constellation constell = constells.get(constellationName);
		if (constell != null) {
			return constell.getEN();
		}
		return null;
	}

	public static String tellmeTheLuckyColor(String constellationName) {
		ConstellationProphet.getInstance();
		Constellation constell = constells.get(constellationName);
		if (constell != null) {
			return constell.getLuckyColor();
		}
		return null;
	}

	public static int tellmeThePosition(String constellationName) {
		ConstellationProphet.getInstance();
		Constellation constell = constells.get(constellationName);
		if (constell != null) {
			return constell.getPos();
		}
		// Unknown names give 0, which no sign uses, since positions run from 1 to 12.
		return 0;
	}

	public static String tellmeTheRange(String constellationName) {
		ConstellationProphet.getInstance();
		Constellation constell = constells.get(constellationName);
		if (constell != null) {
			return constell.getRange();
		}
		return null;
	}
}
