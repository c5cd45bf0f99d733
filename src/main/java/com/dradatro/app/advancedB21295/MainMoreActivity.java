/*
 * Shows the menu entries that do not fit in the tab bar as a list on a swipe-back screen. onCreate
 * copies every entry from index SlidingActivity_2.tabCount onward out of Info.mLeftAppInfoList
 * into rightList, colours the screen from the shared colour bean and installs RightAdapter through
 * getAdapter. Tapping a row maps its position back to the full-list index, switches
 * SlidingActivity_2 to that fragment and closes this screen. The login row opens the login screen
 * while the stored isLogin flag is false, and onResume shows the stored user details once a userId
 * exists.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.AppColorBean;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoBean;
import com.dradatro.app.advancedB21295.scrollactivity.lib.SwipeBackLayout;
import com.dradatro.app.advancedB21295.scrollactivity.lib.app.SwipeBackActivity;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParserError")
public class MainMoreActivity extends SwipeBackActivity {
    private AssetManager assetManager;
    public ListView right_lv;
    private List<LeftAppInfoBean> rightList;
    private AppColorBean mAppColorBean;
    private RightAdapter adapter = null;
    private RelativeLayout right;
    private ImageView divide_main;
    private int leftTextColor;
    /**
     * Static fields assigned in onCreate; each new instance of this activity replaces the views
     * they point to.
     */
    public static TextView mine_img_top;
    public static TextView mine_tv_name;
    public static TextView mine_tv_ph;
    private SharedPreferences sp;
    private RelativeLayout rl_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.right_sx);

		SwipeBackLayout mSwipeBackLayout = getSwipeBackLayout();
		// Only a swipe that starts at the left edge closes the screen.
		mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        sp = getSharedPreferences("person_info", MODE_PRIVATE);
        right = (RelativeLayout) this.findViewById(R.id.right);
        divide_main = (ImageView) this.findViewById(R.id.divide_main);
        right_lv = (ListView) this.findViewById(R.id.right_lv_sx);
        mine_tv_ph = (TextView) this.findViewById(R.id.mine_tv_ph);
        mine_tv_name = (TextView) this.findViewById(R.id.mine_tv_name);
        rl_login = (RelativeLayout) this.findViewById(R.id.rl_login);
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A logged-in user gets no action on tap.
                if (!sp.getBoolean("isLogin", false)) {
                    Intent intent = new Intent(MainMoreActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        };
        //设置listview
        LinearLayout.LayoutParams pa = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        right_lv.setLayoutParams(pa);

        rl_login.setOnClickListener(listener);
        assetManager = this.getAssets();
        // Without a loaded menu list no adapter is installed and the list stays empty.
        if (Info.mLeftAppInfoList != null) {
            if (Info.mLeftAppInfoList.getList() != null) {
                mAppColorBean = Info.mLeftAppInfoList.getColorBean();

                right.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
                        .getLeft_bg()));

                rightList = new ArrayList<>();
                // With tabCount 4 and seven menu entries, rightList holds entries 4, 5 and 6; if
                // tabCount is not below the size, rightList stays empty.
                for (int i = SlidingActivity_2.tabCount; i < Info.mLeftAppInfoList.getList()
                        .size(); i++) {
                    rightList.add(Info.mLeftAppInfoList.getList().get(i));
                }
                getAdapter(rightList);
            }
        }

    }

    public RightAdapter getAdapter(List<LeftAppInfoBean> list) {
        divide_main.setBackgroundColor(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean()
                .getRight_line()));
        adapter = new RightAdapter();
        right_lv.setAdapter(adapter);

        right_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Adds tabCount back to the row position; in the example above, tapping row 1
                // opens full-list entry 5.
                SlidingActivity_2.getInstance().changeFragment(
                        SlidingActivity_2.tabCount + position);
                MainMoreActivity.this.finish();
            }
        });
        return adapter;
    }

    @Override
    public void onResume() {
        // Runs on every resume, so values stored while this screen was hidden appear on return;
        // the name view shows the stored group and the other view the username.
        if (!TextUtils.isEmpty(sp.getString("userId", ""))) {
            mine_tv_name.setText(sp.getString("group", ""));
            mine_tv_ph.setText("用户名:" + sp.getString("username", ""));
        }
        super.onResume();
    }

    class RightAdapter extends BaseAdapter {
        private View line;
        private ImageView img;
        private TextView title;

        public int getCount() {
            // A null list yields zero rows, so getView never runs while mAppColorBean is unset.
            return rightList != null ? rightList.size() : 0;
        }

        public Object getItem(int arg0) {
            return rightList.get(arg0);
        }

        public long getItemId(int arg0) {
            return arg0;
        }


        public View getView(final int position, View arg1, ViewGroup arg2) {
            // A new row is inflated on every call; the line, img and title fields only hold the
            // current row's views.
            View item = View.inflate(MainMoreActivity.this, R.layout.left_listview_item, null);
            line = item.findViewById(R.id.divide);
            img = (ImageView) item.findViewById(R.id.img);
            title = (TextView) item.findViewById(R.id.title);
            item.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean
                    .getLeft_bg()));
            line.setBackgroundColor(UtilsTool.change2RGB(mAppColorBean.getLeft_line()));
            title.setTextColor(UtilsTool.change2RGB(mAppColorBean.getLeft_text()));
            title.setText(rightList.get(position).getMenuName());
            // Entries without an image URL use the bundled asset images/ plus the icon name; any
            // failure while opening or decoding is printed and leaves the icon blank.
            if (TextUtils.isEmpty(rightList.get(position).getImage())) {
                try {
                    InputStream inputStream = assetManager.open("images/" + rightList.get(position).getIcon());
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    img.setBackgroundDrawable(bitmapDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                UtilsTool.imageload(MainMoreActivity.this, img, rightList.get(position).getImage());
            }
            // These later calls replace the left_text and left_line colours set above, since line
            // and divider are the same view, so the row ends up with the right-hand colours.
            title.setTextColor(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean()
                    .getRight_text()));
            View divider = item.findViewById(R.id.divide);
            divider.setBackgroundColor(UtilsTool.change2RGB(Info.mLeftAppInfoList.getColorBean()
                    .getRight_line()));
            return item;
        }

    }

}
