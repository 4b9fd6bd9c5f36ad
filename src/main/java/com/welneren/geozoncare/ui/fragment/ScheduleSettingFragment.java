/*
 * Inflates the schedule settings layout and makes the whole view one tap target that opens
 * ScheduleTimeActivity.
 */
package com.welneren.geozoncare.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welneren.geozoncare.R;
import com.welneren.geozoncare.ui.activity.ScheduleTimeActivity;

/**
 * The class schedule's settings: the number of classes per day.
 */
public class ScheduleSettingFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_schedule_setting, container, false);
        // The listener sits on the root view, so a tap that no child consumes opens the time
        // screen.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleTimeActivity.start(getActivity());
            }
        });
        return view;
    }
}
