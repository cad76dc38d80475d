/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if hashing throws.
 */
package com.ralsaro.simple.cantonese.data;

import java.security.MessageDigest;

public class Md5Util {
    public static final String md5(String s){
        char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        try{
            // getBytes uses the platform default charset, so the hash depends on that charset.
            byte[] utf8 = s.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(utf8);
            byte[] buf = md.digest();

            int len = buf.length;
            char[] str = new char[len*2];
            int k = 0;
            for(int i=0; i<len; i++){
                byte byte0 = buf[i];
                // The high nibble comes first, then the low one, so byte 0xAB gives "AB", which
                // becomes "ab" after the final lowercasing.
                str[k++] = hex[byte0>>>4&0xf];
                str[k++] = hex[byte0&0xf];
            }
            return new String(str).toLowerCase();
        }catch(Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
