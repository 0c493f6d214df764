// Stand-in for XUpdate's update dialog activity (not served): the prompt for callers without a
// FragmentActivity. Needs a manifest entry. The proxy is recycled when the activity finishes.
package com.xuexiang.xupdate.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.xuexiang.xupdate.entity.PromptEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IPrompterProxy;

public class UpdateDialogActivity extends Activity {
    private static UpdateEntity sEntity;
    private static IPrompterProxy sProxy;
    private static PromptEntity sPrompt;
    private IPrompterProxy proxy;
    private boolean force;

    public static void show(Context context, UpdateEntity entity, IPrompterProxy proxy, PromptEntity prompt) {
        sEntity = entity;
        sProxy = proxy;
        sPrompt = prompt;
        Intent intent = new Intent(context, UpdateDialogActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UpdateEntity entity = sEntity;
        proxy = sProxy;
        // The statics are cleared after one read, so a recreated activity finds nothing and
        // finishes. XUpdate passes the entity and the prompt as Parcelable intent extras instead.
        sEntity = null;
        sProxy = null;
        if (entity == null || proxy == null) {
            finish();
            return;
        }
        force = entity.isForce();
        setFinishOnTouchOutside(false);
        setContentView(new UpdatePromptView(this, entity, proxy, sPrompt, this::finish));
        sPrompt = null;
    }

    @Override
    public void onBackPressed() {
        if (!force) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (proxy != null) {
            proxy.recycle();
            proxy = null;
        }
    }
}
