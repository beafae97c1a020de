/*
 * Encrypts a UTF-8 string with DES in ECB mode and PKCS5 padding under the fixed class key,
 * returning Base64 text with no line breaks.
 */
package com.dalvivan.shop.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES加密，密码提交前使用（之后再经MD5Util.convertMD5处理）
 */
public class DES {
    /**
     * 固定密钥，8字节
     */
    private static final String KEY = "shop2018";

    public String encrypt(String src) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "DES"));
        return Base64.encodeToString(cipher.doFinal(src.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
