package com.velrilix.xunban.net;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.OooOo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.o000oOoO;
import io.reactivex.o0OoOo0;

/**
 * Rx 通用辅助类.
 *
 */

public class RxUtil {

    /**
     * 统一线程处理
     */
    public static <T> o0OoOo0<T, T> rxSchedulerHelper(final RxAppCompatActivity activity, final boolean isShowProgress,
                                                      final String msg) {
        if (activity == null) {
            return rxSchedulerHelper();
        }
        return new o0OoOo0<T, T>() {
            @Override
            public o000oOoO<T> apply(OooOo<T> upstream) {
                OooOo<T> observable = upstream.Oooo0(AndroidSchedulers.mainThread())
                        .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
                if (isShowProgress) {
                    observable = observable.compose(ProgressUtils.applyProgressBar(activity, msg));
                }
                return observable;
            }
        };
    }

    /**
     * 统一线程处理
     */
    public static <T> o0OoOo0<T, T> rxSchedulerHelper(final RxFragment fragment, final boolean isShowProgress,
                                                      final String msg) {
        if (fragment == null || fragment.getActivity() == null) {
            return rxSchedulerHelper();
        }
        return new o0OoOo0<T, T>() {
            @Override
            public o000oOoO<T> apply(OooOo<T> upstream) {
                OooOo<T> observable = upstream.Oooo0(AndroidSchedulers.mainThread())
                        .compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY));
                if (isShowProgress) {
                    observable = observable.compose(ProgressUtils.applyProgressBar(fragment.getActivity(), msg));
                }
                return observable;
            }
        };
    }

    public static <T> o0OoOo0<T, T> rxSchedulerHelper() {
        return new o0OoOo0<T, T>() {
            @Override
            public o000oOoO<T> apply(OooOo<T> upstream) {
                return upstream.Oooo0(AndroidSchedulers.mainThread());
            }
        };
    }
}
