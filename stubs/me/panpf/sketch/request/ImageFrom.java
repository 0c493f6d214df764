// Stand-in for Sketch (me.panpf:sketch, not served): where an image came from.
package me.panpf.sketch.request;

public enum ImageFrom {
    NETWORK, DISK_CACHE, LOCAL, MEMORY_CACHE
}
