package com.jaltaren.shopping.shadows;

import android.widget.TabHost;
import org.robolectric.annotation.Implements;

/** Pass-through shadow replacing ShadowTabHost.ShadowTabSpec (which fakes setIndicator/setContent). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpecShadow {}
