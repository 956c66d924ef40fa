package com.solnobex.importedGoods.helper;

import com.solnobex.importedGoods.domain.Product;

import java.util.List;
import java.util.Map;

/**
 * The input and data checks the screens share. List and map checks accept null (it counts as
 * empty).
 */
public class Validator {

	/**
	 * 18位身份证前17位的加权因子与校验码(GB 11643)
	 */
	private static final int[] ID_CARD_WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String ID_CARD_CHECK_CODES = "10X98765432";

	/**
	 * Whether the string is effective: not null, "", " ", "null" or "\n" (as StringUtil.isEffective)
	 */
	public static boolean isEffective(String str) {
		return !(null == str || "".equals(str) || " ".equals(str) || "null".equals(str) || "\n".equals(str));
	}

	public static boolean isEffective(List<?> list) {
		return isNotEmpty(list);
	}

	/**
	 * 列表不为null且至少有一项
	 */
	public static boolean isNotEmpty(List<?> list) {
		return list != null && list.size() > 0;
	}

	public static boolean isNotEmpty(Map<?, ?> map) {
		return map != null && map.size() > 0;
	}

	public static boolean hasEntries(Map<?, ?> map) {
		return isNotEmpty(map);
	}

	public static boolean hasItems(List<?> list) {
		return isNotEmpty(list);
	}

	public static boolean isValid(List<?> list) {
		return isNotEmpty(list);
	}

	public static boolean isListEffective(List<?> list) {
		return isNotEmpty(list);
	}

	public static boolean isListNotEmpty(List<?> list) {
		return isNotEmpty(list);
	}

	/**
	 * 列表为null或没有任何项
	 */
	public static boolean isEmpty(List<?> list) {
		return !isNotEmpty(list);
	}

	/**
	 * Whether the product is for members: it carries a member price or is for members only (memberSpecialty "true").
	 */
	public static boolean isMemberProduct(Product product) {
		return product != null && (isEffective(product.getMemberPrice())
				|| Boolean.valueOf(product.getMemberSpecialty()));
	}

	/**
	 * A mobile number: 11 digits starting with 1
	 */
	public static boolean isMobileNumber(String mobile) {
		return mobile != null && mobile.matches("1\\d{10}");
	}

	public static boolean isValidMobile(String mobile) {
		return isMobileNumber(mobile);
	}

	/**
	 * A consignee's name: 2 to 20 Chinese characters or letters, spaces and "·" allowed between them
	 */
	public static boolean isValidName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z][\\u4e00-\\u9fa5A-Za-z ·]{0,18}[\\u4e00-\\u9fa5A-Za-z]");
	}

	/**
	 * A real name: Chinese characters only, parts of a minority name joined by "·"
	 */
	public static boolean isValidRealName(String name) {
		return name != null && name.matches("[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*");
	}

	/**
	 * An ID card number: 15 digits, or 17 digits and the check code computed from them (a digit or X)
	 */
	public static boolean isValidIdCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		if (idCard.matches("\\d{15}")) {
			return true;
		}
		if (!idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
		}
		return ID_CARD_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}
}
