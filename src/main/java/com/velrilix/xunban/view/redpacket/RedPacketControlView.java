/*
 * Runs one red-packet rain round. setRedPkgConfig clears the tap count and round flags and hands
 * the packet total to RedPacketView; loadCountDownAnim then decodes and plays a countdown
 * animation, and its first decode completion plays a sound and, 3.6 s later, starts the fall and a
 * 25 s timer. Each tap reported by RedPacketView raises the tap count and shows a looping
 * three-frame animation where the packet was. When the timer ends, finishRound turns the taps into
 * money and reports it through RedPacketCallback, while roundOver and resultReceived let the
 * result panel appear whichever of the round end and showResult comes last.
 */
package com.velrilix.xunban.view.redpacket;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.RedPkgConfigBean;
import com.velrilix.xunban.utils.BounceAnimation;
import com.velrilix.xunban.utils.DrawableIds;
import com.velrilix.xunban.utils.SoundPlayer;
import com.velrilix.xunban.view.FrameAnimationDrawable;
import com.velrilix.xunban.view.GradientColor1TextView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.util.Locale;

/**
 * 红包控制，代表一次红包
 */
public class RedPacketControlView extends LinearLayout {
    /**
     * 红包数据
     */
    private RedPkgConfigBean config;

    /**
     * 红包总钱数
     */
    private float totalMoney = 4;

    /**
     * 红包下落界面
     */
    RedPacketView redPacketView;

    /**
     * 倒计时图片
     */
    SVGAImageView countDownView;

    /**
     * 抢红包结果界面
     */
    ResultRedPkgView resultView;

    /**
     * 打开的次数
     */
    private int clickCount = 0;

    /**
     * 显示打开次数
     */
    GradientColor1TextView countText;

    /**
     * 显示红包总钱数
     */
    GradientColor1TextView amountText;

    /**
     * 本身的布局父布局
     */
    RelativeLayout rootLayout;

    /**
     * 显示打开次数的布局
     */
    LinearLayout countLayout;

    /**
     * 红包结果回调
     */
    private RedPacketCallback redPkgCallBack;

    /**
     * 轮次是否结束
     */
    private boolean roundOver;

    /**
     * 结果是否已经返回
     */
    private boolean resultReceived;

    /**
     * 控制结果界面的隐藏
     */
    private Handler hideHandler;

    /**
     * 倒计时类
     */
    private CountDownTimer countDownTimer;

    /**
     * 音效播放器
     */
    private SoundPlayer soundPlayer;

