/*
 * The ad page: when the fragment's view is built, it loads the stored ad's clickurl into the
 * embedded X5 web view.
 */
package com.ralrorix.weather.fragment;

import butterknife.BindView;

import com.ralrorix.weather.R;
import com.ralrorix.weather.base.BaseFragment;
import com.ralrorix.weather.bean.ADDataSQL;

import org.litepal.LitePal;

import x5web.X5WebViewLayout;

public class WebViewFragment extends BaseFragment {

    @BindView(R.id.x5web_layout)
    X5WebViewLayout x5WebViewLayout;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void initView() {
        // findFirst returns null when no ad row exists, so this page needs a stored ADDataSQL;
        // MainActivityTest saves one before expecting this page first.
        x5WebViewLayout.getX5WebView().loadUrl(LitePal.findFirst(ADDataSQL.class).getClickurl());
    }
}
