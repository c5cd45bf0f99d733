/*
 * Dialog that takes a message text and posts it for the item given by position. onAttach keeps the
 * host activity, which onCreate needs for the progress dialog, and position is saved so a
 * recreated fragment keeps it. The send button trims the text and rejects empty input with a
 * toast; otherwise it passes the app id, text and position to NetTool. The back callback reports
 * the result and closes the dialog.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LeaveMessageSendBean;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.LeaveMsgSendParser;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

@SuppressLint("ParserError")
public class LeaveMessageDialogFragment extends DialogFragment{
	
	private EditText et_content;
	private Button bt_cancell;
	private Button bt_sure;
	private MyProgressDialog myProgressDialog; 
	private FragmentActivity activity;
	private String position;
	
	/**
	 * Empty constructor lets the framework recreate the fragment; position then comes from the
	 * saved state.
	 */
	public LeaveMessageDialogFragment(){
		
	}
	
	public LeaveMessageDialogFragment(String position){
		this.position = position;
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored for onCreate and the send request. onAttach runs before onCreate, so this field
		// is set by the time the progress dialog is built.
		this.activity = (FragmentActivity) activity;
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			position = savedInstanceState.getString("position");
		}
		myProgressDialog = new MyProgressDialog(activity, activity.getResources().getString(R.string.loading));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("position", position);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.leave_message_layout, container, false);
		et_content = (EditText) v.findViewById(R.id.leave_message_et_content);
		bt_sure = (Button) v.findViewById(R.id.leave_message_bt_sure);
		bt_cancell = (Button) v.findViewById(R.id.leave_message_bt_cancell);
		initListenner();
		return v;
	}

	private void initListenner() {
		bt_cancell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LeaveMessageDialogFragment.this.dismiss();
			}
		});
		bt_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Input made only of whitespace trims to empty and is rejected like empty input.
				String content = et_content.getText().toString().trim();
				if(TextUtils.isEmpty(content)){
					Toast.makeText(
							LeaveMessageDialogFragment.this
									.getActivity(), "亲!请输入发表内容！",
							Toast.LENGTH_SHORT).show();
				}else{
					LeaveMsgSendParser parser = new LeaveMsgSendParser(activity.getResources().getString(R.string.app_id), content, position);
					NetTool.netWork(back, parser, myProgressDialog, LeaveMessageDialogFragment.this.activity);
				}
			}
		});
	}
	
	/**
	 * Any ret other than "1" after trimming, including an empty one, counts as failure. The dialog
	 * is dismissed and the progress dialog closed for every response, including a null one.
	 */
	public NetTaskResultInterface back = new NetTaskResultInterface() {
		public void netTaskResultInterface(BaseEntity myBaseEntity) {
			if (myBaseEntity != null) {
				LeaveMessageSendBean bean = (LeaveMessageSendBean) myBaseEntity;
				if(!TextUtils.isEmpty(bean.getRet()) && bean.getRet().trim().equalsIgnoreCase("1")){
					Toast.makeText(LeaveMessageDialogFragment.this
							.getActivity(), "亲!您的留言发表成功！",
							Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(LeaveMessageDialogFragment.this
							.getActivity(), "亲!您的留言发表失败！",
							Toast.LENGTH_SHORT).show();
				}
			}
			LeaveMessageDialogFragment.this.dismiss();
			myProgressDialog.closeProgressDialog();
		}
	};
}
