/*
 * Turns strings into lowercase hex MD5 digests in two variants and applies a self-inverse XOR mask
 * to each character. The two digest methods differ in how they encode the input and in what they
 * return when MD5 is unavailable.
 */
package com.eldaza.android.library.ciphering;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * md5工具类
 * @ClassName: MD5Util
 */
public class MD5Util{
    /**
     * Hashes the platform-default-charset bytes of str and returns null if MD5 is unavailable; a
     * null str throws, since only NoSuchAlgorithmException is caught.
     */
    public static String getMd5(String str) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(str.getBytes());
            byte[] b = digest.digest();
            StringBuffer buffer = new StringBuffer("");
            int i = 0;
            for (int offset = 0; offset < b.length; offset++) {
                i = b[offset];
                if (i < 0) {
                    // Bytes are signed, so a negative value such as -1 becomes 255 here and prints
                    // as ff.
                    i += 256;
                }
                // Pads values below 16 to two digits so the 16-byte digest always gives 32
                // characters: 10 becomes 0a.
                if (i < 16) {
                    buffer.append("0");
                }
                buffer.append(Integer.toHexString(i));
            }

            return buffer.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    
    /**
     * Gives the same hex form but hashes the UTF-8 bytes and returns an empty string instead of
     * null when MD5 is unavailable.
     */
    public static String string2MD5(String inStr){  
        MessageDigest md5 = null;  
        try{  
            md5 = MessageDigest.getInstance("MD5");  
        }catch (Exception e){  
            e.printStackTrace();  
            return "";  
        }  
        byte[] byteArray = inStr.getBytes(StandardCharsets.UTF_8);  
        byte[] md5Bytes = md5.digest(byteArray);  
        StringBuffer hexValue = new StringBuffer();  
        for (int i = 0; i < md5Bytes.length; i++){  
            int val = ((int) md5Bytes[i]) & 0xff;  
            if (val < 16)  
                hexValue.append("0");  
            hexValue.append(Integer.toHexString(val));  
        }  
        return hexValue.toString();  
    }
    
    /**
     * 定制一种简单字符转换规则，后续增加新规则可以以此版本为基础
     * 规则说明：每个字符异或 0x74
     * 编码和解码通过同一方法
     */
    public static String convertMD5(String str) {
        char[] a = str.toCharArray();
        for (int i = 0; i < a.length; i++) {
            // XOR with 't' is its own inverse, so applying this method twice returns the original
            // string.
            a[i] = (char) (a[i] ^ 't');
        }
        return new String(a);
     }
}
