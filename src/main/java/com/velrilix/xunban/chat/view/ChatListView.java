/*
 * Vertical message list that reports touches to one optional listener. Every ACTION_UP seen during
 * touch interception, and every scroll state other than idle, fires the listener. The event still
 * goes through RecyclerView's normal interception.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatListView extends RecyclerView {
    public interface EmptySpaceClickListener {
        void onClick();
    }

    private EmptySpaceClickListener emptySpaceClickListener;

    public ChatListView(@NonNull Context context) {
        super(context);
        init();
    }

    public ChatListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Turns off the extra view cache, declares a fixed size, and stops the list from taking
        // focus on touch, then sets a vertical linear layout.
        setLayoutFrozen(false);
        setItemViewCacheSize(0);
        setHasFixedSize(true);
        setFocusableInTouchMode(false);

        // Reset recyclerView layoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        setLayoutManager(layoutManager);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Fires on any finger release, whether over an item or over empty space, and does not
        // consume the event.
        if (emptySpaceClickListener != null) {
            int action = e.getAction();
            if (action == MotionEvent.ACTION_UP) {
                emptySpaceClickListener.onClick();
            }
        }
        boolean b = super.onInterceptTouchEvent(e);
        return b;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Fires both when dragging starts and when settling starts, so one fling can call the
        // listener twice.
        if (state != RecyclerView.SCROLL_STATE_IDLE) {
            if (emptySpaceClickListener != null) {
                emptySpaceClickListener.onClick();
            }
        }
    }

    /**
     * Passing null stops both callbacks.
     */
    public void setEmptySpaceClickListener(EmptySpaceClickListener emptySpaceClickListener) {
        this.emptySpaceClickListener = emptySpaceClickListener;
    }
}
