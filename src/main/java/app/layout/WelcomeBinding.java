/*
 * Binds a welcome layout's views: an app-name text, five checkboxes and a divider. The static bind
 * method looks each one up by ID under a given root, in a fixed order. It then either builds the
 * binding or throws an exception that names the first ID it could not find. The constructor stores
 * the seven views and drops the root itself.
 */
package app.layout;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvavo.lite.iptb.R;

public final class WelcomeBinding {
    public final TextView appNameText;

    public final CheckBox welcomeCheckBox1;

    public final CheckBox welcomeCheckBox2;

    public final CheckBox welcomeCheckBox3;

    public final CheckBox welcomeCheckBox4;

    public final CheckBox welcomeCheckBox5;

    public final View divider;

    /**
     * The five CheckBox arguments come in a row and are told apart only by position.
     */
    public WelcomeBinding(RelativeLayout rootView, TextView appNameText,
                          CheckBox welcomeCheckBox1, CheckBox welcomeCheckBox2,
                          CheckBox welcomeCheckBox3, CheckBox welcomeCheckBox4,
                          CheckBox welcomeCheckBox5, View divider) {
        this.appNameText = appNameText;
        this.welcomeCheckBox1 = welcomeCheckBox1;
        this.welcomeCheckBox2 = welcomeCheckBox2;
        this.welcomeCheckBox3 = welcomeCheckBox3;
        this.welcomeCheckBox4 = welcomeCheckBox4;
        this.welcomeCheckBox5 = welcomeCheckBox5;
        this.divider = divider;
    }

    public static WelcomeBinding bind(View rootView) {
        // id always holds the ID of the latest lookup, so after a break it names the view that was
        // missing.
        int id;
        // The labelled block lets any failed lookup jump straight to the error below with one
        // break; the return is reached only when all seven views were found.
        missingId:
        {
            id = R.id.appNameText;
            TextView appNameText = rootView.findViewById(id);
            if (appNameText == null) {
                break missingId;
            }

            id = R.id.cb_welcome_1;
            CheckBox welcomeCheckBox1 = rootView.findViewById(id);
            if (welcomeCheckBox1 == null) {
                break missingId;
            }

            id = R.id.cb_welcome_2;
            CheckBox welcomeCheckBox2 = rootView.findViewById(id);
            if (welcomeCheckBox2 == null) {
                break missingId;
            }

            id = R.id.cb_welcome_3;
            CheckBox welcomeCheckBox3 = rootView.findViewById(id);
            if (welcomeCheckBox3 == null) {
                break missingId;
            }

            id = R.id.cb_welcome_4;
            CheckBox welcomeCheckBox4 = rootView.findViewById(id);
            if (welcomeCheckBox4 == null) {
                break missingId;
            }

            id = R.id.cb_welcome_5;
            CheckBox welcomeCheckBox5 = rootView.findViewById(id);
            if (welcomeCheckBox5 == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. Any other root type fails this cast with
            // ClassCastException, not the NullPointerException below.
            return new WelcomeBinding((RelativeLayout) rootView, appNameText, welcomeCheckBox1,
                    welcomeCheckBox2, welcomeCheckBox3, welcomeCheckBox4, welcomeCheckBox5,
                    divider);
        }
        // Reached only through a break. For example, if cb_welcome_3 is absent, the lookups for
        // appNameText and the first two checkboxes succeed and id is left as R.id.cb_welcome_3.
        // The message then ends with that ID's full resource name in the package:type/entry form
        // that getResourceName returns.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
