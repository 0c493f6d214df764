/*
 * Confirmation popup for a paid confession: it shows the coin price and the target's avatar beside
 * the current user's avatar, and reports confirmation through a listener. Price, avatar address
 * and listener come from the constructor and are read once the content is created.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.image.AvatarLoader;

public class ConfessionPopView extends CenterPopupView {

    private int price;
    private String avatarUrl;

    // UI
    private RoundedImageView targetAvatar;
    private RoundedImageView selfAvatar;
    private TextView priceText;

    // 回调接口
    public interface OnConfessConfirmListener {
        void onConfirm();
    }

    private OnConfessConfirmListener listener;

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_confession_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // 关闭按钮
        findViewById(R.id.btn_close).setOnClickListener(v -> onCancelClick(v));

        // 标题
        priceText = findViewById(R.id.text_title);
        // The price comes from the constructor, so the title reflects the value passed at
        // construction.
        priceText.setText("所需" + price + "金币，即可告白");

        // 头像
        targetAvatar = findViewById(R.id.avatar_target);
        selfAvatar = findViewById(R.id.avatar_self);

        // 加载头像
        AvatarLoader.loadAvatar(targetAvatar,avatarUrl);
        // The own avatar is the icon of the user held by UserManager.
        AvatarLoader.loadAvatar(selfAvatar,UserManager.get().getIcon());

        // 取消按钮
        findViewById(R.id.btn_close).setOnClickListener(new OnClickListener() {
            // This listener replaces the one set on btn_close above through onCancelClick; both
            // only dismiss.
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // 匿名按钮
        findViewById(R.id.btn_confess_anonymous).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss comes first, so the listener runs after closing has begun; with a null
                // listener the button only closes the popup.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    protected ConfessionPopView(Context context, int price, String avatarUrl, OnConfessConfirmListener listener) {
        super(context);
        this.price = price;
        this.avatarUrl = avatarUrl;
        this.listener = listener;
    }
}
