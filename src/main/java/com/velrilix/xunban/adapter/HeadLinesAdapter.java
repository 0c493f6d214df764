/*
 * Renders gift headline rows. Each row shows the sender's avatar and a label holding a styled
 * message built from the sender, the receiver, the gift count and the gift name, each part in its
 * own color and weight, with the same drawable inserted twice. The row at highlightPosition also
 * runs a per-second countdown in its tv_lai text. The countdown runs on one Handler shared by the
 * whole adapter, and its state lives in fields that are restarted or stopped as rows are bound.
 * Because each start first clears every pending runnable, at most one countdown chain is pending
 * at a time.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velrilix.xunban.R;
import com.velrilix.xunban.bean.home.HeadlinesInfo;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.utils.MarginImageSpan;

public class HeadLinesAdapter extends BaseQuickAdapter<HeadlinesInfo,BaseViewHolder> {

    /**
     * Created on the first countdown, so it posts to the looper of the thread that binds rows,
     * which lets the runnable update views.
     */
    private Handler handler;
    /**
     * Seconds still to show, shared by the single running chain; each start sets it back to 4.
     */
    private int countdown;
    /**
     * Holder the running countdown writes into; convert compares it with the holder being bound,
     * so a recycled holder now showing another row stops the old countdown.
     */
    private BaseViewHolder countdownHolder;

    /**
     * Adapter position of the one row that gets a countdown, compared with getItemPosition(item)
     * in convert.
     */
    private int highlightPosition;

    /**
     * Builds, in order: sender, a fixed verb, receiver, the count plus a suffix, the gift name, a
     * drawable, a trailing phrase and the drawable again. Each part is its own SpannableString
     * whose spans cover its full length, so appending keeps every style inside its part.
     */
    private SpannableStringBuilder buildMessage(Context context, HeadlinesInfo headlinesInfo) {
        String formt;
        // A null or empty name falls back to the prefix plus the id. Names longer than 6 chars
        // keep their first 5 plus "... ": a 7-char "ABCDEFG" becomes "ABCDE... ", while a 6-char
        // name stays whole.
        if(TextUtils.isEmpty(headlinesInfo.getFromName())){
            formt ="聊友:"+headlinesInfo.getFromId();
        }else {
            if(headlinesInfo.getFromName().length()>6){
                formt = headlinesInfo.getFromName().substring(0,5)+"... ";
            }else{
                formt = headlinesInfo.getFromName();
            }
        }
        SpannableString name = new SpannableString(formt);
        name.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7575")), 0, name.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        name.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString send = new SpannableString("赠送了");
        send.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, send.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        send.setSpan(new StyleSpan(Typeface.BOLD), 0, send.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The receiver uses the same fallback and truncation rule as the sender.
        if(TextUtils.isEmpty(headlinesInfo.getToName())){
            formt = "聊友:"+headlinesInfo.getToId();
        }else {
            if(headlinesInfo.getToName().length()>6){
                formt = headlinesInfo.getToName().substring(0,5)+"... ";
            }else{
                formt = headlinesInfo.getToName();
            }
        }
        SpannableString user = new SpannableString(formt);
        user.setSpan(new ForegroundColorSpan(Color.parseColor("#629EFF")), 0, user.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        user.setSpan(new StyleSpan(Typeface.BOLD), 0, user.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString count = new SpannableString(headlinesInfo.getGiftCount()+"个");
        count.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        count.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString giftName = new SpannableString(headlinesInfo.getGiftName());
        giftName.setSpan(new ForegroundColorSpan(Color.parseColor("#B571FC")), 0, giftName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        giftName.setSpan(new StyleSpan(Typeface.BOLD), 0, giftName.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString rail = new SpannableString("一起祝福他们吧");
        rail.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, rail.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rail.setSpan(new StyleSpan(Typeface.NORMAL), 0, rail.length() ,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only the trailing phrase gets a fixed 12dp size, converted to pixels by SizeUtils.
        rail.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(12.0F)),0,rail.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The span is set over every character of this string, so it attaches to the whole text
        // rather than to part of it.
        SpannableString cake1 = new SpannableString("\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89");
        Drawable cake = context.getResources().getDrawable(R.drawable.jnlb_jinbi);
        // Bounds are set to the intrinsic size because a Drawable has empty bounds until they are
        // given.
        cake.setBounds(0, 0, cake.getIntrinsicWidth(), cake.getIntrinsicHeight());
        MarginImageSpan span = new MarginImageSpan(cake,10,10);
        cake1.setSpan(span,0,cake1.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        SpannableString cake2 = new SpannableString("\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89");

        // A second Drawable is fetched rather than reusing cake, so each span holds its own
        // instance with its own bounds.
        Drawable cake3 = context.getResources().getDrawable(R.drawable.jnlb_jinbi);
        cake3.setBounds(0, 0, cake3.getIntrinsicWidth(), cake3.getIntrinsicHeight());
        MarginImageSpan span2 = new MarginImageSpan(cake3,10,10);
        cake2.setSpan(span2,0,cake2.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Unlike the first copy, this one also carries a 13dp AbsoluteSizeSpan.
        cake2.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(13.0F)),0,cake2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Starting from name keeps its spans, and every appended part brings its own.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(name);
        spannableStringBuilder.append(send);
        spannableStringBuilder.append(user);
        spannableStringBuilder.append(count);
        spannableStringBuilder.append(giftName);
        spannableStringBuilder.append(cake1);
        spannableStringBuilder.append(rail);
        spannableStringBuilder.append(cake2);
        return spannableStringBuilder;
    }

    /**
     * Shows 3s, 2s, 1s, 0s, one per second, on the tv_lai of this holder; every call resets
     * countdown to 4 and replaces any runnable still pending.
     */
    private void startCountdown(BaseViewHolder help){
        if(handler==null){
        handler = new Handler();
        }
        // Clearing all pending messages first keeps a single chain decrementing the shared
        // countdown; without it, binding the highlighted row twice would tick twice per second.
        handler.removeCallbacksAndMessages(null);
        // Recorded so convert can tell when this holder is later bound to a different row.
        countdownHolder = help;
        countdown = 4;
        // The first tick is posted with no delay, so "3s" shows at once and "0s" about three
        // seconds later.
        handler.post(new Runnable() {
            @Override
            public void run() {
            countdown--;
            help.setText(R.id.tv_lai,countdown+"s");
            if (countdown <= 0){
                // 倒计时结束,取消延迟任务
                handler.removeCallbacks(this);
            }else {
                // 每隔1秒更新UI
                handler.postDelayed(this, 1000);
                }
            }
        });
    }

    protected HeadLinesAdapter() {
        super(0);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HeadlinesInfo item) {
        Log.d("BannerTAG", "convert----"+ getItemPosition(item)+"-----"+highlightPosition);
        AvatarLoader.loadAvatar(helper.getView(R.id.iv_user_avatar),item.getFromUserHandImg());
        TextView lable = helper.getView(R.id.tv_lable_content);
        // The label's own context resolves the drawables that buildMessage uses.
        SpannableStringBuilder builder = buildMessage(lable.getContext(),item);
        lable.setText(builder);
        // Only the row at highlightPosition starts a countdown; other rows clear tv_lai and stop
        // the countdown if it runs on this holder.
        if(highlightPosition==getItemPosition(item)){
            startCountdown(helper);
        }else {
            // countdownHolder is null until the first countdown, so this check also keeps handler
            // from being touched before it exists.
            if(countdownHolder==helper){
                handler.removeCallbacksAndMessages(null);
            }
            // Clears any "Ns" text left on a recycled holder.
            helper.setText(R.id.tv_lai,"");
        }
    }
}
