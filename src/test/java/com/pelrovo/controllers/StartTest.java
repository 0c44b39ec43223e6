/*
 * Starts the app through PhoneHost and walks it from the introduction screen to the home screen as
 * a guest. Each test sends text commands to the host, then checks the current activity, the
 * fragment in the main container and the texts on screen. The start test also counts log lines to
 * check that the settings load once. The theme test sets a store property first and gets the other
 * home fragment. stop shuts down the host's server and clears that property.
 */
package com.pelrovo.controllers;

import com.pelrovo.R;
import com.pelrovo.stubs.host.PhoneHost;
import com.pelrovo.views.FragmentHome;
import com.pelrovo.views.FragmentHomeNewTheme;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private PhoneHost phone;

    private void start() {
        // The host's printed output goes into a buffer that is never read.
        phone = PhoneHost.start(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void stop() {
        phone.server.stop();
        // System properties live for the whole JVM, so the theme set by one test would otherwise
        // reach the next.
        System.clearProperty("pelrovo.store.app_theme");
    }

    @Test
    public void startReachesTheHomeScreenAsGuest() {
        start();
        assertTrue(phone.activity() instanceof IntroductionScreen);
        // Once the storage permission is granted, the start reads the language file and loads the settings once.
        int loads = 0;
        // Counts the log entries under the "pelrovo" tag that begin with the settings-response
        // message, so a second load would make the count 2.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("pelrovo")) {
            loads += item.msg.startsWith("jvs file name get response") ? 1 : 0;
        }
        assertEquals(1, loads);
        phone.command("tap OK");
        phone.command("tap Continue as guest");

        MainActivity main = (MainActivity) phone.activity();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof FragmentHomeNewTheme);
        assertTrue(phone.texts().contains("Deal of the day"));
        // The split banner of the shoes shows their tag.
        assertTrue(phone.texts().contains("Limited"));
    }

    @Test
    public void themeOneHomeListsTheSectionsAndTheRecentlyViewed() {
        // Set before start() so the value is in place when the phone starts. With theme "1" the
        // home screen is FragmentHome rather than FragmentHomeNewTheme.
        System.setProperty("pelrovo.store.app_theme", "1");
        start();
        phone.command("tap OK");
        phone.command("tap Continue as guest");
        // Opening a product and going back gives the home screen an entry for its "Recently
        // viewed" section.
        phone.command("tap Coffee Mug");
        phone.command("back");

        MainActivity main = (MainActivity) phone.activity();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof FragmentHome);
        String shown = phone.texts();
        assertTrue(shown.contains("Top rated") && shown.contains("Recently viewed"));
    }
}
