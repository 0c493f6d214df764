/*
 * Scales an input size to an output box, keeping aspect ratio: cover fills the box and may
 * overflow one side, while contain fits inside it.
 */
package app.camera.util;

import com.webank.mbank.wecamera.config.feature.Size;

public class SizeUtils {

    /**
     * E.g. input 1920x1080, output 1080x1080: the width-fit height of 607 falls short, so height
     * is pinned to 1080 and width becomes 1921.
     */
    public final static Size cover(Size input,Size output){
        int wVal = output.width;
        float ratio = input.width/(float)wVal;
        int hVal = (int)(input.height/ratio);
        if(hVal>=output.height){
            return new Size(wVal,hVal);
        }
        return new Size((int)(wVal/((float)hVal/output.height)),output.height);
    }


    public final static Size contain(Size input,Size output){
        int wVal = output.width;
        float ratio = input.width/(float)wVal;
        int hVal = (int)(input.height/ratio);
        if(hVal<=output.height){
            return new Size(wVal,hVal);
        }
        return new Size((int)(wVal/((float)hVal/output.height)),output.height);
    }
}
