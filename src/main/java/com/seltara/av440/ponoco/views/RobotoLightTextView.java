/*
 * Has only the XML-inflation constructor.
 */
package com.seltara.av440.ponoco.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView in the platform's light sans-serif typeface.
 */
public class RobotoLightTextView extends TextView {

    public RobotoLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The typeface is set after the superclass has applied the layout's attributes, so this
        // typeface replaces any typeface given in XML.
        setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }
}
