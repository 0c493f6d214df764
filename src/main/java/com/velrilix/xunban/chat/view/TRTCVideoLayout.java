/*
 * Keeps one VideoCallLayout per user id and adds each one as a child of this RelativeLayout.
 * allocVideoLayout and recycleVideoLayout add or remove a tile and then rerun arrange. arrange
 * sizes every tile from how many tiles exist and from which one belongs to the id given to
 * setMySelfUserId. Only the small tile of one's own video is made draggable.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The video area of a 1:1 call: one VideoCallLayout per user. The other user's video fills the
 * area; once both are present, one's own video shrinks to a small tile at the top right that can be
 * dragged.
 */
public class TRTCVideoLayout extends RelativeLayout {
    /**
     * A LinkedHashMap, so arrange walks the tiles in the order they were allocated; the map and
     * the child views are always changed together.
     */
    private final Map<String, VideoCallLayout> layouts = new LinkedHashMap<>();
    private String mySelfUserId;

    public TRTCVideoLayout(Context context) {
        super(context);
    }

    public TRTCVideoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMySelfUserId(String userId) {
        mySelfUserId = userId;
    }

    /** The tile of userId, or null when it has none. */
    public VideoCallLayout getVideoLayout(String userId) {
        return layouts.get(userId);
    }

    /** The tile of userId, made when it has none yet. */
    public VideoCallLayout allocVideoLayout(String userId) {
        VideoCallLayout layout = layouts.get(userId);
        if (layout == null) {
            layout = new VideoCallLayout(getContext());
            layouts.put(userId, layout);
            addView(layout);
            arrange();
        }
        return layout;
    }

    public void recycleVideoLayout(String userId) {
        VideoCallLayout layout = layouts.remove(userId);
        if (layout != null) {
            removeView(layout);
            arrange();
        }
    }

    private void arrange() {
        boolean split = layouts.size() > 1;
        float density = getResources().getDisplayMetrics().density;
        for (Map.Entry<String, VideoCallLayout> entry : layouts.entrySet()) {
            VideoCallLayout layout = entry.getValue();
            boolean small = split && entry.getKey().equals(mySelfUserId);
            LayoutParams lp;
            if (small) {
                // With density 3, the small tile is 324 by 576 px, 240 px below the top and 36 px
                // from the right edge. With a single tile, or no own id set, every tile fills the
                // area instead.
                lp = new LayoutParams((int) (108 * density), (int) (192 * density));
                lp.addRule(ALIGN_PARENT_TOP);
                lp.addRule(ALIGN_PARENT_RIGHT);
                lp.topMargin = (int) (80 * density);
                lp.rightMargin = (int) (12 * density);
                // Brought to the front so the small tile is drawn over the full-size one.
                layout.bringToFront();
            } else {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
            // Any offset left from dragging is cleared, so every rearrange puts a tile back in the
            // place its rules give it.
            layout.setTranslationX(0);
            layout.setTranslationY(0);
            layout.setLayoutParams(lp);
            layout.setMoveable(small);
        }
    }
}
