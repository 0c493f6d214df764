/*
 * Builds focus-mode selectors, each matching one exact mode name in the candidate list.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;

public class FocusModes {

    public static ValueSelector<String> autoFocus(){
        return single("auto");
    }

    public static ValueSelector<String> continuousPicture(){
        return single("continuous-picture");
    }

    public static ValueSelector<String> continuousVideo(){
        return single("continuous-video");
    }

    public static ValueSelector<String> fixed(){
        return single("fixed");
    }

    /**
     * Tries continuous-video, then auto, then fixed; the first one present wins, e.g. [auto,
     * fixed] gives auto, and a list with none of them gives null.
     */
    public static Selector<String> defaultFocus(){
        return SelectorFactory.firstOf(continuousVideo(), autoFocus(), fixed());
    }

    private static ValueSelector<String> single(String value) {
        return new ValueSelector<>(value);
    }
}
