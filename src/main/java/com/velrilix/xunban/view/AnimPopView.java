/*
 * Bottom popup that shows a horizontal demo list and flies a copy of an icon from a tapped item
 * toward a target image. flyToTarget adds a temporary ImageView to the popup's container at the
 * tapped view's on-screen rectangle. It moves the copy along a quadratic Bezier path while
 * shrinking it to 40% over 500 ms, then removes it and notifies the optional FlyEndListener.
 * container and targetImage are set only in onCreate, so flyToTarget relies on the popup having
 * been created first.
 */
package com.velrilix.xunban.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.adapter.RecDemoAdapter;

import java.util.ArrayList;
import java.util.List;

public class AnimPopView extends BottomPopupView {

    private FrameLayout container;
    private ImageView targetImage;
    private RecyclerView recyclerView;
    private RecDemoAdapter adapter;

    public AnimPopView(@NonNull Context context) {
        super(context);
    }

    /**
     * 图片沿贝塞尔曲线飞入目标view的动画
     *
     * @param anim_mask   飞入的view
     * @param flyEndListener 飞入结束回调
     */
    public void flyToTarget(final View anim_mask, final FlyEndListener flyEndListener) {
        if (anim_mask == null) return;

        final Rect startRect = new Rect();//图片的起始位置
        anim_mask.getGlobalVisibleRect(startRect);

        final ImageView ball = new ImageView(getContext());//运动的图片
        ball.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ball.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_add));
        // The moving copy has the same size as the source view and is placed by top/left margins
        // at the source's global visible rectangle, so it starts over the source.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(anim_mask.getWidth(), anim_mask.getHeight());
        params.topMargin = startRect.top;
        params.leftMargin = startRect.left;
        ball.setLayoutParams(params);
        container.addView(ball);

        //得到运动图片的坐标（用于计算动画开始的坐标）
        int[] startLoc = new int[2];
        ball.getLocationInWindow(startLoc);

        //得到目标图片的坐标(用于计算动画结束后的坐标)
        int[] endLoc = new int[2];
        targetImage.getLocationInWindow(endLoc);

        float startX = startLoc[0];
        float startY = startLoc[1];
        //终点坐标：目标图片横坐标-起始左边距-飞入view宽度的1/3
        float toX = endLoc[0] - startRect.left - anim_mask.getWidth()/3;

        // End Y is the negation of screen height minus the target's window Y minus 90dp; e.g.
        // screen height 2000, target Y 1500 and 90dp = 270 px at density 3 give toY = -230. End X
        // above is the target X less the source's left edge and a third of its width by integer
        // division, e.g. 900 - 100 - 90/3 = 770.
        float toY = -(ScreenUtils.getScreenHeight() - endLoc[1] - SizeUtils.dp2px(90.0F));
        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二次贝塞尔曲线
        path.quadTo((startX - toX)/2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，如果是true，path会形成一个闭环
        AnimatorSet animatorSet = new AnimatorSet();//动画集合

        // The path is left open (false). Its length sets the range of the animator below, so the
        // animated value is a distance along the curve from 0 to its end; the control point sits
        // at half of startX - toX on the starting row.
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, mPathMeasure.getLength());
        final float[] currentPosition = new float[2];
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame converts the distance into an (x, y) point on the curve and applies
                // it as translation, which is added to the margin position set above.
                float value = (Float) animation.getAnimatedValue();
                //利用PathMeasure的getPosTan方法获取指定长度时，坐标点和正切值，由此来实现动画
                mPathMeasure.getPosTan(value, currentPosition, null);//currentPosition此时就是中间的插值坐标（x,y）
                ball.setTranslationX(currentPosition[0]);
                ball.setTranslationY(currentPosition[1]);
            }
        });

        //组合动画：沿贝塞尔曲线平移，同时横向和纵向缩小
        animatorSet.playTogether(animator
                , ObjectAnimator.ofFloat(ball, View.SCALE_X, 1.0f, 0.4f)
                , ObjectAnimator.ofFloat(ball, View.SCALE_Y, 1.0f, 0.4f));
        //动画的持续时长(单位毫秒)
        animatorSet.setDuration(500);
        //加速插值：即速度变化是加速的
        animatorSet.setInterpolator(new AccelerateInterpolator());
        // The end listener below is attached to the path animator, not to the set; all three
        // animators take the set's 500 ms duration.
        animatorSet.start();
        //动画结束后把运动的图片去掉
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }
            @Override
            public void onAnimationEnd(Animator animator) {
                // Removing the copy leaves the container as it was before the flight; the callback
                // is skipped when no listener was given.
                container.removeView(ball);
                if(flyEndListener!=null)flyEndListener.onAnimationEnd(animator);
            }
            @Override
            public void onAnimationCancel(Animator animator) {
            }
            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        container =  findViewById(R.id.fl_fly_container);//动画执行的容器布局
        targetImage =  findViewById(R.id.iv_target);//终点图片
        recyclerView =  findViewById(R.id.recyclerView);//用于演示飞入动画的列表
        adapter = new RecDemoAdapter();
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Three empty strings just give the demo list three rows.
        List<String> objList = new ArrayList<>();
        objList.add("");
        objList.add("");
        objList.add("");
        adapter.setNewInstance(objList);

        //点击条目时执行飞入动画
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The icon is looked up inside the tapped row, and no end callback is passed.
                View anim_mask = view.findViewById(R.id.iv_target);//条目中飞入的图片
                flyToTarget(anim_mask, null);//执行动画
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_popup_ac;
    }

    public interface FlyEndListener { void onAnimationEnd(Animator animator); }

}
