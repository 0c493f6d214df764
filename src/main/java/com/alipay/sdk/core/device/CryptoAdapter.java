/*
 * Thin wrappers over CryptoHelper. Strings go straight to encrypt or decrypt. Byte arrays are
 * first turned into a string by ByteCodec.encode with mode 2.
 */
package com.alipay.sdk.core.device;

import com.alipay.sdk.util.crypto.ByteCodec;
import com.alipay.sdk.util.crypto.CryptoHelper;

public class CryptoAdapter {
    public String encrypt(String parameter) {
        return CryptoHelper.encrypt(parameter);
    }

    public String encryptBytes(byte[] parameter) {
        return CryptoHelper.encrypt(ByteCodec.encode(parameter, 2));
    }

    public String decrypt(String ciphertext) {
        return CryptoHelper.decrypt(ciphertext);
    }
}
