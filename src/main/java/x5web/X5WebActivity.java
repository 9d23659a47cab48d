/*
 * Shows an ad link in an in-app browser page. A static starter picks a URL from the first stored
 * ad record according to an ad type and passes the URL, type and optional title as intent extras.
 * When the page is built, initView reads those extras, pads the header below the status bar,
 * attaches the page and progress callbacks and the browser settings, and only then loads the URL.
 * Back presses step through the browser history before leaving, and onDestroy tears the browser
 * down before the activity itself.
 */
package x5web;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qb.ad.sdk.R;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ralrorix.weather.base.BaseActivity;
import com.ralrorix.weather.bean.ADDataSQL;

import org.litepal.LitePal;

public class X5WebActivity extends BaseActivity {

    /**
     * Intent extra keys shared by startWebActivity, which writes them, and initView, which reads
     * them.
     */
    public final static String WEBLOAD_URL = "loadUrl";
    public final static String WEBLOAD_TITLE = "title";
    public final static String AD_TYPE = "AD_TYPE";
    protected X5WebView x5WebView;
    protected X5WebViewLayout x5WebViewLayout;
    private TextView back;
    private LinearLayout llMenu;
    protected String title;


    LinearLayout llBack;
    TextView tv_bar;
    LinearLayout titleLayout;

    int adType;

    /**
     * Does nothing when no ad record is stored. Type 0 uses the click URL, 7 the head URL and 6
     * the centre URL; any other type sends no URL extra, so initView reads null for it. The title
     * extra is added only when the record's title is non-empty.
     */
    public static void startWebActivity(Context context,int type){
        ADDataSQL adDataSQL = LitePal.findFirst(ADDataSQL.class);
        if(adDataSQL !=null){
            Intent intent = new Intent(context,X5WebActivity.class);
            if(type ==0){
                intent.putExtra(WEBLOAD_URL,adDataSQL.getClickurl());
            }else if(type == 7){
                intent.putExtra(WEBLOAD_URL,adDataSQL.getHeadUrl());
            }else if(type ==6){
                intent.putExtra(WEBLOAD_URL,adDataSQL.getCentreUrl());
            }
            intent.putExtra(AD_TYPE,type);
            if(!TextUtils.isEmpty(adDataSQL.getTitle())){
                intent.putExtra(WEBLOAD_TITLE,adDataSQL.getTitle());
            }
            context.startActivity(intent);

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }

    @Override
    protected void initView() {
        String loadUrl = getIntent().getStringExtra(WEBLOAD_URL);
        title = getIntent().getStringExtra(WEBLOAD_TITLE);
        // A missing type extra reads as 0, the same value as a click-URL launch.
        adType = getIntent().getIntExtra(AD_TYPE,0);
        x5WebViewLayout = findViewById(R.id.x5web_layout);
        titleLayout = findViewById(R.id.ll_title_layout);
        back = findViewById(R.id.tv_back);
        llMenu = findViewById(R.id.ll_menu);
        llBack = findViewById(R.id.ll_back);
        tv_bar = findViewById(R.id.tv_bar);
        x5WebView = x5WebViewLayout.getX5WebView();

        llBack.setVisibility(adType ==6 || adType ==7 ? View.GONE : View.GONE);
        titleLayout.setVisibility(adType ==6 || adType ==7 ? View.VISIBLE : View.VISIBLE);

        // Top padding equal to the status bar height keeps the menu and bar text from drawing
        // under the system status bar.
        int statusbarHeight = getStatusBarHeight(this);
        llMenu.setPadding(0, statusbarHeight, 0, 0);
        tv_bar.setPadding(0, statusbarHeight, 0, 0);
        // Clients and settings are attached before loadUrl so the first load already reports
        // progress and page-finished events.
        init();
        x5WebView.loadUrl(loadUrl);
        // Types 6 and 7 always get a fixed label; otherwise the passed title is used, or a fixed
        // fallback label when it is empty, so title is non-empty from here on.
        title = adType ==6 || adType == 7 ? "红包抽奖" : TextUtils.isEmpty(title) ?  "信息流":title;
        back.setText(title);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getResourceId() {
        return R.layout.default_x5web;
    }

    private void init() {
        initWebViewClient();
        initWebChromeClient();
        initSetting();
    }

    public void initWebViewClient() {
        x5WebView.setWebViewClient(new WebViewClient() {

            // Runs after each page load; the page's own title is shown only while the title field
            // is empty.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                if (TextUtils.isEmpty(title))
                    back.setText(x5WebView.getTitle());
                else
                    back.setText(title);
            }
        });
    }

    public void initWebChromeClient() {
        x5WebView.setWebChromeClient(new WebChromeClient() {

            // The bar hides at 100 and shows again on the next partial value; for example 40 makes
            // it visible and sets it to 40.
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                if (newProgress == 100) {
                    x5WebView.getProgressBar().setVisibility(View.GONE);
                } else {
                    if (x5WebView.getProgressBar().getVisibility() == View.GONE)
                        x5WebView.getProgressBar().setVisibility(View.VISIBLE);
                    x5WebView.getProgressBar().setProgress(newProgress);
                }
            }
        });
    }

    @Override
    public  int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    private void initSetting() {
        WebSettings webSetting = x5WebView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Cache, database and geolocation data each go in their own private app directory.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", MODE_PRIVATE).getPath());
        webSetting.setDatabasePath(this.getDir("databases", MODE_PRIVATE).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", MODE_PRIVATE).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The cookie sync manager is created before getInstance is called on it.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the browser has history; only when it has none does
        // the default handling close the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (x5WebView.canGoBack()) {
                x5WebView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The browser's child views are removed and the browser destroyed before the activity's
        // own teardown runs.
        x5WebView.removeAllViews();
        x5WebView.destroy();
        super.onDestroy();
    }

}
