/*
 * Center popup telling the user the account is banned. The message is picked by penaltyCode, and
 * for every code except "2004" it is followed by the unban time in red plus "解封". The reason, and
 * for code "2005" the ban label, are URL-decoded before display. One button opens the Unicorn
 * customer-service screen; the other dismisses the popup and then finishes the hosting Activity.
 */
package com.velrilix.xunban.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.EncodeUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.utils.AppInfo;
import com.velrilix.xunban.utils.DateFormatter;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

public class BanPopView extends CenterPopupView {
    private long unbanTime;
    private String reason;
    private String penaltyCode;
    private String banLabel;


    public BanPopView(@NonNull Context context, String penaltyCode, long unbanTime, String reason, String banLabel) {
        super(context);
        this.penaltyCode = penaltyCode;
        this.unbanTime = unbanTime;
        this.reason = reason;
        this.banLabel = banLabel;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tipsView = findViewById(R.id.tv_tips);
        TextView reasonView = findViewById(R.id.tv_reason);

        String tips = "";
        // Codes 2001 to 2003 name fixed durations, 2004 is permanent and 2005 uses the decoded
        // banLabel; any other code leaves tips empty, so only the red time text shows.
        if (penaltyCode.equals("2001")) {
            tips = "亲爱的用户您好，由于您涉嫌违规,账号已被封禁5分钟,账号将于";
        } else if (penaltyCode.equals("2002")) {
            tips = "亲爱的用户您好，由于您涉嫌违规,账号已被封禁10分钟,账号将于";
        } else if (penaltyCode.equals("2003")) {
            tips = "亲爱的用户您好，由于您涉嫌违规,账号已被封禁30分钟,账号将于";
        } else if (penaltyCode.equals("2004")) {
            tips = "亲爱的用户您好，由于您涉嫌违规,账号已被永久封禁。";
        } else if (penaltyCode.equals("2005")) {
            tips = "亲爱的用户您好，由于您涉嫌违规,账号已被封禁" + EncodeUtils.urlDecode(banLabel) + ",账号将于";
        }
        SpannableStringBuilder spannableString = new SpannableStringBuilder(tips);
        // Built for every code but appended only when the code is not "2004"; e.g. "2002" reads
        // "…封禁10分钟,账号将于" followed by the formatted time and "解封".
        SpannableString str = new SpannableString(DateFormatter.formatTimestamp(unbanTime, "yyyy年MM月dd日 HH:mm") + "解封");
        // The span covers the whole date text, with exclusive bounds so text appended after it
        // does not take the red colour.
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#F0453C")), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!penaltyCode.equals("2004")) {
            spannableString.append(str);
        }
        tipsView.setText(spannableString);
        reasonView.setText("封禁原因：" + EncodeUtils.urlDecode(reason));

        findViewById(R.id.tv_get_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The second argument carries "违规封号-" plus the app name, so the service session
                // shows where it came from.
                ConsultSource consultSource = new ConsultSource("", "违规封号-" + AppInfo.getAppName(getContext()), null);
                Unicorn.openServiceActivity(getContext(), "在线客服", consultSource);
            }
        });
        findViewById(R.id.tv_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dismissWith runs the Runnable after the popup has closed; the context must be an
                // Activity for the cast to succeed.
                dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        ((Activity)getContext()).finish();
                    }
                });
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_ban_view;
    }
}
