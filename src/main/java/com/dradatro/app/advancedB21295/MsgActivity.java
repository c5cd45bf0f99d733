/*
 * Shows the message list for the logged-in user. Every onResume reads the "isLogin" flag from the
 * "person_info" preferences. If it is set, a MyMsgParser is built from the app id and the stored
 * userId and passed to NetTool.netWork with the back callback and the progress dialog. If it is
 * not set, a dialog offers to open LoginActivity or leave the screen. The back callback stores the
 * returned message list, creates the adapter the first time a list arrives, and then refreshes it.
 * The header colour comes from Info.mLeftAppInfoList, which is kept across process death through
 * the saved-state bundle.
 */
package com.dradatro.app.advancedB21295;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.EntityAddComment;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.bean.MsgBean;
import com.dradatro.app.advancedB21295.bean.MsgListBean;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.MyMsgParser;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

import java.util.List;

/**
 * 消息中心界面
 */
public class MsgActivity extends SwipeBackActivity {
	/**
	 * Assigned only in isLogin; getCommentData reads it, so isLogin must run first, as onResume
	 * does.
	 */
	private SharedPreferences sp;
	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private TextView titletv;
	/**
	 * Replaced by each response; the adapter reads this field directly, so swapping it and calling
	 * notifyDataSetChanged updates the list.
	 */
	private List<MsgListBean> comments = null;
	private MyProgressDialog myProgressDialog;
	private AppColorBean mAppColorBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before initMainView because that method reads Info.mLeftAppInfoList.getColorBean().
		if (savedInstanceState != null) {
			/*
			 * 内存吃紧时，保存对象到BUNDLE里面，以便恢复状态时直接读取，否则如果没保存对象到BUNDLE
			 * 里面，则资源数据和对象已销毁，再打开该界面是会报NULL对象异常
			 */
			Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
					.getSerializable("MainBean");
		}
		setContentView(R.layout.my_comment);
		// Only a swipe from the left edge closes the screen.
		getSwipeBackLayout().setEdgeTrackingEnabled(
				SwipeBackLayout.EDGE_LEFT);
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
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
		// Needs Info.mLeftAppInfoList to be non-null, either already loaded or restored above.
		mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
				.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes through the swipe-back layout instead of calling finish() directly.
				scrollToFinishActivity();
			}
		});
		titletv = (TextView) findViewById(R.id.titlestr);
		titletv.setText("消息中心");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so coming back from LoginActivity after logging in loads the
		// messages without restarting the screen.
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
		MyMsgParser comment = new MyMsgParser(getResources().getString(R.string.app_id),
                userId);
		// Passes the back callback; commentBack is not the one used for this request.
		NetTool.netWork(back, comment, myProgressDialog, MsgActivity.this);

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
					Toast.makeText(MsgActivity.this,
							R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null) {
						comments.clear();
					}
				} else {
					Toast.makeText(MsgActivity.this,
							R.string.comment_no, Toast.LENGTH_SHORT).show();
				}

			}
		}
	};

	public NetTaskResultInterface back = new NetTaskResultInterface() {
		@Override
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				// Expects the parser's result to be a MsgBean; any other type throws
				// ClassCastException.
				initGentieListView((MsgBean) myBaseEntity);
			}
			// Closes the progress dialog whether or not data arrived.
			myProgressDialog.closeProgressDialog();
		}
	};

	private void initGentieListView(MsgBean entityComments) {
		comments = entityComments.getMsglistBean();
		// The ListView is looked up once and kept for later responses.
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.comment_list_view);
		}
		// The adapter is created only once a non-null list has arrived; after that, each new
		// response is shown through notifyDataSetChanged.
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
			// Relies on comments being non-null, as it is when the adapter is first created.
			return comments.size();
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
						R.layout.my_comm_list_item, null);
			}

			TextView content = (TextView) convertView
					.findViewById(R.id.comm_content);
			content.setText(comments.get(position).getContent());
			TextView title = (TextView) convertView
					.findViewById(R.id.comm_title);
			title.setText(comments.get(position).getTitle());
			TextView date = (TextView) convertView
					.findViewById(R.id.comm_date);
			date.setText(comments.get(position).getMsgDate());

			return convertView;
		}

	}

	public void showLoginTipDialog() {
		// After a click, AlertDialog closes itself whichever button is pressed.
		AlertDialog.Builder dialog = new AlertDialog.Builder(MsgActivity.this);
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
								// Leaving the screen is the only way out without logging in, since
								// there is nothing to show.
								finish();
							}
						}).show();
	}

	private void login() {
		Intent intent = new Intent(MsgActivity.this, LoginActivity.class);
		startActivity(intent);
	}
}
