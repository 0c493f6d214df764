/*
 * Runs a one-time load when a fragment is first actually shown. onCreateView inflates initLayout
 * and marks the view prepared. onActivityCreated, onResume, setUserVisibleHint and onHiddenChanged
 * each call lazyLoad, which calls onFirstVisibleToUser only once every visibility condition holds.
 * onDestroyView resets both flags, so a recreated view loads again.
 */
package com.velrilix.xunban.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Lazy-loading fragment: onFirstVisibleToUser runs once, when the view is prepared and the
 * fragment is first visible to the user (resumed, not hidden and with its user-visible hint).
 */
public abstract class LazyFragment extends RxFragment {
    /** Set by the subclass once its view is fully initialised. */
    protected boolean mIsViewPrepared = false;
    /** Set by the subclass once the first-visible load has run. */
    protected boolean mIsDataLoadCompleted = false;

    protected abstract int initLayout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(initLayout(), container, false);
        // Set here as well, so the check in onActivityCreated already sees a prepared view.
        mIsViewPrepared = true;
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        lazyLoad();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        lazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view loads again when it is next shown.
        mIsViewPrepared = false;
        mIsDataLoadCompleted = false;
    }

    private void lazyLoad() {
        // All five conditions must hold; a fragment resumed in a ViewPager with a false
        // user-visible hint waits until setUserVisibleHint(true). Unless the subclass sets
        // mIsDataLoadCompleted, the load repeats on every later trigger, such as each onResume.
        if (mIsViewPrepared && !mIsDataLoadCompleted && isResumed() && !isHidden() && getUserVisibleHint()) {
            onFirstVisibleToUser();
        }
    }

    /** Called once when the prepared view first becomes visible to the user. */
    protected abstract void onFirstVisibleToUser();
}
