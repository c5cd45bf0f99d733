/*
 * Online ordering list: requests the goods for this menu entry's module and adds one tappable name
 * row per item. A tap stores that item's id in Info.goodsid and opens the goods detail screen,
 * which reads the id from there.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.GoodsListBean;
import com.dradatro.app.advancedB21295.parser.GoodsListParser;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;

/**
 * 在线点餐：模块的商品名称，点击打开商品详情
 */
@SuppressLint("ValidFragment")
public class OrderFoodFragment extends ModuleFragment {
	public OrderFoodFragment(String classId, int type, int position) {
		super(position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		load(new GoodsListParser(menu().getModuleId()));
		return root;
	}

	@Override
	protected void show(BaseEntity result) {
		for (final GoodsInfoDetailBean goods : ((GoodsListBean) result).getList()) {
			addText(goods.getGoodsName()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Must be stored before startActivity, since the detail screen reads
					// Info.goodsid in its onCreate.
					Info.goodsid = goods.getGoodsId();
					startActivity(new Intent(activity, OrderFoodDetailActivity.class));
				}
			});
		}
	}
}
