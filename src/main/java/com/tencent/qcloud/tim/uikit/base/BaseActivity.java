/*
 * An empty FragmentActivity subclass that adds no behaviour of its own.
 */
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
