package com.jaltaren.shopping.shadows;

import android.app.ApplicationPackageManager;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * API 35 ActivityThread.performLaunchActivity (used by LocalActivityManager.startActivity) calls
 * SdkSandboxActivityAuthority.isSdkSandboxActivityIntent(mSystemContext, intent), which calls
 * PackageManager.getSdkSandboxPackageName(); Robolectric 4.18.1 does not implement it
 * ("sorry, not supporting ... IPackageManager.getSdkSandboxPackageName() ... yet!").
 */
@Implements(value = ApplicationPackageManager.class, isInAndroidSdk = false)
public class SdkSandboxPmShadow extends ShadowApplicationPackageManager {
    @Implementation(minSdk = 34)
    protected String getSdkSandboxPackageName() {
        return null;
    }
}
