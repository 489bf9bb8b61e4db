package com.brilalin.bizware;

import static com.brilalin.bizware.AppFlow.*;
import static org.junit.Assert.*;

import com.brilalin.bizware.ui.Main_Menu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import gateway.Gateway;

/** The start of the app, from Intro to Main_Menu, against the gateway stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        startGateway();
    }

    @After
    public void tearDown() {
        Gateway.stop();
    }

    @Test
    public void loginOpensTheDashboard() {
        Main_Menu main = login();
        assertEquals("홍길동 님", text(main, R.id.tv_UserName));
    }
}
