/*
 * Encrypts UTF-8 strings with the XXTEA block cipher and carries the result as NO_WRAP Base64
 * text. Bytes are packed little-endian into 32-bit words, with the plain length appended as an
 * extra word. The word array is mixed in place and then unpacked again. Decryption runs the same
 * steps in reverse and checks the stored length before trusting it.
 */
package com.eldaza.android.library.ciphering;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * XXTEA block cipher. The plain length is kept in the last word, so decrypt gives back exactly
 * the bytes that were encrypted.
 */
public final class XXTEA
{

    private static final int DELTA = 0x9E3779B9;

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encryptToBase64String(String data, String key)
    {
        // The key is UTF-8 too, so two keys whose first 16 UTF-8 bytes agree give the same output.
        byte[] result = encrypt(data.getBytes(UTF_8), key.getBytes(UTF_8));
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * Returns null when the text is not Base64 or the key does not match.
     */
    public static String decryptBase64StringToString(String data, String key)
    {
        try
        {
            // Text that is not Base64 makes decode throw, which is caught below; a failed length
            // check comes back from decrypt as null.
            byte[] result = decrypt(Base64.decode(data, Base64.NO_WRAP), key.getBytes(UTF_8));
            if (result == null)
            {
                return null;
            }
            return new String(result, UTF_8);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    private static byte[] encrypt(byte[] data, byte[] key)
    {
        // Empty input is returned as is, so an empty string encrypts to an empty Base64 string and
        // decrypts back to empty.
        if (data.length == 0)
        {
            return data;
        }
        return toByteArray(encrypt(toIntArray(data, true), toIntArray(fixKey(key), false)), false);
    }

    private static byte[] decrypt(byte[] data, byte[] key)
    {
        if (data.length == 0)
        {
            return data;
        }
        return toByteArray(decrypt(toIntArray(data, false), toIntArray(fixKey(key), false)), true);
    }

    private static int mx(int sum, int y, int z, int p, int e, int[] k)
    {
        // (p & 3) ^ e picks one of the four key words, because & binds tighter than ^.
        return ((z >>> 5 ^ y << 2) + (y >>> 3 ^ z << 4)) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
    }

    private static int[] encrypt(int[] v, int[] k)
    {
        int n = v.length - 1;
        if (n < 1)
        {
            return v;
        }
        // q is the round count. For example, 5 bytes become 3 words (two data words and one length
        // word), so n = 2 and q = 6 + 52/3 = 23.
        int z = v[n], y, sum = 0, e, p, q = 6 + 52 / (n + 1);
        while (q-- > 0)
        {
            sum += DELTA;
            e = sum >>> 2 & 3;
            for (p = 0; p < n; p++)
            {
                y = v[p + 1];
                z = v[p] += mx(sum, y, z, p, e, k);
            }
            y = v[0];
            // After the loop p equals n, so the last word uses key index (n & 3) ^ e.
            z = v[n] += mx(sum, y, z, p, e, k);
        }
        return v;
    }

    private static int[] decrypt(int[] v, int[] k)
    {
        int n = v.length - 1;
        if (n < 1)
        {
            return v;
        }
        int z, y = v[0], e, p, q = 6 + 52 / (n + 1);
        // sum starts from the value encryption ended with, wrapped in int arithmetic. Because
        // DELTA is odd, sum first reaches 0 after exactly q subtractions.
        int sum = q * DELTA;
        while (sum != 0)
        {
            e = sum >>> 2 & 3;
            for (p = n; p > 0; p--)
            {
                z = v[p - 1];
                y = v[p] -= mx(sum, y, z, p, e, k);
            }
            z = v[n];
            y = v[0] -= mx(sum, y, z, p, e, k);
            sum -= DELTA;
        }
        return v;
    }

    // The key is cut or zero-padded to 16 bytes.
    private static byte[] fixKey(byte[] key)
    {
        if (key.length == 16)
        {
            return key;
        }
        byte[] fixedKey = new byte[16];
        System.arraycopy(key, 0, fixedKey, 0, Math.min(key.length, 16));
        return fixedKey;
    }

    private static int[] toIntArray(byte[] data, boolean includeLength)
    {
        // Counts the words needed, rounded up: 5 bytes give 2 words, and 8 bytes also give 2.
        int n = (data.length & 3) == 0 ? data.length >>> 2 : (data.length >>> 2) + 1;
        int[] result;
        if (includeLength)
        {
            result = new int[n + 1];
            result[n] = data.length;
        }
        else
        {
            result = new int[n];
        }
        for (int i = 0; i < data.length; i++)
        {
            // Packs little-endian: byte i lands in word i/4 at bit (i % 4) * 8, so bytes 01 02
            // become 0x0201.
            result[i >>> 2] |= (0xff & data[i]) << ((i & 3) << 3);
        }
        return result;
    }

    private static byte[] toByteArray(int[] data, boolean includeLength)
    {
        int n = data.length << 2;
        if (includeLength)
        {
            int m = data[data.length - 1];
            // Drops the length word. With 3 words, n = 8, so a stored length from 5 to 8 is
            // accepted and becomes the output size.
            n -= 4;
            // A stored length that does not fit the data means a wrong key or broken input.
            if (m < n - 3 || m > n)
            {
                return null;
            }
            n = m;
        }
        byte[] result = new byte[n];
        for (int i = 0; i < n; i++)
        {
            result[i] = (byte) (data[i >>> 2] >>> ((i & 3) << 3));
        }
        return result;
    }
}
