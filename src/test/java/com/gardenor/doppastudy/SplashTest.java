package com.gardenor.doppastudy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;
import org.robolectric.shadows.ShadowVideoView;

import com.sun.net.httpserver.HttpServer;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import work2022.Work2022Service;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    static String fontOf(TextView view) {
        Typeface typeface = view.getTypeface();
        // Robolectric records where a typeface came from; the family name holds the asset path, so
        // callers compare only its ending.
        return ((ShadowTypeface) Shadow.extract(typeface)).getFontDescription().getFamilyName();
    }

    static void assertOpened(Class<?> screen, Activity from) {
        // Consumes the next started intent, which must exist, and also requires the starting
        // screen to be finishing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void splashPlaysTheVideoCountsDownAndOpensHomeAfter12Seconds() {
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.video_view));
        assertEquals("https://Shop.media.example/Sources/CoCo/mp4/coco1.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TextView countdown = splash.findViewById(R.id.countdown);
        // After 1 s of looper time the label reads strskip_uy + "10" + strsecond_uy.
        assertEquals(MyClass.strskip_uy + "10" + MyClass.strsecond_uy, countdown.getText().toString());
        assertTrue(fontOf(countdown).endsWith("fonts/udict.ttf"));
        assertFalse(splash.isFinishing());
        // peek leaves the queue untouched, so that a later assertOpened still sees the intent.
        assertNull(shadowOf(splash).peekNextStartedActivity());

        // Together 1 + 11 = 12 s, when home opens.
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
        assertOpened(Default.class, splash);
    }

    @Test
    public void tapOnTheCountdownOpensHomeAtOnce() {
        MainActivity splash = Robolectric.setupActivity(MainActivity.class);
        splash.findViewById(R.id.countdown).performClick();
        assertOpened(Default.class, splash);
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        // After the tap, the expired timer must not open home a second time.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** Opens the splash while the service stand-in holds these versions (none: no service) and returns its label. */
    private static String versionLabel(Map<String, String> versions) throws Exception {
        // With a null map nothing listens on PORT, so the splash's call fails to connect.
        HttpServer service = versions == null ? null : Work2022Service.start(Work2022Service.PORT, versions);
        try {
            MainActivity splash = Robolectric.setupActivity(MainActivity.class);
            // Read straight after setup, so the version check has already finished by then.
            return ((TextView) splash.findViewById(R.id.myvol)).getText().toString();
        } finally {
            if (service != null) {
                // stop(0) frees the port at once, so that the next call can bind it again.
                service.stop(0);
            }
        }
    }

    @Test
    public void versionCheckShowsTheServicesNewestVersionAndTellsOfErrors() throws Exception {
        String current = MyClass.strvol_uy + ":1.210418\n" + MyClass.strNewVol_uy + ":";
        // The newer 1.220101 is shown in the label and triggers the MessageVOL_uy toast.
        assertEquals(current + "1.220101", versionLabel(Map.of("appName", "1.220101")));
        assertEquals(MyClass.MessageVOL_uy, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        // 1.2, below 1.210418 as a number, is shown in the label but brings no toast.
        assertEquals(current + "1.2", versionLabel(Map.of("appName", "1.2")));
        assertNull(ShadowToast.getLatestToast());

        // An unknown app leaves the label empty, and the service's fault text is toasted after
        // "Error:".
        assertEquals("", versionLabel(Map.of("otherApp", "2.0")));
        assertEquals("Error:unknown app: appName", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        assertEquals("", versionLabel(null));
        // With no server the error text varies, so only the prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error:"));
    }
}
