/*
 * Splash screen that opens MainActivity only once two flags are both set: isCountTime (the ad
 * phase is over) and isLocation (a city is stored or was just saved). Runtime permissions go
 * through the generated SplashActivityPermissionsDispatcher. onNeed either finds a stored
 * CityManageSQL row or shows LocationDialog, whose succeed and error callbacks save the located
 * city or send the user to AddCityActivity. The first ADDataSQL row decides whether a SplashAD is
 * loaded, and its listener callbacks set isCountTime. Whichever path completes second calls
 * starMain, while canJump with onPause and onResume holds back a jump after ad dismissal until the
 * activity is in the foreground.
 */
package com.ralrorix.weather.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.tencent.map.geolocation.TencentLocation;
import com.ralrorix.weather.MainActivity;
import com.ralrorix.weather.R;
import com.ralrorix.weather.base.BaseActivity;
import com.ralrorix.weather.bean.ADDataSQL;
import com.ralrorix.weather.bean.CityInfo;
import com.ralrorix.weather.bean.CityManageSQL;
import com.ralrorix.weather.db.DBHelper;
import com.ralrorix.weather.util.dialog.ExitEditorDialog;
import com.ralrorix.weather.util.dialog.LocationDialog;

import java.util.List;

import org.litepal.LitePal;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Makes the permissions library generate SplashActivityPermissionsDispatcher, the class through
 * which onNeed, onDenied and onShowRationale are reached.
 */
@RuntimePermissions
public class SplashActivity extends BaseActivity implements LocationDialog.LocationResult, SplashADListener {

    /**
     * Request code for the settings screen opened from the permission dialog; onActivityResult
     * does not test it, and the return from settings is handled in onResume instead.
     */
    public static final int SETTING = 111;
    /**
     * The %d is filled in onADTick with the rounded number of seconds left.
     */
    private static final String SKIP_TEXT = "点击跳过 %d";

    @BindView(R.id.iv_splash_container)
    ViewGroup ivSplashContainer;

    @BindView(R.id.iv_splash_holder)
    ImageView ivSplashHolder;//获取广告错误，或者网络加载慢 都有默认背景图

    @BindView(R.id.iv_skip_view)
    TextView ivSkipView;//跳过按钮

    private LocationDialog locationDialog;
    ExitEditorDialog locationHintDialog;

    //判断广告时间 和 定位是否成功（失败 或 未找到数据） 都过来时，才可以跳转
    private boolean isLocation = false;//定位是否成功
    /**
     * Set when the ad is skipped, its timer has run out or no ad will be shown. Cleared again
     * while an ad tick reports under one second.
     */
    private boolean isCountTime = false;//广告计时结束了
    /**
     * Set by every onResume and by an onADDismissed that finds it clear, and cleared by onPause;
     * an ad dismissal only opens MainActivity when it is already set.
     */
    public boolean canJump = false;

    /**
     * Read with isInSetting in onResume, so the permission check is run again only once more than
     * 1000 ms have passed since settings were opened.
     */
    long settingTime = 0;    //跳转到系统设置的时间
    private boolean isInSetting = false;//判断是否跳转到系统了

