/*
 * A reusable row view that inflates a layout with two tappable sections, one showing the charm
 * level and one showing the "plute" level. bindData stores the bean and avatar URL and fills in
 * both labels. The click handlers read the stored fields, so taps do nothing until bindData has
 * run. Both sections open CharmLevelActivity with the same bean and avatar and differ only in the
 * "type" extra: 1 for the charm section, 2 for the plute section. setClick can turn off navigation
 * without changing what is shown.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrilix.xunban.activity.CharmLevelActivity;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.utils.FastClickUtils;

public class CharmLevelView extends FrameLayout {

    private LinearLayout pluteContainer;
    private ConstraintLayout charmClickLayout;
    private ConstraintLayout pluteClickLayout;
    private TextView pluteLevelText;
    private TextView charmLevelText;

    /**
     * Starts as true so taps work by default, and setClick can turn it off.
     */
    private boolean clickable = true;
    private CharmBean charmBean;
    private String avatarUrl;

    public CharmLevelView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CharmLevelView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CharmLevelView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View itemView = LayoutInflater.from(context).inflate(2131558766, this);
        // These params fill the parent's width and wrap the content's height.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        pluteContainer = itemView.findViewById(2131362791);
        charmClickLayout = itemView.findViewById(2131362065);
        pluteClickLayout = itemView.findViewById(2131362056);
        pluteLevelText = itemView.findViewById(2131363762);
        charmLevelText = itemView.findViewById(2131363444);
        bindClickListeners();
    }

    private void bindClickListeners() {
        charmClickLayout.setOnClickListener(view -> onCharmClick(view));
        pluteClickLayout.setOnClickListener(view -> onPluteClick(view));
    }

    /**
     * Three guards must all pass, in this order, before the activity opens: clicks are enabled,
     * the tap is not a fast repeat, and bindData has supplied a bean.
     */
    private void onCharmClick(View view) {
        if (!clickable) return;
        if (FastClickUtils.isFastClick()) return;
        if (charmBean == null) return;
        Intent intent = new Intent(getContext(), CharmLevelActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("bean",charmBean);
        intent.putExtra("avatar",avatarUrl);
        getContext().startActivity(intent);
    }

    private void onPluteClick(View view) {
        if (!clickable) return;
        if (FastClickUtils.isFastClick()) return;
        if (charmBean == null) return;
        Intent intent = new Intent(getContext(), CharmLevelActivity.class);
        intent.putExtra("type", 2);
        intent.putExtra("bean",charmBean);
        intent.putExtra("avatar",avatarUrl);
        getContext().startActivity(intent);
    }

    public void bindData(CharmBean charmBean,String avatar){
        this.charmBean = charmBean;
        this.avatarUrl = avatar;
        // charmBean must not be null here. A tIsShowCharmPlute of 1 hides the plute container, and
        // any other value shows it.
        if(charmBean.tIsShowCharmPlute.intValue()==1) {
            pluteContainer.setVisibility(GONE);
        } else{
             pluteContainer.setVisibility(VISIBLE);
        }
        // Each label joins "lv.", the grade and a space with the title, so grade 3 and title T
        // give "lv.3 T".
        charmLevelText.setText("lv."+charmBean.charmGrade.charmGrade+" "+charmBean.charmGrade.charmTitle);
        pluteLevelText.setText("lv."+charmBean.pluteGrade.pluteGrade+" "+charmBean.pluteGrade.pluteTitle);
    }

    /**
     * This only gates the two click handlers. The labels and visibility set by bindData are not
     * affected.
     */
    public void setClick(boolean click) {
        this.clickable = click;
    }

}
