/*
 * Supplies transformers that deliver results on the Android main thread; the activity and fragment
 * versions also end the stream at DESTROY and can wrap it in a progress bar. A missing activity,
 * or a fragment with no host activity, falls back to the plain main-thread version, without
 * lifecycle binding or progress. Only the observe side is set, since requests built by
 * RetrofitManager already subscribe on its thread pool.
 */
package com.velrilix.xunban.net;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Rx 通用辅助类.
 *
 */

public class RxUtil {

    /**
     * 统一线程处理
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(final RxAppCompatActivity activity, final boolean isShowProgress,
                                                      final String msg) {
        // A null activity gets no lifecycle binding, so the stream is not ended at DESTROY.
        if (activity == null) {
            return rxSchedulerHelper();
        }
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // The progress bar is composed after the lifecycle binding, so it wraps the
                // already-bound stream.
                Observable<T> observable = upstream.observeOn(AndroidSchedulers.mainThread())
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
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper(final RxFragment fragment, final boolean isShowProgress,
                                                      final String msg) {
        // A detached fragment has no activity for the progress bar to use, so it falls back.
        if (fragment == null || fragment.getActivity() == null) {
            return rxSchedulerHelper();
        }
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                Observable<T> observable = upstream.observeOn(AndroidSchedulers.mainThread())
                        .compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY));
                if (isShowProgress) {
                    // The progress bar is attached to the fragment's host activity, read when the
                    // transformer is applied.
                    observable = observable.compose(ProgressUtils.applyProgressBar(fragment.getActivity(), msg));
                }
                return observable;
            }
        };
    }

    /**
     * Used directly or as the fallback above; it changes only the observe thread.
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
