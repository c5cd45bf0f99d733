/*
 * Shows the content_url of the CollectEntity passed under "collect" in a WebView with JavaScript
 * on, and keeps a progress dialog open from page start to page finish. The bottom bar swaps views
 * on the comment box's focus: it holds the collect and share views while unfocused and only the
 * send button while focused. The init* getters create each view once and cache it in a field, so
 * every remove/add works on the same instances. A comment is sent only when the "login"
 * preferences mark the user as logged in. A successful send sets btnSelect to 1, which makes the
 * back button reload the page instead of closing.
 */
package com.dradatro.app.advancedB21295;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.CollectEntity;
import com.dradatro.app.advancedB21295.bean.EntityAddComment;
import com.dradatro.app.advancedB21295.db.CollectDBDao;
import com.dradatro.app.advancedB21295.net.NetTaskResultInterface;
import com.dradatro.app.advancedB21295.net.NetTool;
import com.dradatro.app.advancedB21295.parser.AddCommentParser;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.view.MyProgressDialog;

import java.util.Vector;

public class CollectDetailActivity extends SwipeBackActivity{
	
	private CollectEntity mNews;
	private WebView mWebview;
	
	private MyProgressDialog myProgressDialog;
	private CollectDBDao dao;
	
	private View button;
	private View share;
	private View collectionView;
 
	private LinearLayout bottom;
	
	private SharedPreferences sp;
	
	private TextView btnComment;//评论按钮
	private TextView titletv;
	private EditText edit;
	
	/**
	 * 0 is the normal state. 1 is set after a successful comment; the back button then reloads the
	 * page and resets the flag to 0.
	 */
	private int btnSelect=0;//标记是评论点击还是content点击
	
