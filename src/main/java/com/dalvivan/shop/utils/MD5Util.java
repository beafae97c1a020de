/*
 * XOR with the same character undoes itself, so calling convertMD5 twice returns the original
 * string.
 */
package com.dalvivan.shop.utils;

public class MD5Util {

    /**
     * 转换算法：每个字符与't'异或，作用在DES加密结果上
     */
    public static String convertMD5(String inStr) {
        char[] a = inStr.toCharArray();
        for (int i = 0; i < a.length; i++) {
            a[i] = (char) (a[i] ^ 't');
        }
        return new String(a);
    }
}
