/*
 * Pins StringUtil's checks with edge cases: a plate is a province character, a letter and five
 * letters or digits; a password is six to sixteen characters mixing letters and digits; a mobile
 * number is eleven digits; and blanks count as empty.
 */
package com.valvaria.carbabybusiness.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void plateIsProvinceLetterAndFiveLettersOrDigits() {
        // The first case passes; the others fail for a missing province, a digit in place of the
        // letter, four trailing characters and six trailing characters.
        assertTrue(StringUtil.isLicenseNumber("粤B3C45D"));
        assertFalse(StringUtil.isLicenseNumber("AB12345"));
        assertFalse(StringUtil.isLicenseNumber("京112345"));
        assertFalse(StringUtil.isLicenseNumber("京A1234"));
        assertFalse(StringUtil.isLicenseNumber("京A123456"));
    }

    @Test
    public void passwordIsSixToSixteenWithLettersAndDigits() {
        // Lengths 6 and 16 pass and lengths 5 and 17 fail, while seven letters or seven digits
        // alone fail for lacking the other kind.
        assertTrue(StringUtil.isPassword("abc123"));
        assertTrue(StringUtil.isPassword("a1234567890bcdef"));
        assertFalse(StringUtil.isPassword("abcdefg"));
        assertFalse(StringUtil.isPassword("1234567"));
        assertFalse(StringUtil.isPassword("ab123"));
        assertFalse(StringUtil.isPassword("a1234567890bcdefg"));
    }

    @Test
    public void mobileIsElevenDigitsAndEmptyIgnoresBlanks() {
        // Ten digits, or eleven characters with a letter among them, are refused.
        assertTrue(StringUtil.isMobileNO("13800000001"));
        assertFalse(StringUtil.isMobileNO("1380000000"));
        assertFalse(StringUtil.isMobileNO("1380000000a"));
        assertTrue(StringUtil.isEmpty("  "));
        assertFalse(StringUtil.isEmpty("a"));
    }
}
