/*
 * Feeds a headline list where each row shows the sender's avatar and a styled gift message, and
 * tapping any row opens the TV web page from DoMainManager. The row at highlightPosition runs a
 * countdown text driven by a Handler. startCountdown cancels the previous task, resets the shared
 * counter and posts a new CountdownRunnable, which reposts itself each second.
 * setHighlightPosition stores the new position and posts a full refresh to mainHandler; the next
 * bindItem pass then starts the countdown on the highlighted row and clears it on the others.
 */
package com.velrilix.xunban.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.NoTitleWebActivity;
import com.velrilix.xunban.bean.home.HeadlinesInfo;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.utils.MarginImageSpan;

public class HeadAdapter extends BaseRecyclerViewAdapter<HeadlinesInfo, HeadAdapter.ViewHolder> {

    /**
     * Every CountdownRunnable shares this counter, and each start resets it to 4. Because run
     * decrements before showing, a countdown displays 3s, 2s, 1s and 0s, then stops on the tick
     * that reaches -1.
     */
    private int countdown = 4;
    /**
     * The single live task, kept so it can be cancelled when a new countdown starts or when its
     * holder is rebound to a row that isn't highlighted.
     */
    private CountdownRunnable countdownTask;
    /**
     * Created on the first startCountdown call, so it binds to the looper of the thread running
     * bindItem.
     */
    private Handler countdownHandler;
    /**
     * Bound to the looper of the thread that built the adapter; setHighlightPosition posts its
     * refresh through it.
     */
    private Handler mainHandler = new Handler();
    /**
     * Starts at 0, so the first row counts down until another position is set.
     */
    private int highlightPosition;
    private Context context;

    public HeadAdapter(Context context) {
        this.context = context;
    }

