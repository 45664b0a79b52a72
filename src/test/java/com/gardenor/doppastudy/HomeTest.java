/*
 * Checks the home screen, Default: its 15-row fruit list, the toast naming a tapped row, that the
 * search button loads one sound, and the back key's hint-then-exit behaviour. giveSoundsALength
 * and clicksLoaded are shared with the other tests, which read the count to tell whether a tap
 * loaded a sound.
 */
package com.gardenor.doppastudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Incremented each time Robolectric asks the provider below for media info, so it counts
     * sounds loaded since the last reset.
     */
    static int clicksLoaded;

    /** The device's part: Robolectric's MediaPlayer has no decoder, so it is told each sound's length. */
    static void giveSoundsALength() {
        clicksLoaded = 0;
        // MediaInfo(100, 0) gives every source 100 ms of length and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            clicksLoaded++;
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
    }

    @Before
    public void setUp() {
        giveSoundsALength();
    }

    @Test
    public void homeShows15FruitsToastsTheTappedOneAndSearchClicks() {
        Default home = Robolectric.setupActivity(Default.class);
        ListView list = home.findViewById(R.id.list_view);
        assertEquals(15, list.getCount());
        // A null convertView makes the adapter inflate a fresh row; row 1 must be "apple" with
        // picture p1.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("apple", ((TextView) row.findViewById(R.id.fruit_name)).getText().toString());
        ImageView picture = row.findViewById(R.id.fruit_image);
        assertEquals(R.drawable.p1, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Row 4 is expected to toast "watermelon".
        shadowOf(list).performItemClick(4);
        assertEquals("watermelon", ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.imgsearch).performClick();
        // The search tap loads exactly one sound and leaves home open.
        assertEquals(1, clicksLoaded);
        assertFalse(home.isFinishing());
    }

    @Test
    public void firstBackHintsAndASecondWithin2SecondsLeaves() throws InterruptedException {
        Default home = Robolectric.setupActivity(Default.class);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        home.dispatchKeyEvent(back);
        assertEquals(MyClass.strtoexit_uy, ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());

        Thread.sleep(2100); // Default reads the wall clock, which Robolectric's looper does not move
        home.dispatchKeyEvent(back);
        // The second press comes more than 2 s after the first, so it only hints again: two toasts
        // and no exit.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());

        // This press is within 2 s of the previous one, so home finishes.
        home.dispatchKeyEvent(back);
        assertTrue(home.isFinishing());
    }
}
