/*
 * Checks the five tabbed screens. Each one must show the same five Uyghur tab labels in the shared
 * font at size 11. Tapping its own tab does nothing, while any other tab opens that tab's screen,
 * finishes this one and loads one sound. Also checks Activity1's 10-row list.
 */
package com.gardenor.doppastudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabScreensTest {
    /**
     * TABS[i] opens SCREENS[i], so both arrays must keep the same order.
     */
    private static final int[] TABS = {R.id.b1, R.id.b2, R.id.b3, R.id.b4, R.id.b5};
    private static final Class<?>[] SCREENS = {Default.class, Activity1.class, Activity2.class, Activity3.class, UserSelf.class};

    @Before
    public void setUp() {
        HomeTest.giveSoundsALength();
    }

    @Test
    public void onDemandScreenLists10RowsAndToastsTheTappedOne() {
        Activity1 screen = Robolectric.setupActivity(Activity1.class);
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals(10, list.getCount());
        shadowOf(list).performItemClick(0);
        // Rows 0 and 9 check both ends of the list: "Sample User" first, "mango" last.
        assertEquals("Sample User", ShadowToast.getTextOfLatestToast());
        shadowOf(list).performItemClick(9);
        assertEquals("mango", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyTabScreenShowsUyghurLabelsAndEachTabOpensItsScreen() {
        String[] texts = {MyClass.strb1_uy, MyClass.strb2_uy, MyClass.strb3_uy, MyClass.strb4_uy, MyClass.strb5_uy};
        int[] labels = {R.id.txtb1, R.id.txtb2, R.id.txtb3, R.id.txtb4, R.id.txtb5};
        for (int own = 0; own < SCREENS.length; own++) {
            for (int tab = 0; tab < TABS.length; tab++) {
                // A fresh activity for every tap, because a tap that opens another screen finishes
                // this one.
                Activity screen = Robolectric.setupActivity(SCREENS[own].asSubclass(Activity.class));
                String where = SCREENS[own].getSimpleName() + " tab b" + (tab + 1);
                TextView label = screen.findViewById(labels[tab]);
                assertEquals(where, texts[tab], label.getText().toString());
                assertEquals(where, 11f, label.getTextSize(), 0.01f);
                assertTrue(where, SplashTest.fontOf(label).endsWith("fonts/udict.ttf"));
                // Reset so that the count reflects only this tap's sound.
                HomeTest.clicksLoaded = 0;
                screen.findViewById(TABS[tab]).performClick();
                // A screen's own tab must start nothing, stay open and load no sound.
                if (tab == own) {
                    assertNull(where, shadowOf(screen).getNextStartedActivity());
                    assertFalse(where, screen.isFinishing());
                    assertEquals(where, 0, HomeTest.clicksLoaded);
                } else {
                    SplashTest.assertOpened(SCREENS[tab], screen);
                    assertEquals(where, 1, HomeTest.clicksLoaded);
                }
            }
        }
    }
}
