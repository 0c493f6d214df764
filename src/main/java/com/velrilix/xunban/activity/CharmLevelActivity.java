/*
 * Shows either the user's wealth level or charm level: the current value, the level title, a
 * progress bar toward the next level and the remaining amount. The data comes from the intent
 * extras, then from the bean cached in UserManager, and only when both are missing from a server
 * request that also refreshes that cache. refreshView draws every label from charmBean according
 * to type, calls setCardBackground to tint the progress bar, and then calls updateProgress to fill
 * it. formatValue and updateProgress both show amounts divided by ten and floored, switching to a
 * "w" unit of ten thousand for large amounts.
 */
package com.velrilix.xunban.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velrilix.xunban.R;
import com.velrilix.xunban.image.AvatarLoader;
import com.velrilix.xunban.adapter.CharmAdapter;
import com.velrilix.xunban.base.BaseActivity;
import com.velrilix.xunban.base.UserManager;
import com.velrilix.xunban.bean.CharmBean;
import com.velrilix.xunban.bean.CharmMenu;
import com.velrilix.xunban.net.ResponseObserver;
import com.velrilix.xunban.net.RetrofitHelper;
import com.velrilix.xunban.net.RxUtil;
import com.velrilix.xunban.utils.statusbar.ScreenUtils;
import com.velrilix.xunban.utils.statusbar.StatusBarUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CharmLevelActivity extends BaseActivity {

    @BindView(R.id.view_statusbar)
    View view_statusbar;

    @BindView(R.id.tv_charm_value)
    TextView tvCharmValue;
    @BindView(R.id.tv_charm_level)
    TextView tvCharmLevel;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tltle)
    TextView tvTltle;
    @BindView(R.id.img_avatar)
    RoundedImageView imgAvatar;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_pro_level)
    TextView tvProLevel;
    @BindView(R.id.tv_next_level)
    TextView tvNextLevel;
    @BindView(R.id.tv_hint_level)
    TextView tvHintLevel;
    @BindView(R.id.rec)
    RecyclerView rec;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_about)
    ImageView imgAbout;
    @BindView(R.id.img_line_left)
    ImageView imgLineLeft;
    @BindView(R.id.img_line_right)
    ImageView imgLineRight;
    @BindView(R.id.tv_charm_name)
    TextView tvCharmName;

    /**
     * 1 selects the wealth branch of refreshView; any other value, including the default 0 when
     * the extra is missing, selects the charm branch.
     */
    private int type;
    /**
     * Must be non-null before refreshView runs, since both branches read its grade objects
     * directly.
     */
    private CharmBean charmBean;
    /**
     * Resolved once: if no avatar extra was passed, refreshView fills it from the user's icon and
     * reuses it afterwards.
     */
    private String avatarUrl;
    private CharmAdapter adapter;

    /**
     * Fetches the current user's level data, stores it in UserManager so the next opening can skip
     * this request, and then redraws. A null body changes nothing on screen.
     */
    private void loadCharmData() {
        Map<String,Object> params = new HashMap<>();
        params.put("userId",UserManager.get().getId());
        RetrofitHelper.getApiService_2().getMyCharmType(params).compose(RxUtil.rxSchedulerHelper(this,false,""))
                .subscribe(new ResponseObserver<CharmBean>() {
                    @Override
                    public void onSuccess(String message, CharmBean bean) {
                        if(bean!=null){
                            UserManager.get().setShowCharm(bean.tIsShowCharmPlute);
                            UserManager.get().setCharm(bean);
                            charmBean = bean;
                            refreshView();
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtils.showShort(message);
                    }
                });
    }

    /**
     * Converts a raw value to display text: divide by ten and floor, then from 10000 upwards show
     * it in units of ten thousand with one decimal. "5678" gives 567; "100000" gives 10000, which
     * is 1.0 units, so "1 w"; "123456" gives 12345, which is 1.2345 units, so "1.2 w". Empty or
     * unparseable input gives "0".
     */
    private String formatValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return "0";
        }
        
        try {
            float valueFloat = Float.parseFloat(value);
            double dividedValue = Math.floor(valueFloat / 10f); // Floor first
            
            if (dividedValue < 10000) {
                 return "" + (int)dividedValue;
            } else {
                dividedValue = dividedValue / 10000;
                
                // Whole multiples of ten thousand are printed without a decimal part, so the
                // result reads "3 w" rather than "3.0 w".
                if (dividedValue == (int)dividedValue) {
                    return (int)dividedValue + " w";
                } else {
                    DecimalFormat df = new DecimalFormat(".0");
                    return df.format(dividedValue) + " w";
                }
            }
        } catch (Exception e) {
            return "0";
        }
    }

    private void refreshView() {
        // The two branches set the same views with different text, colours and drawables; only the
        // source object (pluteGrade or charmGrade) and the palette differ.
        if(type==1) { //财富值
            tvTltle.setText("我的财富值");
            tvCharmName.setText("财富值");
            tvName.setBackgroundResource(R.drawable.bg_level);
            tvNextLevel.setTextColor(Color.parseColor("#FFB96F"));
            tvHintLevel.setTextColor(Color.parseColor("#F7B500"));
            imgLineLeft.setBackgroundResource(R.drawable.line_level_multi);
            imgLineRight.setBackgroundResource(R.drawable.line_level_mask_multi);
            imgAvatar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_level_mask));
            CharmBean.PluteGradeBean pluteGradeBean = charmBean.pluteGrade;
            tvCharmValue.setText(formatValue(pluteGradeBean.pluteValue));
            tvName.setText(pluteGradeBean.pluteTitle);
            tvCharmLevel.setText(pluteGradeBean.pluteGrade+"");
            // An empty maximum marks the top level, so the bar spans the previous level to the
            // current one; for grade 5 it reads LV4 to LV5 instead of LV5 to LV6.
            if(TextUtils.isEmpty(pluteGradeBean.maxPluteValue)){
                tvProLevel.setText("LV"+(pluteGradeBean.pluteGrade -1));
                tvNextLevel.setText("LV"+pluteGradeBean.pluteGrade);
            }else{
                tvProLevel.setText("LV"+pluteGradeBean.pluteGrade);
                tvNextLevel.setText("LV"+(pluteGradeBean.pluteGrade +1));
            }
            // The bar is given its new drawable before updateProgress sets its range and progress.
            setCardBackground(Color.parseColor("#FFD89B"),Color.parseColor("#FFF8F1"));
            updateProgress(pluteGradeBean.minPluteValue,pluteGradeBean.maxPluteValue,pluteGradeBean.pluteValue);
        }else{ //魅力值
            tvTltle.setText("我的魅力值");
            tvCharmName.setText("魅力值");
            tvName.setBackgroundResource(R.drawable.bg_level_multi);
            tvNextLevel.setTextColor(Color.parseColor("#FFB1DF"));
            tvHintLevel.setTextColor(Color.parseColor("#FF96CE"));
            imgLineLeft.setBackgroundResource(R.drawable.line_level);
            imgLineRight.setBackgroundResource(R.drawable.line_level_mask);
            imgAvatar.setBackground(ContextCompat.getDrawable(this,R.drawable.bg_level_mask_multi));
            CharmBean.CharmGradeBean charmGradeBean = charmBean.charmGrade;
            tvCharmValue.setText(formatValue(charmGradeBean.charmValue));
            tvName.setText(charmGradeBean.charmTitle);
            tvCharmLevel.setText(charmGradeBean.charmGrade+"");
            if(TextUtils.isEmpty(charmGradeBean.maxCharmValue)){
                tvProLevel.setText("LV"+(charmGradeBean.charmGrade -1));
                tvNextLevel.setText("LV"+charmGradeBean.charmGrade);
            }else{
                tvProLevel.setText("LV"+charmGradeBean.charmGrade);
                tvNextLevel.setText("LV"+(charmGradeBean.charmGrade +1));
            }
            setCardBackground(Color.parseColor("#FFB1DF"),Color.parseColor("#FAF3FC"));
            updateProgress(charmGradeBean.minCharmValue,charmGradeBean.maxCharmValue,charmGradeBean.charmValue);
        }
        // An icon that already contains "http" is used as is; any other icon is treated as a
        // relative path and prefixed with a fixed base URL.
        if(TextUtils.isEmpty(avatarUrl)){
            if(UserManager.get().getIcon()!=null && UserManager.get().getIcon().contains("http")){
                avatarUrl = UserManager.get().getIcon();
            }else{
                avatarUrl = "http://cos.cdn.example"+UserManager.get().getIcon();
            }
        }
        AvatarLoader.loadAvatar(imgAvatar, avatarUrl);
    }

    /**
     * Fills the bar between a level's minimum and maximum values and writes how much is still
     * missing. An empty minimum shows an empty bar with 0 missing, and an empty maximum shows a
     * full bar with the top-level message.
     */
    private void updateProgress(String min,String max,String finish) {
        if(TextUtils.isEmpty(min)){
            progressBar.setProgress(0);
            progressBar.setMax(100); //设置最大100
            tvHintLevel.setText("距离升级还差："+0);
        }else if(TextUtils.isEmpty(max)){//此时达到了最高等级
            progressBar.setProgress(100);
            progressBar.setMax(100); //设置最大100
            tvHintLevel.setText("- 恭喜您已达到满级 -");
        }else{
            try {
                float maxF = Float.parseFloat(max);
                float minF = Float.parseFloat(min);
                float finishF = Float.parseFloat(finish);
                // The new maximum is set before the progress so the progress is clamped against
                // this level's range and not the previous one; a value past the maximum shows a
                // full bar.
                progressBar.setMax((int)(maxF-minF));
                float progress = finishF-minF;
                progressBar.setProgress((int)progress);
                
                // Amount shown as still missing for the next level
                double value = Math.floor((maxF - minF) / 10f - Math.floor(progress / 10f));
                
                // The missing amount is the span in tenths minus the floored progress in tenths.
                // With min 1000, max 5000 and value 2500: floor(400 - 150) = 250, shown as 250.
                // Only amounts strictly above 10000 switch to the "w" unit, so exactly 10000 is
                // printed in full.
                if(value > 10000){
                    double writeValue = value / 10000;
                    if(writeValue == (int)writeValue){
                        tvHintLevel.setText("距离升级还差："+ (int)writeValue + " w");
                    } else {
                        DecimalFormat df = new DecimalFormat(".0");
                        String formattedValue = df.format(writeValue);
                        tvHintLevel.setText("距离升级还差："+ formattedValue + " w");
                    }
                } else {
                    tvHintLevel.setText("距离升级还差："+ (int)value);
                }
            }catch (Exception e){
                progressBar.setProgress(100);
                progressBar.setMax(100);
                tvHintLevel.setText("- 恭喜您已达到满级 -");
            }
        }
    }

    /**
     * Builds the bar's two layers with 15dp corners: a filled rounded rectangle in colorS as the
     * track, and a rounded rectangle in colorF as the fill.
     */
    private void setCardBackground(int colorF,int colorS){
        int cornerRadius = ScreenUtils.dp2px(this,15);
        float [] four = new float[]{cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius,cornerRadius};
        GradientDrawable mShape = new GradientDrawable();
        mShape.setShape(GradientDrawable.RECTANGLE);
        mShape.setColor(colorF);
        mShape.setCornerRadius(cornerRadius);
        // Scaling only the width, with gravity LEFT, makes the fill grow from the left edge as the
        // bar's progress level rises, while its height stays full.
        ScaleDrawable mProgress = new ScaleDrawable(mShape, Gravity.LEFT, 1, 0);

        RoundRectShape roundRectShape = new RoundRectShape(four,null,null);
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        shapeDrawable.setShape(roundRectShape);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setColor(colorS);
        Drawable[] bgLayer=new Drawable[]{shapeDrawable,mProgress};
        LayerDrawable layerDrawable=new LayerDrawable(bgLayer);
        // ProgressBar finds its track and fill layers by these standard ids; without them the fill
        // layer would not follow the progress.
        layerDrawable.setId(0,android.R.id.background);
        layerDrawable.setId(1,android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
    }
    
    private void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    protected void initData() {
        // Four fixed entries shown in a three-column grid: each pairs an icon with a label.
        ArrayList<CharmMenu> list = new ArrayList<>();
        list.add(new CharmMenu(R.drawable.charm_panel_gift,"送礼物"));
        list.add(new CharmMenu(R.drawable.charm_panel_recall,"语音视频呼叫"));
        list.add(new CharmMenu(R.drawable.charm_panel_dial,"语音视频速配"));
        list.add(new CharmMenu(R.drawable.charm_panel_pm,"私信聊天"));
        adapter = new CharmAdapter(list);
        rec.setLayoutManager(new GridLayoutManager(this,3));
        rec.setAdapter(adapter);

        imgBack.setOnClickListener(v ->onBackClick(v));
    }

    @Override
    protected int onCreate() {
        return R.layout.activity_charm_level;
    }

    @Override
    protected void initView() {

        StatusBarUtil.setTransparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this, true,true);
        view_statusbar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getStatusBarHeight(this)));
        // Extras are optional: a missing bundle leaves type at 0, and charmBean and avatarUrl at
        // null.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            type = bundle.getInt("type",0);
            charmBean = bundle.getParcelable("bean");
            avatarUrl = bundle.getString("avatar");
        }
        // With no bean in the intent, the cached bean from UserManager is drawn at once, and a
        // network load happens only when that cache is empty too.
        if(charmBean==null){
            //需要自己加载个人的数据
            CharmBean charmBean1 = UserManager.get().getCharm();
            if(charmBean1==null){
                loadCharmData();
            }else{
                charmBean = charmBean1;
                refreshView();
            }
        }else{
            refreshView();
        }
    }
}
