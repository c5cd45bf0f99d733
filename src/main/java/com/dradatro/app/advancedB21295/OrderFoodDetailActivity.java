/*
 * Goods detail screen: requests the goods whose id is in Info.goodsid, then shows its name and
 * content. Two buttons let the user save it to the local favourites database or open the rating
 * screen with the goods bean.
 */
package com.dradatro.app.advancedB21295;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.GoodsDetailParser;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;

/**
 * 商品详情：从服务器读取 Info.goodsid 的商品，显示名称、内容，可收藏、去评价
 */
public class OrderFoodDetailActivity extends TitleActivity {
	/**
	 * Set only when a reply arrives, and the buttons that read it are added right after, so it is
	 * set before either can be tapped.
	 */
	private GoodsInfoDetailBean bean;
	private LinearLayout page;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		page = showPage("商品详情");
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		// The id is read from Info at creation, so the caller must store Info.goodsid before
		// starting this screen.
		NetTool.netWork(goodsBack, new GoodsDetailParser(Info.goodsid), myProgressDialog, this);
	}

	public NetTaskResultInterface goodsBack = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			// With no reply, a toast is shown and the page keeps only its title bar.
			if (myBaseEntity == null) {
				Toast.makeText(OrderFoodDetailActivity.this, "亲！暂无商品详情！", Toast.LENGTH_SHORT).show();
				return;
			}
			bean = (GoodsInfoDetailBean) myBaseEntity;
			addText(bean.getGoodsName());
			addText(bean.getContent());
			addButton("收藏").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					collect();
				}
			});
			addButton("评价").setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderFoodDetailActivity.this, GiveStarActivity.class);
					intent.putExtra("goodsInfoBean", bean);
					startActivity(intent);
				}
			});
		}
	};

	private Button addButton(String text) {
		Button button = new Button(this);
		button.setText(text);
		page.addView(button);
		return button;
	}

	/** 存入商品收藏（我的收藏列出），同一商品只存一次 */
	private void collect() {
		// Scans every stored goods entry and compares ids, so a second tap on the same goods only
		// shows the already-saved toast.
		for (GoodsInfoDetailBean goods : dbFindAll(GoodsInfoDetailBean.class)) {
			if (goods.getGoodsId().equals(bean.getGoodsId())) {
				Toast.makeText(this, "已经收藏", Toast.LENGTH_SHORT).show();
				return;
			}
		}
		dbSave(bean, bean.getGoodsId());
		Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
	}
}
