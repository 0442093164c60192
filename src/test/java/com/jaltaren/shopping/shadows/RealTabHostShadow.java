package com.jaltaren.shopping.shadows;

import android.app.ActivityThread;
import android.widget.TabHost;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's default ShadowTabHost (which fakes addTab/setCurrentTab and never
 * starts the tab content) so the real android.widget.TabHost code runs, incl. LocalActivityManager.
 * Registered for all tests via robolectric.properties "shadows=".
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
    public RealTabHostShadow() {
        // LocalActivityManager -> ActivityThread.startActivityNow -> performLaunchActivity reads
        // ActivityThread.mSystemContext, which Robolectric leaves null (NPE in
        // SdkSandboxActivityAuthority.isSdkSandboxActivityIntent). getSystemContext() creates it lazily.
        ActivityThread.currentActivityThread().getSystemContext();
    }
}