    @Override
    protected int getResourceId() {
        setImmerseLayout();
        return R.layout.activity_splash;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Below API 17 the activity ends here, before any permission request or ad load.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            showTT("此软件支持最低版本4.2！请更新版本再使用");
            finish();
            return;
        }
        new DBHelper(this);
        Display display = getWindowManager().getDefaultDisplay();
        int screenHeight = display.getHeight();
        View iv_app_logo = findViewById(R.id.iv_app_logo);
        ViewGroup.LayoutParams layoutParamsLogo = iv_app_logo.getLayoutParams();
        // Logo height is scaled from a 1920 px reference height. For example, a 1080 px tall
        // screen gives 1080*260/1920 = 146 px.
        layoutParamsLogo.height = screenHeight*260/1920;
        layoutParamsLogo.width = ViewGroup.LayoutParams.MATCH_PARENT;
        iv_app_logo.setLayoutParams(layoutParamsLogo);
        SplashActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
        // With no stored row, a new ADDataSQL is used and its getType decides in the same way;
        // only type 1 loads an ad.
        ADDataSQL adSql = LitePal.findFirst(ADDataSQL.class);
        if (adSql == null) adSql = new ADDataSQL();
        if (adSql.getType() == 1) {

            // The ad's outcome arrives through this activity's SplashADListener callbacks:
            // onADPresent, onADTick, onADDismissed or onNoAD.
            new SplashAD(this, ivSplashContainer, ivSkipView, "APP_ID_PLACEHOLDER", "POS_ID_PLACEHOLDER", this, 5000);

        } else {
            // No ad will be shown, so the ad phase counts as finished immediately.
            isCountTime = true;
            if (isLocation) starMain(1);
        }
    }

    @Override
    protected void onDestroy() {
        Log.d("-----------", "555555555555");
        super.onDestroy();
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onDenied() {
        showExitEditorDialog();
    }

    private void showExitEditorDialog() {
        // Built once and reused, so repeated denials show the same dialog.
        if (locationHintDialog == null) {
            locationHintDialog = new ExitEditorDialog(SplashActivity.this, "权限提示!",
                    "打开", "取消", "此应用需要打开定位、存储、电话权限，否则部分功能将无法正常使用，是否打开？", new ExitEditorDialog.ClickListener() {
                @Override
                public void doConfirm() {
                    //跳转到系统界面
                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Since initView exits below API 17, only the app-details branch with the
                    // package URI is reached in practice.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                    }
                    startActivityForResult(intent, SETTING);
                    // Recording the time and isInSetting lets onResume re-run the permission check
                    // when the user comes back from settings.
                    settingTime = System.currentTimeMillis();
                    isInSetting = true;
                }

                @Override
                public void doCancel() {
                    // Continues without the permissions: a stored city counts as located,
                    // otherwise the user must pick one in AddCityActivity.
                    CityManageSQL citycodeSQL = LitePal.findFirst(CityManageSQL.class);//查询城市列表是否有 城市记录
                    if (citycodeSQL == null) {
                        starAddCityActivity();
                    } else {
                        isLocation = true;
                        if (isCountTime) starMain(2);
                    }
                }
            });
        }
        locationHintDialog.show();


    }

    @Override
    @SuppressLint("NeedOnRequestPermissionsResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher turns the grant result into a call to onNeed or onDenied.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    private void initLocation() {
        // Created on first use; this activity is the LocationResult, so the dialog reports back
        // through succeed or error.
        if (locationDialog == null) locationDialog = new LocationDialog(this, this);
        locationDialog.show();
    }

    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onNeed() {
        // A stored city skips locating entirely.
        CityManageSQL citycodeSQL = LitePal.findFirst(CityManageSQL.class);//查询城市列表是否有 城市记录
        if (citycodeSQL == null) {
            isLocation = false;
            SplashActivity.this.initLocation();
        } else {
            isLocation = true;
            if (isCountTime) starMain(2);
        }
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onShowRationale(final PermissionRequest request) {
        // Proceeds straight to the system request without showing any rationale of its own.
        request.proceed();

    }

    @Override
    public void succeed(String city, TencentLocation location) {
        // Looks the located city name up with getObscureData; an empty result falls back to a
        // manual choice, otherwise the first match is stored as the default city.
        DBHelper dbHelper = new DBHelper();
        List<CityInfo> data = dbHelper.getObscureData(city);
        if (data.size() == 0) {
            starAddCityActivity();
        } else {
            isLocation = true;
            CityInfo bean = data.get(0);
            CityManageSQL citycodeSQL = new CityManageSQL();
            citycodeSQL.setCityCode(bean.getCode());
            citycodeSQL.setDefaultAddress(true);   //是否是定位的城市
            citycodeSQL.setCity(city);
            citycodeSQL.setProvince(location.getProvince());
            citycodeSQL.setDistrict(location.getDistrict());
            citycodeSQL.setDefaultAddress(true);
            citycodeSQL.setIsDefault(true);
            citycodeSQL.setStandby1(location.getStreet());
            // Saved before any jump so that MainActivity finds it; if the ad is still running, the
            // jump is left to the ad callbacks.
            citycodeSQL.save();
            if (isCountTime) starMain(3);
        }
    }

    /**
     * Finishing the splash means Back from MainActivity does not return here; each caller passes
     * its own number.
     */
    private void starMain(int type) {
        startActivity(new Intent(this, MainActivity.class));
        finish();

    }

    private void starAddCityActivity() {
        Intent intent = new Intent(this, AddCityActivity.class);
        // The extra tells AddCityActivity who opened it, and request code 12 is matched in
        // onActivityResult.
        intent.putExtra("SplashActivity", "SplashActivity");
        startActivityForResult(intent, 12);
    }

    @Override
    public void error(String describe) {
        // Any location failure leads to a manual city choice.
        starAddCityActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK a CityInfo is read from the "KEY" extra and saved as the default city, then
        // MainActivity opens directly without waiting for the ad flags.
        if (requestCode == 12) {
            if (resultCode == Activity.RESULT_OK) {//确定
                CityInfo result = (CityInfo) data.getSerializableExtra("KEY");
                CityManageSQL citycodeSQL = new CityManageSQL();
                citycodeSQL.setCityCode(result.getCode());
                citycodeSQL.setCity(result.getName());
                citycodeSQL.setProvince(result.getProvince());
                citycodeSQL.setDistrict(result.getDistrict());
                citycodeSQL.setStandby1(result.getStreet());
                citycodeSQL.setDefaultAddress(result.isLocation());   //是否是定位的城市
                citycodeSQL.setIsDefault(true);
                citycodeSQL.save();
                startActivity(new Intent(this, MainActivity.class));
                this.finish();
            } else {//return 或取消
                // Leaves no way past the splash without a city: confirm reopens AddCityActivity,
                // and cancel ends the process with System.exit(0).
                ExitEditorDialog iosExitEditorDialog = new ExitEditorDialog(this, "提示", "添加位置", "退出", "必须添加一个城市", new ExitEditorDialog.ClickListener() {
                    @Override
                    public void doConfirm() {
                        starAddCityActivity();
                    }

                    @Override
                    public void doCancel() {
                        System.exit(0);
                    }
                });
                iosExitEditorDialog.show();
            }
        }

    }


    public void onADClicked() {
    }


    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }


    //开屏广告关闭事件
    @Override
    public void onADDismissed() {
        // The first dismiss only sets the flags. The jump happens on a later dismiss or in onResume.
        isCountTime = true;
        if (canJump) {
            if (isLocation) starMain(4);
        } else {
            canJump = true;
        }
    }

    @Override
    public void onNoAD(int errorCode) {
        // The errorCode is not inspected; any failure ends the ad phase.
        isCountTime = true;
        if (isLocation) starMain(5);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // A dismissal that arrives while the activity is paused therefore only sets canJump, and
        // the jump waits for the next onResume.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isInSetting && System.currentTimeMillis() - settingTime > 1000) {
            SplashActivityPermissionsDispatcher.onNeedWithPermissionCheck(this);
            isInSetting = false;
        }
        // At launch canJump is still false here, so no jump happens; after a dismissal during a
        // pause, canJump is true and MainActivity opens if isLocation is set. Setting it true
        // afterwards lets a dismissal in the foreground jump straight away.
        if (canJump)
            if (isLocation) starMain(6);
        canJump = true;
    }

    @Override
    public void onADPresent() {
        // Once the ad is on screen, the container and skip button are shown and the placeholder
        // image is hidden.
        ivSkipView.setVisibility(View.VISIBLE);
        ivSplashContainer.setVisibility(View.VISIBLE);
        ivSplashHolder.setVisibility(View.INVISIBLE);
        ivSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping ends the ad phase; without a city, the jump waits for the location
                // path.
                isCountTime = true;
                if (isLocation) starMain(10);
            }
        });
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // For example, 2600 ms left shows "3" (Math.round of 2.6). Under 1000 ms clears isCountTime.
        if (millisUntilFinished / 1000 <= 0) isCountTime = false;
        else isCountTime = true;
            // Runs on every tick, whatever value the flag took.
            ivSkipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }
}
