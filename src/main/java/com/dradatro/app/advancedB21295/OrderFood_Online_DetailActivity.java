/*
 * Shows the details of one online food order and lets the user pay for it. onCreate restores the
 * order id, count and money from saved state or the launching intent, builds the header from the
 * colours in Info.mLeftAppInfoList, wires the buttons and starts a network fetch. That fetch's
 * result arrives in back, which fills the container through initData. The pay button posts an
 * update request, and a reply with ret "1" copies account, key, notify and amount fields into
 * static PartnerConfig fields before ZhiFuPaytools.pay runs.
 */
package com.dradatro.app.advancedB21295;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.GoodsOnlineBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.bean.OrderFoodOnlineBean;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.Order_Food_Online_detail_Parse;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.tool.ZhiFuPaytools;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;
import com.dradatro.shopping.bean.UpdatePayOrderBean;
import com.dradatro.shopping.interface_back.HttpResponse;
import com.dradatro.shopping.network.Network;
import com.dradatro.shopping.parser.Update_pay_order_Parse;
import com.dradatro.shopping.pay.PartnerConfig;

import java.math.BigDecimal;

/**
 *订单详情
 */
public class OrderFood_Online_DetailActivity extends SwipeBackActivity {
	private ProgressDialog mProgress = null;
	private MyProgressDialog myProgressDialog;
	private int allcount,allmoney;
	private String OrderId,userId;
	private SharedPreferences sp;
	private TextView tv_count,tv_allmoney;
	private LinearLayout linear_contaier;
	private Button btn_cancell,btn_now_pay;

	/**
	 * Saves the shared Info.mLeftAppInfoList with the order fields so onCreate can restore them
	 * when the activity is recreated; initHeader dereferences that list, so it must be non-null by
	 * then.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putInt("allcount", allcount);
		outState.putInt("allmoney", allmoney);
		outState.putString("OrderId", OrderId);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_food_online_detail_layout);
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();  
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		sp = getSharedPreferences("person_info", MODE_PRIVATE);
		userId = sp.getString("userId", "");
	
		// Saved state wins over intent extras; if neither supplies an id, OrderId stays null and
		// both counters stay 0.
		if (null != savedInstanceState) {
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
			OrderId=savedInstanceState.getString("OrderId");
			allmoney=savedInstanceState.getInt("allmoney");
			allcount=savedInstanceState.getInt("allcount");
		} else {
			// allmoney and allcount are read only when the OrderId extra is present.
			if(getIntent().getStringExtra("OrderId")!=null){
				OrderId=getIntent().getStringExtra("OrderId");
				allmoney=getIntent().getIntExtra("allmoney", 0);
				allcount=getIntent().getIntExtra("allcount", 0);
			}
		}
		myProgressDialog = new MyProgressDialog(this, getResources()
				.getString(R.string.loading));
		tv_count=(TextView)findViewById(R.id.order_food_online_detail_tv_cout);
		tv_allmoney=(TextView)findViewById(R.id.order_food_online_detail_tv_allmoney);
		linear_contaier=(LinearLayout)findViewById(R.id.order_food_online_detail_linear_contiar);
		btn_cancell=(Button)findViewById(R.id.order_food_online_dialog_btn_cancell);
		btn_now_pay=(Button)findViewById(R.id.order_food_online_dialog_btn_sure);
		// initListener runs here and again inside init; setOnClickListener replaces the earlier
		// listener, so each click is still handled once.
		initHeader();
		initListener();
		init();
	}

	
	
	private void initHeader() {
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.liner);
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		// 返回
		Button img_left = (Button) findViewById(R.id.img_left);
		Button img_right = (Button) findViewById(R.id.img_right);
		img_left.setBackgroundResource(R.drawable.icon_64_6);
		img_right.setVisibility(View.INVISIBLE);
		TextView conn_tv_title = (TextView) findViewById(R.id.conn_tv_title);
		conn_tv_title.setText("订单详情");
		img_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();   
			}
		});
		// In "Vertical" packaging the back button is hidden as well, leaving only the swipe
		// gesture and the cancel button to leave the screen.
		if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
			img_left.setVisibility(View.INVISIBLE);
			img_right.setVisibility(View.INVISIBLE);
		}

	}
	
	
	/**
	 * The parser built from OrderId performs the detail request; NetTool delivers its result to
	 * back and is given myProgressDialog, which back closes.
	 */
	public void init(){
		Order_Food_Online_detail_Parse parse=new Order_Food_Online_detail_Parse(OrderId);
		NetTool.netWork(back, parse, myProgressDialog, this);
		initListener();
	}
	
