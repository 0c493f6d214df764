/*
 * Mutable static gateway settings shared across the process: the endpoint address, a public key
 * string, a triple-DES key that starts null, and an initialized flag that starts false.
 */
package com.alipay.sdk.setting;

/**
 * 网关地址及公钥配置
 */
public class EncodeMode {
    public static boolean initialized = false;
    public static String gatewayUrl = "https://mobilegw.alipay.com/mgw.htm"; // 接口地址
    public static String tripleDesKey;
    public static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB";
}
