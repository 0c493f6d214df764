/*
 * Looks up each required view by id in source and assigns it to the matching field of
 * DynamicDetailsActivity, so every bound field is set once the constructor returns.
 * Utils.findRequiredView and findRequiredViewAsType throw when an id is missing from the layout or
 * the view has an unexpected type, and the field description string appears in that error. unbind
 * must run only once: afterwards every field is null and the activity must not use them, and a
 * second call throws IllegalStateException. Adding or renaming a bound field means changing both
 * the constructor and unbind.
 */
package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.velrilix.xunban.R;
import com.velrilix.xunban.view.EmptyControlVideo;
import com.velrilix.xunban.view.ait.AitEditText;
import com.velrilix.xunban.view.expandableText.ShowAllTextView;
import com.velrilix.xunban.view.likeview.LikeView;

/**
 * Binds the dynamic detail screen's views to the activity's fields; unbind clears them. The
 * screen sets its click listeners itself.
 */
public class DynamicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null on unbind and then serves as the marker that blocks a second unbind.
     */
    private DynamicDetailsActivity target;

    /**
     * Binding touches views, so it must happen on the main thread.
     */
    @UiThread
    public DynamicDetailsActivity_ViewBinding(DynamicDetailsActivity target, View source) {
        this.target = target;

        // Each description, such as "field 'imgBack'", is the text used in the error when that
        // view is missing or has another type.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ShowAllTextView.class);
        target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerPhoto, "field 'recyclerPhoto'", RecyclerView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
        target.likeView = Utils.findRequiredViewAsType(source, R.id.like_view, "field 'likeView'", LikeView.class);
        target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
        target.imgChat = Utils.findRequiredViewAsType(source, R.id.img_chat, "field 'imgChat'", ImageView.class);
        target.imgCom = Utils.findRequiredViewAsType(source, R.id.img_com, "field 'imgCom'", ImageView.class);
        target.tvCom = Utils.findRequiredViewAsType(source, R.id.tv_com, "field 'tvCom'", TextView.class);
        target.recComment = Utils.findRequiredViewAsType(source, R.id.recComment, "field 'recComment'", RecyclerView.class);
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        // videoPlay must be an EmptyControlVideo in the layout; any other view type fails the
        // typed lookup.
        target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", EmptyControlVideo.class);
        target.cardPlay = Utils.findRequiredViewAsType(source, R.id.card_play, "field 'cardPlay'", CardView.class);
        // The comment input must be an AitEditText for the same reason.
        target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", AitEditText.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
        target.imgSex = Utils.findRequiredViewAsType(source, R.id.img_sex, "field 'imgSex'", ImageView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.llSex = Utils.findRequiredViewAsType(source, R.id.ll_sex, "field 'llSex'", LinearLayout.class);
        target.imgReal = Utils.findRequiredViewAsType(source, R.id.img_real, "field 'imgReal'", ImageView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.llOnline = Utils.findRequiredViewAsType(source, R.id.ll_online, "field 'llOnline'", LinearLayout.class);
        // The field name does not follow the id here: layoutContent comes from work_layout_main,
        // while llEdit below comes from layout_content. Renaming either id or field needs the
        // matching line changed too.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.work_layout_main, "field 'layoutContent'", FrameLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llEdit = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'llEdit'", LinearLayout.class);
        // The only view fetched without a type check, since the field is a plain View.
        target.view_statusbar = Utils.findRequiredView(source, R.id.view_statusbar, "field 'view_statusbar'");
        target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Keeps a local reference so the field can be cleared before the views are released.
        DynamicDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are nulled, so the guard above already holds even if a later
        // line fails.
        this.target = null;

        // Nulling every field drops the activity's references to the old view tree, and this list
        // must match the fields assigned in the constructor.
        target.imgBack = null;
        target.tvContent = null;
        target.recyclerPhoto = null;
        target.ivOne = null;
        target.tvTime = null;
        target.tvDel = null;
        target.likeView = null;
        target.tvLike = null;
        target.imgChat = null;
        target.imgCom = null;
        target.tvCom = null;
        target.recComment = null;
        target.coordinatorLayout = null;
        target.videoPlay = null;
        target.cardPlay = null;
        target.editComment = null;
        target.imgAvatar = null;
        target.tvNickName = null;
        target.imgSex = null;
        target.tvAge = null;
        target.llSex = null;
        target.imgReal = null;
        target.imgVip = null;
        target.llOnline = null;
        target.layoutContent = null;
        target.tvComment = null;
        target.refreshLayout = null;
        target.llEdit = null;
        target.view_statusbar = null;
        target.ivReport = null;
    }
}
