/*
 * One boolean callback per page step, from preview through upload to a timeout, error or finished
 * end.
 */
package com.webank.facelight.contants;

/**
 * Steps of the verification page, called as FaceVerifyStatus moves.
 */
public interface FaceStatusProcess {
    boolean preview();

    boolean findFace();

    boolean prepare();

    boolean upload();

    boolean outOfTime();

    boolean error();

    boolean finished();
}
