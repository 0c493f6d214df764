/*
 * Runs under Robolectric with a plain Application and checks that AppNameHelper returns the same
 * name as the app_name string resource, and that the app's package name is the expected one.
 */
package app.name;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppNameHelperTest {
    /** The name comes from the resource table that aapt built from res/ and the manifest. */
    @Test
    public void readsAppNameFromTheResourceTable() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(app.getString(com.velrilix.xunban.R.string.app_name), AppNameHelper.getAppName(app));
        assertEquals("com.velrilix.xunban", app.getPackageName());
    }
}
