/*
 * Shows chat notices in a vertically scrolling banner, with a close button that hides the whole
 * layout. setupNotices must run before setNoticeData, because it creates the adapter that
 * setNoticeData fills. Swiping is turned off, so the banner moves only through auto-play.
 */
package com.velrilix.xunban.chat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.NoticeBean;
import com.velrilix.xunban.chat.adapter.NoticeAdapter;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.to.aboomy.pager2banner.Banner;

import java.util.List;

public class NoticeLayout extends RelativeLayout{

    private Banner banner;
    private ChatView2 listener;
    private NoticeAdapter noticeAdapter;

    public NoticeLayout(Context context) {
        super(context);
        initViews();
    }

    public NoticeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NoticeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.chat_view_layout_notice, this);
        banner = findViewById(R.id.banner);
        banner.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        findViewById(R.id.close_notice_iv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NoticeLayout.this.setVisibility(GONE);
            }
        });
    }


    /**
     * Each call builds and attaches a fresh adapter, replacing any earlier list; the listener goes
     * to the adapter for item actions.
     */
    public void setupNotices(ChatInfo chatInfo, ChatView2 listener) {
        this.listener = listener;
        noticeAdapter = new NoticeAdapter(getContext(), R.layout.chat_item_layout_bulletin_board_list_item, listener);
        banner.setAdapter(noticeAdapter);
    }

    public void setNoticeData(List<NoticeBean> list) {
        // A null or empty list hides only the banner, not the close button beside it.
        if (list == null || list.isEmpty()) {
            banner.setVisibility(GONE);
        } else {
            banner.setVisibility(VISIBLE);
            banner.getViewPager2().setUserInputEnabled(false);
            // A single notice stays still. With more than one, the turn interval comes from the
            // first notice alone and is in seconds: a residence time of 5 gives 5000 ms for every
            // item.
            if (list.size() <= 1) {
                banner.setAutoPlay(false);
                banner.stopTurning();
            } else {
                banner.setAutoPlay(true);
                banner.setAutoTurningTime(list.get(0).getResidenceTime() * 1000);
            }
            noticeAdapter.setList(list);
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        super.setOnClickListener(l);
    }
}
