/*
 * Base fragment: onCreateView inflates a shared layout, stores the inflater and its content
 * LinearLayout, then calls the subclass's initViews. Inside initViews a subclass adds its own
 * layout with inflateContent and looks up views with findView or findClickableView. All of these
 * helpers depend on fields set in onCreateView, so they work only from initViews onward.
 */
package com.webank.facelight.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.webank.facelight.R;
import com.webank.facelight.ui.component.TitleBar;

public abstract class BaseFragment2 extends Fragment implements View.OnClickListener {

    private TitleBar titleBar;
    private LinearLayout container; //父布局
    private LayoutInflater inflater;

    public View inflateContent(int layoutId) {
        // Inflated without a parent, so match-parent params are set explicitly; the container is
        // returned, not the new view.
        View view = inflater.inflate(layoutId, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        container.addView(view);
        return container;
    }

    public abstract void initViews();

    public <T> T findView(int id) {
        // Unchecked cast: a wrong type fails with ClassCastException at the caller's assignment.
        return (T) container.findViewById(id);
    }

    public <T extends View> T findClickableView(int id) {
        View view = container.findViewById(id);
        // Routes the click to this fragment's onClick, which does nothing unless a subclass
        // overrides it.
        view.setOnClickListener(this);
        return (T) view;
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        View rootView = inflater.inflate(R.layout.wbcf_base_fragment_layout, container, false);
        this.container = (LinearLayout) rootView.findViewById(R.id.wbcf_contain);
        // The title bar is searched for inside the content container, not the whole root view.
        titleBar = findView(R.id.wbcf_title_bar);
        initViews();
        return rootView;
    }

}
