/*
 * Holds app-wide mutable state as public static fields that screens read and write directly;
 * nothing synchronizes them, and their values are lost when the process restarts.
 */
package com.dradatro.app.advancedB21295.tool;

import com.dradatro.app.advancedB21295.bean.LeftAppInfoList;

/** App-wide state shared by the screens. */
public class Info {
	public static LeftAppInfoList mLeftAppInfoList;
	public static String app_id;
	public static int widthPixels, heightPixels, screenWidth, screenHeigth;
	public static int shopping_position, order_food_moudId_position;
	public static String memberDetailLat, memberDetailLng, companyName;
	public static String goodsid, newModuleId, newMenuId;
	public static boolean islogin;
}