	private void initListener(){
		btn_cancell.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderFood_Online_DetailActivity.this.finish();
				 OrderFood_Online_DetailActivity.this.overridePendingTransition(
                         R.anim.right_in_translate,
                         R.anim.right_out_translate);
			}
		});
		
		btn_now_pay.setOnClickListener(new View.OnClickListener() {
			// Kept as a field of the listener so the asynchronous comeback callback can dismiss
			// the same dialog.
			ProgressDialog dialog;
			@Override
			public void onClick(View v) {
				dialog=showProgressDialog("正在初始化数据！");
				// The order id is stored in PartnerConfig before the request, alongside the fields
				// the reply fills in.
				PartnerConfig.ORDERID=OrderId;
				Update_pay_order_Parse parser=new Update_pay_order_Parse(getResources().getString(R.string.app_id), userId,OrderId);
				Network.httppost(OrderFood_Online_DetailActivity.this, parser, new HttpResponse() {
					
					@Override
					public void comeback(BaseEntity response) {
						// Dismissed before any check, so the dialog closes even when the response
						// is null.
						dialog.dismiss();
						if(response!=null){
							UpdatePayOrderBean bean=(UpdatePayOrderBean)response;
							if(bean!=null){
								// Only ret "1" goes on to payment; any other value or a null ret
								// ends silently with no message.
								if(bean.getRet()!=null&&bean.getRet().equals("1")){
									PartnerConfig.SELLER=bean.getAccount();
									PartnerConfig.PARTNER=bean.getParentId();
									PartnerConfig.RSA_PRIVATE=bean.getPrivatekey();
									PartnerConfig.RSA_ALIPAY_PUBLIC=bean.getPublickey();
									PartnerConfig.notify_url=bean.getNotifyurl();
									PartnerConfig.payMoney=bean.getPaymoney();
									ZhiFuPaytools pay=new ZhiFuPaytools(OrderFood_Online_DetailActivity.this, mProgress);
									pay.pay();
								
								}}}}});
			}
		});
	}

	/**
	 * Details are drawn only when both the goods list and the reserve-info list are non-empty;
	 * otherwise a toast reports no details. The progress dialog is closed in every case, including
	 * a null entity.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if(myBaseEntity!=null){
				OrderFoodOnlineBean bean=(OrderFoodOnlineBean)myBaseEntity;
				if(bean.getList_Goods()!=null&&bean.getList_Goods().size()>0&&bean.getList_ReserveInfo()!=null&&bean.getList_ReserveInfo().size()>0){
				initData(bean);
				}else{
				Toast.makeText(OrderFood_Online_DetailActivity.this, "亲！暂无订单详情！", Toast.LENGTH_SHORT).show();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	
	/**
	 * Appends rows for the order id, creation date, each reserve field as "field: value", then
	 * each dish; rows are added, never cleared, so a second call would duplicate them. The total
	 * comes from the goods prices and counts, not from the allmoney extra.
	 */
	private void initData(OrderFoodOnlineBean bean){
		TextView tv_id=getTextView();
		tv_id.setText("订单号："+bean.getOrderId());
		TextView tv_time=getTextView();
		tv_time.setText("下单时间："+bean.getCreateDate());
		linear_contaier.addView(tv_id);
		linear_contaier.addView(tv_time);
		for(int i=0;i<bean.getList_ReserveInfo().size();i++){
			TextView tv_type=getTextView();
			tv_type.setText(bean.getList_ReserveInfo().get(i).getField()+": "+bean.getList_ReserveInfo().get(i).getValue());
			linear_contaier.addView(tv_type);
		}
		// Example: price "12.5" with count "2" adds 25.0, then "3" with count "1" gives 28.0,
		// shown as "28.0".
		BigDecimal money=BigDecimal.ZERO;
		for(GoodsOnlineBean mbean:bean.getList_Goods()){
			TextView tv_type=getTextView();
			tv_type.setText(mbean.getCount()+"份: "+mbean.getTitle());
			linear_contaier.addView(tv_type);	
			// Once any price or count fails to parse, money becomes null and stays null, so later
			// items are skipped and the total shows "--".
			if(money!=null){
				try{
					money=money.add(new BigDecimal(mbean.getPrice()).multiply(new BigDecimal(mbean.getCount())));
				}catch(Exception e){
					money=null;// 单价或份数不是数字：总价未知
				}
			}
		}
		// Counts goods entries, not portions: two entries with counts 2 and 3 show 2.
		tv_count.setText("共计"+bean.getList_Goods().size()+"例菜品  ");
		tv_allmoney.setText("总价:"+(money!=null?money.toPlainString():"--")+"元");
		
	}
	
	/**
	 * Builds one row view: single line, ellipsized at the end, 16 text size and 8-pixel padding on
	 * every side.
	 */
	private TextView getTextView(){
		TextView tv_type=new TextView(this);
		tv_type.setBackgroundResource(R.drawable.lashen_kuan_bg);
		tv_type.setTextSize(16);
		tv_type.setSingleLine(true);
		tv_type.setMaxEms(8);
		tv_type.setEllipsize(TextUtils.TruncateAt.END);
		tv_type.setTextColor(getResources().getColor(R.color.gray_dark));
		tv_type.setPadding(8, 8, 8, 8);
		return tv_type;
	}
	
	/**
	 * On dialog cancel, forwards a back key press to the given activity's onKeyDown with a null
	 * event; for this activity that finishes it.
	 */
	public static class AlixOnCancelListener implements
	DialogInterface.OnCancelListener {
Activity mcontext;

AlixOnCancelListener(Activity context) {
    mcontext = context;


}

public void onCancel(DialogInterface dialog) {
    mcontext.onKeyDown(KeyEvent.KEYCODE_BACK, null);
}
}


public DialogInterface.OnCancelListener AlixOnCancelListener(Activity context) {
return null;
}
	
	/**
	 * Back finishes without the slide animation the cancel button uses; other keys return false
	 * and are not passed to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            ret = true;
        }

        return ret;
    }
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Any exception from dismissing, such as a null or already detached dialog, is printed and
		// not rethrown, so destruction continues.
		try{
		mProgress.dismiss();
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
}
