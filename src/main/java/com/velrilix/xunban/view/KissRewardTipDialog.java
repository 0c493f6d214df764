/*
 * Tells the user about a kiss reward in a centered popup. It plays kiss.svga once from assets,
 * then hides it and scales in a content layout with a title and tip text. The title and tip take
 * the upgrade form if any message is an upgrade, and the count form otherwise. The details always
 * come from the last message. Unlike the grid dialog, there is no empty-list check, so messages
 * must contain at least one entry.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.KissMessage;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.tencent.qcloud.tim.uikit.utils.LogUtils;

import java.util.List;

public class KissRewardTipDialog extends CenterPopupView {

    /**
     * Must be non-null and non-empty. Its last element supplies the nickname, grade and count.
     */
    private List<KissMessage> messages;
    private SVGAImageView svgaImage;
    private TextView tipText;
    private LinearLayout contentLayout;
    private TextView titleText;

    public KissRewardTipDialog(@NonNull Context context, List<KissMessage> messages) {
        super(context);
        this.messages = messages;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_kiss_reward_tip;
    }

    @Override
    protected int getMaxHeight() {
        // Divides by 10 before multiplying, so an app height of 1999 caps at 1393.
        return com.lxj.xpopup.util.XPopupUtils.getAppHeight(getContext()) / 10 * 7;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tipText = findViewById(R.id.tip);
        titleText = findViewById(R.id.title_info);
        contentLayout = findViewById(R.id.message);
        svgaImage = findViewById(R.id.svga_image);

        // One upgrade anywhere in the list selects the upgrade title and tip.
        boolean isRise = false;
        for (KissMessage msg : messages) {
            if (msg.getIsUpgrade() == 1) {
                isRise = true;
                break;
            }
        }
        // An empty list throws IndexOutOfBoundsException here, because nothing guards against it.
        KissMessage message = messages.get(messages.size() - 1);
        // For example, if the first message is an upgrade and the last has grade 4, the tip names
        // the last message's nickname with grade 4.
        if (isRise) {
            tipText.setText("恭喜您与<" + message.getNickName() + ">的亲亲等级升级至" + message.getKissGrade() + "级，继续和他视频有助于你们感情升温哦~");
            titleText.setText("- 心动亲吻升级 -");
        } else {
            tipText.setText("恭喜您与<" + message.getNickName() + ">成功亲亲" + message.getKissCount() + "次，继续和他视频有助于你们感情升温哦~");
            titleText.setText("- 心动亲吻 -");
        }

        // The close icon and the next_time button below both only dismiss.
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

        // Started after the texts are set, so the content is complete when it is revealed.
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
                // Swaps the finished animation for the content layout.
                svgaImage.setVisibility(View.GONE);
                contentLayout.setVisibility(VISIBLE);
                // Scales from 0 to full size about the center over 500 ms. fillAfter keeps the
                // final size.
                Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(500);
                scaleAnimation.setRepeatCount(0);
                scaleAnimation.setFillAfter(true);
                contentLayout.startAnimation(scaleAnimation);
            }

            @Override
            public void onRepeat() {

            }
        });
    }
}
