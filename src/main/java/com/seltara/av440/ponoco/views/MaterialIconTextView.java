package com.seltara.av440.ponoco.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows a drawer item's icon name as it is given; the app ships no icon font.
 */
public class MaterialIconTextView extends TextView {

    public MaterialIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
