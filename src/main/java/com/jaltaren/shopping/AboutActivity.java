/*
 * Shows an about screen with the app's name and the installed version name, closes when the back
 * image is tapped, and brackets each visible period with paired page-start and page-end analytics
 * calls.
 */
package com.jaltaren.shopping;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.myactivity.BasicActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * Shows the app's name and the version name from the package info.
 */
public class AboutActivity extends BasicActivity {
	private ImageView left_iv = null;
	private TextView name_tv = null;// 应用名称
	private TextView version_tv = null;// 版本号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		PushAgent.getInstance(getApplicationContext()).onAppStart();
		// init must run before the click listener below is set, because init is what fills left_iv
		// and the field is null until then.
		init();
		left_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		left_iv = (ImageView) findViewById(R.id.left_iv);
		name_tv = (TextView) findViewById(R.id.name_tv);
		version_tv = (TextView) findViewById(R.id.version_tv);
		name_tv.setText(R.string.app_name);
		try {
			// The version comes from this package's own PackageInfo; if the lookup throws, the
			// stack trace is printed and version_tv keeps whatever text the layout gave it.
			version_tv.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match onPageEnd in onPause.
		MobclickAgent.onPageStart("关于界面");
		// StatService is resumed here and paused in onPause, in step with the page calls.
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("关于界面");
		StatService.onPause(this);
	}
}
