/*
 * Wraps the GameInterface billing library for the game: initialization, the exit dialog and
 * purchases. payStartCallback turns a game fee id into a billing key, calls doBilling, and reports
 * the outcome to native code through HelloCpp.payCallback. Success sends "OK" with the fee id. Any
 * failure sends "error" with 6 for fee ids 6 to 12 and 0 for all others. These calls depend on
 * HelloCpp.onCreate having stored the activity.
 */
package org.cocos2dx.jiangshijinqu;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.hellocpp.HelloCpp;

public class CmgamePay {

	/**
	 * 游戏的初始化，在activity的onCreate中调用
	 */
	public static void init(Context context) {
				
		// The context must be an Activity, or the cast throws ClassCastException.
		GameInterface.initializeApp((Activity)context);
	}

	/**
	 * 游戏的退出，确认退出时会执行activity的finish和系统的exit(0);
	 * 
	 */
	public static void exitGame() {
		// A new thread needs its own looper for the exit dialog callbacks and the Toast; loop()
		// then blocks and keeps the thread alive until the player cancels.
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				final Looper looper = Looper.myLooper();
				GameInterface.exit(HelloCpp.getContext(),
						new GameInterface.GameExitCallback() {

							@Override
							public void onConfirmExit() {
								((Activity) HelloCpp.getContext()).finish();
								// Finishing the activity alone would leave the process running, so
								// the process is ended here.
								System.exit(0);

							}

							@Override
							public void onCancelExit() {
								Toast.makeText(HelloCpp.getContext(), "取消退出", Toast.LENGTH_SHORT).show();
								// Ending the loop lets Looper.loop return, so the helper thread
								// finishes.
								looper.quitSafely();

							}
						});
				Looper.loop();
			}
		}).start();
	}

	/**
	 * 点击计费后回调 设置监听器，当支付成功、失败、取消返回特定的代码，可以在这里面写针对不同状态的处理逻辑
	 */
	public static void payStartCallback(  final Context context,final int feeId) {
         
		// Stays at its initial value when no branch below matches, for example fee id 2, 13 or
		// anything above 21, and is passed to doBilling as it is.
		String KeyId="";
		// 设置监听器
		
        
		GameInterface.IPayCallback rListener = new GameInterface.IPayCallback() {

			@Override
			public void onResult(int resultCode, String billingIndex,
					Object resultInfo) {

				String result;

				// Code 1 is handled as success, 2 as failure, and any other code as cancellation.
				switch (resultCode) {
				case 1:

					// Code 1 is success unless resultInfo reads "10", which is handled as an SMS
					// timeout.
					if ("10".equals(resultInfo.toString())) {
						result = "短信计费超时";
						// Fee ids 6 to 12 report error code 6 and the rest report 0, so a failure
						// for fee id 9 sends ("error", 6) and one for fee id 4 sends ("error", 0).
						if (feeId == 6 || feeId == 7 || feeId == 8
								|| feeId == 9 || feeId == 10 || feeId == 11 || feeId == 12) {
							HelloCpp.payCallback("error",6);

						} else {
							HelloCpp.payCallback("error",0);

						}

					} else {
						result = "购买道具：[" + billingIndex + "] 成功！";
						HelloCpp.payCallback("OK",feeId);

					}

					break;
				case 2:
					result = "购买道具：[" + billingIndex + "] 失败！";
					if (feeId == 6 || feeId == 7 || feeId == 8
							|| feeId == 9 || feeId == 10 || feeId == 11 || feeId == 12) {
						HelloCpp.payCallback("error",6);

					} else {
						HelloCpp.payCallback("error",0);

					}

					break;
				default:

					result = "购买道具：[" + billingIndex + "] 取消！";
					if (feeId == 6 || feeId == 7 || feeId == 8
							|| feeId == 9 || feeId == 10 || feeId == 11|| feeId == 12 ) {
						HelloCpp.payCallback("error",6);

					} else {
						HelloCpp.payCallback("error",0);

					}

					break;
				}
				// A toast is shown for every outcome, including the SMS timeout.
				Toast.makeText(context, result, Toast.LENGTH_SHORT).show();
			}
		};
		try {
			 // Each test compares the fee id with a different constant, so at most one key is
			 // chosen; fee id 21, for example, gives "002".
			 if (5==feeId ){
	     		
	     	    	 KeyId="001"; 
	     	    	 
	     	     }
	     	     
	     	     if (21==feeId ){
	     		
	     	    	 KeyId= "002";
	     	    	 
	     	     }
	     	    if (4==feeId ){
	     			
	     	    	KeyId= "003";
	     	    	 
	     	     }
	     	     
	     	     if (16==feeId ){
	     			
	     	    	KeyId= "004";
	     	    	 
	     	     }
	     	     
	     	     if (17==feeId ){
	     		
	     	    	KeyId= "005";
	     	    	 
	     	     }
	     	     
	     	     if (15==feeId ){
	     		
	     	    	KeyId= "006"; 
	     	    	 
	     	     }
	     	     
	     	     if (1==feeId ){
	     		
	     	    	KeyId="007";  
	     	    	 
	     	     }
	     	     if (3==feeId ){
	     			
	     	    	KeyId="008"; 
	     	    	 
	     	     }
	     	     if (7==feeId ){
	     			
	     	    	KeyId= "009";  
	     	    	 
	     	     }
	     	     
	     	     if (8==feeId ){
	     		
	     	    	KeyId="010";
	     	    	 
	     	     }
	     	     
	     	     if (9==feeId ){
	     			
	     	    	
	     	    	KeyId= "011";  
	     	    	 
	     	     }
	     	     
	     	     if (10==feeId ){
	     			
	     	    	KeyId = "012"; 
	     	    	 
	     	     }
	     	     
	     	     if (11==feeId ){
	     	    	
	     	    	KeyId= "013"; 
	     	    	 
	     	     }
	     	     
	     	     if (12==feeId ){
	     			
	     	    	KeyId="014";  
	     	    	 
	     	     }
	     	     
	     	     if (6==feeId ){
	     			
	     	    	KeyId="015"; 
	     	    	 
	     	     }	
					
				GameInterface.doBilling(context, true, true,
						KeyId , null, rListener);
		}
		catch (Exception e) {
			// A throw from the billing call still reports an error to native code, using the same
			// 6-or-0 grouping, so the game always gets a reply.
			if (feeId == 6 || feeId == 7 || feeId == 8
					|| feeId == 9 || feeId == 10 || feeId == 11|| feeId ==12 ) {
				HelloCpp.payCallback("error",6);

			} else {
				HelloCpp.payCallback("error",0);

			}
        e.printStackTrace();
		}
		// Logs the chosen key after both the success and the exception path.
		System.out.println("KeyId" + KeyId);
		
	}

}
