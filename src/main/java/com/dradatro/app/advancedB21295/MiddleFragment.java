/*
 * Builds the main screen: onCreateView inflates the layout, finds the header buttons, title,
 * progress area, pager and tab strip, and puts several of them in static fields so other code can
 * reach them without holding the fragment. The header buttons open the left or right drawer of
 * SlidingActivity's static drawer layout. The shared Info.mLeftAppInfoList is written to the
 * saved-state bundle and read back when the fragment is re-created. The cache helpers at the end
 * all go through mACache, which is set only in onCreate, so they work only after onCreate has run.
 */
package com.dradatro.app.advancedB21295;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradatro.app.advancedB21295.bean.BaseEntity;
import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;
import com.dradatro.app.advancedB21295.define.view.PagerSlidingTabStrip;
import com.dradatro.app.advancedB21295.tool.ACache;
import com.dradatro.app.advancedB21295.tool.Info;
import com.dradatro.app.advancedB21295.tool.UtilsTool;
import com.dradatro.app.advancedB21295.view.ParentViewPager;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParserError")
public class MiddleFragment extends Fragment {
    protected Button img_left, img_right;
    /**
     * Static, so these hold the views of the most recently created instance; each onCreateView
     * call overwrites them.
     */
    public static RelativeLayout rela;
    public static LinearLayout liner, liner_main, pb;
    public static TextView tv_title;
    public LinearLayout liner_contains;
    public ParentViewPager mPager;
    /**
     * Starts empty; the setter below swaps in the caller's list object itself, so later changes
     * the caller makes to it show through the getter.
     */
    private List<Fragment> list_fragment = new ArrayList<>();

    /**
     * Set from getActivity() on every onCreateView, so it tracks the latest host.
     */
    public static FragmentActivity mmActivity;
    public View root;
    public FragmentActivity activity;
    public ACache mACache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the shared app info under the same "MainBean" key that onSaveInstanceState
        // writes.
        if (savedInstanceState != null) {
            /*
             * 内存吃紧时，保存对象到BUNDLE里面，以便恢复状态时直接读取，否则如果没保存对象到BUNDLE
			 * 里面，则资源数据和对象已销毁，再打开该界面是会报NULL对象异常
			 */
            Info.mLeftAppInfoList = (LeftAppInfoList) savedInstanceState
                    .getSerializable("MainBean");
        }
        // Uses the activity stored by onAttach, which the fragment lifecycle runs before onCreate.
        mACache = UtilsTool.getInstanceAcache(activity);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a FragmentActivity.
        this.activity = (FragmentActivity) activity;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Info.mLeftAppInfoList is saved in every saved state, so onCreate can restore it after
        // the process is killed.
        super.onSaveInstanceState(outState);
        // 内存吃紧时，保存对象到BUNDLE里面
        outState.putSerializable("MainBean", Info.mLeftAppInfoList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mmActivity = getActivity();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        root = inflater.inflate(R.layout.activity_main, container, false);
        img_left = (Button) root.findViewById(R.id.img_left);
        img_right = (Button) root.findViewById(R.id.img_right);
        tv_title = (TextView) root.findViewById(R.id.conn_tv_title);
        pb = (LinearLayout) root.findViewById(R.id.progress);
        rela = (RelativeLayout) root.findViewById(R.id.rela);
        mPager = (ParentViewPager) root.findViewById(R.id.pager);
        liner_contains = (LinearLayout) root.findViewById(R.id.liner_contail_2);
        liner = (LinearLayout) root.findViewById(R.id.liner);
        liner_main = (LinearLayout) root.findViewById(R.id.liner_main);
        // tabs is a static field declared further down the class.
        tabs = (PagerSlidingTabStrip) root.findViewById(R.id.tabs);
        initHeader(img_left, img_right, tv_title);
        // In "Vertical" mode both drawer buttons become INVISIBLE, so they still take up space in
        // the header; PackWay must not be null here.
        if (DemoApplication.PackWay.equalsIgnoreCase("Vertical")) {
            img_left.setVisibility(View.INVISIBLE);
            img_right.setVisibility(View.INVISIBLE);
        }
        return root;

    }

    /**
     * 初始化头部
     */
    protected void initHeader(Button img_left, Button img_right, TextView tv_title) {
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs SlidingActivity's static drawer and frame fields to be set at click time,
                // not at setup.
                SlidingActivity.mDrawerLayout.openDrawer(SlidingActivity.fl_left_frame);
            }
        });
        img_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SlidingActivity.mDrawerLayout.openDrawer(SlidingActivity.fl_right_frame);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public List<Fragment> getList_fragment() {
        return list_fragment;
    }

    public void setList_fragment(List<Fragment> list_fragment) {
        this.list_fragment = list_fragment;
    }

    @Override
    public void onPause() {
        // Clears the bitmap memory cache every time the fragment leaves the foreground, and again
        // in onDestroy.
        super.onPause();
        // 内存回收
        UtilsTool.getInstance_FinalBitmap(activity)
                .clearMemoryCache();
    }

    public static PagerSlidingTabStrip tabs;

    @Override
    public void onDestroy() {
        UtilsTool.getInstance_FinalBitmap(activity)
                .clearMemoryCache();
        super.onDestroy();
    }

    /**
     * Any key given to the next five methods goes to the same mACache, so saveObject and
     * saveString with one key replace each other.
     */
    public void saveObject(String TagName, BaseEntity bean) {
        mACache.put(TagName, bean);
    }

    public void saveString(String key, String value) {
        mACache.put(key, value);
    }

    public BaseEntity readObject(String TagName) {
        // Throws ClassCastException if the value stored under the key is not a BaseEntity.
        return (BaseEntity) mACache.getAsObject(TagName);
    }

    public String readString(String TagName) {
        return mACache.getAsString(TagName);
    }

    public void clear(String TagName) {
        mACache.remove(TagName);
    }
}
