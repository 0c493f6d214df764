/*
 * Wraps one preview frame's raw bytes together with its Size, both handed back by the getters
 * exactly as given. The array reference is stored, not copied.
 */
package app.camera.frame;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.Size;

public class PreviewFrame {
    private byte[] data;
    private Size config;
     public PreviewFrame(Size config,byte[] data,int rotate,int pxFormat,CameraFacing facing){
          this.config = config;
          this.data = data;
     }
     public byte[] getData(){
          return data;
     }

    public Size getConfig() {
        return config;
    }
}
