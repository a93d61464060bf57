/*
 * Updates the static unread counters and signals other code through RunThread. msgTip sets the
 * total to 16 and the gift count to 6, posts message code 4, then sends a notification. The map
 * argument is not read.
 */
package com.obdenia.usercenter;

import android.os.Message;

import com.obdenia.sdk.http.RunThread;
import com.obdenia.sdk.service.NotificationBrowser;

import java.util.HashMap;

public class MessageDandle {

	/**
	 * These counters are static, so every caller shares them, and they start at zero.
	 */
	public static int totalMesage = 0;
	public static int accountMesage = 0;
	public static int giftMesage = 0;
	public static int msgMesage = 0;
	public static int gameMesage = 0;
	
	public static void msgTip(HashMap msgMap){
		if("gift".equals("gift")){
			totalMesage = 16;
			giftMesage = 6;
			Message msg = new Message();
			RunThread.getInstance().sendMessage(4,msg);
		}else if("gift".equals("msg")){
			totalMesage = 15;
			msgMesage = 3;
			Message msg = new Message();
			RunThread.getInstance().sendMessage(4,msg);
		}else if("gift".equals("game")){
			totalMesage = 16;
			gameMesage = 3;
			Message msg = new Message();
			RunThread.getInstance().sendMessage(4,msg);
		}
		NotificationBrowser.sendNotification("测试链接", "测试链接", "http://www.baidu.com");
	}
}
