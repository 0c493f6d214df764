/*
 * Reads the ringer mode from the system audio service; when the service is missing it reports
 * normal mode, so callers behave as if sound may play.
 */
package com.tencent.qcloud.tim.uikit.component.video.util;

import android.content.Context;
import android.media.AudioManager;

/** The phone's ringer mode. */
public class AudioUtil {

    /** AudioManager.RINGER_MODE_SILENT (0), RINGER_MODE_VIBRATE (1) or RINGER_MODE_NORMAL (2). */
    public static int getAudioType(Context context) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return am == null ? AudioManager.RINGER_MODE_NORMAL : am.getRingerMode();
    }
}
