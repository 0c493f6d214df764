/*
 * Connects AudioCallActivity's annotated view fields to views found under a given root and routes
 * clicks on tv_edit and iv_back to the activity's onViewClick. The constructor does all the
 * lookups and keeps the activity and the two clickable views. unbind reverses this by clearing the
 * fields and detaching the listeners, and it can succeed only once.
 */
package com.velrilix.xunban.call.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.velrilix.xunban.view.AudioRecordLayout;

public class AudioCallActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private AudioCallActivity binding;

    /**
     * The two clickable views are kept only so unbind can detach their listeners.
     */
    private View tvEditView;private View methodView;@UiThread
    public AudioCallActivity_ViewBinding(AudioCallActivity viewBinding, View view) {
        binding = viewBinding;
        // findRequiredView throws if the id is missing under the root, with a message naming the
        // field or method that needed it.
        View view2 = Utils.findRequiredView(view, R.id.view_statusbar, "field 'view_statusbar'");
        viewBinding.view_statusbar = view2;
        view2 = Utils.findRequiredView(view, R.id.recycler, "field 'recycler'");
        viewBinding.recycler = Utils.castView(view2, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view2 = Utils.findRequiredView(view, R.id.mAudioLayout, "field 'mAudioLayout'");
        viewBinding.mAudioLayout = Utils.castView(view2, R.id.mAudioLayout, "field 'mAudioLayout'", AudioRecordLayout.class);
        view2 = Utils.findRequiredView(view, R.id.tv_edit, "field 'tv_edit' and method 'onViewClick'");
        viewBinding.tv_edit = Utils.castView(view2, R.id.tv_edit, "field 'tv_edit'", TextView.class);
        tvEditView = view2;
        // The library's debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClick, which switches on the view id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewBinding.onViewClick(view);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.btnCreate, "field 'btnCreate'");
        viewBinding.btnCreate = Utils.castView(view2, R.id.btnCreate, "field 'btnCreate'", Button.class);
        // iv_back is looked up only for its click handler; the activity has no field for it.
        view2 = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClick'");
        methodView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                viewBinding.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioCallActivity viewBinding = binding;
        if (viewBinding == null) {
            // A second unbind throws instead of silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The stored activity is cleared first, then every bound field is nulled and both
            // listeners are removed, so the views no longer call into the activity.
            binding = null;
            viewBinding.view_statusbar = null;
            viewBinding.recycler = null;
            viewBinding.mAudioLayout = null;
            viewBinding.tv_edit = null;
            viewBinding.btnCreate = null;
            tvEditView.setOnClickListener(null);
            tvEditView = null;
            methodView.setOnClickListener(null);
            methodView = null;
        }
    }
}
