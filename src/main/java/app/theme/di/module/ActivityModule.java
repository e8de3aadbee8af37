package app.theme.di.module;

import android.app.Activity;

/**
 * Supplies the activity a component is built for.
 */
public class ActivityModule {

    public final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }
}
