/*
 * One boolean callback for each of the three phases.
 */
package com.webank.facelight.contants;

/**
 * Liveness phases: start, silent (recording) and light.
 */
public interface LiveCheckProcess {
    boolean liveCheck();

    boolean silent();

    boolean light();
}
