/*
 * Feeds 18-character ID numbers to IdCardVerification.IDCardValidate and compares the message it
 * returns with VALID or with the message for one failed rule. Most cases change one place in the
 * same valid base number, so each case trips a single rule: checksum, length, digits, area code,
 * month, day or the birth-date range.
 */
package com.eldaza.sychandroidapp.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class IdCardVerificationTest {

    private static final String VALID = "该身份证有效！";

    @Test
    public void checksumFormAndAreaRules() throws Exception {
        assertEquals(VALID, IdCardVerification.IDCardValidate("110101198001011232"));
        // This differs from the valid base only in the last character, so only the checksum check
        // fails.
        assertEquals("身份证无效，不是合法的身份证号码。", IdCardVerification.IDCardValidate("110101198001011233"));
        assertEquals(VALID, IdCardVerification.IDCardValidate("32010219920315432X"));
        // A lowercase x check character is accepted just like X.
        assertEquals(VALID, IdCardVerification.IDCardValidate("32010219920315432x"));
        assertEquals("身份证号码长度应该为18位。", IdCardVerification.IDCardValidate("11010119800101123"));
        // null gets the length message rather than an exception.
        assertEquals("身份证号码长度应该为18位。", IdCardVerification.IDCardValidate(null));
        assertEquals("身份证号码除最后一位外，都应为数字。", IdCardVerification.IDCardValidate("11010119800101A232"));
        assertEquals("身份证地区编码错误。", IdCardVerification.IDCardValidate("990101198001011232"));
    }

    @Test
    public void birthDateRules() throws Exception {
        assertEquals("身份证月份无效。", IdCardVerification.IDCardValidate("110101198013011232"));
        assertEquals("身份证月份无效。", IdCardVerification.IDCardValidate("110101198000011232"));
        assertEquals("身份证日期无效。", IdCardVerification.IDCardValidate("110101198001321232"));
        assertEquals("身份证日期无效。", IdCardVerification.IDCardValidate("110101198001001232"));
        // Both 2099 and 1899 fall outside the range. The 1900-01-01 number below passes, so 1900
        // is still inside.
        assertEquals("身份证生日不在有效范围。", IdCardVerification.IDCardValidate("110101209901011232"));
        assertEquals("身份证生日不在有效范围。", IdCardVerification.IDCardValidate("110101189912311232"));
        assertEquals(VALID, IdCardVerification.IDCardValidate("110101190001010014"));
        // February 29 passes only because 2000 is a leap year.
        assertEquals(VALID, IdCardVerification.IDCardValidate("110101200002290018"));
        // February 30 gets past the month and day-number checks. Parsing the date then throws
        // ParseException, which the method lets out instead of returning a message.
        try {
            IdCardVerification.IDCardValidate("110101199002301232");
            fail();
        } catch (ParseException expected) {
        }
    }
}
