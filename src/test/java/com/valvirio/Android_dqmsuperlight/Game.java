package com.valvirio.Android_dqmsuperlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the game once per JVM through its launcher, as the device does: every util keeps the
 * Monsters that it first sees.
 */
final class Game {

    static Monsters start() {
        if (Monsters.getActivity() == null) {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity signIn = Robolectric.buildActivity(
                    com.valvirio.Android_dqmsuperlight.autoStart.AutoStartActivityProduction.class, launch).setup().get();
            Robolectric.buildActivity(Monsters.class, shadowOf(signIn).getNextStartedActivity()).setup();
        }
        return (Monsters) Monsters.getActivity();
    }
}
