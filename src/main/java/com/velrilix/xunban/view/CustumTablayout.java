/*
 * A segmented tab bar: a FrameLayout holding one horizontal LinearLayout of inflated tab views,
 * with a rounded border background, optional dividers and a rounded indicator behind the selected
 * tab, all drawn in onDraw. initAttrs reads the styling from the SegmentTabLayout styleable,
 * setTabData stores the titles and rebuildTabs inflates one view per title. A click calls
 * setCurrentTab, which recolours the titles and then either animates the indicator between the old
 * and new tab with a ValueAnimator and BoundsEvaluator or simply redraws. The indicator's
 * horizontal position lives in indicatorRect, written by updateCornerRadii for static drawing and
 * by onAnimationUpdate while animating. setTabData must run before a tab is selected, and onDraw
 * draws nothing while tabCount is 0.
 */
package com.velrilix.xunban.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.flyco.tablayout.utils.FragmentChangeManager;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.velrilix.xunban.R;

public class CustumTablayout extends FrameLayout implements ValueAnimator.AnimatorUpdateListener {
    //指示器颜色
    private int backgroundColor;
    //标签标题
    private String[] tabTitles;
    //标签数
    private int tabCount;
    //当前标签
    private int currentTab;
    //分割线颜色
    private int dividerColor;
    //分割线宽度
    private float dividerWidth;
    //分割线上下边距
    private float dividerPadding;
    //文本大小
    private float textsize;
    //字体颜色
    private int textSelectColor;
    /**
     * Defaults to the indicator colour, so unselected titles match the indicator unless set.
     */
    private int textUnselectColor;
    //文字粗体
    private int textBold;
    //是否显示文本全部大写
    private boolean textAllCaps;
    //标签容器
    private LinearLayout tabLayout;
    /**
     * Only left and right are used; the indicator's vertical extent comes from the top margin and
     * indicatorHeight in onDraw.
     */
    private Rect indicatorRect;
    private GradientDrawable indicatorDrawable;
    private Paint dividerPaint;
    /**
     * A negative value means "fill the view height minus the top and bottom margins". onDraw
     * resolves it on first draw and stores it.
     */
    private float indicatorHeight;
    /**
     * Clamped in onDraw: a negative value, or one above half the indicator height, becomes half
     * the height, which gives a pill shape.
     */
    private float indicatorCornerRadius;
    private float indicatorMarginLeft;
    private float indicatorMarginTop;
    private float indicatorMarginRight;
    private float indicatorMarginBottom;
    /**
     * A negative value is replaced at the first animation with 500 ms when bounce is on or 250 ms
     * when it is off, and then kept.
     */
    private long indicatorAnimDuration;
    private boolean indicatorAnimEnable;
    private boolean indicatorBounceEnable;

    /**
     * Fill of the border background; the default 0 is fully transparent.
     */
    private int barColor;
    private int borderColor;
    private float borderWidth;
    private GradientDrawable borderDrawable;
    private OvershootInterpolator bounceInterpolator;
    /**
     * Eight values in x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
     * the layout GradientDrawable.setCornerRadii expects.
     */
    private float[] cornerRadii;
    /**
     * With animation enabled, radii are computed only on the first draw; after that the animator
     * alone moves indicatorRect.
     */
    private boolean cornerPending;
    /**
     * startBounds holds the newly selected tab and endBounds the previous one; the animator runs
     * from endBounds to startBounds.
     */
    private TabBounds startBounds;
    private TabBounds endBounds;

    private OnTabSelectListener tabSelectCallback;

    // notified with the selected tab; never assigned here
    private FragmentChangeManager tabChangeHandler;

    private float tabPadding;
    private boolean tabSpaceEqual;
    private float tabWidth;
    private ValueAnimator indicatorAnimator;

    /**
     * The tab selected before the last setCurrentTab; the animation starts from its position.
     */
    private int prevTab;

    private Context context;

