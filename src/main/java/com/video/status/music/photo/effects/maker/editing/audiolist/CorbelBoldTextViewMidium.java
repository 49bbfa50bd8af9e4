/*
 * TextView that draws its text in the avenirmedium.ttf font from the app's assets.
 */
package com.video.status.music.photo.effects.maker.editing.audiolist;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CorbelBoldTextViewMidium extends TextView {
   /**
    * Static cache: the font file is read from assets only on the first construction, and every
    * later instance shares the same Typeface.
    */
   private static Typeface mTypeface = null;

   public CorbelBoldTextViewMidium(Context context) {
       // The shorter constructors chain to the three-argument one, so every way of creating the
       // view applies the font.
       this(context, null);
   }

   public CorbelBoldTextViewMidium(Context context, AttributeSet attributeSet) {
       this(context, attributeSet, 0);
   }

   public CorbelBoldTextViewMidium(Context context,AttributeSet attributeSet,int defStyleAttr) {
       super(context, attributeSet, defStyleAttr);
       if (mTypeface == null) {
           mTypeface = Typeface.createFromAsset(context.getAssets(), "avenirmedium.ttf");
       }
       setTypeface(mTypeface);
   }
}
