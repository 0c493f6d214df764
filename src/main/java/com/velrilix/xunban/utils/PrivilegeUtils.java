/*
 * Reads typed-array resources into lists. getPrivileges expects an outer array whose items are
 * themselves typed-array ids. Each inner array supplies a title at position 0 and a drawable at
 * position 1, paired with its outer position as the index. getDrawables reads a flat array of
 * drawables. Each TypedArray is recycled once it has been read.
 */
package com.velrilix.xunban.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.velrilix.xunban.bean.Privilege;

import java.util.ArrayList;
import java.util.List;

public class PrivilegeUtils {
    public static List<Privilege> getPrivileges(Context mContext, int id) {
        List<Privilege> list = new ArrayList<>();
        TypedArray title_array = mContext.getResources().obtainTypedArray(id);
        for (int a = 0; a < title_array.length(); a++) {
            int resourcesId = title_array.getResourceId(a, 0);

            TypedArray array = mContext.getResources().obtainTypedArray(resourcesId);

            //获取标题
            String title = array.getString(0);
            //获取图标
            Drawable drawable = array.getDrawable(1);

            list.add(new Privilege(title, drawable, a));
            // The inner array is recycled on every pass, so only one inner array is held at a time
            // alongside the outer one.
            array.recycle();
        }

        title_array.recycle();
        return list;
    }

    public static List<Drawable> getDrawables(Context mContext, int id) {

        List<Drawable> list = new ArrayList<>();

        TypedArray title_array = mContext.getResources().obtainTypedArray(id);

        for (int a = 0; a < title_array.length(); a++) {
            //获取图标
            Drawable drawable = title_array.getDrawable(a);
            list.add(drawable);
        }
        title_array.recycle();
        return list;
    }
}
