/*
 * Shows the activity_base_util layout on top of BaseActivity's setup and adds no behavior of its
 * own.
 */
package com.taltator.vtsandroid.activity;

import android.os.Bundle;

import com.taltator.vtsandroid.R;
import com.taltator.vtsandroid.activity.common.BaseActivity;

public class BaseUtilActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_util);
    }
}
