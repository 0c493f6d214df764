// Stand-in for the YouTu face SDK's DataPack: the light-liveness data handed to onUpload.
package com.tencent.youtuface;

public class DataPack {
}
