/*
 * Base for module pages: after MiddleFragment builds the view, it colours the title bar from the
 * shared colour bean, titles it with getTitle and hides the tabs. Subclasses call load with a
 * parser. A non-null reply goes to show, which they override to append rows with addText.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.BaseParser;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

/**
 * 模块页面的公共部分：按配色设置标题栏，标题为该位置的菜单名，隐藏分类标签
 */
@SuppressLint("ValidFragment")
public class ModuleFragment extends MiddleFragment {
	/**
	 * Index into Info.mLeftAppInfoList's menu list; pages without a menu entry pass -1 and
	 * override getTitle.
	 */
	protected int position;

	public ModuleFragment(int position) {
		this.position = position;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Info.mLeftAppInfoList and its colour bean must be non-null by the time the view is
		// built.
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		tv_title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getMod_name()));
		tv_title.setText(getTitle());
		tabs.setVisibility(View.GONE);
		return root;
	}

	protected String getTitle() {
		return menu().getMenuName();
	}

	/** 本页面对应的菜单项 */
	protected LeftAppInfoBean menu() {
		// Throws IndexOutOfBoundsException for -1 or for any position past the end of the list.
		return Info.mLeftAppInfoList.getList().get(position);
	}

	/** 带加载框向服务器请求，有结果时交给 show */
	protected void load(BaseParser parser) {
		final MyProgressDialog myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		NetTool.netWork(new NetTaskResultInterface() {
			public void netTaskResultInterface(BaseEntity myBaseEntity) {
				// The dialog is closed before the null check, so it also goes away when the
				// request yields nothing.
				myProgressDialog.closeProgressDialog();
				if (myBaseEntity != null) {
					show(myBaseEntity);
				}
			}
		}, parser, myProgressDialog, activity);
	}

	/** load 的结果 */
	protected void show(BaseEntity result) {
	}

	/** 在内容区加一行文字 */
	protected TextView addText(String text) {
		TextView tv = new TextView(activity);
		tv.setText(text);
		tv.setPadding(20, 20, 20, 20);
		liner_contains.addView(tv);
		return tv;
	}
}
