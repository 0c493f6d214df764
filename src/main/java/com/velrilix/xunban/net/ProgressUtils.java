/*
 * Supplies an Rx transformer that ties a progress dialog to an Observable. The dialog opens as
 * soon as applyProgressBar is called and closes when the stream completes, fails or is disposed.
 * The transformer keeps only a weak reference to the activity.
 */
package com.velrilix.xunban.net;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class ProgressUtils {
    public static <T> ObservableTransformer<T, T> applyProgressBar(FragmentActivity activity, String Msg){
        WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(activity);
        DialogUtils dialogUtils = new DialogUtils();
        // The dialog is shown at call time, not on subscribe. A transformer that is never applied
        // to a subscribed stream leaves the dialog showing, since nothing else dismisses it.
        dialogUtils.showProgress(activityWeakReference.get(), Msg);
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        // This local variable shadows the method parameter, so the callback
                        // reaches the activity only through the weak reference.
                        Activity activity = activityWeakReference.get();
                        // Dismissal is skipped once the activity has been collected or is
                        // finishing.
                        if (null != activity && !activity.isFinishing()) {
                            dialogUtils.dismissProgress();
                        }
                    }
                }).doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                });
            }
        };
    }
}
