/*
 * Holds one mutable static version number, starting at 1.
 */
package com.faceunity;

public class ParamsVersion {

    public static int version = 1;
}
