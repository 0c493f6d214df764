package com.velrilix.xunban.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrilix.xunban.R;
import com.velrilix.xunban.view.tab.TabPagerLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View speedDatingView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_SpeedDating, "field 'btn_speed_dating' and method 'onViewClick'");
    target.btn_speed_dating = Utils.castView(view, R.id.rb_SpeedDating, "field 'btn_speed_dating'", RadioButton.class);
    speedDatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llChatDelete = Utils.findRequiredViewAsType(source, R.id.ll_chat_delete, "field 'llChatDelete'", LinearLayout.class);
    target.tvAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'tvAllSelect'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tabPagerLayout = Utils.findRequiredViewAsType(source, R.id.contentPagerLayout, "field 'tabPagerLayout'", TabPagerLayout.class);
    target.mContentVp = Utils.findRequiredViewAsType(source, R.id.content_vp, "field 'mContentVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_speed_dating = null;
    target.llChatDelete = null;
    target.tvAllSelect = null;
    target.tvDelete = null;
    target.tabPagerLayout = null;
    target.mContentVp = null;

    speedDatingView.setOnClickListener(null);
    speedDatingView = null;
  }
}
