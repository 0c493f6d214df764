/*
 * Shows one Gift in a centered popup with its Glide-loaded icon, its name with a count, and its
 * total value. It reports the user's choice to a GiftCallback. The decline button reports false
 * and the close icon reports true. Both report only after the popup has finished closing. Both
 * buttons share a single debounce, so a quick double tap yields one choice.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClickUtils;
import com.bumptech.glide.Glide;
import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.R;
import com.velrilix.xunban.bean.home.Gift;

public class InviterGiftDialog extends CenterPopupView implements View.OnClickListener {
    private Gift gift;
    /**
     * May be null. In that case both buttons simply close the popup and nothing is reported.
     */
    private GiftCallback callback;
    private ImageView giftIcon;
    private TextView giftName, giftValue;

    public InviterGiftDialog(@NonNull Context context, Gift gift, GiftCallback callback) {
        super(context);
        this.gift = gift;
        this.callback = callback;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_inviter_gift;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        giftIcon = findViewById(R.id.icon);
        giftName = findViewById(R.id.name);
        giftValue = this.findViewById(R.id.value);
        // Name and count are joined with an "x"; for example, name Rose with count 3 reads
        // "Rosex3".
        giftName.setText(gift.getGiftName() + "x" + gift.getGiftNum());
        // The icon name is appended directly to a fixed prefix, with no encoding applied.
        String url = "http://cdn.gift.example/gift/" + gift.getGiftIcon();
        Glide.with(getContext()).load(url).into(giftIcon);
        // Shows the total, value times count; for example, 10 × 3 gives "30". Appending "" makes
        // it a String, so setText does not treat the number as a resource id.
        giftValue.setText(gift.getGiftValue() * gift.getGiftNum() + "");
        ClickUtils.applySingleDebouncing(new View[]{findViewById(R.id.decline_btn), findViewById(R.id.iv_close)}, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The decline button reports false. The close icon in the next branch reports true, so
        // closing counts as accepting.
        if (id == R.id.decline_btn) {
            dismissWith(new Runnable() {
                @Override
                public void run() {
                    reportDecline();
                }
            });
        } else if(id == R.id.iv_close){
            dismissWith(new Runnable() {
                @Override
                public void run() {
                    reportAccept();
                }
            });
        }
    }

    private void reportDecline() {
        if (callback != null) {
            callback.onChoice(false, gift);
        }
    }

    private void reportAccept() {
        if (callback != null) {
            callback.onChoice(true, gift);
        }
    }


    /**
     * Receives accept = true from the close icon and false from the decline button, together with
     * the Gift shown.
     */
    public interface GiftCallback {
        void onChoice(boolean accept, Gift gift);
    }
}
