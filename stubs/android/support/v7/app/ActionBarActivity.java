package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for appcompat-v7's ActionBarActivity (not served by any registry): a support-v4
 * FragmentActivity that hands out the platform action bar wrapped in the support ActionBar type.
 */
public class ActionBarActivity extends FragmentActivity {

    /** The platform action bar, wrapped. */
    public ActionBar getSupportActionBar() {
        // Never null here, unlike appcompat's.
        return new ActionBar(getActionBar());
    }
}
