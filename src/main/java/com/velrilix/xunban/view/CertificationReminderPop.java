/*
 * A centred popup that shows the current user's avatar and offers to start whichever verification
 * step the user has not finished yet. Each time it reads the user's state from the UserManager
 * singleton and does not cache it, so the title and the confirm button act on the state as it
 * stands at that moment. The cancel button only closes the popup.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.activity.IDCardVerificationNewActivity;
import com.velrilix.xunban.activity.RealAuthActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.image.AvatarLoader;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class CertificationReminderPop extends CenterPopupView {

    private RoundedImageView avatarView;

    private TextView titleView;
    private Context hostContext;

    public CertificationReminderPop(@NonNull Context context) {
        super(context);
        hostContext = context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        avatarView = findViewById(2131362496);
        titleView = findViewById(2131363721);

        AvatarLoader.loadAvatar(avatarView , UserManager.get().getIcon());
        // The title is set in only two cases: identification is not 1, or identification is 1 and
        // isRealName is 0. In every other case the layout's own title text stays.
        if (UserManager.get().getIdentification() != 1) {
            titleView.setText("真人认证");
        } else {
            if (UserManager.get().getIsRealName() == 0) {
                titleView.setText("实名认证");
            }
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(2131363441).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the branch, so it also closes when the user only gets a
                // toast.
                dismiss();
                if (UserManager.get().getIdentification() != 1) { //未真人认证，跳转真人认证
                    hostContext.startActivity(new Intent(hostContext, RealAuthActivity.class));
                } else { //已真人认证，处理实名认证
                    // isRealName 1 means already approved and 2 means under review, and each shows
                    // a toast. Any other value, for example 0, opens the ID card screen.
                    if (UserManager.get().getIsRealName() == 1) {
                        ToastUtil.toastShortMessage("实名认证已通过,无需重新认证！");
                    } else if (UserManager.get().getIsRealName() == 2){
                        ToastUtil.toastShortMessage("提醒: 认证中,请等待管理员审核");
                    } else {
                        hostContext.startActivity(new Intent(hostContext, IDCardVerificationNewActivity.class));
                    }
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558955;
    }

}
