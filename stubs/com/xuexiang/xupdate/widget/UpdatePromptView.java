// Stand-in for XUpdate's prompt layout (not served): top image, version title, update notes, a
// progress bar and the update button; the button downloads through the prompter proxy. "忽略此版本"
// keeps the version as ignored (UpdateManager prompts for it no more).
package com.xuexiang.xupdate.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.xuexiang.xupdate.UpdateManager;
import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IPrompterProxy;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

class UpdatePromptView extends LinearLayout {
    UpdatePromptView(Context context, UpdateEntity entity, IPrompterProxy proxy, PromptEntity prompt,
                     Runnable close) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        if (prompt.topResId != 0) {
            ImageView top = new ImageView(context);
            top.setImageResource(prompt.topResId);
            top.setAdjustViewBounds(true);
            addView(top, new LayoutParams(-1, -2));
        }
        TextView title = new TextView(context);
        title.setText("是否升级到" + entity.getVersionName() + "版本？");
        title.setPadding(pad, pad, pad, 0);
        addView(title);
        TextView content = new TextView(context);
        content.setText(entity.getUpdateContent());
        content.setPadding(pad, pad / 2, pad, pad);
        addView(content);
        final ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(-1, -2));
        final Button update = new Button(context);
        update.setText("升级");
        update.setTextColor(prompt.buttonTextColor);
        update.setBackgroundColor(prompt.themeColor);
        // supportBackgroundUpdate is never read, so there is no background-update button, which
        // XUpdate's dialog shows when that flag is set.
        addView(update, new LayoutParams(-1, -2));
        update.setOnClickListener(v -> {
            update.setEnabled(false);
            progress.setVisibility(VISIBLE);
            proxy.startDownload(entity, new OnFileDownloadListener() {
                @Override
                public void onStart() {
                    progress.setProgress(0);
                }

                @Override
                public void onProgress(float p, long total) {
                    progress.setProgress(Math.round(p * 100));
                }

                @Override
                public boolean onCompleted(File file) {
                    close.run();
                    return true;
                }

                @Override
                public void onError(Throwable throwable) {
                    progress.setVisibility(GONE);
                    update.setEnabled(true);
                }
            });
        });
        if (!entity.isForce()) {
            TextView cancel = new TextView(context);
            cancel.setText(entity.isIgnorable() ? "忽略此版本" : "取消");
            cancel.setGravity(Gravity.CENTER);
            cancel.setPadding(pad, pad / 2, pad, pad / 2);
            cancel.setOnClickListener(v -> {
                if (entity.isIgnorable()) UpdateManager.ignoreVersion(context, entity.getVersionName());
                proxy.cancelDownload();
                close.run();
            });
            addView(cancel, new LayoutParams(-1, -2));
        }
    }
}
