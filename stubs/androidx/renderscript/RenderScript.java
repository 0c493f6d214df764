// Stand-in for androidx.renderscript (build-tools renderscript-v8.jar): RenderScript.
package androidx.renderscript;

import android.content.Context;

/** The context scripts and allocations belong to; here all work runs in plain Java. */
public class RenderScript {
    private RenderScript() {
    }

    public static RenderScript create(Context ctx) {
        return new RenderScript();
    }
}