    /**
     * 倒计时是否已开始
     */
    private boolean svgaLoaded=false;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedPacketControlView(Context context) {
        this(context, null);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedPacketControlView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RedPacketControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout to it and returns this view, so the
        // findViewById lookups below search the inflated children.
        View container = LayoutInflater.from(context).inflate(2131559073, this);
        redPacketView = container.findViewById(R.id.redPacketView);
        countDownView = container.findViewById(R.id.img_redPkg_time);
        resultView = container.findViewById(R.id.resultView);
        countText = container.findViewById(R.id.txt_red_pkg_count);
        amountText = container.findViewById(R.id.txt_red_pkg_amount);
        rootLayout = container.findViewById(R.id.rp_container);
        countLayout = container.findViewById(R.id.layout_red_pkg_count);
        // 设置字体
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/tv_num.TTC");
        // Both counters share one typeface loaded from the assets font file.
        countText.setTypeface(typeface);
        amountText.setTypeface(typeface);
        // 初始化并加载音效
        SoundPlayer player = new SoundPlayer(4, 3);
        player.configure(4);
        // The four sounds are registered under the keys that showOpenEffect and beginCountDown
        // later pass to play.
        player.load(getContext(), "red1", 2131820550);
        player.load(getContext(), "red2", 2131820551);
        player.load(getContext(), "count_down", 2131820545);
        player.load(getContext(), "open", 2131820549);
        soundPlayer = player;
        // 添加红包点击回调
        redPacketView.setOnRedPacketClickListener((RedPacketItem item, float posy) -> showOpenEffect(context, item, posy));
        // The result panel's open action is forwarded to the callback's onClose2, and its close
        // action hides the panel and this whole view.
        resultView.setOnJumpListener(new ResultRedPkgView.JumpListener() {
            @Override
            public void onOpen() {
                // 点击领取按钮，通知回调
                if (null != redPkgCallBack) {
                    redPkgCallBack.onClose2();
                }
            }

            @Override
            public void onClose() {
                // 点击关闭按钮，关闭详情界面
                if (null != resultView) {
                    resultView.hide();
                    setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 显示打开效果
     *
     * @param context 上下文
     * @param item    点击的红包项
     * @param posy    红包Y坐标
     */
    private void showOpenEffect(Context context, RedPacketItem item, float posy) {
        // The tap counter appears on the first tap of a round and is hidden again when the 25 s
        // timer finishes.
        if (countLayout.getVisibility() == View.GONE) {
            countLayout.setVisibility(View.VISIBLE);
        }
        // 已点击开数加1
        clickCount++;
        // 开数的弹性动画
        countText.setText(clickCount + "");
        // The counter text shows the new running total before the bounce plays, so the bounce
        // animates the updated number.
        BounceAnimation.playBounce(countText);
        // 播放音效
        if (item.type == -1) {// 大红包,点击音效
            // Type -1 marks the two large packets that RedPacketView creates each round; they get
            // the red2 sound, and every normal packet gets red1.
            soundPlayer.play("red2", false);
        } else {
            soundPlayer.play("red1", false);
        }
        // A 40 dp ImageView is added to rootLayout at the tapped packet's x and at the y it had
        // when tapped, both shifted by 20 dp, cycling three frames of 50 ms each.
        final ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(SizeUtils.dp2px(40),
                SizeUtils.dp2px(40)));
        final FrameAnimationDrawable frames = new FrameAnimationDrawable();
        frames.setOneShot(false);// 不允许只播放一次
        frames.addFrame(ContextCompat.getDrawable(context, DrawableIds.iconIds[1]), 50);
        frames.addFrame(ContextCompat.getDrawable(context, DrawableIds.iconIds[3]), 50);
        frames.addFrame(ContextCompat.getDrawable(context, DrawableIds.iconIds[4]), 50);
        view.setBackground(frames);
        rootLayout.addView(view);
        view.setX(item.x + SizeUtils.dp2px(20));
        view.setY(posy + SizeUtils.dp2px(20));
        frames.start();// 启动循环动画
        // The ImageView leaves rootLayout only through this drawable's onFinish callback.
        frames.setCallback(new FrameAnimationDrawable.AnimationEndListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                frames.stop();
                rootLayout.removeView(view);// 移除
            }
        });
    }

    /**
     * 开始红包雨
     */
    private void startRain() {
        // Reads config.redBagNumber, so setRedPkgConfig must have run; it starts the fall and the
        // 25 s timer, then stops and clears the countdown animation.
        if (null != redPacketView) {
            startTimer(config.redBagNumber);
            countDownView.stopAnimation(true);
        }
    }

    /**
     * 开始倒计时动画
     */
    private void beginCountDown() {
        // The count_down sound plays right away and the rain begins 3.6 s later.
        soundPlayer.play("count_down", false);
        this.postDelayed(() -> {
            startRain();
        }, 3600);
    }

    /**
     * 结束本次红包领取
     */
    private void finishRound() {
        // Set before anything else so that a showResult arriving after this point shows the panel
        // itself.
        roundOver = true;
        // E.g. totalMoney 4, 20 packets and 7 taps give 4 / 20 * 7 = 1.4, capped at totalMoney.
        // With redBagNumber 0 any tap yields Infinity, so it caps, and zero taps give 0.
        float money = clickCount == 0 ? 0 : totalMoney / config.redBagNumber * clickCount;
        if (money > totalMoney) {
            money = totalMoney;
        }
        resultView.setMoney(money);
        // If showResult already arrived the panel shows now; otherwise showResult shows it later
        // because roundOver is set.
        if (resultReceived) {
            resultView.show(false);
        }
        // Hides this whole view 2 s later if the result still has not arrived; a later showResult
        // makes it visible again.
        hideHandler = new Handler();
        hideHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 轮次结束但结果未返回时隐藏
                if (roundOver && !resultReceived) {
                    setVisibility(GONE);
                }
            }
        }, 2000);
        // 返回钱数
        if (null != redPkgCallBack) {
            // Formatting with Locale.US always yields a dot decimal separator, so parseFloat
            // succeeds; e.g. 4 / 3 * 1 = 1.3333 is reported as 1.33.
            redPkgCallBack.onSettled(Float.parseFloat(String.format(Locale.US, "%.2f", money)));
        }
        // 倒计时终止
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the timer, releases the loaded sounds and drops any pending 2 s hide, so none of
        // them fires after the view leaves the window.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        if (null != soundPlayer) {
            soundPlayer.release();
        }
        if (null != hideHandler) {
            hideHandler.removeCallbacksAndMessages(null);
            hideHandler = null;
        }
    }

    /**
     * 开始倒计时
     *
     * @param count 多少个红包
     */
    private void startTimer(int count) {
        // With 100 or more packets only 15 normal packets plus the two large ones are built at
        // once; otherwise RedPacketView's current bagCount is used. Fallen packets go back to the
        // top until its remainingCount runs out.
        if (count > 0) {
            if (count >= 100) {
                redPacketView.restartWithCount(15);
            } else {
                redPacketView.restart();
            }
        } else {
            redPacketView.restart();
        }
        // 红包下落时间
        long Time = 25 * 1000;
        // The fall lasts 25 s; onTick is empty, so only onFinish matters.
        countDownTimer = new CountDownTimer(Time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // 停止倒计时，则停止显示次数，关闭倒计时界面
                if (null != countLayout) {
                    // When the fall ends, the counter is hidden, the falling view is cleared and
                    // its frame tick cancelled, and the round is settled.
                    countLayout.setVisibility(GONE);
                }
                if (null != redPacketView) {
                    redPacketView.stop();
                    finishRound();
                }
            }
        }.start();
    }

    /**
     * 显示红包结果
     *
     * @param result 结果
     */
    public void showResult(float result) {
        // May arrive before or after the round ends. Before, it only stores the result and
        // finishRound shows the panel; after, it makes this view visible again, since the 2 s hide
        // may have run, and shows the panel now.
        resultReceived = true;
        resultView.setResult(result);
        if (roundOver) {
            if (getVisibility() == View.GONE) {
                setVisibility(VISIBLE);
            }
            resultView.show(false);
        }
    }

    /**
     * 启动红包雨，并加载倒计时动画
     */
    public void loadCountDownAnim() {
        // 重置，等待加载成功
        svgaLoaded=false;
        // Without a config nothing is decoded and no round starts.
        if (null != config) {
            //加载倒计时动画
            SVGAParser parser = new SVGAParser(getContext());
            countDownView.setCallback(new SVGACallback() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onRepeat() {
                    // Stopping with clear on the first repeat makes the countdown play once.
                    countDownView.stopAnimation(true);
                }

                @Override
                public void onStep(int i, double v) {

                }
            });
            // onError is empty, so a failed decode never reaches beginCountDown and the rain does
            // not start.
            parser.decodeFromAssets("count_down.svga", new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }

                @Override
                public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    if (null != countDownView) {
                        countDownView.setImageDrawable(drawable);
                        countDownView.startAnimation();
                    }
                    // svgaLoaded keeps beginCountDown to one run per loadCountDownAnim call even
                    // if onComplete fires again.
                    if(!svgaLoaded) {
                        beginCountDown();
                        svgaLoaded=true;
                    }
                }
            });
        }
    }

    public ResultRedPkgView getResultView() {
        return resultView;
    }

    /**
     * 传入红包回调
     *
     * @param callback 回调
     */
    public void setRedPkgCallBack(RedPacketCallback callback) {
        redPkgCallBack = callback;
    }

    /**
     * 配置红包参数
     *
     * @param config RedPkgConfigBean
     */
    public void setRedPkgConfig(RedPkgConfigBean config) {
        // Must come before loadCountDownAnim. It clears the tap count and both round flags so the
        // result handshake starts over, hides the result panel, and hands the total to
        // RedPacketView, whose remainingCount becomes redBagNumber minus its bagCount minus 2.
        clickCount = 0;
        roundOver = false;
        resultReceived = false;
        resultView.reset();
        resultView.setVisibility(GONE);
        this.config = config;
        redPacketView.setMaxCount(config.redBagNumber);
    }

    /**
     * 控制红包钱数
     *
     * @param money 钱数
     */
    public void setRedPkgTotalMoney(float money) {
        // Used only by finishRound, both as the share base and as the cap; the default is 4.
        this.totalMoney = money;
    }

    /**
     * onSettled gets the payout rounded to two decimals when the timer ends; onClose2 fires when
     * the result panel's open action is used.
     */
    public interface RedPacketCallback {
        /**
         * 红包钱数结果
         *
         * @param result 结果
         */
        void onSettled(float result);

        /**
         * 点击领取按钮
         */
        void onClose2();
    }

}
