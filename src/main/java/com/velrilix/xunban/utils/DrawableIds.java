/*
 * Five message icon drawable ids kept in a fixed order and read by index through iconIds.
 */
package com.velrilix.xunban.utils;

import com.velrilix.xunban.R;

import java.util.Random;

public class DrawableIds {

    static {
        // Only creates a Random and discards it.
        new Random();
    }

    public static final int[] iconIds = new int[]{
            R.drawable.message_choose_all_icon,
            R.drawable.message_locked_icon,
            R.drawable.message_thered_icon,
            R.drawable.message_timecircle_icon,
            R.drawable.message_upload_icon};
}
