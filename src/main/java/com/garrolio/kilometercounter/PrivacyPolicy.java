package com.garrolio.kilometercounter;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen opened from the main sidebar; shows the policy text, with a tappable link, under a flat
 * action bar.
 */
public class PrivacyPolicy extends AppCompatActivity {
    public TextView hyperlinkView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        //set hyperlink in TextView
        hyperlinkView = findViewById(R.id.hyperlink_txv);
        // Without this movement method, links in the text are drawn but tapping them does nothing.
        hyperlinkView.setMovementMethod(LinkMovementMethod.getInstance());

        //Formats the appearance of the Tool Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setElevation(0); //Removes shadow on action bar
        actionBar.show();
    }

}
