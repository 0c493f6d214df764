// Stand-in for the Tencent COS SDK (not served): transfer options (the callers use the defaults).
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    /**
     * Unlike the COS SDK's builder, this one takes no slice-size settings.
     */
    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
