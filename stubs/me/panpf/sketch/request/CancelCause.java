// Stand-in for Sketch (not served): why a display was cancelled.
package me.panpf.sketch.request;

public enum CancelCause {
    BE_CANCELLED
}
