/*
 * Shortcuts for string selectors matching one exact mode name, plus firstOf, which wraps selectors
 * in a PrioritySelector tried in argument order. firstOf with no arguments throws
 * IllegalArgumentException.
 */
package com.webank.mbank.wecamera.config.selector;

import com.webank.mbank.wecamera.config.Selector;

public class SelectorFactory {

    public static Selector<String> torchMode() {
        return of("torch");
    }

    public static Selector<String> autoMode() {
        return of("auto");
    }

    public static Selector<String> offMode() {
        return of("off");
    }

    public static Selector<String> redEyeMode() {
        return of("red-eye");
    }

    public static <T> Selector<T> firstOf(Selector<T>... selector) {
        return new PrioritySelector<>(selector);
    }

    public static Selector<String> of(String value) {
        return new ValueSelector<>(value);
    }
}
