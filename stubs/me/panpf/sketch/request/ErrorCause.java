// Stand-in for Sketch (not served): why a display failed.
package me.panpf.sketch.request;

public enum ErrorCause {
    URI_INVALID, DECODE_UNKNOWN_EXCEPTION
}
