/*
 * Fetches the SDK's settings on a background thread with one HTTP GET for a JSON document. Its
 * named fields are copied into shared preferences through Util.setSPString, and its "u_socket"
 * array replaces SocketCom's address list. The outcome goes to DWNetPlatform.dwCallback: code 1
 * once every field is stored, code 0 on a non-200 status, a JSON error or a network error. The
 * context passed in is used only for the preference writes.
 */
package com.obdenia.sdk.util;

import android.content.Context;
import android.util.Log;

import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.http.SocketCom;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class SettingFetchThread extends Thread{
	private final Context context;
	
	SettingFetchThread(Context context){
		this.context = context;
	}
	@Override
	public final void run() {
		// No Runnable was given to the constructor, so Thread.run does nothing here.
		super.run();
		// dw.setting.url points the fetch at another settings server, such as one on this machine
		HttpGet get =new HttpGet(System.getProperty("dw.setting.url", "https://config.example/setting.txt"));
        try {   
        	DefaultHttpClient httpClient=new DefaultHttpClient();            
            HttpResponse response = httpClient.execute(get);    
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                // UTF-8 applies only when the response declares no charset of its own.
                String strResult = EntityUtils.toString(response.getEntity(),"UTF-8");
                try {
                	// Each getString throws JSONException when its key is missing. The copy then
                	// stops partway: earlier keys stay written, later ones are skipped, and the
                	// callback gets 0.
                	JSONObject json = new JSONObject(strResult);
                	Util.setSPString(context,"loginAction",json.getString("loginAction"));
                	Util.setSPString(context,"registerAction",json.getString("registerAction"));
                	Util.setSPString(context,"channel_list",json.getString("channel_list"));
                	Util.setSPString(context,"createOrderUrl",json.getString("createOrderUrl"));
                	Util.setSPString(context,"vpayUrl",json.getString("vpayUrl"));
					Util.setSPString(context,"vpayUrl_success",json.getString("vpayUrl_success"));
                	// The JSON key "newpayPageUrl" is stored under the preference key
                	// "payPageUrl".
                	Util.setSPString(context,"payPageUrl",json.getString("newpayPageUrl"));
                	Util.setSPString(context,"uPageUrl",json.getString("uPageUrl"));
                	Util.setSPString(context,"moreUrl",json.getString("moreUrl"));
                	Util.setSPString(context,"binding_safety",json.getString("binding_safety"));
                	Util.setSPString(context,"find_password",json.getString("find_password"));
                    Util.setSPString(context,"one_key",json.getString("one_key"));
                	Util.setSPString(context,"kefu_QQ",json.getString("kefu_QQ"));
                	Util.setSPString(context,"kefu_tel",json.getString("kefu_tel"));
                	Util.setSPString(context,"sdk_open",json.getString("sdk_open"));
                	Util.setSPString(context,"get_regName",json.getString("get_regName"));
                	Util.setSPString(context,"get_Code",json.getString("get_Code"));
                    Util.setSPString(context,"u_agreement",json.getString("u_agreement"));
                    Util.setSPString(context,"u_notice",json.getString("u_notice"));
                    // A missing "u_socket" throws JSONException. An empty array leaves the
                    // existing SocketCom arrays as they were.
                    JSONArray socketArray = json.getJSONArray("u_socket");
                    if(socketArray != null && socketArray.length() > 0){
                        // Both arrays are replaced with the new length and every flag starts true.
                        // Example: three addresses give three entries, each flagged true.
                        SocketCom.socketIp = new String[socketArray.length()];
                        SocketCom.socketChooseip = new boolean[socketArray.length()];
                        for(int i = 0;i < SocketCom.socketIp.length;i++){
                            SocketCom.socketIp[i] = socketArray.getString(i);
                            SocketCom.socketChooseip[i] = true;
                        }
                    }
                	// The callback runs on this background thread, not the UI thread.
                	DWNetPlatform.dwCallback.onResult(1,"初始化成功");
                } catch (JSONException e) {
                	DWNetPlatform.dwCallback.onResult(0,"初始化失败");
					
                }
            } else {
            	DWNetPlatform.dwCallback.onResult(0,"初始化失败");
            	 // Logged at verbose level, while the exception paths log at error level.
            	 Log.v("DWSDK","=======网络连接异常，获取地址失败！");
            }
        } catch (ClientProtocolException e) {
        	DWNetPlatform.dwCallback.onResult(0,"初始化失败");
        	Log.e("DWSDK","ClientProtocolException =======网络连接异常，获取地址失败！");
        } catch (IOException e) {
        	DWNetPlatform.dwCallback.onResult(0,"初始化失败");
        	Log.e("DWSDK","IOException======= 网络连接异常，获取地址失败！");
        }  
	}
}
