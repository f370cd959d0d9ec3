/*
 * Checks MD5Util: getMd5 against the standard digests of "" and "abc", string2MD5 against getMd5
 * and a Chinese input, and that convertMD5 undoes itself when applied twice.
 */
package com.eldaza.android.library.ciphering;

import com.eldaza.sychandroidapp.TestHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MD5UtilTest {

    @After
    public void tearDown() throws Exception {
        TestHost.reset();
    }

    @Test
    public void md5GivesThirtyTwoHexDigits() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getMd5(""));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMd5("abc"));
        // For this input, string2MD5 must agree with getMd5.
        assertEquals(MD5Util.getMd5("13812345678"), MD5Util.string2MD5("13812345678"));
        assertEquals("4b6414cf7da08d072f2ba365d5431ab6", MD5Util.string2MD5("挂号"));
        // Applying convertMD5 twice gives back the input.
        assertEquals("13812345678", MD5Util.convertMD5(MD5Util.convertMD5("13812345678")));
    }
}
