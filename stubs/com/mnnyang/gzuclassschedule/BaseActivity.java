// Stand-in for the class-schedule module (com.mnnyang.gzuclassschedule), which cannot be had here: the base of
// its screens, an AppCompatActivity whose toolbar (R.id.toolbar in the content view) has a back arrow.
package com.mnnyang.gzuclassschedule;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welneren.geozoncare.R;

public class BaseActivity extends AppCompatActivity {

    protected void initBackToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
}
