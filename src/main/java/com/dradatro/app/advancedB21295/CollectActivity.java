/*
 * Shows one list of saved items drawn from two stores: entries from CollectDBDao.findAll() come
 * first in list_news, then each GoodsInfoDetailBean from dbFindAll is turned into a CollectEntity
 * and appended after them. Taps and deletes split on that boundary. A position below the DAO count
 * opens CollectDetailActivity, or deletes through the DAO. Any later position is mapped into
 * list_order_online, so that list and the tail of list_news must stay in the same order and
 * length.
 */
package com.dradatro.app.advancedB21295;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.CollectEntity;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.db.CollectDBDao;
import com.dradatro.app.advancedB21295.scrollactivity.lib.PreferenceUtils;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.shopping.bean.GoodsInfoDetailBean;

import java.util.List;

public class CollectActivity extends SwipeBackActivity {
	private ListView lv_collect;
	private CollectAdapter adapter;
	private List<CollectEntity> list_news;
	private List<GoodsInfoDetailBean> list_order_online;
	private CollectDBDao dao;
	private CollectEntity infos;
	private RelativeLayout rltop;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(savedInstanceState!=null)
        	Info.mLeftAppInfoList=(LeftAppInfoList)savedInstanceState.getSerializable("MainBean");
		setContentView(R.layout.collet);
		 int edgeFlag = SwipeBackLayout.EDGE_LEFT;
         getSwipeBackLayout().setEdgeTrackingEnabled(edgeFlag);
        // Persists the chosen edge flag under the preference key "all_scrool".
        saveTrackingMode(edgeFlag);
		((TextView) findViewById(R.id.titlestr)).setText("我的收藏");
		Button back = (Button) findViewById(R.id.back);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		rltop=(RelativeLayout)findViewById(R.id.rltop);
		AppColorBean mAppColorBean=Info.mLeftAppInfoList.getColorBean();
		rltop.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));

		dao = new CollectDBDao(this);
		lv_collect = (ListView) findViewById(R.id.lv_collect);
		adapter = new CollectAdapter(dao);
		lv_collect.setAdapter(adapter);
		registerForContextMenu(lv_collect);
		list_news = dao.findAll();
		list_order_online = dbFindAll(GoodsInfoDetailBean.class);
		// Maps goodsId to id, content to content_url and goodsName to title, so goods rows show
		// their name like DAO rows.
		for (GoodsInfoDetailBean bean : list_order_online) {
			CollectEntity mbean = new CollectEntity();
			mbean.setId(bean.getGoodsId());
			mbean.setContent_url(bean.getContent());
			mbean.setTitle(bean.getGoodsName());
			list_news.add(mbean);
		}
		lv_collect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The boundary is the DAO entry count. With 3 DAO entries and 2 goods, the size is
				// 5 and the boundary is 3, so position 4 picks goods index 4 - 3 = 1.
				if (position < (list_news.size() - list_order_online.size())) {
					CollectEntity info = (CollectEntity) lv_collect
							.getItemAtPosition(position);
					Intent intent = new Intent(CollectActivity.this,
							CollectDetailActivity.class);
					intent.putExtra("collect", info);
					startActivity(intent);
					overridePendingTransition(R.anim.right_in_translate, R.anim.right_out_translate);
				} else {
					Info.goodsid = list_order_online.get(
							position - (list_news.size() - list_order_online.size())).getGoodsId();
					Intent intent = new Intent(CollectActivity.this,
							OrderFoodDetailActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.right_in_translate, R.anim.right_out_translate);
				}
			}
		});
		
		adapter.notifyDataSetChanged();
	}
	
	 private void saveTrackingMode(int edgeFlag) {
	        PreferenceUtils.setPrefInt(getApplicationContext(),
	                "all_scrool", edgeFlag);
	    }
	 public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	/**
	 * getItemId returns the position, which lets onContextItemSelected use info.id as a list
	 * index.
	 */
	class CollectAdapter extends BaseAdapter {
		public CollectAdapter(CollectDBDao dao) {
		}

		@Override
		public int getCount() {
			return list_news == null ? 0 : list_news.size();
		}

		@Override
		public Object getItem(int position) {
			return list_news.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = View.inflate(CollectActivity.this,
					R.layout.collect_news_item, null);
			TextView textview = (TextView) view
					.findViewById(R.id.collect_newstext_title);
			textview.setText(list_news.get(position).getTitle());
			return view;
		}
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getMenuInflater().inflate(R.menu.call_sms_menu, menu);
	}

	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		// info.id comes from getItemId, so it equals the row position here.
		infos = (CollectEntity) lv_collect.getItemAtPosition((int) info.id);
		switch (item.getItemId()) {

		case R.id.item_delete:
			if ((int) info.id < (list_news.size() - list_order_online.size())) {
				// DAO entries are deleted by their content URL, not by id.
				dao.delete(infos.getContent_url());
			} else {
				dbDeleteById(GoodsInfoDetailBean.class, infos.getId());
				// The goods index is computed while both lists still hold the item. With sizes 5
				// and 2 and id 4, the index is 1. Removing from list_news first would give sizes 4
				// and 2, so the index would become 2, which is out of range.
				list_order_online.remove((int) info.id - (list_news.size() - list_order_online.size()));
			}
			list_news.remove((int) info.id);
			Toast.makeText(CollectActivity.this, "删除成功", Toast.LENGTH_SHORT)
					.show();
			adapter.notifyDataSetChanged();
			return true;
		// Cancel consumes the menu event without changing anything.
		case R.id.item_cance:
			return true;
		default:
			return super.onContextItemSelected(item);
		}
	}
	
	public void onBackPressed()
	{
		super.onBackPressed();
	}
}
