// Stand-in for the Tencent COS SDK (not served): its string helper.
package com.tencent.cos.xml.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
