/*
 * Base for the app's fragments: onCreateView inflates the subclass layout without attaching it,
 * binds the views to the fragment and calls initView before handing the view back.
 */
package com.ralrorix.weather.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves it to the fragment manager to add the view to container.
        View view = inflater.inflate(getResourceId(), container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    protected abstract int getResourceId();

    protected abstract void initView();
}
