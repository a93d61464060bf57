/*
 * Builds the login and registration screen entirely in code: an account row with clear and
 * drop-down icons, a saved-account list, a password field, a hidden verification-code row, and
 * login and register buttons. Saved accounts come from UserCenter's parallel arrays. The list's
 * delete icons reach the main-thread handler here, which removes the account and refreshes the
 * adapter. Login and register both pass through saveInput, which rejects empty fields before
 * CommunicateServer is called. The static fields point at the latest instance's activity, username
 * field and code checkbox, so code outside the instance can reach them.
 */
package com.obdenia.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.obdenia.sdk.CommunicateServer;
import com.obdenia.sdk.util.OptionsAdapter;
import com.obdenia.sdk.util.Util;
import com.obdenia.usercenter.UserCenter;

/*
 * 登录、注册界面
 */
public class LoginActivity extends Activity {

	/**
	 * Set to each new instance in onCreate, so it refers to the most recently created screen.
	 */
	public static Activity mActivity = null;
	public static EditText edit_username = null;
	public static CheckBox register_SendCode = null;
	/**
	 * Reset to false in every onCreate and never set true in this class. Register sends the typed
	 * code only while this is true, and an empty string otherwise.
	 */
	public static boolean isSendCode = false;

	private EditText edit_password;
	private EditText edit_code;
	private LinearLayout registerView;
	private ListView accountList;
	private OptionsAdapter adapter;

	// 删除已保存账号
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Bound to the main looper so the adapter refresh runs on the UI thread. Only what 2
			// from the list's delete icon is handled, and the row count is re-read from UserCenter
			// after the removal.
			if (msg.what == 2) {
				UserCenter.removeAccount(msg.getData().getInt("delIndex"));
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		isSendCode = false;
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(40, 40, 40, 40);

		LinearLayout accountRow = new LinearLayout(this);
		edit_username = new EditText(this);
		edit_username.setHint("账号");
		edit_username.setSingleLine();
		ImageView clearIcon = new ImageView(this);
		clearIcon.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
		clearIcon.setVisibility(View.GONE);
		// The clear icon starts hidden; Util.setClearIcon attaches the watcher and click listener
		// that manage it.
		Util.setClearIcon(edit_username, clearIcon);
		ImageView moreAccounts = new ImageView(this);
		moreAccounts.setImageResource(android.R.drawable.arrow_down_float);
		moreAccounts.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each tap toggles the saved-account list between shown and gone.
				accountList.setVisibility(accountList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
			}
		});
		// Width 0 with weight 1 gives the username field all the width the two icons leave.
		accountRow.addView(edit_username, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		accountRow.addView(clearIcon);
		accountRow.addView(moreAccounts);
		layout.addView(accountRow);

		adapter = new OptionsAdapter(this, handler);
		accountList = new ListView(this);
		accountList.setAdapter(adapter);
		accountList.setVisibility(View.GONE);
		accountList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the parallel arrays userAccounts and userPassWords, so picking
				// a row fills both fields from the same slot and then closes the list.
				edit_username.setText(UserCenter.userAccounts[position]);
				edit_password.setText(UserCenter.userPassWords[position]);
				accountList.setVisibility(View.GONE);
			}
		});
		layout.addView(accountList);

		edit_password = new EditText(this);
		edit_password.setHint("密码");
		edit_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		layout.addView(edit_password);

		registerView = new LinearLayout(this);
		registerView.setVisibility(View.GONE);
		register_SendCode = new CheckBox(this);
		register_SendCode.setText("发送验证码");
		register_SendCode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Only checking the box asks for a code, for whatever name is typed, even an empty
				// one; unchecking sends nothing.
				if (isChecked) {
					Util.showActivityIndicator(LoginActivity.this, "正在发送验证码...");
					CommunicateServer.getRegisterCheck(edit_username.getText().toString());
				}
			}
		});
		edit_code = new EditText(this);
		edit_code.setHint("验证码");
		registerView.addView(register_SendCode);
		registerView.addView(edit_code, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		layout.addView(registerView);

		Button loginButton = new Button(this);
		loginButton.setText("登录");
		loginButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
		layout.addView(loginButton);
		Button registerButton = new Button(this);
		registerButton.setText("注册");
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				register();
			}
		});
		layout.addView(registerButton);

		// Prefills both fields from slot 0 of the saved accounts when any exist.
		if (UserCenter.getUserAccountNum() > 0) {
			edit_username.setText(UserCenter.userAccounts[0]);
			edit_password.setText(UserCenter.userPassWords[0]);
		}
		setContentView(layout);
	}

	// 保存账号密码; 为空时不发送
	private boolean saveInput(String message) {
		String username = edit_username.getText().toString();
		String password = edit_password.getText().toString();
		// Example: "bob" with an empty password shows the toast and returns false, so the caller
		// sends no request.
		if (username.equals("") || password.equals("")) {
			Util.toastMakeText(this, "请输入账号和密码。", Toast.LENGTH_SHORT, 1);
			return false;
		}
		Util.setSPString(this, "username", username);
		Util.setSPString(this, "password", password);
		// The indicator is shown only after both checks pass, so the empty-field path never leaves
		// a spinner up.
		Util.showActivityIndicator(this, message);
		return true;
	}

	private void login() {
		if (saveInput("正在登录...")) {
			// Sends the same text that saveInput just stored.
			CommunicateServer.login(edit_username.getText().toString(), edit_password.getText().toString());
		}
	}

	// 第一次点击显示注册项并获取推荐账号, 之后注册
	private void register() {
		// The code row's visibility acts as the mode flag. While it is hidden, a press clears both
		// fields, reveals the row and asks for a suggested name instead of registering.
		if (registerView.getVisibility() != View.VISIBLE) {
			registerView.setVisibility(View.VISIBLE);
			edit_username.setText("");
			edit_password.setText("");
			CommunicateServer.getRegisterName();
		} else if (saveInput("正在注册...")) {
			// The code field is sent only when isSendCode is true; otherwise an empty string goes
			// in its place.
			CommunicateServer.register(edit_username.getText().toString(), edit_password.getText().toString(),
					isSendCode ? edit_code.getText().toString() : "");
		}
	}
}
