/*
 * Shows a full-screen, untitled screen that asks for a star rating and reacts to a submit or a
 * dismiss button. onCreate reads the "package_name" extra from the launching intent and opens the
 * private preferences. It also records every rating-bar change into the rating field, which
 * onSubmitClicked reads later. A submit with a rating stores Integer.MAX_VALUE under the counter
 * key. A rating below 5 then closes the screen with a thank-you, while a 5 opens the store page
 * for the passed package.
 */
package com.dalriro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RatingBar;
import android.widget.Toast;

import com.rnftechs.dalriro.activity.R;

public class AppRaterActivity extends Activity {

    private static final String PREFERENCE_NAME = "pref_name";
    private static final String APP_RATER_COUNT = "app rater count tormemex calculator";

    private SharedPreferences prefs;
    private SharedPreferences.Editor prefEditor;
    private RatingBar ratingBar;
    private String appPackageName = "";

    /**
     * -1 means no rating has been picked yet; onSubmitClicked refuses to submit while the field
     * still holds it.
     */
    int rating = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getIntent()
                .setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        appPackageName = getIntent().getStringExtra("package_name");

        setContentView(R.layout.activity_app_rater);

        prefs = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        prefEditor = prefs.edit();
        ratingBar = (RatingBar) findViewById(R.id.ratingBar);
        ratingBar
                .setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

                    @Override
                    public void onRatingChanged(RatingBar ratingBar,
                                                float rating, boolean fromUser) {
                        // The float is truncated, so a fractional rating such as 4.5 becomes 4 and
                        // takes the feedback branch in onSubmitClicked.
                        AppRaterActivity.this.rating = (int) rating;

                    }
                });
    }

    public void onSubmitClicked(View v) {
        if (rating == -1)
            Toast.makeText(AppRaterActivity.this, "Please rate first",
                    Toast.LENGTH_SHORT).show();
        else {
            // The counter is saturated before either branch runs, so it ends at the maximum int
            // whatever the rating; commit writes it synchronously.
            prefEditor.putInt(APP_RATER_COUNT, Integer.MAX_VALUE);
            prefEditor.commit();

            if (rating < 5) {
                Toast.makeText(this, "Thanks for your feedback",
                        Toast.LENGTH_SHORT).show();
                finish();
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=" + appPackageName)));
                finish();
            }
        }
    }

    public void onNoThanksClicked(View v) {
        // Closes without touching the preferences, so the counter keeps its earlier value.
        finish();
    }
}
