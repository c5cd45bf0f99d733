/*
 * Tests LeaveMessageActivity, MsgActivity and MyCommentActivity, which all show their rows in
 * comment_list_view. Rows are built straight from the adapter with getView, so a test can read any
 * position without the list laying it out. Leaving a message is checked from an empty submit,
 * through an activity recreate, to a stored message that a fresh screen lists first. The message
 * centre and my comments ask a logged-out user to log in, and list that user's entries once logged
 * in.
 */
package com.dradatro.app.advancedB21295;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Leaving a message, the message centre and my comments. */
public class MessagesTest extends AppTestBase {
	private static ListView listOf(FragmentActivity activity) {
		return (ListView) activity.findViewById(R.id.comment_list_view);
	}

	private static void waitForRows(final FragmentActivity activity, final int rows) {
		// The adapter can still be null at first, so it is checked before getCount is called.
		waitUntil(() -> listOf(activity).getAdapter() != null && listOf(activity).getAdapter().getCount() == rows);
	}

	private static View row(FragmentActivity activity, int position) {
		// Passing a null convertView makes the adapter build a fresh row for the given position.
		return listOf(activity).getAdapter().getView(position, null, listOf(activity));
	}

	@Test
	public void leaveMessageListsModuleMessagesAndSendsNewOne() {
		loadMenu();
		// Here "position" carries the module id "M4", not an index.
		Intent intent = new Intent(context, LeaveMessageActivity.class).putExtra("position", "M4");
		ActivityController<LeaveMessageActivity> controller = Robolectric.buildActivity(LeaveMessageActivity.class, intent).setup();
		LeaveMessageActivity activity = controller.get();
		waitForRows(activity, 2);
		// Row 1 has a reply, so its reply container is visible and holds the reply text. Row 0 has
		// none, so its container is GONE.
		ViewGroup replies = (ViewGroup) row(activity, 1).findViewById(R.id.commtent_linear_reply);
		assertEquals(View.VISIBLE, replies.getVisibility());
		assertEquals("周末照常营业，欢迎光临！",
				((TextView) replies.getChildAt(0).findViewById(R.id.son_comm_content)).getText().toString());
		assertEquals(View.GONE, row(activity, 0).findViewById(R.id.commtent_linear_reply).getVisibility());

		activity.findViewById(R.id.leave_message_tv_comment).performClick();
		// Tapping comment shows a DialogFragment tagged "dialog". Idling the main looper commits
		// that fragment transaction before the tag lookup.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
		dialog.findViewById(R.id.leave_message_bt_sure).performClick();
		// Submitting an empty content field only toasts and stores nothing.
		waitForToast("亲!请输入发表内容！");
		// After recreate the dialog is looked up by tag again on the new activity, which checks
		// that the fragment manager restored it.
		activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
		((EditText) dialog.findViewById(R.id.leave_message_et_content)).setText("想预订包间");
		dialog.findViewById(R.id.leave_message_bt_sure).performClick();
		waitForToast("亲!您的留言发表成功！");
		JSONArray stored = data().getJSONObject("messages").getJSONArray("M4");
		// The stored M4 messages grow from 2 to 3.
		assertEquals(3, stored.size());

		LeaveMessageActivity reopened = Robolectric.buildActivity(LeaveMessageActivity.class, intent).setup().get();
		// A fresh screen lists 3 rows, with the new message at position 0.
		waitForRows(reopened, 3);
		assertEquals("想预订包间", ((TextView) row(reopened, 0).findViewById(R.id.comm_content)).getText().toString());
	}

	@Test
	public void messageCentreAndMyCommentsAskLoggedOutUserToLogInAndCancelCloses() {
		loadMenu();
		// Logged out, each screen shows the pleaselogin alert, and its negative button finishes
		// the screen. The screen's name is the assert message, so a failure names the screen.
		for (Class<? extends FragmentActivity> screen : java.util.Arrays.asList(MsgActivity.class, MyCommentActivity.class)) {
			FragmentActivity activity = Robolectric.buildActivity(screen).setup().get();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(context.getString(R.string.pleaselogin), shadowOf(dialog).getMessage().toString());
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			// Idling lets the button's click handling run before isFinishing is read.
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}

	@Test
	public void messageCentreListsTheUsersMessages() {
		loadMenu();
		logIn();
		MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
		// Logged in, the message centre lists two messages. Row 0 shows a title and a date.
		waitForRows(activity, 2);
		assertEquals("订单通知", ((TextView) row(activity, 0).findViewById(R.id.comm_title)).getText().toString());
		assertEquals("2024-05-04 12:00", ((TextView) row(activity, 0).findViewById(R.id.comm_date)).getText().toString());
	}

	@Test
	public void myCommentsListTheUsersCommentsWithReplies() {
		loadMenu();
		logIn();
		MyCommentActivity activity = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
		// The user has one comment, and it carries exactly one reply.
		waitForRows(activity, 1);
		View row = row(activity, 0);
		assertEquals("活动很给力！", ((TextView) row.findViewById(R.id.comm_content)).getText().toString());
		ViewGroup replies = (ViewGroup) row.findViewById(R.id.commtent_linear_reply);
		assertEquals(1, replies.getChildCount());
		assertEquals("感谢支持！", ((TextView) replies.getChildAt(0).findViewById(R.id.son_comm_content)).getText().toString());
	}
}
