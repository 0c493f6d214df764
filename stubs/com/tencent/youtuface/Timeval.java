// Stand-in for the YouTu face SDK's Timeval (native library, not loadable on the JVM).
package com.tencent.youtuface;

public class Timeval {
    public long sec;
    public int usec;

    public Timeval(long sec, int usec) {
        this.sec = sec;
        this.usec = usec;
    }
}
