/*
 * Plain holder for a versioned custom message: business ID plus content.
 */
package com.velrilix.xunban.helper;

public class BaseCustomMessage {
    int version = 0;
    String businessID;
    String content;
}
