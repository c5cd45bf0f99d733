/*
 * Holds the custom permission name needed by Baidu's location service, nested like Android's
 * permission class.
 */
package com.dradatro.app.advancedB21295;

/**
 * Manifest文件下相关权限声明
 */
public final class Manifest {
    public static final class permission {
        /*--------------百度定位所需权限---------------*/
        public static final String BAIDU_LOCATION_SERVICE = "android.permission.BAIDU_LOCATION_SERVICE";
    }
}
