package android.support.v7.app;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for appcompat-v7's ActionBar (not served by any registry): hands each call on to the
 * platform android.app.ActionBar it wraps.
 */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void setBackgroundDrawable(Drawable drawable) {
        bar.setBackgroundDrawable(drawable);
    }

    public void setDisplayShowHomeEnabled(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    public void setCustomView(View view, LayoutParams layoutParams) {
        bar.setCustomView(view, layoutParams);
    }

    public void setDisplayHomeAsUpEnabled(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    public void setDisplayShowTitleEnabled(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    public void setDisplayShowCustomEnabled(boolean show) {
        bar.setDisplayShowCustomEnabled(show);
    }

    /** The platform's custom-view layout params (a MarginLayoutParams with a gravity). */
    public static class LayoutParams extends android.app.ActionBar.LayoutParams {
        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
