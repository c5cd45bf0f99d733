package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.About_usParser;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;
import com.example.searchapp.bean.AboutUsBean;

/**
 * 关于我们：公司名称和电话
 */
@SuppressLint("ValidFragment")
public class AboutUsFragment extends ModuleFragment {
	private MyProgressDialog myProgressDialog;

	public AboutUsFragment() {
		super(-1);
	}

	@Override
	protected String getTitle() {
		return "关于我们";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		About_usParser parser = new About_usParser(activity.getString(R.string.app_id));
		NetTool.netWork(aboutBack, parser, myProgressDialog, activity);
		return root;
	}

	public NetTaskResultInterface aboutBack = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				AboutUsBean bean = (AboutUsBean) myBaseEntity;
				addText("名称：" + bean.getName());
				addText("电话：" + bean.getMobile());
			}
		}
	};
}
