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

/**
 * The page of one saved city: "Index" is its place among the saved cities. With "isShow" the
 * "红包抽奖" entry opens the web screen.
 */
public class WeatherFragment extends BaseFragment {

    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_district)
    TextView tvDistrict;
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
        CityManageSQL city = LitePal.findAll(CityManageSQL.class).get(getArguments().getInt("Index"));
        tvCity.setText(city.getCity());
        tvProvince.setText(city.getProvince());
        tvDistrict.setText(city.getDistrict());
        tvCityCode.setText(getArguments().getString("cityCode"));
        tvRedPacket.setVisibility(getArguments().getBoolean("isShow") ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.tv_red_packet)
    void onRedPacketClick() {
        X5WebActivity.startWebActivity(getActivity(), 7);
    }
}
