/*
 * Lets the user rate one goods item with a RatingBar and submit it. The goods bean comes from
 * saved state on recreation, or else from the "goodsInfoBean" intent extra. The rating is sent
 * through NetTool with a Give_star_Parse request, and the result callback closes the screen only
 * when the reply's ret is "1".
 */
package com.dradatro.app.advancedB21295;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.Give_star_Parse;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;
import com.dradatro.shopping.bean.OrderMsgBean;

public class GiveStarActivity extends SwipeBackActivity {
	private TextView tv_top_title;
	private Button img_left;//左边按钮

	private Button img_right;//右边按钮
	private Button btn_mark_star;
	private RatingBar rating_bar;
	private TextView tv_title;
	private MyProgressDialog myProgressDialog;




	private GoodsInfoDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null) {
			 Info.mLeftAppInfoList=(LeftAppInfoList)savedInstanceState.getSerializable("MainBean");
			 bean=(GoodsInfoDetailBean)savedInstanceState.getSerializable("goodsInfoBean");
		}
		else
			 bean= (GoodsInfoDetailBean) getIntent().getSerializableExtra("goodsInfoBean");
		setContentView(R.layout.give_star_layout);
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		//设置界面背景色
		AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		 LinearLayout liner_top = (LinearLayout)findViewById(R.id.liner);
		 liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));//设置背景颜色


		this.img_left=(Button)findViewById(R.id.img_left);
		this.img_right=(Button)findViewById(R.id.img_right);
		this.tv_top_title=(TextView)findViewById(R.id.conn_tv_title);
		this.tv_title=(TextView)findViewById(R.id.give_star_tv_title);
		this.rating_bar = (RatingBar)findViewById(R.id.give_star_img_title);
		this.btn_mark_star = (Button)findViewById(R.id.give_star_btn_mark_star);

		myProgressDialog = new MyProgressDialog(this, "努力加载中...");




		init();
	}
	private void init() {
		// Without a bean the goods title stays as the layout left it, and the request falls back
		// to Info.goodsid.
		if (bean!=null) {
			tv_title.setText(bean.getGoodsName());
		}
		this.tv_top_title.setText("评价");
		this.img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		this.img_left.setBackgroundResource(R.drawable.icon_64_6);
		// The right button is only hidden, so it still takes its space in the title bar.
		this.img_right.setVisibility(View.INVISIBLE);


		//给星星评分
		btn_mark_star.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The rating is a float, so a half-star value such as 3.5 is possible when the bar
				// allows half steps.
				float star=rating_bar.getRating();
				
				// The request uses the shown bean's id, or the static Info.goodsid without a bean.
				// The rating float is sent as text, e.g. 3.5 becomes "3.5".
				Give_star_Parse parse=new Give_star_Parse(bean!=null?bean.getGoodsId():Info.goodsid, star+"");
				NetTool.netWork(productNetTaskResultInterface, parse, myProgressDialog, GiveStarActivity.this);
			}
		});
	}
	//评价返回
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface()
	{
		public void netTaskResultInterface(BaseEntity myBaseEntity)
		{
			// A null result shows no toast and leaves the screen open.
			if(myBaseEntity!=null)
			{
				OrderMsgBean bean=(OrderMsgBean) myBaseEntity;
				// The ret text is trimmed and compared without case, so " 1 " also counts as
				// success.
				if (bean.getRet().trim().equalsIgnoreCase("1")) {
					Toast.makeText(GiveStarActivity.this, "亲！评价成功！", Toast.LENGTH_SHORT).show();
					finish();
				}else {
					Toast.makeText(GiveStarActivity.this, "亲！评价失败了哦！", Toast.LENGTH_SHORT).show();
				}
			}
			// Runs on every callback, whether or not a result arrived.
			myProgressDialog.closeProgressDialog();
		}
	};
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		// Saves the bean so that a recreated screen rates the same goods item.
		outState.putSerializable("goodsInfoBean", bean);
	}

	
}
