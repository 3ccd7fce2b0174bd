/*
 * Checks the start-up path: the app is a MainApplication, its launcher is the production sign-in
 * activity, and both the production and debug sign-in activities finish and start Monsters. Each
 * started Monsters must then be what the static getters return and must have the engine's GL view
 * attached as the first child of its content.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.valvirio.Android_dqmsuperlight.autoStart.AutoStartActivityDebug;
import com.valvirio.Android_dqmsuperlight.autoStart.AutoStartActivityProduction;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherHandsOnToMonstersWithTheEngineViewOnScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(AutoStartActivityProduction.class.getName(), launch.getComponent().getClassName());

        for (Class<? extends Activity> start : java.util.Arrays.asList(AutoStartActivityProduction.class, AutoStartActivityDebug.class)) {
            Activity signIn = Robolectric.buildActivity(start, launch).setup().get();
            // The sign-in activity finishes during setup and leaves the intent for Monsters as its
            // next started activity.
            assertTrue(signIn.isFinishing());
            Intent next = shadowOf(signIn).getNextStartedActivity();
            assertEquals(Monsters.class.getName(), next.getComponent().getClassName());

            Monsters monsters = Robolectric.buildActivity(Monsters.class, next).setup().get();
            // Each onCreate overwrites the static field, so on the second pass the getters return
            // the new Monsters, not the first.
            assertSame(monsters, Monsters.getActivity());
            assertSame(monsters, Monsters.getContext());
            ViewGroup content = monsters.findViewById(android.R.id.content);
            assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
            assertTrue(Cocos2dxGLSurfaceView.getInstance().isAttachedToWindow());
        }
    }
}
