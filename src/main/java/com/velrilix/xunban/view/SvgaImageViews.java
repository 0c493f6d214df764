/*
 * A FrameLayout that hosts an SVGAImageView from its layout and plays SVGA animations from URLs
 * one at a time, taken from urlQueue. The playing flag blocks a new load until the current one
 * finishes or fails, and then finishLoading takes the next queued URL.
 */
package com.velrilix.xunban.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrilix.xunban.R;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SvgaImageViews extends FrameLayout implements SVGACallback {
    private SVGAImageView svgaImageView;
    private List<String> urlQueue = new ArrayList<>();
    /**
     * True from the start of a load until finishLoading runs, whether playback ended or the load
     * failed.
     */
    private boolean playing;

    public SvgaImageViews(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SvgaImageViews(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SvgaImageViews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        inflate(context,R.layout.layout_svga_image_views,this);
        svgaImageView=findViewById(R.id.svga_view);
        svgaImageView.setCallback(this);
    }

    /**
     * Clears the flag first; otherwise loadNextSvga would return at once.
     */
    private void finishLoading(){
        playing=false;
        if(!urlQueue.isEmpty()){
            loadNextSvga();
        }
    }

    private void loadNextSvga(){
        if(playing)return;//正在加载动画,让动画执行完成
        if(urlQueue.isEmpty())return;//当前无数据
        SVGAParser parser=SVGAParser.Companion.shareParser();
        // The head is removed before decoding, so a failing URL is not tried again.
        String url = urlQueue.remove(0);//取出一条播放
        try {
            playing=true;
            SVGAParser.ParseCompletion completion=new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    //开始播放动画
                    svgaImageView.setVideoItem(svgaVideoEntity);
                    svgaImageView.startAnimation();
                    playing=true;
                }

                @Override
                public void onError() {
                    //表示文件加载失败,尝试播放下一个文件
                    finishLoading();
                }
            };
            parser.decodeFromURL(new URL(url),completion);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            //表示文件加载失败,尝试播放下一个文件
            finishLoading();
        }
    }

    @Override
    public void onStep(int frame, double percentage) {

    }

    @Override
    public void onRepeat() {
        // Stops at the end of the first loop, so each animation plays once instead of looping.
        svgaImageView.stopAnimation();
    }

    @Override
    public void onFinished() {
        finishLoading();
    }

}
