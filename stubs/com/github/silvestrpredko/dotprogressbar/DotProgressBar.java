// Stand-in for the DotProgressBar view of com.github.silvestrpredko:dot-progress-bar, which no registry
// serves: a plain View the splash, main and player layouts inflate and show or hide; it draws no dots.
package com.github.silvestrpredko.dotprogressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DotProgressBar extends View {
    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
