/*
 * Centered popup offering first-purchase packages taken from UserManager.getFirstPayList. The
 * first item starts selected with status 1 and the others start at 0, while VIP-only items (isVip
 * 1) get status 2 when the user is already VIP. Tapping an item with status 0 moves the selection.
 * The Alipay and WeChat buttons pass the selected item's id, price, copywriting and userId to
 * PayManager. The popup listens for pay results between onCreate and onDismiss and closes on
 * success. Closing it by hand opens a NewCoinRechargePopView once the dismissal finishes.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.velrilix.xunban.R;
import com.velrilix.xunban.activity.HelpCenterActivity;
import com.velrilix.xunban.adapter.FirstPayItemAdapter;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.FirstCoinBean;
import com.velrilix.xunban.net.DoMainManager;
import com.velrilix.xunban.wxapi.PayManager;

import java.util.List;

//首充弹窗
public class NewFirstPayPopView extends CenterPopupView implements PayManager.PayStateListener {

    private String userId;
    private List<FirstCoinBean> firstPayList;
    private RecyclerView payList;
    private FirstPayItemAdapter adapter;
    /**
     * Null when the list is empty; both pay buttons then do nothing.
     */
    private FirstCoinBean selectedItem;

    public NewFirstPayPopView(@NonNull Context context,String userId) {
        super(context);
        this.userId = userId;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_first_pay;
    }

    /**
     * Status 1 marks the selected item, 0 a selectable one and 2 a locked one. For example, with
     * three items, a VIP user and item 1 having isVip 1, the statuses become 1, 2, 0. selectedItem
     * is set to the first item even if its status is then changed to 2.
     */
    private List<FirstCoinBean> loadFirstPayList() {
        List<FirstCoinBean> list = UserManager.get().getFirstPayList();
        for (int i = 0; i < list.size(); i++) {
            FirstCoinBean item = list.get(i);

            if (i == 0) {
                selectedItem = item;
                item.setStatus(1);
            } else {
                item.setStatus(0);
            }

            if (item.isVip == 1 && UserManager.get().isVip()) {
                item.setStatus(2);
            }
        }

        return list;
    }

    private void showRechargePopup(){
        // asCustom applies these builder settings to the view before show() displays it. It opens
        // with rechargeType 13 and no callback, and passes userId on.
        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(getContext());
        builder.popupAnimation(PopupAnimation.TranslateFromBottom);
        builder.hasNavigationBar(true);
        builder.enableDrag(false);
        builder.isLightStatusBar(true);
        BasePopupView view = new NewCoinRechargePopView(getContext(), "金币充值", 13,userId, null);

        builder.asCustom(view);
        view.show();
    }

    private void onCloseClick(View view) {
        // dismissWith runs showRechargePopup only after this popup's dismissal completes, so the
        // two popups are not on screen together.
        dismissWith(this::showRechargePopup);
    }

    private void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        FirstCoinBean item = adapter.getItem(position);
        // Only status-0 items react; the selected item (1) and locked items (2) ignore taps.
        if (item.getStatus() != 0) {
            return;
        }

        // Every item is reset first, keeping locked VIP-only items at 2, so exactly one item ends
        // up at status 1.
        for (FirstCoinBean coinBean : adapter.getData()) {
            if (coinBean.isVip == 1 && UserManager.get().isVip()) {
                coinBean.setStatus(2);
            } else {
                coinBean.setStatus(0);
            }
        }
        item.setStatus(1);
        adapter.notifyDataSetChanged();

        selectedItem = item;
    }

    @Override
    public void onStateChanged(boolean state) {
        // A failed payment keeps the popup open for another try.
        if (state) {
            dismiss();
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        PayManager.getInstance().removeListener(this);
    }

    @Override
    protected int getMaxWidth() {
        // The popup is 90% of the width returned by XPopupUtils.getAppWidth. For example, a value of
        // 1080 gives 972 pixels.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * .9f);
    }

    @Override
    protected int getPopupWidth() {
        // Matches getMaxWidth, so the popup takes exactly that 90% width.
        return (int) (com.lxj.xpopup.util.XPopupUtils.getAppWidth(getContext()) * .9f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // Statuses and selectedItem are set before the adapter is created, so the first draw
        // already shows the selection.
        firstPayList = loadFirstPayList();

        payList = findViewById(R.id.payList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        payList.setLayoutManager(layoutManager);
        adapter = new FirstPayItemAdapter(R.layout.item_first_pay, firstPayList);
        payList.setAdapter(adapter);

        findViewById(R.id.closeLayout).setOnClickListener(view -> onCloseClick(view));
        adapter.setOnItemClickListener((baseAdapter, view1, position) -> onItemClick(baseAdapter, view1, position));

        findViewById(R.id.agreementText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), HelpCenterActivity.class);
                intent.putExtra("title", "充值协议");
                intent.putExtra("url", DoMainManager.get().h5.PayRuleUrl);
                getContext().startActivity(intent);
            }
        });
        // Alipay clears the stored first-pay list, starts the payment and closes the popup at
        // once, before any result arrives.
        findViewById(R.id.aliPayButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItem == null) {
                    return;
                }
                //支付宝支付
                UserManager.get().setFirstPayList(null);
                PayManager.getInstance().payWithOpposite(getContext(), "ALiyPay", selectedItem.id, selectedItem.price, selectedItem.copywriting,userId);
                dismiss();
            }
        });
        // WeChat leaves both the list and the popup as they are; a successful state later closes
        // the popup through onStateChanged.
        findViewById(R.id.wxPayButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItem == null) {
                    return;
                }
                //微信支付
                PayManager.getInstance().payWithOpposite(getContext(), "WXPay", selectedItem.id, selectedItem.price, selectedItem.copywriting,userId);
            }
        });
        PayManager.getInstance().addListener(this);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        PayManager.getInstance().removeListener(this);
    }
}
