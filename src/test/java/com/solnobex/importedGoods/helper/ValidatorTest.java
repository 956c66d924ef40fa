/*
 * Checks the static rules in Validator with fixed inputs, one rule group per test, with no Android
 * setup.
 */
package com.solnobex.importedGoods.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnobex.importedGoods.domain.Product;

import org.junit.Test;

/** The input rules of the register, address and refund screens, and the member badge rule. */
public class ValidatorTest {

    @Test
    public void idCardNeeds15DigitsOr18WithItsCheckCode() {
        // An 18-digit card must end in its check character, X in either case; a 15-digit card has
        // none. A wrong check digit, X where a digit is due, 14 characters, a letter inside, and
        // null all fail.
        assertTrue(Validator.isValidIdCard("11010519491231002X"));
        assertTrue(Validator.isValidIdCard("11010519491231002x"));
        assertTrue(Validator.isValidIdCard("440301199001011234"));
        assertTrue(Validator.isValidIdCard("110105491231002"));
        assertFalse(Validator.isValidIdCard("110105194912310021"));
        assertFalse(Validator.isValidIdCard("44030119900101123X"));
        assertFalse(Validator.isValidIdCard("11010549123100"));
        assertFalse(Validator.isValidIdCard("1101054912310A2"));
        assertFalse(Validator.isValidIdCard(null));
    }

    @Test
    public void mobileIs11DigitsStartingWith1() {
        // Eleven digits starting with 1 pass; ten digits, or another first digit, fail.
        assertTrue(Validator.isMobileNumber("13800138000"));
        assertFalse(Validator.isMobileNumber("23800138000"));
        assertFalse(Validator.isMobileNumber("1380013800"));
        assertFalse(Validator.isMobileNumber(null));
    }

    @Test
    public void realNameIsChineseAndConsigneeMayBeLatin() {
        // Real names take Chinese characters, with a middle dot allowed between parts but not
        // first. Consignee names also accept Latin letters and spaces, but need more than one
        // character and no punctuation.
        assertTrue(Validator.isValidRealName("张三"));
        assertTrue(Validator.isValidRealName("买买提·艾力"));
        assertFalse(Validator.isValidRealName("Tom"));
        assertFalse(Validator.isValidRealName("张三1"));
        assertFalse(Validator.isValidRealName("·张三"));
        assertTrue(Validator.isValidName("张三"));
        assertTrue(Validator.isValidName("John Smith"));
        assertFalse(Validator.isValidName("张"));
        assertFalse(Validator.isValidName("张三!"));
    }

    @Test
    public void memberProductHasMemberPriceOrIsMembersOnly() {
        // A product with neither field set is not a member product. memberSpecialty "true" or a
        // memberPrice makes it one, and null is not.
        Product product = new Product();
        assertFalse(Validator.isMemberProduct(product));
        product.setMemberSpecialty("false");
        assertFalse(Validator.isMemberProduct(product));
        product.setMemberSpecialty("true");
        assertTrue(Validator.isMemberProduct(product));
        product.setMemberSpecialty("false");
        product.setMemberPrice("9.90");
        assertTrue(Validator.isMemberProduct(product));
        assertFalse(Validator.isMemberProduct(null));
    }
}
