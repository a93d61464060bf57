/*
 * Supplies the saved-account rows for the login screen. Count and row text are read from
 * UserCenter at each call, so after a removal notifyDataSetChanged is enough to refresh the list.
 * Rows are built in code and recycled through a ViewHolder kept in the row's tag.
 */
package com.obdenia.sdk.util;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdenia.usercenter.UserCenter;

/*
 * 登录界面的已保存账号列表, 删除图标向handler发送what 2 和 delIndex
 */
public class OptionsAdapter extends BaseAdapter {

	private final Context context;
	public Handler handler;

	public OptionsAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}

	@Override
	public int getCount() {
		return UserCenter.getUserAccountNum();
	}

	@Override
	public Object getItem(int position) {
		return UserCenter.userAccounts[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row holds the title at child 0 and the delete icon at child 1.
		if (convertView == null) {
			LinearLayout row = new LinearLayout(context);
			holder = new ViewHolder();
			holder.titleView = new TextView(context);
			holder.iconView = new ImageView(context);
			holder.iconView.setImageResource(android.R.drawable.ic_delete);
			row.addView(holder.titleView, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			row.addView(holder.iconView);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.titleView.setText(UserCenter.userAccounts[position]);
		// A fresh listener is set on every bind, so a recycled row deletes its current position
		// and not the one it was first built for.
		holder.iconView.setOnClickListener(new DeleteItemClickListener(this, position));
		return convertView;
	}
}
