/*
 * Centered popup showing VIP privileges as a swipeable ViewPager of icons, plus a button that
 * opens VipRechargeDialog with the recharge list given to the constructor. The icon set depends on
 * UserManager's sex value, and the pager starts at initialPosition. The popup registers as a
 * PayManager listener in onCreate and removes itself in dismiss and onDestroy. While it is
 * registered, a successful payment changes the button to the renew label.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.util.XPopupUtils;
import com.velrilix.xunban.adapter.VipPagerAdater;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.VipRechanger;
import com.velrilix.xunban.wxapi.PayManager;

import java.util.List;

public class PopVipPrivilege extends CenterPopupView implements PayManager.PayStateListener {
    private ViewPager viewPager;
    private int initialPosition;
    private List<VipRechanger> rechargeList;
    TextView vipButton;
    public PopVipPrivilege(@NonNull Context context, int initialPosition, List<VipRechanger> rechargeList) {
        super(context);
        this.initialPosition = initialPosition;
        this.rechargeList = rechargeList;
    }

    @Override
    protected int getImplLayoutId() {
        return 2131559011;
    }
    /**
     * The sex value 1 selects maleIcons and any other value selects femaleIcons; both arrays hold
     * six entries.
     */
    private int[] femaleIcons = {
            2131232134,
            2131232131,
            2131232120,
            2131232136,
            2131232118,
            2131232124
    };
    private int[] maleIcons = {
            2131232131,
            2131232120,
            2131232115,
            2131232136,
            2131232122,
            2131231579
    };

    @Override
    public void onStateChanged(boolean isSuccess) {
        // Only success changes the text; a failure leaves the current label. vipButton is assigned
        // in onCreate before the listener is added, so it is non-null here.
        if (isSuccess) {
            vipButton.setText("续费VIP");
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // onDestroy removes the listener as well, so whichever path runs, the popup is detached
        // from PayManager.
        PayManager.getInstance().removeListener(this);
    }

    @Override
    protected int getMaxWidth() {
        // A maxWidth of 0 in popupInfo counts as unset and falls back to the full app width; any
        // other value is used as given.
        return popupInfo.maxWidth == 0 ? XPopupUtils.getAppWidth(getContext())
                : popupInfo.maxWidth;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        viewPager = findViewById(2131363863);
        viewPager.setAdapter(new VipPagerAdater(getContext(),
                UserManager.get().getSex() == 1 ?
                        maleIcons : femaleIcons));
        viewPager.setPageMargin(20); // 设置页与页之间的间距
        // The limit equals the icon count of 6, so all pages stay created while paging.
        viewPager.setOffscreenPageLimit(UserManager.get().getSex() == 1 ?
                maleIcons.length : femaleIcons.length); // 设置左右可以显示的页数
        // 应用动画效果
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        // Called after the adapter is set so the index maps to an icon page; initialPosition 2
        // opens on the third icon.
        viewPager.setCurrentItem(initialPosition);
        findViewById(2131362513).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        vipButton = findViewById(2131363757);
        if (UserManager.get().isVip()) {
            vipButton.setText("续费VIP");
        } else {
            vipButton.setText("开通VIP");
        }
        PayManager.getInstance().addListener(this);
        vipButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The builder only configures popup options; asCustom attaches them to the dialog,
                // and show is then called on the dialog itself.
                XPopup.Builder popupBuilder =
                        new XPopup.Builder(getContext())
                                .popupType(PopupType.Bottom)
                                .enableDrag(false)
                                .hasShadowBg(false)
                                .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
                                .hasNavigationBar(true)
                                .isLightStatusBar(true);
                VipRechargeDialog fullScreenPopupView =
                        new VipRechargeDialog(getContext(), rechargeList);
                popupBuilder.asCustom(fullScreenPopupView);
                fullScreenPopupView.show();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PayManager.getInstance().removeListener(this);
    }
}
