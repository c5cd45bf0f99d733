package com.dradatro.app.advancedB21295;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;

/**
 * 收藏的商品详情：名称、内容，可去评价
 */
public class OrderFoodDetailActivity extends TitleActivity {
	private GoodsInfoDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout page = showPage("商品详情");
		for (GoodsInfoDetailBean goods : dbFindAll(GoodsInfoDetailBean.class)) {
			if (goods.getGoodsId().equals(Info.goodsid)) {
				bean = goods;
			}
		}
		if (bean != null) {
			TextView tv_name = new TextView(this);
			tv_name.setText(bean.getGoodsName());
			page.addView(tv_name);
			TextView tv_content = new TextView(this);
			tv_content.setText(bean.getContent());
			page.addView(tv_content);
		}
		Button btn_star = new Button(this);
		btn_star.setText("评价");
		btn_star.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(OrderFoodDetailActivity.this, GiveStarActivity.class);
				intent.putExtra("goodsInfoBean", bean);
				startActivity(intent);
			}
		});
		page.addView(btn_star);
	}
}
