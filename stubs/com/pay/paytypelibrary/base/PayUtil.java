// Stand-in for the SandPay cashier SDK (not served). No payment service here: every payment answers
// unpaid, unless a test has queued a successful order with completeNextPaymentForTest.
package com.pay.paytypelibrary.base;

import android.app.Activity;

public final class PayUtil {
    private static OrderInfo nextPaid;

    private PayUtil() {
    }

    /** Test hook: the next CashierPaySingle call succeeds with this order. */
    public static void completeNextPaymentForTest(OrderInfo orderInfo) {
        nextPaid = orderInfo;
    }

    public static void CashierPaySingle(Activity activity, String orderJson, OnPayResultListener listener) {
        OrderInfo paid = nextPaid;
        nextPaid = null;
        if (paid != null) {
            listener.onSuccess(paid);
        } else {
            listener.onError("未支付");
        }
    }
}
