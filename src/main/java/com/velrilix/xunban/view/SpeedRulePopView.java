/*
 * Shows the rules for voice or video speed matching: a matchType of 1 means voice, any other value
 * video. The text is built from coloured spans, with a grey lead-in, a pink price note, then the
 * further rules in grey. The wording and prices depend on the current user's sex from UserManager.
 * The bottom button only dismisses the popup.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;

public class SpeedRulePopView extends CenterPopupView {

    private TextView titleView;
    private TextView contentView;
    /**
     * 1 selects the voice wording with 30-coin prices; any other value selects video with 50-coin
     * prices.
     */
    private int matchType;


    public SpeedRulePopView(@NonNull Context context, int type) {
        super(context);
        this.matchType=type;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_speed_rule;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        titleView=findViewById(R.id.tv_pop_title);
        contentView=findViewById(R.id.content_view);
        titleView.setText(matchType==1?"语音速配规则":"视频速配规则");
        SpannableStringBuilder ruleText=new SpannableStringBuilder();
        // Sex 1 gets a per-minute charge note and two rules; any other value gets a
        // free-for-women, paid-for-men note and three rules.
        if(UserManager.get().getSex()==1){
            SpannableString firstRule=new SpannableString(matchType==1?"1. 语音速配":"1. 视频速配");
            ForegroundColorSpan firstSpan=new ForegroundColorSpan(Color.parseColor("#999999"));
            // SPAN_EXCLUSIVE_EXCLUSIVE over the whole string keeps text appended after it from
            // taking on this colour.
            firstRule.setSpan(firstSpan,0,firstRule.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString certificateRule=new SpannableString(matchType==1?"【每分钟收费30金币】":"【每分钟收费50金币】");
            certificateRule.setSpan(new ForegroundColorSpan(Color.parseColor("#E292F4")),0,certificateRule.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            SpannableString secondRule=new SpannableString("2. 聊天过程中禁止涉黄涉政、欺诈、骚扰、等违法违规行为，请注意自我隐私保护");
            secondRule.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0,secondRule.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // The lead-in and price note share one line; the newline puts the remaining rules
            // below. Appending keeps each string's spans.
            ruleText.append(firstRule);
            ruleText.append(certificateRule);
            ruleText.append("\n");
            ruleText.append(secondRule);
            contentView.setText(ruleText);
        }else {
            SpannableString firstRule=new SpannableString(matchType==1?"1. 语音速配":"1. 视频速配");
            ForegroundColorSpan firstSpan=new ForegroundColorSpan(Color.parseColor("#999999"));
            firstRule.setSpan(firstSpan,0,firstRule.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            SpannableString certificateRule=new SpannableString(matchType==1?"【女嘉宾免费，男嘉宾30金币/分钟】":"【女嘉宾免费，男嘉宾50金币/分钟】");
            certificateRule.setSpan(new ForegroundColorSpan(Color.parseColor("#E292F4")),0,certificateRule.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            // This one string holds two rules separated by an embedded newline, so one grey span
            // colours both.
            SpannableString secondRule=new SpannableString("2. 每次速配时长为1分钟，匹配不成功需要再次进入重新匹配\n" +
                    "3.聊天过程中禁止涉黄涉政、欺诈、黑屏等违法违规行为，请注意自我隐私保护");
            secondRule.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),0,secondRule.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


            ruleText.append(firstRule);
            ruleText.append(certificateRule);
            ruleText.append("\n");
            ruleText.append(secondRule);
            contentView.setText(ruleText);
        }


        // The layout's tv_save view serves here as the close button.
        findViewById(R.id.tv_save).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
