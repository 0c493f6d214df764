/*
 * Gives a ready-made size selector that takes the first entry of the candidate list.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;
import com.webank.mbank.wecamera.config.feature.Size;

public class DefaultSelectors {

    public static Selector<Size> first() {
        return new FirstSelector();
    }
}
