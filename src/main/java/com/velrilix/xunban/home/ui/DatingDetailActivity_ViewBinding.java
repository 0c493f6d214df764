/*
 * Connects DatingDetailActivity's fields and click handler to the views of its layout. The
 * constructor looks up each required view by id and stores it in the matching activity field. It
 * attaches debouncing click listeners to the avatar, call and back views, and all three forward to
 * onViewClick. It also keeps its own references to those three clickable views, so unbind can
 * detach their listeners after clearing every activity field.
 */
package com.velrilix.xunban.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.view.tab.BannerVideoPlayer;

public class DatingDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private DatingDetailActivity target;
    /**
     * Kept only so unbind can remove the click listener from this view.
     */
    private View ivAvaterView;
    private View ivBackView;
    private View tvCallView;

    @UiThread
    public DatingDetailActivity_ViewBinding(final DatingDetailActivity dataingDetailActivity, View view) {
        this.target = dataingDetailActivity;
        // findRequiredView throws when the id is missing from the layout, and it uses the given
        // description in the error message.
        dataingDetailActivity.view_statusbar = Utils.findRequiredView(view, R.id.view_statusbar, "field 'view_statusbar'");
        dataingDetailActivity.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View avatar = Utils.findRequiredView(view, R.id.ivAvater, "field 'ivAvater' and method 'onViewClick'");
        // The view is found once and then cast to the field's type, because it serves both as a
        // field and as a click source.
        dataingDetailActivity.ivAvater = Utils.castView(avatar, R.id.ivAvater, "field 'ivAvater'", RoundedImageView.class);
        this.ivAvaterView = avatar;
        // The debouncing listener drops repeat taps in quick succession, so one tap leads to one
        // onViewClick.
        avatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dataingDetailActivity.onViewClick(view2);
            }
        });
        dataingDetailActivity.tvDesc = Utils.findRequiredViewAsType(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        dataingDetailActivity.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        dataingDetailActivity.tv_monolog = Utils.findRequiredViewAsType(view, R.id.tv_monolog, "field 'tv_monolog'", TextView.class);
        dataingDetailActivity.layout_monolog = Utils.findRequiredViewAsType(view, R.id.layout_monolog, "field 'layout_monolog'", LinearLayout.class);
        dataingDetailActivity.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
        dataingDetailActivity.videoPlayer = Utils.findRequiredViewAsType(view, R.id.videoPlayer, "field 'videoPlayer'", BannerVideoPlayer.class);
        dataingDetailActivity.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        // The call and back views have no activity field, only a click listener, so the only
        // reference to them is kept here for unbind.
        View call = Utils.findRequiredView(view, R.id.tv_call, "method 'onViewClick'");
        this.tvCallView = call;
        call.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dataingDetailActivity.onViewClick(view2);
            }
        });
        View back = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClick'");
        this.ivBackView = back;
        back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                dataingDetailActivity.onViewClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DatingDetailActivity dataingDetailActivity = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (dataingDetailActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        dataingDetailActivity.view_statusbar = null;
        dataingDetailActivity.mRecyclerView = null;
        dataingDetailActivity.ivAvater = null;
        dataingDetailActivity.tvDesc = null;
        dataingDetailActivity.tvPrice = null;
        dataingDetailActivity.tv_monolog = null;
        dataingDetailActivity.layout_monolog = null;
        dataingDetailActivity.viewLine = null;
        dataingDetailActivity.videoPlayer = null;
        dataingDetailActivity.tv_name = null;
        // Listeners are removed so these views no longer point back to the activity.
        this.ivAvaterView.setOnClickListener(null);
        this.ivAvaterView = null;
        this.tvCallView.setOnClickListener(null);
        this.tvCallView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
