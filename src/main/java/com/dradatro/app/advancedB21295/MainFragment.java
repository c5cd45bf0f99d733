/*
 * Builds a home screen whose layout style is chosen by the styleNO of this fragment's entry in
 * Info.mLeftAppInfoList. onCreateView inflates the layout and finds the containers, then calls
 * init and the private initHeader. init either reuses an already loaded MianViewBean or requests
 * one over the network; the callback stores the bean and its lists. onloadView then hands them to
 * one of the MainViewStyle classes, whose view is appended to the main container. The shared menu
 * list and position go through the instance-state bundle so lookups by position survive
 * recreation.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BannerListBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.bean.MianViewBean;
import com.dradatro.app.advancedB21295.bean.MianViewstlyBean;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.Main_view_Parser;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;
import com.dradatro.app.class_style.MainViewStyle1;
import com.dradatro.app.class_style.MainViewStyle2;
import com.dradatro.app.class_style.MainViewStyle4;
import com.dradatro.app.class_style.MainViewStyle5;
import com.dradatro.app.class_style.MainViewStyle6;

import java.util.List;

@SuppressLint("ValidFragment")
public class MainFragment extends MiddleFragment {
	private LinearLayout liner;
	private LinearLayout.LayoutParams parms;
	private MyProgressDialog myProgressDialog;
	private String styleNO;
	/**
	 * Last loaded screen data; kept on the fragment so a later init reuses it without a network
	 * request.
	 */
	private MianViewBean bean;
	private List<MianViewstlyBean> list_MianViewstlyBean;
	private List<BannerListBean> list_banner;
	private LinearLayout liner_top;
	private View view;
	private AppColorBean mAppColorBean;
	
	private FragmentActivity activity;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (FragmentActivity) activity;
	}
	/**
	 * Index of this fragment's entry in the shared menu list; it selects both styleNO and the
	 * header title.
	 */
	private int position;
	public MainFragment() {

	}
	public MainFragment(int position) {
        this.position = position;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState.getSerializable("MainBean");
			position = savedInstanceState.getInt("position");
		}
	}
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean",Info.mLeftAppInfoList);
		outState.putInt("position", position);
	}
	public void init()
	{
		// Both dimensions fill the container; the style loaders that pass this to addView make
		// their view fill liner.
		parms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		myProgressDialog = new MyProgressDialog(activity, activity.getString(R.string.loading));
		styleNO = Info.mLeftAppInfoList.getList().get(position).getStyleNO();
		// 已有数据时直接加载，否则从网络获取
		if (bean != null && bean.getList_MianViewstlyBean() != null&& bean.getList_MianViewstlyBean().size() > 0) 
		{
			list_MianViewstlyBean = bean.getList_MianViewstlyBean();
			list_banner = bean.getList_banner();
			onloadView();
		}
		else
		{
			// The parser is built from the app id and styleNO, so the request asks for this
			// style's data; the result arrives in newsNetTaskResultInterface.
			Main_view_Parser parser = new Main_view_Parser(activity.getString(R.string.app_id),styleNO);
			NetTool.netWork(newsNetTaskResultInterface, parser, myProgressDialog, activity);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		view = inflater.inflate(R.layout.main_layout,container, false);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top = (LinearLayout) view.findViewById(R.id.search_title);
		liner = (LinearLayout) view.findViewById(R.id.main_layout); // 动态添加View
		// init runs after liner and liner_top are found because onloadView can run synchronously
		// from init when the bean is cached, and it touches both.
		init();
		initHeader();
		return view;
	}
	public NetTaskResultInterface newsNetTaskResultInterface = new NetTaskResultInterface() 
	{
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) 
		{
		     // The dialog is closed before the null check, so it also closes when the request
		     // yields no entity.
		     myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) 
			{
				bean = (MianViewBean) myBaseEntity;
				list_MianViewstlyBean = bean.getList_MianViewstlyBean();
				list_banner = bean.getList_banner();
				// A missing or empty style list leaves the container empty.
				if (list_MianViewstlyBean != null && list_MianViewstlyBean.size() > 0) 
				{
					onloadView();
				}
			}
		}
	};

	private void onloadView() 
	{
		// Matching is case-insensitive; Index01 and Index03 share the grid loader and differ only
		// in the HASAD flag, false and true, and any other styleNO adds no view.
		if (styleNO.equalsIgnoreCase("Index01")) 
		{
			loadJiuGongGe(list_MianViewstlyBean,false,list_banner);
		} else if (styleNO.equalsIgnoreCase("Index02"))
		{
			loadW8(list_MianViewstlyBean);
		} else if (styleNO.equalsIgnoreCase("Index03")) 
		{
			loadJiuGongGe(list_MianViewstlyBean,true,list_banner);
		} else if (styleNO.equalsIgnoreCase("Index04")) 
		{
			loadJEO(list_MianViewstlyBean,list_banner);
		}else if (styleNO.equalsIgnoreCase("Index05"))
		{
			loadTianMao(list_MianViewstlyBean,list_banner);
			// Index05 and Index06 also hide the top title bar.
			liner_top.setVisibility(View.GONE);
		}else if (styleNO.equalsIgnoreCase("Index06"))
		{
			loadTianMaoGroupBuying();
			liner_top.setVisibility(View.GONE);
		}
	}
	private void loadJEO(List<MianViewstlyBean> list_MianViewstlyBean2, List<BannerListBean> list_banner)
	{
		MainViewStyle4 viewStyle4 = new MainViewStyle4(activity, list_MianViewstlyBean2, list_banner);
		viewStyle4.loadView(null);
		liner.addView(viewStyle4.mainView,parms);
	}

	private void loadW8(List<MianViewstlyBean> list_MianViewstlyBean2) 
	{
		MainViewStyle1 viewStyle1 = new MainViewStyle1(activity, list_MianViewstlyBean2);
		viewStyle1.loadView(null);
		liner.addView(viewStyle1.mainView,parms);
	}
	private void loadJiuGongGe(List<MianViewstlyBean> list_MianViewstlyBean2,boolean HASAD,List<BannerListBean> list_banner) 
	{
		MainViewStyle2 viewStyle2 = new MainViewStyle2(activity, list_MianViewstlyBean2,HASAD,list_banner);
		viewStyle2.loadView(null);
		liner.addView(viewStyle2.mainView,parms);
	}
	private void loadTianMao(List<MianViewstlyBean> list_MianViewstlyBean2,List<BannerListBean> list_banner)
	{
		MainViewStyle5 viewStyle5 = new MainViewStyle5(activity, list_MianViewstlyBean2,list_banner,bean.getIndexImg());
		viewStyle5.loadView(null);
		// Added without parms, so the container's default layout params apply here and in
		// loadTianMaoGroupBuying.
		liner.addView(viewStyle5.mainView);
	}
	private void loadTianMaoGroupBuying() //天猫团购
	{
		// Receives the whole bean rather than the separate style and banner lists.
		MainViewStyle6 viewStyle6 = new MainViewStyle6(activity, bean);
		viewStyle6.loadView(null);
		liner.addView(viewStyle6.mainView);
	}
	/**
	 * Private and parameterless, so it stands apart from the three-argument initHeader that the
	 * lottery fragment overrides. It reads view and mAppColorBean, which onCreateView sets first.
	 */
	private void initHeader()
	{
		Button img_left = (Button)view.findViewById(R.id.img_left);
		Button img_right= (Button)view.findViewById(R.id.img_right);
		TextView tv_title= (TextView)view.findViewById(R.id.conn_tv_title);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		LeftAppInfoBean bean = Info.mLeftAppInfoList.getList().get(position);
		tv_title.setText(bean.getMenuName());
		img_left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Each button opens a side drawer through SlidingActivity's static fields: the
				// left button the left frame, the right button the right frame.
				SlidingActivity.mDrawerLayout.openDrawer(SlidingActivity.fl_left_frame);
			}
		});
		img_right.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
					SlidingActivity.mDrawerLayout.openDrawer(SlidingActivity.fl_right_frame);
			}
		});
		// Unlike the lottery fragment's check, the value is trimmed first, so surrounding spaces
		// still match "Vertical".
		if(DemoApplication.PackWay.trim().equalsIgnoreCase("Vertical"))
		{
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}
	}
}