	//评论
	private ListView mListView = null;
	private Vector<EntityAddComment> comments = null;

	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.son_view);
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		myProgressDialog=new MyProgressDialog(this, getString(R.string.loading));
		sp=getSharedPreferences("login",Context.MODE_PRIVATE);
		
		mNews = (CollectEntity)getIntent().getSerializableExtra("collect");
	
		dao = new CollectDBDao(CollectDetailActivity.this);
		
		// initMainView runs first because its final noFocus call needs edit and bottom, which it
		// assigns earlier.
		initMainView();
		initWebContent();
	}
	@Override
	protected void onStart() {
		mNews = (CollectEntity)getIntent().getSerializableExtra("collect");
		super.onStart();
	}
	/** 主布局View */
	private void initMainView() {
		TextView btnBack = (TextView) findViewById(R.id.news_detail_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In comment mode, back clears the title, reloads the saved URL, shows the web
				// view and comment button again and hides any comment list. Otherwise it closes
				// the screen.
				if (btnSelect==1) {
					titletv.setText("");
					
					String str_url=mNews.getContent_url();
					
					if (mNews!=null) {
						mWebview.loadUrl(str_url);
						
						btnComment.setVisibility(View.VISIBLE);
						mWebview.setVisibility(View.VISIBLE);
						if (mListView != null) {
							mListView.setVisibility(View.GONE);
						}
						
					}
					btnSelect=0;
				}else {
					scrollToFinishActivity();
				}
			}
		});
		titletv=(TextView) findViewById(R.id.titlestr);
	
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setVisibility(View.VISIBLE);
		btnComment=(TextView)findViewById(R.id.comment);//评论按钮
		btnComment.setVisibility(View.VISIBLE);
		btnComment.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only retitles the screen; btnSelect and the visible views stay unchanged.
				if (btnSelect==0&&mNews!=null) {
					titletv.setText(getString(R.string.comment_detail));
					
				}
				
			}
		});
		edit = (EditText) findViewById(R.id.comment_edit);
		edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					CollectDetailActivity.this.noFocus();
				} else {
						// All three views are removed before the send button is added.
						// ViewGroup.addView throws if the child still has a parent, so adding
						// without removing could fail.
						edit.setCompoundDrawables(null, null, null, null);
						bottom.removeView(initShare());
						bottom.removeView(initCollection());
						bottom.removeView(initButton());
						bottom.addView(initButton());
				}
			}
		});
		this.noFocus();
		
	}
	
	/**
	 * Hides the soft keyboard, then puts collect and share back in that order in place of the send
	 * button.
	 */
	private void noFocus() {
		//隐藏软键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
		edit.invalidate();
		
		bottom.removeView(initShare());
		bottom.removeView(initCollection());
		bottom.removeView(initButton());
		bottom.addView(this.initCollection());
		bottom.addView(this.initShare());
	}

	/** 按钮 */
	public View initShare() {
		// The listener is attached only on first use; later calls return the cached view.
		if (share == null) {
			share = findViewById(R.id.share);
			share.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The shared text is a fixed string and does not include the entry's title or
					// URL.
					String sharecontent = "分享给你";
					Intent it = new Intent(Intent.ACTION_SEND);
					it.putExtra(Intent.EXTRA_TEXT, sharecontent);
					it.putExtra(Intent.EXTRA_SUBJECT, "标题");
					it.setType("text/plain");
					startActivity(Intent.createChooser(it, getString(R.string.share_select)));
				}
			});
		}
		return share;
	}

	public View initCollection() {

		if (collectionView == null) {
			collectionView = findViewById(R.id.collection);
			collectionView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Looks the entry up by content URL and saves it only if absent, so a second
					// tap shows the already-saved toast instead of a duplicate.
					if (!dao.find(mNews.getContent_url())) {
						dao.save(mNews.getTitle(), mNews.getId(), mNews.getContent_url());
						Toast.makeText(CollectDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(CollectDetailActivity.this, "已经收藏", Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
		
		return collectionView;
	}
	private void initWebContent() {
		 
		mWebview = (WebView) findViewById(R.id.content);
		mWebview.getSettings().setSupportZoom(false); 
		mWebview.getSettings().setJavaScriptEnabled(true); 
		mWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

		mWebview.setWebViewClient(new WebViewClient() {
			// Navigations stay in this WebView instead of leaving to another app, and returning
			// true marks the URL as handled.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl( url);
				return true;
			}
			public void onPageFinished(WebView view, String url) {
				myProgressDialog.closeProgressDialog();
				super.onPageFinished(view, url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				myProgressDialog.showProgressDialog();
				super.onPageStarted(view, url, favicon);
			}
		});
			 
			// Starts the first load, which triggers onPageStarted and shows the progress dialog.
			mWebview.loadUrl(mNews.getContent_url());
	}
	
	
	public View initButton() {
		if (button == null) {
			button = findViewById(R.id.send_comm);
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing focus fires the focus listener, which swaps the bar back to collect
					// and share if the box had focus.
					edit.clearFocus();
					//获取输入框的内容
					String contentString=edit.getText().toString();
					if (isLogin()) {
						// Whitespace-only input counts as empty and is rejected with a toast.
						if (contentString.trim().equals("")) {
							Toast.makeText(CollectDetailActivity.this, R.string.nocomment, Toast.LENGTH_SHORT).show();
						}else{
							//发送评论
							String userId=sp.getString("userId", "");
							// The request combines the static module and menu ids with the entry's
							// id and title, the typed text and the stored userId, which defaults
							// to "". The reply arrives in commentBack.
							AddCommentParser addCommentParse=new AddCommentParser(Info.newModuleId,
									Info.newMenuId,mNews.getId(),
									mNews.getTitle(),contentString,userId);
							NetTool.netWork(commentBack, addCommentParse, myProgressDialog, 
									CollectDetailActivity.this);
						}
					}else {
						showLoginTipDialog();
					}
					
				
				}
			});
		}
		return button;
	}
	/**
	 * 判断是否登录 返回true表示已登录
	 */
	public boolean isLogin(){
		  // Re-reads the preferences each call and treats a missing isLogin flag as logged out.
		  sp=getSharedPreferences("login", Context.MODE_PRIVATE);
		  return sp.getBoolean("isLogin", false);
	}
	//提示登录对话框
	public void showLoginTipDialog(){
 	 
			final AlertDialog.Builder dialog = new AlertDialog.Builder(this); 
			dialog.setTitle(R.string.dialogtip);
			dialog.setMessage(R.string.pleaselogin)
					.setPositiveButton(R.string.login,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									dialog.cancel();
									login();
								

								}
							})
					.setNegativeButton(R.string.cancel, null).show();

		}
	  
	
	private void login(){
	   
		Intent intent=new Intent(this, LoginActivity.class);
		startActivity(intent);
		
	}
	//评论接口回调
	//接收评论结果
	public NetTaskResultInterface commentBack = new NetTaskResultInterface()
	{
		public void netTaskResultInterface(BaseEntity myBaseEntity)
		{
			// The dialog is closed before the null check, so it also closes when no result
			// arrives.
			myProgressDialog.closeProgressDialog();
			if(myBaseEntity!=null)
			{
				EntityAddComment entityAddComment = (EntityAddComment)myBaseEntity;
				
				// Only a ret value of exactly "1" counts as success.
				if(entityAddComment.getRet().equals("1"))
			{
					Toast.makeText(CollectDetailActivity.this, R.string.comment_yes, Toast.LENGTH_SHORT).show();
					if (comments!=null) {
						comments.clear();
						
					}
					 
					//清空编辑框
					edit.setText("");
					
					noFocus();
					
					btnComment.setVisibility(View.INVISIBLE);
					btnSelect=1;
					
			}
				else {
					Toast.makeText(CollectDetailActivity.this, R.string.comment_no, Toast.LENGTH_SHORT).show();
				}
			}	
	    	
	    }
	};
	public void showInputPassWordDialog(){
		// Opens the same LoginActivity as login().
		Intent it=new Intent(this,LoginActivity.class);
		startActivity(it);
	}
}
