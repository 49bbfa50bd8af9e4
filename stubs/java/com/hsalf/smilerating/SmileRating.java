// Stand-in for the smiley rating widget library (not served by any registry): a row of five labelled choices.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Five clickable TextViews of equal weight. Tapping one highlights it and calls
 * onSmileySelected(choice, reselected), reselected being true only if it was already selected.
 */
public class SmileRating extends LinearLayout {
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final String[] LABELS = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int HIGHLIGHT = 0xFFFFC107;

    private int selected = -1;
    private OnSmileySelectionListener listener;

    public SmileRating(Context context) {
        this(context, null);
    }

    /**
     * Five plain text labels stand in for the library's drawn smiley faces, and no XML attributes
     * are read here, unlike in the library.
     */
    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < LABELS.length; i++) {
            final int choice = i;
            TextView tv = new TextView(context);
            tv.setText(LABELS[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(0, pad, 0, pad);
            tv.setClickable(true);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(choice);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        this.listener = listener;
    }

    private void select(int choice) {
        boolean reselected = choice == selected;
        selected = choice;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackgroundColor(i == choice ? HIGHLIGHT : Color.TRANSPARENT);
        }
        if (listener != null) {
            listener.onSmileySelected(choice, reselected);
        }
    }

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }
}
