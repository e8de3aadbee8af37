/*
 * A LinearLayout that inflates its own icon-and-label layout and paints both children in one tint
 * colour. The colour is read from XML attributes in the constructor and applied in
 * onFinishInflate, once the child views can be found.
 */
package com.lanvavo.lite.iptv.ui.mobile.transfer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvavo.lite.iptb.R;

import app.theme.Attrs;

public class TintableButton extends LinearLayout {

    public final int tintColor;

    public ImageView iconView;
    public TextView textView;

    public TintableButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, Attrs.attrs);
        // Index 0 is the first attribute in Attrs.attrs; when the XML does not set it, the
        // platform dark-theme primary text colour is used.
        tintColor = ta.getColor(0, androidx.core.content.ContextCompat.getColor(context, android.R.color.primary_text_dark));
        ta.recycle();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to the button.
        inflater.inflate(R.layout.share_tintable_button, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // setIcon and setText use the fields set here, so they only work after inflation has
        // finished.
        iconView = findViewById(R.id.icon);
        textView = findViewById(R.id.text1);

        iconView.setColorFilter(tintColor);
        textView.setTextColor(tintColor);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(int resId) {
        textView.setText(getContext().getString(resId));
    }
}
