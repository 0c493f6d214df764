// Stand-in for the SandPay cashier SDK (com.pay.paytypelibrary, not served): payment result listener.
package com.pay.paytypelibrary.base;

public interface OnPayResultListener {
    void onSuccess(OrderInfo orderInfo);

    void onError(String errMsg);
}
