/*
 * Base for the app's fragments: it inflates the subclass layout, tracks whether the fragment is
 * really on screen, and offers a loading popup and SVGA gift playback. On-screen means three flags
 * all hold: parent shown, self selected and host resumed. setShowed is the single place they
 * change. When their combined value flips, the new value is pushed down to each child BaseFragment
 * through setParentSelected, which recurses, and then showChanged reports it to the subclass.
 */
package com.velrilix.xunban.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.velrilix.xunban.utils.DebugLog;
import com.velrilix.xunban.view.LoadView;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * @Description: 基类fragment
 */

public abstract class BaseFragment extends LazyFragment {
    public BaseActivity mContext;
    /**
     * 父容器是否展示
     */
    protected boolean isParentShowed = false;
    /**
     * 自身是否展示
     */
    protected boolean isSelected = false;
    /**
     * 当前Activity是否为前台
     */
    protected boolean isResume = false;
    private LoadView loadingDialog;


    // region Lifecycle：生命周期

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Seeds the parent flag: with no parent fragment it counts as shown, a BaseFragment parent
        // contributes its own combined state, and any other parent contributes isVisible().
        super.onActivityCreated(savedInstanceState);
        Fragment parent = getParentFragment();
        isParentShowed = parent == null;
        if (!isParentShowed) {
            if (parent instanceof BaseFragment) {
                isParentShowed = ((BaseFragment) parent).isShowing();
            } else {
                isParentShowed = parent.isVisible();
            }
        }
    }

    /**
     * The host activity must be a BaseActivity or the cast throws ClassCastException. The layout
     * is inflated without attaching to container, and initView runs on it before mIsViewPrepared
     * is raised.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //用于直接布局id的加载，initLayout抽取到各个子类中
        mContext = (BaseActivity) getActivity();
        View contentView = LayoutInflater.from(getContext()).inflate(initLayout(), container, false);
        initView(contentView, savedInstanceState);
        mIsViewPrepared = true;
        return contentView;
    }

    /**
     * The subclass hook runs first, so mIsDataLoadCompleted is only set after onFirstVisible
     * returns.
     */
    @Override
    protected void onFirstVisibleToUser() {
        onFirstVisible();
        mIsDataLoadCompleted = true;
    }

    /**
     * Clearing only the resume flag turns the combined state off, so showChanged(false) fires and
     * children are told their parent is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        setShowed(isParentShowed, isSelected, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        setShowed(isParentShowed, isSelected, true);
    }

    // endregion Lifecycle

    // region 初始化

    protected abstract int initLayout();

    protected void initView(View view, Bundle savedInstanceState) {
    }

    // endregion 初始化

    protected <T extends View> T findViewById(int id) {
        // getView() is null before onCreateView returns and after the view is destroyed. The cast
        // is unchecked, so asking for the wrong view type fails with ClassCastException at the
        // caller.
        if (getView() == null) {
            return null;
        }
        return (T) getView().findViewById(id);
    }

    // region 懒加载

    /**
     * 获取是否在展示中，当前如果是展示状态表示父容器也一定是展示状态的了
     */
    public final boolean isShowing() {
        return isParentShowed && isSelected && isResume;
    }

    /**
     * 【主动调用】设置自身是否展示，如果存在父容器，该值将在生命周期内默认和父容器同步
     */
    public final void setSelected(boolean isSelected) {
        setShowed(isParentShowed, isSelected, isResume);
    }

    /**
     * 【被动调用】设置父容器是否展示
     */
    public final void setParentSelected(boolean isParentSelected) {
        setShowed(isParentSelected, isSelected, isResume);
    }

    /**
     * 设置自身和父容器是否展示
     */
    public final void setShowed(boolean isParentShowed, boolean isSelected, boolean isResume) {
        // Example: parent shown, selected and resumed gives oldState true. setSelected(false)
        // makes curState false, so each child BaseFragment gets setParentSelected(false) and
        // showChanged(false) runs. Repeating the same call finds the states equal and does
        // nothing. The flags are stored before propagating, so isShowing() already returns the new
        // value.
        boolean oldState = this.isSelected && this.isParentShowed && this.isResume;
        boolean curState = isParentShowed && isSelected && isResume;
        boolean changed = oldState != curState;
        this.isParentShowed = isParentShowed;
        this.isSelected = isSelected;
        this.isResume = isResume;
        if (changed) {
            // getChildFragmentManager throws IllegalStateException when the fragment is not
            // attached, so children are only updated while added, but showChanged still fires.
            if (isAdded()) {
                List<Fragment> list = getChildFragmentManager().getFragments();
                Fragment f;
                for (int i = 0; i < list.size(); i++) {
                    f = list.get(i);
                    if (f instanceof BaseFragment) {
                        ((BaseFragment) f).setParentSelected(isShowing());
                    }
                }
            }
            showChanged(isShowing());
        }
    }

    /**
     * 展示状态回调，如果要使用懒加载，请在该方法内回调
     */
    protected void showChanged(boolean isVisible) {

    }

    // endregion 懒加载

    /**
     * 当视图初始化并且对用户可见的时候
     */
    protected void onFirstVisible() {

    }

    protected void showDialog() {
        //1.判断上一个dialog是否连续弹出
        if (loadingDialog != null && loadingDialog.isShow()) {
            return;
        }
        initLoadView();
        loadingDialog.show();
    }

    /**
     * Nulling the field after dismiss makes the next showDialog build a new popup, in line with
     * isDestroyOnDismiss(true).
     */
    protected void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShow()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 初始化加载旋转动画的弹出框
     */
    private void initLoadView() {
        // Outside touches and the back key are both disabled, so only dismissDialog hides the
        // popup.
        XPopup.Builder builder = new XPopup.Builder(getActivity());
        builder.hasNavigationBar(true);
        builder.isDestroyOnDismiss(true);
        builder.dismissOnTouchOutside(Boolean.FALSE);
        builder.dismissOnBackPressed(Boolean.FALSE);
        builder.hasShadowBg(Boolean.FALSE);
        LoadView view = new LoadView(getActivity());
        builder.asCustom(view);
        loadingDialog = view;
    }

    /**
     * 显示礼物动画
     */
    public void showGiftAnimation(final SVGAImageView giftView, String url) {
        // Stopping in onRepeat makes the animation play once and halt where it would loop.
        giftView.setCallback(new SVGACallback() {
            @Override
            public void onRepeat() {
                giftView.stopAnimation();
            }

            @Override
            public void onStep(int frame, double percentage) {
            }

            @Override
            public void onFinished() {
            }

            public void onPause() {
            }
        });
        try {
            // The view is only fed and started in onComplete, and a failed load only shows a
            // toast.
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                    DebugLog.logInfo("##", "## FromNetworkActivity load onComplete");
                    giftView.setVideoItem(svgaVideoEntity);
                    giftView.startAnimation();
                }

                @Override
                public void onError() {
                    ToastUtils.showShort("加载失败");
                }
            });
        } catch (MalformedURLException e) {
            e.printStackTrace();
            ToastUtils.showShort(e.getMessage());
        }
    }

    /**
     * Walks the view tree depth first with path prefixes such as pre-0-2. A group goes to
     * getString in mode 1 and each child in mode 3 before recursing, so a child group is formatted
     * twice.
     */
    private void getId(View v, String pre) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            getString(v, 1, pre);
            for (int i = 0; i < group.getChildCount(); i++) {
                View v2 = group.getChildAt(i);
                getString(v2, 3, pre);
                getId(v2, pre + "-" + i);
            }
        } else {
            // 非容器控件
            getString(v, 2, pre);
        }
    }

    // 1容器 2非容器控件 3容器的子控件
    private void getString(View v, int mode, String pre) {
        // A leaf TextView contributes its text, a leaf ImageView the word ImageView, and anything
        // else its toString, followed by the view id.
        String ss = v.toString();
        StringBuilder s = new StringBuilder();
        s.append(pre).append("：");
        if (mode == 2) {
            if (v instanceof TextView) {
                s.append(((TextView) v).getText());
            } else if (v instanceof ImageView) {
                s.append("ImageView");
            } else {
                s.append(ss);
            }
        } else {
            s.append(ss);
        }
        s.append(" ---- id:").append(v.getId());
    }


}
