/*
 * Checks Crypt.xxteaEncode and xxteaDecode with a fixed text-and-key vector in both directions,
 * round trips of plain texts from 0 to 11 characters, and a wrong key, which must yield null.
 */
package com.eldaza.android.library.ciphering;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CryptTest {

    /** The widely published XXTEA vector, both ways. */
    @Test
    public void knownVector() {
        String encoded = "QncB1C0rHQoZ1eRiPM4dsZtRi9pNrp7sqvX76cFXvrrIHXL6";
        assertEquals(encoded, Crypt.xxteaEncode("Hello World! 你好，中国！", "1234567890"));
        assertEquals("Hello World! 你好，中国！", Crypt.xxteaDecode(encoded, "1234567890"));
    }

    /** Every length comes back exactly (the length word and padding); another key gives nothing back. */
    @Test
    public void roundTripOfEveryLengthAndWrongKey() {
        String plain = "";
        // The plain text grows one letter per pass ("", "a", "ab", and so on), so each length from
        // 0 to 11 is round-tripped with a 16-character key.
        for (int i = 0; i < 12; i++) {
            assertEquals(plain, Crypt.xxteaDecode(Crypt.xxteaEncode(plain, "a key of 16 byte"), "a key of 16 byte"));
            plain += (char) ('a' + i);
        }
        String encoded = Crypt.xxteaEncode("secret1", "1234567890");
        assertNotEquals("secret1", encoded);
        // Decoding with a different key is expected to return null, not garbled text.
        assertNull(Crypt.xxteaDecode(encoded, "0987654321"));
    }
}
