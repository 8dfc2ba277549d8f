/*
 * Checks start-up routing: a first launch stays on the login screen, and after a login through
 * that screen a new launch finishes itself and starts the main screen instead.
 */
package com.valvaria.carbabybusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valvaria.carbabybusiness.activity.LoginActivity;
import com.valvaria.carbabybusiness.activity.MainActivity;

import org.junit.Test;

public class AppStartTest extends AppTestCase {

    @Test
    public void launcherShowsLoginThenMainOnceLoggedIn() {
        LoginActivity first = launch();
        assertNotNull(first.findViewById(R.id.btn_login));
        assertFalse(first.isFinishing());
        // Nothing has been started yet, so the login screen does not forward on its own.
        assertNull(shadowOf(first).getNextStartedActivity());

        loginToMain(PASSWORD);

        LoginActivity again = launch();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
