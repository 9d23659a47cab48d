/*
 * Common base for the app's screens: a subclass supplies a layout id and two setup hooks, and
 * onCreate runs them in a fixed order after the layout is bound. It also offers a translucent
 * status bar switch, a short toast helper and a status bar height lookup.
 */
package com.ralrorix.weather.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.WindowManager;
import android.widget.Toast;

import butterknife.ButterKnife;

/** Sets the content view from getResourceId(), binds the views, then calls initView() and initData(). */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResourceId());
        // Binding must follow setContentView so the @BindView fields find their views, and it must
        // come before initView, which uses them.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    protected abstract int getResourceId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void getBroadcast(Context context, Intent intent);

    //沉浸式状态栏
    protected void setImmerseLayout() {
        // Lets content draw under the status bar, so a layout may need top padding of
        // getStatusBarHeight().
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    protected void showTT(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the framework has no "status_bar_height" dimen, and the
        // method then returns 0 pixels.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
