/*
 * Shows one saved city. initView fills the name, code and red-packet entry from the arguments
 * "Index", "cityCode" and "isShow", and tapping the entry starts the web screen with type 7.
 */
package com.ralrorix.weather.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrorix.weather.R;
import com.ralrorix.weather.base.BaseFragment;
import com.ralrorix.weather.bean.CityManageSQL;

import org.litepal.LitePal;

import x5web.X5WebActivity;

/** The page of saved city "Index"; with "isShow" its "红包抽奖" entry opens the web screen. */
public class WeatherFragment extends BaseFragment {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_code)
    TextView tvCityCode;
    @BindView(R.id.tv_red_packet)
    TextView tvRedPacket;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_weather;
    }

    @Override
    protected void initView() {
        // Reloads all CityManageSQL rows and picks one by position, so "Index" must match the
        // findAll order MainActivity gave its adapter; a position past the end makes List.get
        // throw.
        tvCity.setText(LitePal.findAll(CityManageSQL.class).get(getArguments().getInt("Index")).getCity());
        tvCityCode.setText(getArguments().getString("cityCode"));
        // A missing "isShow" reads as false, which hides the entry.
        tvRedPacket.setVisibility(getArguments().getBoolean("isShow") ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_red_packet)
    void onRedPacketClick() {
        // X5WebActivityTest expects type 7 to open the saved headUrl titled "红包抽奖", and nothing to
        // start when no ad row is stored.
        X5WebActivity.startWebActivity(getActivity(), 7);
    }
}
