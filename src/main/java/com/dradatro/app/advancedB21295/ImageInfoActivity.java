/*
 * Shows a swipeable gallery of one class's images, with a "current / total" counter. onCreate
 * reads moduleid, classId and size from the saved bundle or the launching intent and colours the
 * title bar from the shared colour bean. init then asks NetTool for one page of images, with the
 * page size taken from size. The result callback copies the images into list_bean, builds the
 * pager adapter over that list and opens it at the intent's position; when there is no image list
 * it shows a toast and closes. The adapter inflates one page per image and sizes the picture from
 * the image's stated width and height.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.ClassBeanList;
import com.dradatro.app.advancedB21295.bean.ImageListBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.ImageListParser;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParserError")
public class ImageInfoActivity extends SwipeBackActivity {
	private LayoutInflater inflater = null;
	private RelativeLayout.LayoutParams params;
	private ViewPager viewPager;
	private Mypageradapter mypageradapter;
	public int currentPosition;
	private TextView firstNum, lastNum, tv_content;
	private ImageView imageView;
	private AppColorBean mAppColorBean;
	private MyProgressDialog myProgressDialog = null;
	private List<ImageListBean> image_list = null;
	private String classId, moduleid;
	private List<ImageListBean> list_bean;
	/**
	 * Image count the caller expects, defaulting to 10 when absent; it only decides the page size
	 * requested in init.
	 */
	private int size;

	/**
	 * Runs when NetTool delivers the parsed response. A null entity skips all setup but still
	 * closes the progress dialog that init passed to NetTool.
	 */
	public NetTaskResultInterface productNetTaskResultInterface = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				ClassBeanList bean = (ClassBeanList) myBaseEntity;
				image_list = bean.getImage_list();
				if (image_list != null) {
					for (int i = 0; i < image_list.size(); i++) {
						// Appends rather than replaces, so list_bean grows with each response, and
						// the adapter reads this same list.
						list_bean.add(image_list.get(i));
					}
					// currentPosition comes from the launching intent and is used both for the
					// counter and as the start page, so the counter reads position + 1.
					firstNum.setText((currentPosition + 1) + "");
					lastNum = (TextView) findViewById(R.id.lastnum);
					// The total shows this response's count, which matches list_bean's size only
					// while list_bean started empty.
					lastNum.setText(image_list.size() + "");
					viewPager = (ViewPager) findViewById(R.id.pager);
					mypageradapter = new Mypageradapter();
					viewPager.setAdapter(mypageradapter);
					// ViewPager clamps an out-of-range position to the last page, but the counter
					// set above still shows the unclamped value.
					viewPager.setCurrentItem(currentPosition);
					viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						public void onPageSelected(int position) {
							firstNum.setText((position + 1) + "");
						}

						public void onPageScrolled(int arg0, float arg1, int arg2) {
						}

						public void onPageScrollStateChanged(int arg0) {
						}
					});
					mypageradapter.notifyDataSetChanged();
				} else {
					Toast.makeText(ImageInfoActivity.this, "没有图片", Toast.LENGTH_SHORT).show();
					try {
						Thread.sleep(300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					ImageInfoActivity.this.finish();
				}
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.image_details_vipager);
		// A restore reads the bundle written by onSaveInstanceState, including the static
		// Info.mLeftAppInfoList that the colour lookup below dereferences.
		if (icicle != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) icicle.getSerializable("MainBean");
			moduleid = icicle.getString("moduleid");
			classId = icicle.getString("classId");
			size = icicle.getInt("size", 10);
		} else {
			moduleid = getIntent().getStringExtra("moduleid");
			classId = getIntent().getStringExtra("classId");
			size = getIntent().getIntExtra("size", 10);
		}
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		inflater = getLayoutInflater();
		Button backBtn = (Button) findViewById(R.id.img_left);
		Button right = (Button) findViewById(R.id.img_right);
		View top = findViewById(R.id.image_title);
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		top.setBackgroundColor(change2RGB(mAppColorBean.getMod_top_bg()));
		right.setVisibility(View.INVISIBLE);
		backBtn.setBackgroundResource(R.drawable.icon_64_6);
		backBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		// One filling, centred LayoutParams instance is reused for every page the adapter adds to
		// the pager.
		params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);

		firstNum = (TextView) findViewById(R.id.firstnum);
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		init();
	}

	/**
	 * Saves the static app info and the request keys, so a recreated activity can rebuild the same
	 * request. The start position is not saved because init rereads it from the intent, which
	 * survives recreation.
	 */
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("classId", classId);
		outState.putString("moduleid", moduleid);
		outState.putInt("size", size);
	}

	/**
	 * Parses a colour string shaped like "[12,34,56]" into Color.rgb(12, 34, 56). A part with
	 * spaces or non-digits throws NumberFormatException, and fewer than three parts throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private int change2RGB(String bean) {
		String[] str = bean.replace("[", "").replace("]", "").split(",");
		int r = Integer.parseInt(str[0]);
		int g = Integer.parseInt(str[1]);
		int b = Integer.parseInt(str[2]);
		return Color.rgb(r, g, b);
	}

	private void init() {
		TextView tv_title = (TextView) findViewById(R.id.conn_tv_title);
		tv_title.setText("图片详情");
		// The empty list is created before the request, so the callback can append to it and
		// getCount can read it.
		list_bean = new ArrayList<ImageListBean>();
		currentPosition = getIntent().getIntExtra("position", 0);
		ImageListParser parser;
		// Rounds size up to the next multiple of 10 as the page size, e.g. 23 asks for 30, 65 asks
		// for 70.
		if (size <= 10) {
			parser = new ImageListParser(moduleid, classId, "1", "10");
		} else if (size > 10 && size <= 20) {
			parser = new ImageListParser(moduleid, classId, "1", "20");
		} else if (size > 20 && size <= 30) {
			parser = new ImageListParser(moduleid, classId, "1", "30");
		} else if (size > 30 && size <= 40) {
			parser = new ImageListParser(moduleid, classId, "1", "40");
		} else if (size > 40 && size <= 50) {
			parser = new ImageListParser(moduleid, classId, "1", "50");
		} else if (size > 50 && size <= 60) {
			parser = new ImageListParser(moduleid, classId, "1", "60");
		} else {
			parser = new ImageListParser(moduleid, classId, "1", String.valueOf((size + 9) / 10 * 10));
		}
		// Every branch requests page "1"; the response is delivered to
		// productNetTaskResultInterface.
		NetTool.netWork(productNetTaskResultInterface, parser, myProgressDialog, ImageInfoActivity.this);
	}

	/**
	 * Builds pages directly from list_bean. Each page view is also its own key, which is why
	 * isViewFromObject compares identity and destroyItem removes the object as a view.
	 */
	private class Mypageradapter extends PagerAdapter {
		public Mypageradapter() {
		}

		public int getCount() {
			return list_bean == null ? 0 : list_bean.size();
		}

		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		public Object instantiateItem(ViewGroup container, int position) {
			FrameLayout view = (FrameLayout) inflater.inflate(R.layout.image_info_details, null);
			// These fields are overwritten for each page, so after paging they point at the most
			// recently instantiated page, which the pager may have created ahead of the visible
			// one.
			imageView = (ImageView) view.findViewById(R.id.sale_img);
			tv_content = (TextView) view.findViewById(R.id.tv_content);
			tv_content.setText(list_bean.get(position).getContent());
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			// Image takes 95% of the screen width, height follows the image's aspect ratio
			int width = Info.widthPixels / 100 * 95;
			int imgWidth = 0;
			int imgHeight = 0;
			try {
				imgWidth = Integer.parseInt(list_bean.get(position).getImgWidth());
				imgHeight = Integer.parseInt(list_bean.get(position).getImgHeight());
			} catch (Exception e) {
				Toast.makeText(ImageInfoActivity.this, "图片数据错误!", Toast.LENGTH_SHORT).show();
			}
			// The ratio is truncated to two decimals. For an 800 x 600 image, 600*100/800 = 75,
			// giving a ratio of 0.75 and, with width 950, a height of 712. A zero width yields
			// ratio 0 instead of dividing by zero.
			double ratio = imgWidth == 0 ? 0 : (imgHeight * 100 / imgWidth) / 100.0;
			int height = (int) (width * ratio);
			FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(width, height);
			imgParams.gravity = Gravity.CENTER;
			imageView.setLayoutParams(imgParams);
			UtilsTool.imageload(ImageInfoActivity.this, imageView, list_bean.get(position).getUrl());
			container.addView(view, params);
			return view;
		}
	}
}
