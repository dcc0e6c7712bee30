/*
 * Opens the help and privacy screens the way a user does, by clicking the main screen's sidebar
 * buttons, and checks what each shows. The helper open builds a MainActivity, takes the intent its
 * click started, and starts the named screen with that intent. It then checks for a showing, flat
 * action bar. The policy test then clicks the screen's one link and checks the resulting browser
 * intent.
 */
package com.garrolio.kilometercounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Clicks a sidebar button of the main screen and starts the screen it asks for. */
    private static <T extends AppCompatActivity> T open(int buttonId, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(buttonId).performClick();
        // getNextStartedActivity takes the intent the click started, and the component check fails
        // the test if the button opens a different screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        assertTrue(activity.getSupportActionBar().isShowing());
        assertEquals(0f, activity.getSupportActionBar().getElevation(), 0f);
        return activity;
    }

    @Test
    public void howItWorksButtonOpensHelpUnderFlatActionBar() {
        Activity help = open(R.id.how_it_works_button, HowItWorks.class);
        // The help text is expected as the first child of the content frame.
        TextView text = (TextView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.how_it_works_text), text.getText().toString());
    }

    @Test
    public void privacyPolicyButtonOpensPolicyWhoseLinkOpensBrowser() {
        PrivacyPolicy policy = open(R.id.privacy_policy_button, PrivacyPolicy.class);
        assertTrue(policy.hyperlinkView.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) policy.hyperlinkView.getText();
        URLSpan[] links = text.getSpans(0, text.length(), URLSpan.class);
        assertEquals(1, links.length);
        // Clicking the span the way a tap would must start an ACTION_VIEW intent for its address.
        links[0].onClick(policy.hyperlinkView);
        Intent view = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/privacy", view.getDataString());
    }
}
