/*
 * Declares an empty Guard class with no fields or methods.
 */
package com.velrilix.xunban.bean;

public class Guard {
}
