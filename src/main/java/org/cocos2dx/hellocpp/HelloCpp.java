/*
 * Hosts the native cocos2dcpp game and lets native code start purchases from any thread. onCreate
 * stores the activity in a static field and initializes billing, so it must run before iapRequest
 * or getContext are used. iapRequest posts the pay code to a main-looper handler, which calls
 * CmgamePay.payStartCallback, and the outcome reaches native code through payCallback.
 */
package org.cocos2dx.hellocpp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.cocos2dx.jiangshijinqu.CmgamePay;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class HelloCpp extends Cocos2dxActivity{
	static Activity activity = null;	
	private static final String APPID								= "YOUR_APP_ID";
	private static final String APPKEY								= "YOUR_APP_KEY";

    private static PurcharListener pListener= null;
	static {
     System.loadLibrary("cocos2dcpp");
	}

	
	
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		activity = this;

		CmgamePay.init(this);	
	}
	
	public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests a 16-bit RGB565 surface with no alpha, a 16-bit depth buffer and an 8-bit
        // stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }
	public static void iapRequest(int paycode) {
	        final Message msg = new Message();  
	        Bundle data = new Bundle();  
	        data.putInt("payCode",paycode);  
	        msg.setData(data);  
	        // Posting to the handler moves the billing call onto the main thread, whichever thread
	        // called iapRequest.
	        handler.sendMessage(msg);
	}




	public static Context getContext() {
		
		return activity;
	}
	public static native void payCallback(String result,int feeId);
	// 在主线程中发起计费
	public static Handler handler=new Handler(Looper.getMainLooper()) {
	    


		@Override
	    public void handleMessage(Message msg) {  
	  
	        	int payCode=msg.getData().getInt("payCode");
	            
	        	CmgamePay.payStartCallback(activity,payCode);
	    }
	   
	};
	
}
