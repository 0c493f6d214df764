// Stand-in for Huawei AGConnect's @Singleton annotation (not served).
package com.huawei.agconnect.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Singleton {
}
