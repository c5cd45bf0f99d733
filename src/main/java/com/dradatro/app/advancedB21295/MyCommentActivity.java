/*
 * Shows the logged-in user's comments, each with its nested replies. Every onResume reads the
 * "isLogin" flag from the "person_info" preferences. If it is set, a CommentParser is built from
 * the stored userId and passed to NetTool.netWork with the back callback and the progress dialog.
 * If it is not set, a dialog offers to open LoginActivity or leave the screen. The back callback
 * stores the EntityComments list and refreshes the adapter. Each row's reply text is parsed with
 * fastjson into EntityComment objects, and one child view is added per reply. The header colour
 * comes from Info.mLeftAppInfoList, which is kept across process death through the saved-state
 * bundle.
 */
package com.dradatro.app.advancedB21295;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.EntityAddComment;
import com.dradatro.app.advancedB21295.bean.EntityComment;
import com.dradatro.app.advancedB21295.bean.EntityComments;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.CommentParser;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

import java.util.List;

/**
 * 我的评论界面
 */
public class MyCommentActivity extends SwipeBackActivity {
	/**
	 * Assigned only in isLogin; getCommentData reads it, so isLogin must run first, as onResume
	 * does.
	 */
	private SharedPreferences sp;
	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private TextView titletv;
	/**
	 * Replaced by each response; the adapter reads this field directly rather than holding its own
	 * copy.
	 */
	private List<EntityComment> comments = null;
	/**
	 * Holds the parser of the latest request; a new one is built on each resume.
	 */
	private CommentParser comment;
	private MyProgressDialog myProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_comment);
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		// The restore happens after setContentView but before initMainView, which reads
		// Info.mLeftAppInfoList.getColorBean() and needs it non-null.
		if (savedInstanceState != null) {
			/*
			 * 内存吃紧时，保存对象到BUNDLE里面，以便恢复状态时直接读取，否则如果没保存对象到BUNDLE
			 * 里面，则资源数据和对象已销毁，再打开该界面是会报NULL对象异常
			 */
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		myProgressDialog = new MyProgressDialog(this,
				getString(R.string.loading));
		initMainView();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 内存吃紧时，保存对象到BUNDLE里面
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
	}

	private void initMainView() {
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList
				.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		// Closes through the swipe-back layout instead of calling finish() directly.
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});
		titletv = (TextView) findViewById(R.id.titlestr);
		titletv.setText(getString(R.string.my_comment));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the list is fetched again each time the screen returns to the
		// front, including right after a login.
		if (isLogin()) {
			getCommentData();
		} else {
			showLoginTipDialog();
		}

	}

	public boolean isLogin() {
		// 第一个参数为SharedPreferences文件名
		sp = getSharedPreferences("person_info", MODE_PRIVATE);
		return sp.getBoolean("isLogin", false); // getBoolean()从person_info中取出数据，false为默认值
	}

	private void getCommentData() {
		// Sends an empty userId if none is stored.
		String userId = sp.getString("userId", "");
		comment = new CommentParser(
				userId);
		NetTool.netWork(back, comment, myProgressDialog, MyCommentActivity.this);

	}

	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {

		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			// Closes the dialog first, then treats ret "1" as success and empties the current
			// list; any other ret shows the failure toast, and a null result only closes the
			// dialog.
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(MyCommentActivity.this,
							R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null) {
						comments.clear();
					}
				} else {
					Toast.makeText(MyCommentActivity.this,
							R.string.comment_no, Toast.LENGTH_SHORT).show();
				}

			}
		}
	};

	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				// Expects the parser's result to be an EntityComments; any other type throws
				// ClassCastException.
				initGentieListView((EntityComments) myBaseEntity);
			}
			// Closes the progress dialog whether or not data arrived.
			myProgressDialog.closeProgressDialog();
		}
	};

	private void initGentieListView(EntityComments entityComments) {
		comments = entityComments.getComments();
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.comment_list_view);
		}
		// The adapter is created only once a non-null list has arrived; later responses are shown
		// through notifyDataSetChanged.
		if (mListAdapter == null && comments != null) {
			mListAdapter = new ListAdapter();
			mListView.setAdapter(mListAdapter);
		}
		if (null != mListAdapter) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Counts a null list as zero rows.
			return comments == null ? 0 : comments.size();
		}

		@Override
		public Object getItem(int position) {
			return comments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			// Reuses a recycled row except at position 0, which always gets a freshly inflated
			// view.
			if (convertView == null || position == 0) {
				convertView = getLayoutInflater().inflate(
						R.layout.myallcomm_list_item, null);
			}

			LinearLayout linear_reply = (LinearLayout) convertView
					.findViewById(R.id.commtent_linear_reply);
			TextView content = (TextView) convertView
					.findViewById(R.id.comm_content);
			content.setText(comments.get(position).getContent());
			TextView title = (TextView) convertView
					.findViewById(R.id.comm_title);
			title.setText(comments.get(position).getTitle());
			TextView date = (TextView) convertView
					.findViewById(R.id.comm_date);
			date.setText(comments.get(position).getReplyTime());
			// ------第二列评论-----------------------------------------------------------------
			if (!TextUtils.isEmpty(comments.get(position).getReply())) {
				linear_reply.setVisibility(View.VISIBLE);
				// A recycled row may still hold reply views from an earlier position, so they are
				// removed before new ones are added.
				linear_reply.removeAllViews();
				List<EntityComment> list_coment = JSON.parseArray(comments
						.get(position).getReply(), EntityComment.class);
				// A parse that gives null or an empty list leaves the container visible but empty.
				if (list_coment != null && list_coment.size() > 0) {

					for (int i = 0; i < list_coment.size(); i++) {
						LinearLayout view = (LinearLayout) getLayoutInflater()
								.inflate(R.layout.myallcomm_list__item_son, null);
						linear_reply.addView(view);
						TextView content_son = (TextView) view
								.findViewById(R.id.son_comm_content);
						TextView title_son = (TextView) view
								.findViewById(R.id.son_comm_title);
						TextView date_son = (TextView) view
								.findViewById(R.id.son_comm_date);
						content_son.setText(list_coment.get(i).getContent());
						title_son.setText(list_coment.get(i).getTitle());
						date_son.setText(list_coment.get(i).getReplyTime());

					}

				}
			} else {
				// Old child views stay in a hidden container; they are removed the next time this
				// row gets replies.
				linear_reply.setVisibility(View.GONE);
			}

			return convertView;
		}

	}

	public void showLoginTipDialog() {
		// After a click, AlertDialog closes itself whichever button is pressed.
		AlertDialog.Builder dialog = new AlertDialog.Builder(MyCommentActivity.this);
		dialog.setTitle(R.string.dialogtip);
		dialog.setMessage(R.string.pleaselogin)
				.setPositiveButton(R.string.login,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// Reads the preferences again, so a user who has since logged in
								// just gets the dialog closed.
								if (!isLogin()) {
									dialog.cancel();
									login();
								}
							}
						})
				.setNegativeButton(R.string.cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

								dialog.cancel();
								// Leaving the screen is the only way out without logging in.
								finish();
							}
						}).show();
	}

	private void login() {
		Intent intent = new Intent(MyCommentActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Opens LoginActivity, the same screen that login() starts.
	 */
	public void showInputPassWordDialog() {
		Intent it = new Intent(this, LoginActivity.class);
		startActivity(it);
	}

}