    /**
     * Rounds to the nearest pixel for positive input: 13 sp at scaledDensity 2.75 is 35.75 + 0.5 =
     * 36.25, which gives 36.
     */
    protected int sp2px(float sp) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scaledDensity + 0.5f);
    }

    /**
     * The cast truncates toward zero, so negative input is rounded up: -1 dp at density 3 gives -3
     * + 0.5 = -2.5, which gives -2, still negative as tabWidth's "unset" default needs.
     */
    protected int dp2px(float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public CustumTablayout(Context context) {
        this(context, null, 0);
    }

    public CustumTablayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustumTablayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.indicatorRect = new Rect();
        this.indicatorDrawable = new GradientDrawable();
        this.borderDrawable = new GradientDrawable();
        this.dividerPaint = new Paint(1);
        this.bounceInterpolator = new OvershootInterpolator(0.8f);
        this.cornerRadii = new float[8];
        this.cornerPending = true;
        new Paint(1);
        new SparseArray<>();
        this.startBounds = new TabBounds();
        this.endBounds = new TabBounds();
        // FrameLayout skips onDraw by default; this is needed for the border, dividers and
        // indicator to appear.
        this.setWillNotDraw(false);
        // Together with the next line, this lets drawing and the bounce overshoot reach past
        // children and padding.
        this.setClipChildren(false);
        this.setClipToPadding(false);
        // Must be set before initAttrs, whose dp2px and sp2px read this.context.
        this.context = context;

        this.tabLayout = new LinearLayout(context);
        this.addView(this.tabLayout);
        this.initAttrs(context, attrs);
        String height = attrs != null ? attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "layout_height") : null;
        if (height != null && !height.equals("-1") && !height.equals("-2")) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.layout_height});
            ta.getDimensionPixelSize(0, -2);
            ta.recycle();
        }

        // Interpolates whole TabBounds objects; startIndicatorAnim replaces the values before each
        // run.
        this.indicatorAnimator = ValueAnimator.ofObject(new CustumTablayout.BoundsEvaluator(), new Object[]{this.endBounds, this.startBounds});
        this.indicatorAnimator.addUpdateListener(this);

    }

    /**
     * Reads the attributes by their raw index within the SegmentTabLayout styleable, so each index
     * depends on the attribute order there. The indicator colour is read first because the
     * divider, unselected text and border colours fall back to it.
     */
    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SegmentTabLayout);
        this.backgroundColor = ta.getColor(9, Color.parseColor("#222831"));
        this.indicatorHeight = ta.getDimension(11, -1.0F);
        this.indicatorCornerRadius = ta.getDimension(10, -1.0F);
        this.indicatorMarginLeft = ta.getDimension(13, (float) this.dp2px(0.0F));
        this.indicatorMarginTop = ta.getDimension(15, 0.0F);
        this.indicatorMarginRight = ta.getDimension(14, (float) this.dp2px(0.0F));
        this.indicatorMarginBottom = ta.getDimension(12, 0.0F);
        this.indicatorAnimEnable = ta.getBoolean(7, false);
        this.indicatorBounceEnable = ta.getBoolean(8, true);
        this.indicatorAnimDuration = (long) ta.getInt(6, -1);
        this.dividerColor = ta.getColor(3, this.backgroundColor);
        this.dividerWidth = ta.getDimension(5, (float) this.dp2px(1.0F));
        this.dividerPadding = ta.getDimension(4, 0.0F);
        this.textsize = ta.getDimension(23, (float) this.sp2px(13.0F));
        this.textSelectColor = ta.getColor(21, Color.parseColor("#ffffff"));
        this.textUnselectColor = ta.getColor(22, this.backgroundColor);
        this.textBold = ta.getInt(20, 0);
        this.textAllCaps = ta.getBoolean(19, false);
        this.tabSpaceEqual = ta.getBoolean(17, true);
        this.tabWidth = ta.getDimension(18, (float) this.dp2px(-1.0F));
        // A 10 dp default padding applies only when tabs neither share space equally nor have a
        // fixed width; for example, tabSpaceEqual false with tabWidth -2 px gives 10 dp, and any
        // other case gives 0.
        this.tabPadding = ta.getDimension(16, (float) this.dp2px(!this.tabSpaceEqual && this.tabWidth <= 0.0F ? 10.0F : 0.0F));
        this.barColor = ta.getColor(0, 0);

        this.borderColor = ta.getColor(1, this.backgroundColor);
        this.borderWidth = ta.getDimension(2, (float) this.dp2px(1.0F));
        ta.recycle();

    }

    /**
     * Needs tabTitles set. Each inflated view is tagged with its index, which the click handler
     * reads back to know which tab was pressed.
     */
    public void rebuildTabs() {
        this.tabLayout.removeAllViews();
        this.tabCount = this.tabTitles.length;

        for (int i = 0; i < this.tabCount; ++i) {
            View tabView = View.inflate(this.context, R.layout.layout_custum_tabview, (ViewGroup) null);
            tabView.setTag(i);
            this.bindTabView(i, tabView);
        }

        this.updateTabStyles();
    }

    /**
     * A click on a different tab selects it and reports onTabSelect; a click on the current tab
     * only reports onTabReselect.
     */
    private void bindTabView(final int i, final View tabView) {

        TextView tvTabText = (TextView) tabView.findViewById(R.id.custum_tv_tab_text);
        tvTabText.setText(this.tabTitles[i]);
        tabView.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                int position = (Integer) v.getTag();
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (tabSelectCallback != null) {
                        tabSelectCallback.onTabSelect(position);
                    }

                } else if (tabSelectCallback != null) {
                    tabSelectCallback.onTabReselect(position);
                }

            }
        });

        // Equal spacing uses width 0 with weight 1 so the tabs split the row; otherwise tabs wrap
        // their content.
        LinearLayout.LayoutParams defaultLayoutParams = this.tabSpaceEqual ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F) : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A positive fixed tabWidth overrides both the equal-share and wrap-content cases.
        LinearLayout.LayoutParams lp = this.tabWidth > 0.0F ? new LinearLayout.LayoutParams((int) this.tabWidth, LinearLayout.LayoutParams.MATCH_PARENT) : defaultLayoutParams;
        this.tabLayout.addView(tabView, i, lp);

    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectCallback = listener;
    }

    /**
     * prevTab is recorded before currentTab changes so that startIndicatorAnim can slide from the
     * old position.
     */
    public void setCurrentTab(int currentTab) {
        this.prevTab = this.currentTab;
        this.currentTab = currentTab;
        this.updateTabSelection(this.currentTab);
        if (this.tabChangeHandler != null) {
            this.tabChangeHandler.setFragments(currentTab);
            throw null;
        }

        if (this.indicatorAnimEnable) {
            this.startIndicatorAnim();
        } else {
            this.invalidate();
        }

    }

    /**
     * textBold 1 means bold only on the selected title, so boldness is set here and follows the
     * selection.
     */
    private void updateTabSelection(int currentTab) {
        for (int i = 0; i < this.tabCount; ++i) {
            View tabView = this.tabLayout.getChildAt(i);
            boolean isSelect = i == currentTab;
            TextView tab_title = (TextView) tabView.findViewById(R.id.custum_tv_tab_text);
            tab_title.setTextColor(isSelect ? this.textSelectColor : this.textUnselectColor);
            if (this.textBold == 1) {
                tab_title.getPaint().setFakeBoldText(isSelect);
            }
        }

    }

    /**
     * Sets padding, colour, size, caps and the textBold 0 or 2 cases only. Layout params are set
     * only in bindTabView, so tabSpaceEqual and tabWidth changes reach the tabs on the next
     * rebuildTabs. Uppercasing rewrites the title text itself, so it stays uppercase after
     * textAllCaps is turned off until the tabs are rebuilt.
     */
    private void updateTabStyles() {
        for (int i = 0; i < this.tabCount; ++i) {
            View tabView = this.tabLayout.getChildAt(i);
            tabView.setPadding((int) this.tabPadding, 0, (int) this.tabPadding, 0);
            TextView tab_title = (TextView) tabView.findViewById(R.id.custum_tv_tab_text);
            tab_title.setTextColor(i == this.currentTab ? this.textSelectColor : this.textUnselectColor);
            tab_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textsize);
            if (this.textAllCaps) {
                tab_title.setText(tab_title.getText().toString().toUpperCase());
            }

            if (this.textBold == 2) {
                tab_title.getPaint().setFakeBoldText(true);
            } else if (this.textBold == 0) {
                tab_title.getPaint().setFakeBoldText(false);
            }
        }

    }

    /**
     * Puts the indicator over the current tab and picks the corners to round. Without animation
     * only the bar's outer corners are rounded: with 3 tabs, tab 0 rounds its left corners, tab 2
     * its right corners and tab 1 none. With animation every corner is rounded, because the
     * indicator can sit anywhere while sliding.
     */
    private void updateCornerRadii() {
        View currentTabView = this.tabLayout.getChildAt(this.currentTab);
        float left = (float) currentTabView.getLeft();
        float right = (float) currentTabView.getRight();
        this.indicatorRect.left = (int) left;
        this.indicatorRect.right = (int) right;
        if (!this.indicatorAnimEnable) {
            if (this.currentTab == 0) {
                this.cornerRadii[0] = this.indicatorCornerRadius;
                this.cornerRadii[1] = this.indicatorCornerRadius;
                this.cornerRadii[2] = 0.0F;
                this.cornerRadii[3] = 0.0F;
                this.cornerRadii[4] = 0.0F;
                this.cornerRadii[5] = 0.0F;
                this.cornerRadii[6] = this.indicatorCornerRadius;
                this.cornerRadii[7] = this.indicatorCornerRadius;
            } else if (this.currentTab == this.tabCount - 1) {
                this.cornerRadii[0] = 0.0F;
                this.cornerRadii[1] = 0.0F;
                this.cornerRadii[2] = this.indicatorCornerRadius;
                this.cornerRadii[3] = this.indicatorCornerRadius;
                this.cornerRadii[4] = this.indicatorCornerRadius;
                this.cornerRadii[5] = this.indicatorCornerRadius;
                this.cornerRadii[6] = 0.0F;
                this.cornerRadii[7] = 0.0F;
            } else {
                this.cornerRadii[0] = 0.0F;
                this.cornerRadii[1] = 0.0F;
                this.cornerRadii[2] = 0.0F;
                this.cornerRadii[3] = 0.0F;
                this.cornerRadii[4] = 0.0F;
                this.cornerRadii[5] = 0.0F;
                this.cornerRadii[6] = 0.0F;
                this.cornerRadii[7] = 0.0F;
            }
        } else {
            this.cornerRadii[0] = this.indicatorCornerRadius;
            this.cornerRadii[1] = this.indicatorCornerRadius;
            this.cornerRadii[2] = this.indicatorCornerRadius;
            this.cornerRadii[3] = this.indicatorCornerRadius;
            this.cornerRadii[4] = this.indicatorCornerRadius;
            this.cornerRadii[5] = this.indicatorCornerRadius;
            this.cornerRadii[6] = this.indicatorCornerRadius;
            this.cornerRadii[7] = this.indicatorCornerRadius;
        }

    }

    /**
     * Reads child positions, so it needs the tabs already laid out. If the old and new tab occupy
     * the same span, it only redraws.
     */
    private void startIndicatorAnim() {
        View currentTabView = this.tabLayout.getChildAt(this.currentTab);
        this.startBounds.left = (float) currentTabView.getLeft();
        this.startBounds.right = (float) currentTabView.getRight();
        View lastTab = this.tabLayout.getChildAt(this.prevTab);
        this.endBounds.left = (float) lastTab.getLeft();
        this.endBounds.right = (float) lastTab.getRight();
        if (this.endBounds.left == this.startBounds.left && this.endBounds.right == this.startBounds.right) {
            this.invalidate();
        } else {
            this.indicatorAnimator.setObjectValues(new Object[]{this.endBounds, this.startBounds});
            if (this.indicatorBounceEnable) {
                this.indicatorAnimator.setInterpolator(this.bounceInterpolator);
            }

            // Resolves the "unset" duration once; later runs reuse the stored value.
            if (this.indicatorAnimDuration < 0L) {
                this.indicatorAnimDuration = this.indicatorBounceEnable ? 500L : 250L;
            }

            this.indicatorAnimator.setDuration(this.indicatorAnimDuration);
            this.indicatorAnimator.start();
        }

    }

    /**
     * Copies each interpolated frame into indicatorRect, truncating to whole pixels, and redraws.
     */
    public void onAnimationUpdate(ValueAnimator animation) {
        CustumTablayout.TabBounds bounds = (CustumTablayout.TabBounds) animation.getAnimatedValue();
        this.indicatorRect.left = (int) bounds.left;
        this.indicatorRect.right = (int) bounds.right;
        this.invalidate();
    }

    /**
     * Draws in a fixed order, each step over the last: the border background, then the dividers,
     * then the indicator.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!this.isInEditMode() && this.tabCount > 0) {
            int height = this.getHeight();
            int paddingLeft = this.getPaddingLeft();
            if (this.indicatorHeight < 0.0F) {
                // For example, a 120 px tall view with zero margins gets a 120 px indicator.
                this.indicatorHeight = (float) height - this.indicatorMarginTop - this.indicatorMarginBottom;
            }

            // With a 120 px indicator, a radius of -1 or 80 becomes 60, while 20 is kept.
            if (this.indicatorCornerRadius >= 0.0F && this.indicatorCornerRadius <= this.indicatorHeight / 2.0F) {
                this.indicatorCornerRadius = this.indicatorCornerRadius;
            } else {
                this.indicatorCornerRadius = this.indicatorHeight / 2.0F;
            }

            this.borderDrawable.setColor(this.barColor);
            this.borderDrawable.setStroke((int) this.borderWidth, this.borderColor);
            this.borderDrawable.setCornerRadius(this.indicatorCornerRadius);
            this.borderDrawable.setBounds(this.getPaddingLeft(), this.getPaddingTop(), this.getWidth() - this.getPaddingRight(), this.getHeight() - this.getPaddingBottom());
            this.borderDrawable.draw(canvas);


            if (!this.indicatorAnimEnable && this.dividerWidth > 0.0F) {
                this.dividerPaint.setStrokeWidth(this.dividerWidth);
                this.dividerPaint.setColor(this.dividerColor);

                for (int i = 0; i < this.tabCount - 1; ++i) {
                    View tab = this.tabLayout.getChildAt(i);
                    // One divider at the right edge of each tab except the last. paddingLeft is
                    // added because child positions are measured inside the tab row.
                    canvas.drawLine((float) tab.getRight() + (float) paddingLeft, this.dividerPadding, (float) tab.getRight() + (float) paddingLeft, (float) height - this.dividerPadding, this.dividerPaint);
                }
            }

            // In animated mode a recompute on every draw would snap the indicator to the current
            // tab mid-slide, so it runs only once.
            if (this.indicatorAnimEnable) {
                if (this.cornerPending) {
                    this.cornerPending = false;
                    this.updateCornerRadii();
                }
            } else {
                this.updateCornerRadii();
            }

            this.indicatorDrawable.setColor(this.backgroundColor);
            // Horizontally spans paddingLeft + marginLeft + rect.left to paddingLeft + rect.right
            // - marginRight; vertically spans from the top margin down by indicatorHeight, with no
            // top padding added.
            this.indicatorDrawable.setBounds(paddingLeft + (int) this.indicatorMarginLeft + this.indicatorRect.left, (int) this.indicatorMarginTop, (int) ((float) paddingLeft + (float) this.indicatorRect.right - this.indicatorMarginRight), (int) ((float) ((int) (this.indicatorMarginTop + this.indicatorHeight))));
            // Outlines the indicator with a 1 dp stroke in the border_line colour.
            indicatorDrawable.setStroke(SizeUtils.dp2px(1.0F), ContextCompat.getColor(getContext(), R.color.border_line));
            this.indicatorDrawable.setCornerRadii(this.cornerRadii);
            this.indicatorDrawable.draw(canvas);
        }

    }

    public int getTabCount() {
        return this.tabCount;
    }

    public int getCurrentTab() {
        return this.currentTab;
    }

    public float getIndicatorHeight() {
        return this.indicatorHeight;
    }

    public float getIndicatorCornerRadius() {
        return this.indicatorCornerRadius;
    }

    public float getIndicatorMarginLeft() {
        return this.indicatorMarginLeft;
    }

    public float getIndicatorMarginTop() {
        return this.indicatorMarginTop;
    }

    public float getIndicatorMarginRight() {
        return this.indicatorMarginRight;
    }

    public float getIndicatorMarginBottom() {
        return this.indicatorMarginBottom;
    }

    public long getIndicatorAnimDuration() {
        return this.indicatorAnimDuration;
    }

    /**
     * The indicator colour is stored in backgroundColor.
     */
    public int getIndicatorColor() {
        return this.backgroundColor;
    }

    public int getDividerColor() {
        return this.dividerColor;
    }

    public float getDividerWidth() {
        return this.dividerWidth;
    }

    public float getDividerPadding() {
        return this.dividerPadding;
    }

    public float getTextsize() {
        return this.textsize;
    }

    public int getTextSelectColor() {
        return this.textSelectColor;
    }

    public int getTextUnselectColor() {
        return this.textUnselectColor;
    }

    public int getTextBold() {
        return this.textBold;
    }

    public float getTabPadding() {
        return this.tabPadding;
    }

    public float getTabWidth() {
        return this.tabWidth;
    }

    public void setIndicatorBounceEnable(boolean indicatorBounceEnable) {
        this.indicatorBounceEnable = indicatorBounceEnable;
    }

    public void setIndicatorAnimEnable(boolean indicatorAnimEnable) {
        this.indicatorAnimEnable = indicatorAnimEnable;
    }

    /**
     * A negative value makes the next animation choose the 500 or 250 ms default again.
     */
    public void setIndicatorAnimDuration(long indicatorAnimDuration) {
        this.indicatorAnimDuration = indicatorAnimDuration;
    }

    /**
     * Takes dp and converts it to pixels; onDraw still clamps the result to half the indicator
     * height.
     */
    public void setIndicatorCornerRadius(float indicatorCornerRadius) {
        this.indicatorCornerRadius = (float) this.dp2px(indicatorCornerRadius);
        this.invalidate();
    }

    /**
     * Takes dp; a value set here replaces the "fill height" default resolved in onDraw.
     */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = (float) this.dp2px(indicatorHeight);
        this.invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        this.backgroundColor = indicatorColor;
        this.invalidate();
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        this.invalidate();
    }

    /**
     * Takes dp; 0 or less turns the dividers off in onDraw.
     */
    public void setDividerWidth(float dividerWidth) {
        this.dividerWidth = (float) this.dp2px(dividerWidth);
        this.invalidate();
    }

    public void setDividerPadding(float dividerPadding) {
        this.dividerPadding = (float) this.dp2px(dividerPadding);
        this.invalidate();
    }

    /**
     * Takes sp; the pixel size is applied with COMPLEX_UNIT_PX so it is not scaled twice.
     */
    public void setTextsize(float textsize) {
        this.textsize = (float) this.sp2px(textsize);
        this.updateTabStyles();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        this.updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        this.updateTabStyles();
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
        this.updateTabStyles();
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
        this.updateTabStyles();
    }

    public void setTabPadding(float tabPadding) {
        this.tabPadding = (float) this.dp2px(tabPadding);
        this.updateTabStyles();
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
        this.updateTabStyles();
    }

    public void setTabWidth(float tabWidth) {
        this.tabWidth = (float) this.dp2px(tabWidth);
        this.updateTabStyles();
    }

    /**
     * Null or empty titles throw IllegalStateException; otherwise the tabs are rebuilt and
     * tabCount becomes the array length.
     */
    public void setTabData(String[] tabTitles) {
        if (tabTitles != null && tabTitles.length != 0) {
            this.tabTitles = tabTitles;
            this.rebuildTabs();
        } else {
            throw new IllegalStateException("Titles can not be NULL or EMPTY !");
        }
    }

    /**
     * Wraps the parent's state together with the selected index in one Bundle;
     * onRestoreInstanceState unwraps the same two keys.
     */
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("instanceState", super.onSaveInstanceState());
        bundle.putInt("mCurrentTab", this.currentTab);
        return bundle;
    }

    /**
     * Restores the index without touching prevTab and without animating. The titles are recoloured
     * only when tabs exist and the index is not 0, since tab 0 is already the default.
     */
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            this.currentTab = bundle.getInt("mCurrentTab");
            state = bundle.getParcelable("instanceState");
            if (this.currentTab != 0 && this.tabLayout.getChildCount() > 0) {
                this.updateTabSelection(this.currentTab);
            }
        }

        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
        }

    }

    /**
     * Linear interpolation of each edge. From left 200, right 300 to left 0, right 100 at fraction
     * 0.5, it gives left 100, right 200. With the overshoot interpolator the fraction can go past
     * 1, so the indicator briefly passes its target. Each frame gets a fresh TabBounds, so
     * startBounds and endBounds are never changed.
     */
    class BoundsEvaluator implements TypeEvaluator<TabBounds> {
        BoundsEvaluator() {
        }

        public CustumTablayout.TabBounds evaluate(float fraction, TabBounds startValue, TabBounds endValue) {
            float left = startValue.left + (endValue.left - startValue.left) * fraction;
            float right = startValue.right + (endValue.right - startValue.right) * fraction;
            CustumTablayout.TabBounds bounds = CustumTablayout.this.new TabBounds();
            bounds.left = left;
            bounds.right = right;
            return bounds;
        }
    }

    /**
     * Horizontal extent of the indicator only, in pixels relative to the tab row.
     */
    class TabBounds {
        public float left;
        public float right;

        TabBounds() {
        }
    }
}
