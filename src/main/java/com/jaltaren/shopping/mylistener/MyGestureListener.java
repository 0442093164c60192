/*
 * Closes the given activity on a fling whose horizontal velocity exceeds 600 pixels per second to
 * the right.
 */
package com.jaltaren.shopping.mylistener;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class MyGestureListener extends GestureDetector.SimpleOnGestureListener{  
	private Activity mContext;  
	public MyGestureListener(Activity con){  
		mContext = con;  
	}  
	@Override  
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,float velocityY) {  
		// 当然速度不要过小  
		if(velocityX>600) {  
			mContext.finish();  
		}  
		// Returning false leaves the event unconsumed, even after the activity is finished.
		return false;  
	}  
}
