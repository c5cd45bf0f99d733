/*
 * Shows a module's images as a three-column grid. onCreateView builds the grid, reads the module
 * id from the menu entry at position and requests the images for that module and class. show then
 * swaps in the returned list and refreshes the adapter. Tapping a cell opens the image detail
 * screen with the module id, class id, list size and tapped index.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.ClassBeanList;
import com.dradatro.app.advancedB21295.bean.ImageListBean;
import com.dradatro.app.advancedB21295.parser.ImageListParser;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片展示：模块的图片网格，点击进入图片详情
 */
@SuppressLint("ValidFragment")
public class ImageFragment extends ModuleFragment {
	/**
	 * classId comes from the constructor. moduleId is filled in onCreateView before the request
	 * and read again by the click handler.
	 */
	private String classId, moduleId;
	/**
	 * Starts empty so the adapter reports zero cells until the first result arrives. show replaces
	 * this reference rather than adding to it.
	 */
	private List<ImageListBean> image_list = new ArrayList<ImageListBean>();
	private ImageAdapter adapter;

	public ImageFragment(String classId, int type, int position) {
		super(position);
		this.classId = classId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		GridView grid = new GridView(activity);
		grid.setNumColumns(3);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, ImageInfoActivity.class);
				intent.putExtra("moduleid", moduleId);
				intent.putExtra("classId", classId);
				intent.putExtra("size", image_list.size());
				intent.putExtra("position", position);
				startActivity(intent);
			}
		});
		liner_contains.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		// moduleId must be set before load and before any tap, because both the request and the
		// click handler read this field.
		moduleId = menu().getModuleId();
		load(new ImageListParser(moduleId, classId, "1", "10"));
		return root;
	}

	@Override
	protected void show(BaseEntity result) {
		// A null list leaves the previous contents on screen instead of clearing the grid.
		if (((ClassBeanList) result).getImage_list() != null) {
			image_list = ((ClassBeanList) result).getImage_list();
			adapter.notifyDataSetChanged();
		}
	}

	class ImageAdapter extends BaseAdapter {
		public int getCount() {
			return image_list.size();
		}

		public Object getItem(int position) {
			return image_list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView img = new ImageView(activity);
			img.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
					activity.getResources().getDisplayMetrics().widthPixels / 3));
			img.setScaleType(ImageView.ScaleType.CENTER_CROP);
			img.setBackgroundColor(0xFFCCCCCC);
			UtilsTool.imageload(activity, img, image_list.get(position).getUrl());
			return img;
		}
	}
}
