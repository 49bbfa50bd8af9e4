/*
 * Starts the real launcher under Robolectric against the locally served sample templates. It waits
 * for the template answer or the offline panel, then clicks each of the five tabs in turn and
 * prints every grid entry, or the offline state.
 */
package com.video.status.music.photo.effects.maker.editing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.status.music.photo.effects.maker.editing.activity.MainLayorActivity;
import com.video.status.music.photo.effects.maker.editing.model.MVModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): serves the sample templates, opens the launcher under Robolectric and
 * prints what the home screen shows in each tab. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        Host.serveTemplates();
        MainLayorActivity home = Robolectric.buildActivity(MainLayorActivity.class).setup().get();
        View offline = home.findViewById(R.id.ln_offline);
        // Either condition ends the wait: templates in the love list, or the offline panel shown
        // after a failed load. Past 20 s the run fails.
        Host.idleUntil("the template server", 20000, () -> !home.Lovelist.isEmpty() || offline.getVisibility() == View.VISIBLE);
        System.out.println("Home screen: " + ((TextView) home.findViewById(R.id.maintext)).getText());
        if (offline.getVisibility() == View.VISIBLE) {
            System.out.println("  offline panel: no templates loaded");
            return;
        }
        // Clicking a tab loads that category into selectedList, so each pass prints a different
        // category.
        for (int tab : new int[]{R.id.love, R.id.greeting, R.id.music, R.id.lyrical, R.id.festival}) {
            LinearLayout view = home.findViewById(tab);
            view.performClick();
            // The tab's label is the first child of its first child layout.
            System.out.println("  tab " + ((TextView) ((LinearLayout) view.getChildAt(0)).getChildAt(0)).getText() + ":");
            for (MVModel.List1 item : home.selectedList) {
                // A null entry is an ad slot. For a template, the regex strips everything up to
                // the last slash, leaving only the video file name.
                System.out.println(item == null ? "    [ad slot]" : "    " + item.getVideo_url().replaceAll(".*/", "")
                        + ", photos: " + item.getTotalimages() + ", thumbnail " + item.getThumb_url());
            }
        }
    }
}
