/*
 * Opens the payment page for the Order passed as the "order" extra. It stores the order in
 * DWNetPlatform.order, calls CommunicateServer.createOrderUrl, and then loads the page built by
 * Util.getPayPageUrl in a JavaScript-enabled WebView.
 */
package com.obdenia.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obdenia.sdk.CommunicateServer;
import com.obdenia.sdk.DWNetPlatform;
import com.obdenia.sdk.Order;
import com.obdenia.sdk.util.Util;

/*
 * 支付: 发送订单, 显示该订单的支付页面
 */
public class PayActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Order order = (Order) getIntent().getSerializableExtra("order");
		// Assigned before createOrderUrl so the shared static already holds this order.
		DWNetPlatform.order = order;
		CommunicateServer.createOrderUrl();

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		webView.loadUrl(Util.getPayPageUrl(this, order));
	}
}
