package com.velrilix.xunban.net;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.OooOo;
import io.reactivex.disposables.OooO0O0;
import io.reactivex.o000oOoO;
import io.reactivex.o0OoOo0;
import io.reactivex.o0ooOOo.OooO00o;
import io.reactivex.o0ooOOo.OooOO0O_2;

import java.lang.ref.WeakReference;

public class ProgressUtils {
    public static <T> o0OoOo0<T, T> applyProgressBar(FragmentActivity activity, String Msg){
        WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(activity);
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showProgress(activityWeakReference.get(), Msg);
        return new o0OoOo0<T, T>() {
            @Override
            public o000oOoO<T> apply(OooOo<T> upstream) {
                return upstream.OooOo00(new OooOO0O_2<OooO0O0>() {
                    @Override
                    public void accept(OooO0O0 disposable) throws Exception {

                    }
                }).OooOo0(new OooO00o() {
                    @Override
                    public void run() throws Exception {
                        Activity activity = activityWeakReference.get();
                        if (null != activity && !activity.isFinishing()) {
                            dialogUtils.dismissProgress();
                        }
                    }
                }).OooOo00(new OooOO0O_2<OooO0O0>() {
                    @Override
                    public void accept(OooO0O0 disposable) throws Exception {

                    }
                });
            }
        };
    }
}
