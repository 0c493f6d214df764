/*
 * Celebrates new kiss rewards in a centered popup. It plays kiss.svga once from assets, then hides
 * the animation and scales in the reward layout. That layout holds a headline and a two-column
 * grid of the messages. The headline is taken from the last message. It shows the grade form if
 * any message is an upgrade, and the count form otherwise. An empty list closes the popup at once,
 * before any text or animation. The popup height is capped at seventy percent of the app height.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.adapter.KissRewardAdapter;
import com.velrilix.xunban.bean.KissMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import java.util.List;

public class KissRewardDialog extends CenterPopupView {

    /**
     * Read both by the grid and by the headline logic. The last element decides the nickname,
     * grade and count shown, so order matters.
     */
    private List<KissMessage> messages;
    private SVGAImageView svgaImage;
    private TextView messageText;
    private KissRewardAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout rewardLayout;

    public KissRewardDialog(@NonNull Context context, List<KissMessage> messages) {
        super(context);
        this.messages = messages;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_task_kiss_reward;
    }

    @Override
    protected int getMaxHeight() {
        // The app height is divided by 10 before multiplying, so the remainder is dropped; for
        // example, 2000 gives 1400 and 1999 gives 1393.
        return com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) / 10 * 7;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LogUtils.dTag("Kiss奖励消息通知", "弹窗onCreate");
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.next_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rewardLayout = findViewById(R.id.message);
        svgaImage = findViewById(R.id.svga_image);
        messageText = findViewById(R.id.title_info);
        recyclerView = findViewById(R.id.rv_kiss);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A last item at an even index would sit alone in its row, so it spans both
                // columns. For example, with 5 messages, index 4 is last and even and fills a full
                // row. With 4 messages, the last index is 3, so it takes one column.
                if (position == messages.size() - 1 && position % 2 == 0) {
                    return 2;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(manager);
        // The adapter receives the same list that the span lookup and the headline read.
        adapter = new KissRewardAdapter(R.layout.item_kiss_reward, messages);
        recyclerView.setAdapter(adapter);

        // Comes after the adapter is attached but before messages.get(size - 1), which would throw
        // on an empty list. Returning here also skips the animation.
        if (messages.isEmpty()) {
            dismiss();
            return;
        }
        boolean isRise = false;
        // One upgrade anywhere in the list switches the headline to the grade form, even when that
        // entry is not the last one.
        for (KissMessage msg : messages) {
            if (msg.getIsUpgrade() == 1) {
                isRise = true;
                break;
            }
        }
        // For example, with two messages where the first is an upgrade and the last has grade 3,
        // the headline names the last message's nickname and grade 3.
        KissMessage message = messages.get(messages.size() - 1);
        if (isRise) {
            messageText.setText("恭喜您与<" + message.getNickName() + ">的亲亲等级升级至" + message.getKissGrade() + "级");
        } else {
            messageText.setText("恭喜您与<" + message.getNickName() + ">成功亲亲" + message.getKissCount() + "次");
        }
        // Started after the headline is set, so the text is ready when the layout is revealed.
        playAnimation();
    }

    private void playAnimation() {
        // One loop means onFinished fires after a single playback, which triggers the reveal.
        svgaImage.setLoops(1);
        LogUtils.dTag("Kiss奖励消息通知", "加载动画");
        SVGAParser parser = new SVGAParser(getContext());
        // Decoding is asynchronous. The drawable is set and playback begins only in onComplete.
        parser.decodeFromAssets("kiss.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                svgaImage.setImageDrawable(drawable);
                svgaImage.startAnimation();
                LogUtils.dTag("Kiss奖励消息通知", "开始动画");
            }

            @Override
            public void onError() {
                // On a decode failure it only logs. The reveal in onFinished runs only after
                // playback ends.
                LogUtils.dTag("Kiss奖励消息通知", "onError");
            }
        });

        svgaImage.setCallback(new SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onFinished() {
                LogUtils.dTag("Kiss奖励消息通知", "动画结束");
                // Swaps the finished animation for the reward layout.
                svgaImage.setVisibility(View.GONE);
                rewardLayout.setVisibility(VISIBLE);
                // Scales from 0 to full size about the layout's center over 500 ms. fillAfter
                // keeps the final full size once the animation ends.
                Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(true);
                rewardLayout.startAnimation(scaleAnimation);
            }

            @Override
            public void onRepeat() {

            }
        });
    }
}
