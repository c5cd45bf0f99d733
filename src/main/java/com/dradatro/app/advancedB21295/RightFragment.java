/*
 * Right drawer: extends the left drawer's menu list with a login bar. It reuses the adapter and
 * click handling but points at the right frame and the right-side colours. The bar opens the login
 * screen when person_info says the user is not logged in. onResume fills in the group and username
 * saved by LoginActivity.
 */
package com.dradatro.app.advancedB21295;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

/**
 * 右侧抽屉：登录栏和菜单列表（菜单行与左侧共用）
 */
public class RightFragment extends LeftFragment {
	public static View right;
	private ImageView divide_main;
	private TextView mine_tv_name, mine_tv_ph;
	private SharedPreferences sp;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		right = inflater.inflate(R.layout.right_sx, container, false);
		// Kept as a field because onResume and the login click both read it after onCreateView.
		sp = getActivity().getSharedPreferences("person_info", Context.MODE_PRIVATE);
		divide_main = (ImageView) right.findViewById(R.id.divide_main);
		mine_tv_ph = (TextView) right.findViewById(R.id.mine_tv_ph);
		mine_tv_name = (TextView) right.findViewById(R.id.mine_tv_name);
		right.findViewById(R.id.rl_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!sp.getBoolean("isLogin", false)) {
					startActivity(new Intent(getActivity(), LoginActivity.class));
				}
			}
		});
		initList((ListView) right.findViewById(R.id.right_lv_sx));
		return right;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checks the stored user id rather than the isLogin flag; without an id, the labels keep
		// their layout text.
		if (!TextUtils.isEmpty(sp.getString("userId", ""))) {
			mine_tv_name.setText(sp.getString("group", ""));
			mine_tv_ph.setText("用户名:" + sp.getString("username", ""));
		}
	}

	@Override
	public BaseAdapter getAdapter(LeftAppInfoList list) {
		// divide_main is null until onCreateView runs, so an adapter supplied earlier skips the
		// divider colour.
		if (divide_main != null) {
			divide_main.setBackgroundColor(UtilsTool.change2RGB(list.getColorBean().getRight_line()));
		}
		return super.getAdapter(list);
	}

	@Override
	protected FrameLayout getDrawer() {
		return SlidingActivity.fl_right_frame;
	}

	@Override
	protected String[] getRowColors(AppColorBean colorBean) {
		return new String[] { colorBean.getRight_bg(), colorBean.getRight_text(), colorBean.getRight_line() };
	}
}
