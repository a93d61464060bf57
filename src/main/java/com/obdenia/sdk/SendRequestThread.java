/*
 * Worker thread that posts one form-encoded request and hands a 200 reply to
 * CommunicateServer.dealResponseResult. Before sending, it replaces the shared timer with a
 * 10-second TimeoutTask that can abort this post. Each handled outcome cancels that timer and
 * clears CommunicateServer.sending. Non-200 replies, protocol errors and I/O errors hide the
 * indicator and report result 6; encoding and parse errors are only logged.
 */
package com.obdenia.sdk;

import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.obdenia.sdk.http.HttpCom;
import com.obdenia.sdk.util.Util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Timer;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

final class SendRequestThread extends Thread {
	private final List<NameValuePair> params;
	private final String url;

	SendRequestThread(String url, List<NameValuePair> params) {
		this.url = url;
		this.params = params;
	}

	@Override  
	public final void run() {
		super.run();
		// Prepares a Looper on this thread before any toast is made from it.
		Looper.prepare();
		HttpPost httpPost = new HttpPost(this.url);
		if(DWNetPlatform.getInstance().getDebug()&&!url.equals(HttpCom.getInstance().getCurUrl(21))){
			Log.v("DWSDK", "sendRequest======="+this.params.toString());
		}
		/**
		 * 登录等事件开启线程不回应
		 */
		if (CommunicateServer.timeoutTimer != null) {
			CommunicateServer.timeoutTimer.cancel();
		}
		// Only one timer exists at a time, so starting a new request cancels the previous
		// request's timeout.
		CommunicateServer.timeoutTimer = new Timer();
		CommunicateServer.timeoutTimer.schedule(new TimeoutTask(this, httpPost), 10000);
		
		try {
			// The parameters are sent UTF-8 form-encoded, through a new DefaultHttpClient for each
			// request.
			httpPost.setEntity(new UrlEncodedFormEntity(this.params, "UTF-8"));
			DefaultHttpClient defaultHttpClient=new DefaultHttpClient();
			HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				
				// The timer is cancelled before parsing, so a slow dealResponseResult cannot
				// trigger the timeout toast.
				if (CommunicateServer.timeoutTimer != null) {
					CommunicateServer.timeoutTimer.cancel();
				}
				String strResult = EntityUtils.toString(httpResponse.getEntity(),"UTF-8");
				CommunicateServer.dealResponseResult(strResult);
				CommunicateServer.sending = false;

			} else {
				if (CommunicateServer.timeoutTimer != null) {
					CommunicateServer.timeoutTimer.cancel();
				}
				Util.hideActivityIndicator(DWNetPlatform.sActivity);
				Util.toastMakeText(DWNetPlatform.sActivity, "网络链接异常，请重试！", Toast.LENGTH_SHORT, 1);
				DWNetPlatform.dwCallback.onResult(6,"网络链接异常，请重试！");
				CommunicateServer.sending = false;

			}
		} catch (UnsupportedEncodingException e) {
			if (CommunicateServer.timeoutTimer != null) {
				CommunicateServer.timeoutTimer.cancel();
			}
			CommunicateServer.sending = false;
			Log.e("DWSDK", "sendRequest===UnsupportedEncodingException===="+e.toString());
		} catch (ClientProtocolException e) {
			CommunicateServer.sending = false;
			if (CommunicateServer.timeoutTimer != null) {
				CommunicateServer.timeoutTimer.cancel();
			}
			Log.e("DWSDK", "sendRequest===ClientProtocolException===="+e.toString());
			Util.hideActivityIndicator(DWNetPlatform.sActivity);
			DWNetPlatform.dwCallback.onResult(6,"网络链接异常，请重试！");
		} catch (ParseException e) {
			CommunicateServer.sending = false;
			if (CommunicateServer.timeoutTimer != null) {
				CommunicateServer.timeoutTimer.cancel();
			}
			Log.e("DWSDK", "sendRequest===ParseException===="+e.toString());
		} catch (IOException e) {
			CommunicateServer.sending = false;
			if (CommunicateServer.timeoutTimer != null) {
				CommunicateServer.timeoutTimer.cancel();
			}
			Log.e("DWSDK", "sendRequest===IOException===="+e.toString());
			Util.hideActivityIndicator(DWNetPlatform.sActivity);
			DWNetPlatform.dwCallback.onResult(6,"网络链接异常，请重试！");
		}
		// 执行完已排队的消息后结束
		Looper.myLooper().quitSafely();
		Looper.loop();

	}

}
