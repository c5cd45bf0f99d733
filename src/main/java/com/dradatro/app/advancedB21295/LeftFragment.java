/*
 * Left drawer menu: inflates a list whose rows show each menu entry's name and icon in colours
 * from the shared colour bean. Tapping a row switches the hosting activity to that entry, then
 * closes the drawer. The adapter may arrive before or after the view exists: getAdapter creates
 * one shared MenuAdapter and attaches it if the list is ready, while initList attaches one already
 * made. RightFragment reuses this through initList, getDrawer and getRowColors.
 */
package com.dradatro.app.advancedB21295;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

import java.io.InputStream;

/**
 * 左侧抽屉：菜单列表，点击打开对应模块
 */
public class LeftFragment extends Fragment {
	/**
	 * Static, so other classes can reach the drawer view; it is replaced on each onCreateView.
	 */
	public static View left;
	private ListView listView;
	private MenuAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		left = inflater.inflate(R.layout.left_fragment, container, false);
		initList((ListView) left.findViewById(R.id.left_lv));
		return left;
	}

	/**
	 * 设置菜单列表：点击切换模块并关闭抽屉
	 */
	protected void initList(ListView lv) {
		listView = lv;
		// Covers getAdapter having run before the view was created.
		if (adapter != null) {
			listView.setAdapter(adapter);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((IChangeFragment) getActivity()).changeFragment(position);
				SlidingActivity.mDrawerLayout.closeDrawer(getDrawer());
			}
		});
	}

	/** 本抽屉所在的框 */
	protected FrameLayout getDrawer() {
		return SlidingActivity.fl_left_frame;
	}

	/** 菜单行的颜色：背景、文字、分割线 */
	protected String[] getRowColors(AppColorBean colorBean) {
		return new String[] { colorBean.getLeft_bg(), colorBean.getLeft_text(), colorBean.getLeft_line() };
	}

	/**
	 * 菜单列表的适配器（多次调用返回同一个，数据换成 list）
	 */
	public BaseAdapter getAdapter(LeftAppInfoList list) {
		// Only the first call creates the adapter; later calls keep the same instance and only
		// swap its data.
		if (adapter == null) {
			adapter = new MenuAdapter();
			if (listView != null) {
				listView.setAdapter(adapter);
			}
		}
		adapter.list = list;
		return adapter;
	}

	class MenuAdapter extends BaseAdapter {
		LeftAppInfoList list;

		public int getCount() {
			// A null holder or null inner list counts as zero rows, so an adapter made before data
			// arrives shows an empty list.
			return list == null || list.getList() == null ? 0 : list.getList().size();
		}

		public Object getItem(int position) {
			return list.getList().get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			// Reuses the recycled row when given one; the colours and title are set again below on
			// every call.
			View item = convertView != null ? convertView : View.inflate(context, R.layout.left_listview_item, null);
			ImageView img = (ImageView) item.findViewById(R.id.img);
			TextView title = (TextView) item.findViewById(R.id.title);
			String[] colors = getRowColors(list.getColorBean());
			item.setBackgroundColor(UtilsTool.change2RGB(colors[0]));
			title.setTextColor(UtilsTool.change2RGB(colors[1]));
			item.findViewById(R.id.divide).setBackgroundColor(UtilsTool.change2RGB(colors[2]));
			LeftAppInfoBean bean = list.getList().get(position);
			title.setText(bean.getMenuName());
			// Rows without a remote image load a bundled file from assets/images named by the
			// entry's icon. Any failure is printed and leaves the image as it was.
			if (TextUtils.isEmpty(bean.getImage())) {
				try {
					InputStream inputStream = context.getAssets().open("images/" + bean.getIcon());
					img.setImageBitmap(BitmapFactory.decodeStream(inputStream));
					inputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				UtilsTool.imageload(context, img, bean.getImage());
			}
			return item;
		}
	}
}
