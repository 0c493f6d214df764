/*
 * Picks one popup from the "type" extra in initData, shows it through XPopup, and finishes the
 * activity when that popup is dismissed, so the activity lives only as long as its popup. Types 2
 * and 3 can be dismissed with back or an outside tap; the others close only from inside the popup.
 * Back presses and swipe-back on the activity itself do nothing. An unknown type, or type 4 with
 * no pending kiss messages, finishes at once without showing anything.
 */
package com.velrilix.xunban.activity;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.KissMessage;
import com.velrilix.xunban.chat.ReceiveNewMessageMananger;
import com.velrilix.xunban.view.BanPopView;
import com.velrilix.xunban.view.KissRewardDialog;
import com.velrilix.xunban.view.ProhibitedReminderPop1;
import com.velrilix.xunban.view.TipPopView;
import com.velrilix.xunban.view.TripartiteScriptPopView;

import java.util.ArrayList;
import java.util.List;

/**
 * Blocking notice host, started from anywhere (also from the application context) with "type":
 * 0 script detected, 1 account banned (msgType/forbidTime/forbidReason/duration), 2 task finished
 * (taskTitle/taskNum), 3 violation reminder, 4 kiss rewards. It shows the matching popup and
 * closes with it.
 */
public class ConstraintActivity extends BaseActivity {

    @Override
    protected int onCreate() {
        return R.layout.activity_constraint;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        BasePopupView popupView;
        // Stays false unless case 2 or 3 sets it.
        boolean cancelable = false;
        // A missing type reads as -1, which lands in the default branch and closes the screen.
        switch (getIntent().getIntExtra("type", -1)) {
            case 0:
                popupView = new TripartiteScriptPopView(this);
                break;
            case 1:
                String msgType = getIntent().getStringExtra("msgType");
                // A missing msgType is passed on as an empty string, and a missing forbidTime as
                // 0.
                popupView = new BanPopView(this, msgType == null ? "" : msgType,
                        getIntent().getLongExtra("forbidTime", 0),
                        getIntent().getStringExtra("forbidReason"),
                        getIntent().getStringExtra("duration"));
                break;
            case 2:
                // Sex 0 earns points, everyone else coins.
                String unit = UserManager.get().getSex() == 0 ? "积分" : "金币";
                // Example: with taskTitle "签到", taskNum "10" and sex 0, the text reads
                // "恭喜完成「签到」任务，获得10积分".
                popupView = new TipPopView(this, "任务完成",
                        "恭喜完成「" + getIntent().getStringExtra("taskTitle") + "」任务，获得"
                                + getIntent().getStringExtra("taskNum") + unit, false, null);
                cancelable = true;
                break;
            case 3:
                popupView = new ProhibitedReminderPop1(this);
                cancelable = true;
                break;
            case 4:
                // The dialog gets its own copy, so clearing the manager's list on the next line
                // can't empty what the dialog shows.
                List<KissMessage> messages = new ArrayList<>(ReceiveNewMessageMananger.getInstance().getKissMessages());
                // Clearing marks these messages as consumed, so a later type-4 start shows only
                // messages that arrived after this one.
                ReceiveNewMessageMananger.getInstance().clearKissMessages();
                if (messages.isEmpty()) {
                    finish();
                    return;
                }
                popupView = new KissRewardDialog(this, messages);
                break;
            default:
                finish();
                return;
        }
        new XPopup.Builder(this)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .isDestroyOnDismiss(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onDismiss(BasePopupView popup) {
                        // The screen exists only for the popup.
                        finish();
                    }
                })
                .asCustom(popupView)
                .show();
    }

    @Override
    protected boolean onSwipeBackEnable() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The notice decides when the screen closes.
    }
}
