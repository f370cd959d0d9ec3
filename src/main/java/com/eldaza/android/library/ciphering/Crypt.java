package com.eldaza.android.library.ciphering;

/**
 * The crypt util.
 * 
 * Uses XXTEA with keys.
 * 
 * See {@see XXTEA}
 * 
 * 
 */
public final class Crypt
{

    /**
     * Delegates to XXTEA. The result is Base64 text, which xxteaDecode reverses when given the
     * same key.
     */
    public static String xxteaEncode(String str, String key)
    {
        return XXTEA.encryptToBase64String(str, key);
    }

    public static String xxteaDecode(String str, String key)
    {
        return XXTEA.decryptBase64StringToString(str, key);
    }

}
