/*
 * Manages one floating "游戏中心" button added to the activity's window; clicking it calls
 * DWNetPlatform's moreBtn. Every method posts its work with runOnUiThread, so calls may come from
 * any thread and still run on the UI thread in the order they were posted. A show can therefore
 * follow a create even from a background thread. A null floatButton means no button exists: create
 * builds it hidden, show moves and reveals it, hide hides it, and remove takes it out and clears
 * it so it can be created again.
 */
package com.obdenia.sdk.floatmanage;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.obdenia.sdk.DWNetPlatform;

/*
 * 悬浮按钮, 点击打开游戏中心; 可在后台线程调用
 */
public class FloatViewMangaer {

	private final Activity activity;
	private WindowManager windowManager;
	private WindowManager.LayoutParams params;
	Button floatButton = null;

	public FloatViewMangaer(Activity activity) {
		this.activity = activity;
	}

	// 创建后隐藏
	public void createFloatButton() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Repeated create calls are ignored, so the button is never added to the window
				// twice.
				if (floatButton != null) {
					return;
				}
				StateListDrawable background = new StateListDrawable();
				// The pressed state is added first because StateListDrawable uses the first
				// matching state set, and the empty set matches every state.
				background.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(0xFF1B5E20));
				background.addState(new int[] {}, new ColorDrawable(0xFF43A047));
				floatButton = new Button(activity);
				floatButton.setText("游戏中心");
				floatButton.setTextColor(Color.WHITE);
				floatButton.setBackground(background);
				floatButton.setVisibility(View.GONE);
				floatButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						DWNetPlatform.getInstance().moreBtn();
					}
				});
				// TYPE_APPLICATION keeps the button inside this activity's window.
				// FLAG_NOT_FOCUSABLE leaves key input with the game.
				params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
						WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
				// With LEFT|TOP gravity, x and y are offsets from the top-left corner. For
				// example, showFloatButton(0, 150) puts the button at the left edge, 150 pixels
				// down.
				params.gravity = Gravity.LEFT | Gravity.TOP;
				windowManager = activity.getWindowManager();
				windowManager.addView(floatButton, params);
			}
		});
	}

	public void showFloatButton(final int x, final int y) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A show posted before any create, or after remove, does nothing.
				if (floatButton != null) {
					params.x = x;
					params.y = y;
					windowManager.updateViewLayout(floatButton, params);
					floatButton.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	public void hideFloatButton() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (floatButton != null) {
					floatButton.setVisibility(View.GONE);
				}
			}
		});
	}

	public void removeFloatButton() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (floatButton != null) {
					windowManager.removeView(floatButton);
					// Cleared so that show, hide and remove become no-ops and createFloatButton
					// can build the button again.
					floatButton = null;
				}
			}
		});
	}
}
