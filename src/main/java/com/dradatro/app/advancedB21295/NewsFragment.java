/*
 * News list page: requests the news for this menu entry's module and adds one tappable title row
 * per entry. A tap records the module and menu ids in Info and opens the detail screen with the
 * entry.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.CollectEntity;
import com.dradatro.app.advancedB21295.bean.NewsListBean;
import com.dradatro.app.advancedB21295.parser.NewsListParser;
import com.dradatro.app.advancedB21295.tool.Info;

/**
 * 新闻资讯：模块的资讯标题，点击打开资讯详情（可收藏、评论）
 */
@SuppressLint("ValidFragment")
public class NewsFragment extends ModuleFragment {
	public NewsFragment(String classId, int type, int position) {
		super(position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		load(new NewsListParser(menu().getModuleId()));
		return root;
	}

	@Override
	protected void show(BaseEntity result) {
		// Assumes the reply is a NewsListBean with a non-null list; load has already dropped null
		// replies.
		for (final CollectEntity entry : ((NewsListBean) result).getList()) {
			addText(entry.getTitle()).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Info.newModuleId = menu().getModuleId();
					Info.newMenuId = menu().getMenuId();
					// The entry travels as a Serializable extra, which works because CollectEntity
					// extends BaseEntity.
					startActivity(new Intent(activity, CollectDetailActivity.class).putExtra("collect", entry));
				}
			});
		}
	}
}
