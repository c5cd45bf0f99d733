/*
 * Lists the user's messages and their replies for the item identified by position, and opens a
 * dialog for writing a new message. onCreate restores position and the shared app info, then
 * styles the header. Every onResume reloads the first page of comments through NetTool, and the
 * back callback passes them to initGentieListView, which creates the adapter once and refreshes it
 * after that. Each row shows one comment and expands its reply field, a JSON array, into nested
 * rows. The login helpers start LoginActivity and read the login flag from shared preferences.
 */
package com.dradatro.app.advancedB21295;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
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
import com.dradatro.app.advancedB21295.parser.LeaveMessageInitParser;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.Logg;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

import java.util.List;

public class LeaveMessageActivity extends SwipeBackActivity {

	private ListView mListView = null;
	private ListAdapter mListAdapter = null;
	private LeaveMessageInitParser comment;
	private MyProgressDialog myProgressDialog;
	private TextView titletv;
	/**
	 * Replaced by each response. The adapter reads this field directly, so assigning it and then
	 * calling notifyDataSetChanged is how the list updates.
	 */
	private List<EntityComment> comments = null;
	private SharedPreferences sp;
	private String position;
	private LeaveMessageDialogFragment dialogFragment;

	/**
	 * Handles an add-comment response: ret "1" shows a success toast and empties the shown list,
	 * and any other ret shows a failure toast. The progress dialog is closed first, even for a
	 * null entity.
	 */
	public NetTaskResultInterface commentBack = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			myProgressDialog.closeProgressDialog();
			if (myBaseEntity != null) {
				EntityAddComment entityAddComment = (EntityAddComment) myBaseEntity;
				if (entityAddComment.getRet().equals("1")) {
					Toast.makeText(LeaveMessageActivity.this, R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments != null)
						comments.clear();
				} else {
					Toast.makeText(LeaveMessageActivity.this, R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	/**
	 * Receives the list requested by getCommentData. A null entity leaves the list as it was but
	 * still closes the progress dialog.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				initGentieListView((EntityComments) myBaseEntity);
			}
			myProgressDialog.closeProgressDialog();
		}
	};

	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.my_comment);
		// A restore takes position and the static app info from the bundle written by
		// onSaveInstanceState; initMainView dereferences that app info for the header colour.
		if (icicle != null) {
			Info.mLeftAppInfoList = (LeftAppInfoList) icicle.getSerializable("MainBean");
			position = icicle.getString("position");
		} else {
			position = getIntent().getStringExtra("position");
		}
		myProgressDialog = new MyProgressDialog(this, getString(R.string.loading));
		initMainView();
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("MainBean", Info.mLeftAppInfoList);
		outState.putString("position", position);
	}

	private void initMainView() {
		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		LinearLayout liner_top = (LinearLayout) findViewById(R.id.top);
		AppColorBean mAppColorBean = Info.mLeftAppInfoList.getColorBean();
		liner_top.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		TextView tv_leave_messge = (TextView) findViewById(R.id.leave_message_tv_comment);
		btnBack.setBackgroundResource(R.drawable.icon_64_6);
		btnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				scrollToFinishActivity();
			}
		});

		titletv = (TextView) findViewById(R.id.titlestr);
		titletv.setText(getString(R.string.my_comment));

		tv_leave_messge.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getMod_top_bg()));
		// An alpha of 100 out of 255 makes the button background a faded version of the header
		// colour.
		tv_leave_messge.getBackground().setAlpha(100);

		tv_leave_messge.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showSearchDialog();
				Logg.showlog("你点击我啦！");
			}
		});
	}

	/**
	 * The fragment is created once and shown again on later taps. setStyle is called before show
	 * so the no-title style applies when the dialog is built.
	 */
	private void showSearchDialog() {
		if (dialogFragment == null) {
			dialogFragment = new LeaveMessageDialogFragment(position);
		}
		dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		dialogFragment.show(getSupportFragmentManager(), "dialog");
	}


	/**
	 * Reloading here refreshes the list every time the screen returns to the front, for example
	 * after LoginActivity closes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		getCommentData();
	}

	/**
	 * Reads the "isLogin" flag from the private "person_info" preferences; a missing flag counts
	 * as logged out.
	 */
	public boolean isLogin() {
		sp = getSharedPreferences("person_info", Context.MODE_PRIVATE);
		return sp.getBoolean("isLogin", false);
	}

	private void getCommentData() {
		// Asks for page "1" with a page size of "10", using the app id and position.
		comment = new LeaveMessageInitParser(getResources().getString(R.string.app_id), "1", "10", position);
		NetTool.netWork(back, comment, myProgressDialog, LeaveMessageActivity.this);
	}

	/**
	 * The ListView is looked up once. The adapter is created only when a response first carries a
	 * non-null list, and every later response just refreshes that same adapter.
	 */
	private void initGentieListView(EntityComments entityComments) {
		comments = entityComments.getComments();
		if (mListView == null) {
			mListView = (ListView) findViewById(R.id.comment_list_view);
		}
		if (mListAdapter == null) {
			if (comments != null) {
				mListAdapter = new ListAdapter();
				mListView.setAdapter(mListAdapter);
			}
		}
		if (mListAdapter != null) {
			mListAdapter.notifyDataSetChanged();
		}
	}

	public void showLoginTipDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(R.string.dialogtip);
		// The login button opens LoginActivity only when the user is not logged in; otherwise
		// pressing it just closes the dialog. The cancel button also finishes this activity.
		dialog.setMessage(R.string.pleaselogin).setPositiveButton(R.string.login, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (!isLogin()) {
					dialog.cancel();
					login();
				}
			}
		}).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				finish();
			}
		}).show();
	}

	private void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		startActivity(intent);
	}

	public void showInputPassWordDialog() {
		Intent it = new Intent(this, LoginActivity.class);
		startActivity(it);
	}

	private class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The adapter exists only after comments was non-null; a later response with null
			// comments shows an empty list.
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

		public View getView(final int position, View convertView, final ViewGroup parent) {
			// Row 0 is always inflated fresh, while other rows reuse convertView; every field of a
			// reused row is rewritten below.
			if (convertView == null || position == 0) {
				convertView = getLayoutInflater().inflate(R.layout.myallcomm_list_item, null);
			}
			LinearLayout linear_reply = (LinearLayout) convertView.findViewById(R.id.commtent_linear_reply);

			TextView content = (TextView) convertView.findViewById(R.id.comm_content);
			content.setText(comments.get(position).getContent());

			TextView title = (TextView) convertView.findViewById(R.id.comm_title);
			title.setText(comments.get(position).getTitle());

			TextView date = (TextView) convertView.findViewById(R.id.comm_date);
			date.setText(comments.get(position).getReplyTime());
			if (!TextUtils.isEmpty(comments.get(position).getReply())) {
				linear_reply.setVisibility(View.VISIBLE);
				// Clears reply rows left over from a recycled row before this comment's replies
				// are added.
				linear_reply.removeAllViews();
				// The reply field holds a JSON array of comment objects, which fastjson parses
				// into one nested row each.
				List<EntityComment> list_coment = JSON.parseArray(comments.get(position).getReply(), EntityComment.class);
				if (list_coment != null && list_coment.size() > 0) {
					for (int i = 0; i < list_coment.size(); i++) {
						LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.myallcomm_list__item_son, null);
						linear_reply.addView(view);
						TextView content_son = (TextView) view.findViewById(R.id.son_comm_content);
						TextView title_son = (TextView) view.findViewById(R.id.son_comm_title);
						TextView date_son = (TextView) view.findViewById(R.id.son_comm_date);
						content_son.setText(list_coment.get(i).getContent());
						title_son.setText(list_coment.get(i).getTitle());
						date_son.setText(list_coment.get(i).getReplyTime());
					}
				}
			} else {
				linear_reply.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

}
