package com.pelrovo.controllers;

import com.pelrovo.R;
import com.pelrovo.stubs.host.PhoneHost;
import com.pelrovo.views.FragmentHomeNewTheme;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private PhoneHost phone;

    @Before
    public void start() {
        phone = PhoneHost.start(new PrintStream(new ByteArrayOutputStream()));
    }

    @After
    public void stop() {
        phone.server.stop();
    }

    @Test
    public void startReachesTheHomeScreenAsGuest() {
        assertTrue(phone.activity() instanceof IntroductionScreen);
        phone.command("tap OK");
        phone.command("tap Continue as guest");

        MainActivity main = (MainActivity) phone.activity();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof FragmentHomeNewTheme);
        assertTrue(phone.texts().contains("Deal of the day"));
    }
}
