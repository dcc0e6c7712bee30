package com.garrolio.kilometercounter;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Static help screen opened from the main sidebar; it shows its layout and flattens the action
 * bar.
 */
public class HowItWorks extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_it_works);

        //Formats the appearance of the Tool Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0); //Removes shadow on action bar
        actionBar.show();
    }
}
