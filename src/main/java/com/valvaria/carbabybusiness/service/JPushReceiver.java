/*
 * Receives push-service broadcasts and branches on the intent action. Registration IDs and custom
 * messages are only printed. A received notification logs its JSON extras and sends a bare
 * broadcast with UPDATA_TOTAL_ACTION to any receiver registered for it. An opened notification
 * reads the "type" field of its extras and starts MainActivity in a new task for types "1" and
 * "2". Any other action is only logged.
 */
package com.valvaria.carbabybusiness.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.valvaria.carbabybusiness.activity.MainActivity;
import com.valvaria.carbabybusiness.util.LogUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {
	/**
	 * Action of the broadcast sent once per received notification; the intent carries no extras or
	 * data.
	 */
	public static final String UPDATA_TOTAL_ACTION = "com.valvaria.carbaby.business.TotalReceiver";
	@Override
	public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtil.d("onReceive - " + intent.getAction());
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            System.out.println("id: " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
            
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
    		LogUtil.d("收到了通知");
    		String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
    		JSON.parseObject(extra);
    		LogUtil.e(extra);

    		// The extras are not forwarded, so a listener learns only that a notification arrived.
    		Intent broadCast = new Intent();
    		broadCast.setAction(UPDATA_TOTAL_ACTION);
    		context.sendBroadcast(broadCast);
        	
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.d("用户点击打开了通知");
            //在这里可以自己写代码去定义用户点击后的行为
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            JSONObject obj = JSON.parseObject(extra);
            String type = obj.getString("type");
            // Types "1" and "2" open the same screen; any other value, or a missing "type", starts
            // nothing.
            if("2".equals(type)){
	            Intent mainIntent = new Intent(context,MainActivity.class);
	            // The context handed to a receiver is not an Activity, and starting an activity
	            // from such a context needs FLAG_ACTIVITY_NEW_TASK.
	            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(mainIntent);
            }else if("1".equals(type)){
	            Intent mainIntent = new Intent(context,MainActivity.class);
	            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        context.startActivity(mainIntent);
            }
        } else {
        	LogUtil.d("Unhandled intent - " + intent.getAction());
        }
	}

}
