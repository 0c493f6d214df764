/*
 * Shows a positioned popup about the intimacy between the current user and a chat partner: four
 * reward levels in a list, both avatars, the gap to the next level and the current value. The
 * two-argument constructor stores the intimacy and the partner avatar URL, and onCreate reads both
 * after the layout is inflated. getData must run before onCreate rescales the intimacy field for
 * display, because level unlocking compares against the raw value.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.PositionPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.adapter.IntimacyAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.IntimacyLeave;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ChatSweetDialogPopup extends PositionPopupView {

    private IntimacyAdapter adapter;
    private double intimacy;
    private String partnerAvatarUrl;
    private TextView upgradeTip;
    private RoundedImageView partnerAvatar;
    private RoundedImageView myAvatar;
    private RecyclerView recyclerView;
    private GradientColorTextView intimacyText;
    public ChatSweetDialogPopup(@NonNull Context context) {
        super(context);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Builds the four levels in ascending threshold order (0.2, 1, 1000, 2000). Each level gets
     * setLock(false) only when intimacy has reached its threshold, so with intimacy 1.5 the first
     * two are unlocked and the last two are left as constructed.
     */
    private List<IntimacyLeave> getData() {
        List<IntimacyLeave> list = new ArrayList<>();

        IntimacyLeave leave0 = new IntimacyLeave(R.mipmap.chat_sweet_icon_cz, "甜蜜初识","可以和Ta语音通话或视频通话",0.2);
        if (intimacy >= 0.2) {
            leave0.setLock(false);
        }
        list.add(leave0);

        IntimacyLeave leave1 = new IntimacyLeave(R.mipmap.chat_sweet_icon_qm, "亲密恋人","你会进入Ta的恋人列表中",1);
        if (intimacy >= 1) {
            leave1.setLock(false);
        }
        list.add(leave1);

        IntimacyLeave leave2 = new IntimacyLeave(R.mipmap.chat_sweet_icon_ml, "甜蜜连线","每日1次1分钟免费语音聊天",1000);
        if (intimacy >= 1000) {
            leave2.setLock(false);
        }
        list.add(leave2);

        IntimacyLeave leave3 = new IntimacyLeave(R.mipmap.chat_sweet_icon_pi, "永结同心","每日1次1分钟免费视频聊天",2000);
        if (intimacy >= 2000) {
            leave3.setLock(false);
        }
        list.add(leave3);

        return list;
    }

    @Override
    protected int getMaxWidth() {
        // Uses 90% of the app width unless the popup info sets a non-zero maximum width;
        // getPopupWidth repeats the same rule so both sizes agree.
        return popupInfo.maxWidth == 0 ? (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * .90f) : popupInfo.maxWidth;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_chat_sweet_dialog;
    }

    @Override
    protected int getPopupWidth() {
        return popupInfo.maxWidth == 0 ? (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * .90f) : popupInfo.maxWidth;
    }

    @Override
    protected void onCreate() {
        super.onCreate();



        findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);
        upgradeTip = findViewById(R.id.tv_upgrade_tip);
        partnerAvatar = findViewById(R.id.iv_user_image1);
        myAvatar = findViewById(R.id.iv_user_image2);
        intimacyText = findViewById(R.id.tv_intimacy);
        recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // getData runs here, before the display code below divides intimacy by 1000, so the levels
        // are unlocked from the unscaled value.
        adapter = new IntimacyAdapter(R.layout.item_intimacy,getData());
        recyclerView.setAdapter(adapter);

        AvatarLoader.loadAvatar(partnerAvatar,partnerAvatarUrl);
        AvatarLoader.loadAvatar(myAvatar, UserManager.get().getIcon());
        // Shows the gap to the first threshold not yet reached, rounded half-up to two decimals;
        // for intimacy 999.987 the gap 0.013 shows as 0.01, and at 2000 or more the tip is hidden
        // instead.
        if (intimacy < 0.2) {
            // new BigDecimal(double) keeps the exact binary value of the difference, e.g.
            // 0.15000000000000002 for 0.2 - 0.05, so setScale is what trims it to 0.15.
            BigDecimal b1 = new BigDecimal(0.2 - intimacy);
            upgradeTip.setText("还差" + b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue() + "℃升级");
        } else if (intimacy < 1) {
            BigDecimal b1 = new BigDecimal(1 - intimacy);
            upgradeTip.setText("还差" + b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue() + "℃升级");
        }else if (intimacy < 1000) {
            BigDecimal b1 = new BigDecimal(1000 - intimacy);
            upgradeTip.setText("还差" + b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue() + "℃升级");
        }else if (intimacy < 2000) {
            BigDecimal b1 = new BigDecimal(2000 - intimacy);
            upgradeTip.setText("还差" + b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue() + "℃升级");
        } else {
            upgradeTip.setVisibility(View.GONE);
        }

        // Values above 1000 are shown in thousands with a k suffix: 1534 becomes 1.534, rounded to
        // 1.53. Exactly 1000 takes the else branch and stays unscaled. This overwrites the field,
        // so any later read of intimacy sees the scaled value.
        if (intimacy > 1000) {
            intimacy = intimacy / 1000;
            BigDecimal b1 = new BigDecimal(intimacy);
            intimacy = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            intimacyText.setText("当前亲密度: " + intimacy + "k℃");
        }else {
            intimacyText.setText("当前亲密度: " + intimacy + "℃");
        }
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();

    }
    public ChatSweetDialogPopup(@NonNull Context context,double intimacy,String partnerAvatarUrl) {
        super(context);
        this.partnerAvatarUrl = partnerAvatarUrl;
        this.intimacy = intimacy;
    }
}
