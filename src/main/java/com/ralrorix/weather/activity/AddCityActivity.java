/*
 * Lets the user search the city database by name and pick one. Every text change reruns the fuzzy
 * query and rebuilds the list, and a tap returns the row at that position. cityList always holds
 * the latest query result, so tap positions line up with the rows on screen.
 */
package com.ralrorix.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;
import butterknife.OnTextChanged;

import com.ralrorix.weather.R;
import com.ralrorix.weather.base.BaseActivity;
import com.ralrorix.weather.bean.CityInfo;
import com.ralrorix.weather.db.DBHelper;

import java.util.List;

/** The city picker: a pick finishes with RESULT_OK and the CityInfo in "KEY". */
public class AddCityActivity extends BaseActivity {

    @BindView(R.id.lv_city)
    ListView lvCity;

    private List<CityInfo> cityList;

    @Override
    protected int getResourceId() {
        return R.layout.activity_add_city;
    }

    @Override
    protected void initView() {
        // Querying with empty text fills the list before any typing, since the pattern '%' || ''
        // || '%' matches every non-null name.
        onCityTextChanged("");
    }

    @Override
    protected void initData() {

    }

    @OnTextChanged(R.id.et_city)
    void onCityTextChanged(CharSequence text) {
        // Precondition: a DBHelper(Context) must already have opened the shared static database,
        // because the no-arg constructor opens nothing.
        cityList = new DBHelper().getObscureData(text.toString());
        lvCity.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cityList));
    }

    @OnItemClick(R.id.lv_city)
    void onCityClick(int position) {
        // CityInfo is Serializable, so it can go into the Intent extra as it is.
        setResult(RESULT_OK, new Intent().putExtra("KEY", cityList.get(position)));
        finish();
    }

    @Override
    protected void getBroadcast(Context context, Intent intent) {

    }
}