    /**
     * Joins sender, 赠送了, receiver, count with 个, gift name, an image, 一起祝福他们吧 and a second image,
     * each piece with its own color and weight.
     */
    private SpannableStringBuilder buildMessage(Context context, HeadlinesInfo messageBean) {

        String name = "";
        if (TextUtils.isEmpty(messageBean.getFromName())) {
            name = "聊友:" + messageBean.getFromId();
        } else {
            // A name longer than 6 characters keeps its first 5 plus "... ", so an 8-character
            // name becomes 5 characters and the ellipsis, while a name of exactly 6 stays whole.
            // An empty name falls back to 聊友: and the id.
            name = (messageBean.getFromName().length() > 6 ? messageBean.getFromName().substring(0, 5) + "... " : messageBean.getFromName());
        }
        SpannableString spanName = new SpannableString(name);
        spanName.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7575")), 0, spanName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanName.setSpan(new StyleSpan(Typeface.BOLD), 0, spanName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        name = "赠送了";
        SpannableString spanName2 = new SpannableString(name);
        spanName2.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, spanName2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanName2.setSpan(new StyleSpan(Typeface.BOLD), 0, spanName2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (TextUtils.isEmpty(messageBean.getToName())) {
            name = "聊友:" + messageBean.getToId();
        } else {
            name = (messageBean.getToName().length() > 6 ? messageBean.getToName().substring(0, 5) + "... " : messageBean.getToName());
        }
        SpannableString spanName3 = new SpannableString(name);
        spanName3.setSpan(new ForegroundColorSpan(Color.parseColor("#629EFF")), 0, spanName3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanName3.setSpan(new StyleSpan(Typeface.BOLD), 0, spanName3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanCount = new SpannableString(messageBean.getGiftCount() + "个");
        spanCount.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, spanCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanCount.setSpan(new StyleSpan(Typeface.BOLD), 0, spanCount.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString spanGiftName = new SpannableString(messageBean.getGiftName());
        spanGiftName.setSpan(new ForegroundColorSpan(Color.parseColor("#B571FC")), 0, spanGiftName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanGiftName.setSpan(new StyleSpan(Typeface.BOLD), 0, spanGiftName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString lastLine = new SpannableString("一起祝福他们吧");
        lastLine.setSpan(new ForegroundColorSpan(Color.parseColor("#111111")), 0, lastLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        lastLine.setSpan(new StyleSpan(Typeface.NORMAL), 0, lastLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The closing line is normal weight and 12 dp, unlike the bold pieces before it.
        lastLine.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(12)), 0, lastLine.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // This text is covered entirely by a MarginImageSpan, so the head_center drawable is drawn
        // in its place with margins of 10 and 10.
        SpannableString sp = new SpannableString("\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89");//emoji符.
        Drawable drawable = context.getResources().getDrawable(R.drawable.head_center);
        // Bounds must be set before the span can draw the drawable; its intrinsic size is used.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        MarginImageSpan span = new MarginImageSpan(drawable, 10, 10);
        sp.setSpan(span, 0, sp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        SpannableString sp2 = new SpannableString("\uD83C\uDF89\uD83C\uDF89\uD83C\uDF89");//emoji符.
        Drawable drawable2 = context.getResources().getDrawable(R.drawable.head_center);
        drawable2.setBounds(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight());
        MarginImageSpan span2 = new MarginImageSpan(drawable2, 10, 10);
        sp2.setSpan(span2, 0, sp2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        sp2.setSpan(new AbsoluteSizeSpan(SizeUtils.dp2px(13)), 0, sp2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        SpannableStringBuilder builder = new SpannableStringBuilder(spanName);
        builder.append(spanName2);
        builder.append(spanName3);
        builder.append(spanCount);
        builder.append(spanGiftName);
        builder.append(sp);
        builder.append(lastLine);

        builder.append(sp2);

        return builder;
    }


    class CountdownRunnable implements Runnable {
        ViewHolder holder;

        public CountdownRunnable(ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void run() {
            // The decrement comes first, so starting from 4 the immediate first run shows 3s.
            countdown--;
            if (countdown < 0) {
                countdownHandler.removeCallbacks(this);
                return;
            }

            // Writes to this holder; rebinding the holder for a non-highlighted row cancels the
            // task.
            holder.countdownView.setText(countdown + "s");
            // Reposting itself each second keeps the ticks going until the counter drops below 0.
            countdownHandler.postDelayed(this, 1000);
        }
    }

    private void startCountdown(HeadAdapter.ViewHolder holder) {
        if (countdownHandler == null) {
            countdownHandler = new Handler();
        }
        // Cancelling the old task first keeps one countdown at a time. Otherwise two tasks would
        // both decrement the shared counter and it would fall twice as fast.
        if (countdownTask != null) {
            countdownHandler.removeCallbacks(countdownTask);
        }
        countdownTask = new CountdownRunnable(holder);
        countdown = 4;
        // post runs the first tick right away, not after a second.
        countdownHandler.post(countdownTask);
    }

    @Override
    protected HeadAdapter.ViewHolder createViewHolder(View view) {
        return new HeadAdapter.ViewHolder(view);
    }

    @Override
    protected void bindItem(HeadAdapter.ViewHolder holder, int position, HeadlinesInfo model) {
        AvatarLoader.loadAvatar(holder.avatar,model.getFromUserHandImg());

        holder.messageView.setText(buildMessage(holder.messageView.getContext(), model));
        // Every bind of the highlighted row restarts the countdown from 4, including binds caused
        // by the refresh that setHighlightPosition posts.
        if (highlightPosition == position) {
            startCountdown(holder);
        } else {
            // Only a task writing into this holder is cancelled, because a recycled holder now
            // showing another row must stop receiving ticks. The text is cleared either way.
            if (countdownTask != null && countdownTask.holder == holder) {
                countdownHandler.removeCallbacks(countdownTask);
            }
            holder.countdownView.setText("");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                NoTitleWebActivity.start(context, DoMainManager.get().h5.TV);
            }
        });
    }

    public void setHighlightPosition(int position) {
        try {
            // The position is stored at once, but rows pick it up only on the posted
            // notifyDataSetChanged.
            highlightPosition = position;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    HeadAdapter.this.notifyDataSetChanged();
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.head_list_item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView messageView;
        private RoundedImageView avatar;
        private TextView countdownView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = (RoundedImageView) itemView.findViewById(R.id.iv_head);
            messageView = (TextView) itemView.findViewById(R.id.tv_desc);
            countdownView = (TextView) itemView.findViewById(R.id.item_head_countdown);

        }
    }


}
