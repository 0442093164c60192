/*
 * Sets up the main screen. On creation it enables push, creates a MainFragment and registers it in
 * AppFlag, and adds it to the container only on a fresh start. manySet then configures push
 * tagging, syncs feedback, checks for updates, and reads an online parameter that can wipe both
 * file caches. The back key asks for confirmation before ending the whole process. Resume and
 * pause report the page start and end to the analytics services.
 */
package com.jaltaren.shopping;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jaltaren.shopping.cache.FileCache;
import com.jaltaren.shopping.cache.FileDataCache;
import com.jaltaren.shopping.dataload.DataParsing;
import com.jaltaren.shopping.jpush.JPushSet;
import com.jaltaren.shopping.myactivity.BasicFragmentActivity;
import com.jaltaren.shopping.myfragment.MainFragment;
import com.jaltaren.shopping.util.AppFlag;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

public class BuyerActivity extends BasicFragmentActivity {
	private DataParsing dataParsing  = new DataParsing();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nine_new);
		// 开启推送
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.enable();
		PushAgent.getInstance(this).onAppStart();
		MainFragment mainFragment = new MainFragment();
		AppFlag.setMainFragment(mainFragment);
		// On a restore the fragment manager re-attaches the earlier fragment by itself, so adding
		// here as well would put a second copy in the container.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, mainFragment).commit();
		}
		manySet();
		// The button toggles the sliding menu kept in AppFlag, so that menu must be stored there
		// before the first tap.
		findViewById(R.id.cat_iv).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppFlag.getSlidingMenu().toggle();
			}
		});
	}
	private void manySet() {
		//推送设置debug
		JPushSet  jPushSet  = new JPushSet(BuyerActivity.this);
		// The push tag comes from a string resource, so changing that resource changes which tag
		// this install is grouped under.
		jPushSet.setTag(getResources().getString(R.string.version_name_tag));
		jPushSet.setDebug();
	    
		
		//自行反馈接口
				FeedbackAgent agent = new FeedbackAgent(this);
				agent.sync();

				//自动更新

				UmengUpdateAgent.update(getParent());

				//友盟在线参数配置
				MobclickAgent.updateOnlineConfig(this);
				String clear_cache = MobclickAgent.getConfigParams(this, "clear_cache");
				if (clear_cache != null) {
					// Only the exact string "1" clears the caches. Any other value, including
					// null, leaves both caches untouched. Because this runs on every creation, the
					// caches are cleared each launch for as long as the parameter stays "1".
					if ("1".equals(clear_cache)) {
						FileCache fileCache = new FileCache(this);
						FileDataCache fileDataCache = new FileDataCache(this);
						fileCache.clear();
						fileDataCache.clear();
						Toast.makeText(this, "缓存太多，已清理！O(∩_∩)O", Toast.LENGTH_SHORT).show();
						
					}
				}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here: returning true stops the default finish. The confirm button kills
		// the process rather than finishing the activity, and cancel only dismisses the dialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			new AlertDialog.Builder(this).setTitle("退出 买手街？")
					.setMessage("您确定要退出 买手街 吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					})
					.setNegativeButton("取消", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();// 关闭对话框。
						}
					}).show();

			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		// Page start and end use the same page name so the analytics side can pair them into one
		// visit.
		MobclickAgent.onPageStart("买手街主页");
		StatService.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("买手街主页");
		StatService.onPause(this);
	}
}
