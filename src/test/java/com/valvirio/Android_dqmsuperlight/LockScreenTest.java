/*
 * Checks that KeyGuardManageUtil, when it finds the screen locked, waits for the user-present
 * broadcast and then tells the native side whether device music is playing. A shadow replaces the
 * native musicResume and records its argument; the helpers fake the keyguard state and the
 * AudioManager music flag, send the broadcast and run the main looper so the receiver fires.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LockScreenTest.ShadowKeyGuardManageUtil.class)
public class LockScreenTest {

    /** The game's C++ side: records each native call. */
    @Implements(value = KeyGuardManageUtil.class, isInAndroidSdk = false)
    public static class ShadowKeyGuardManageUtil {
        static final List<Boolean> calls = new ArrayList<>();

        @Implementation
        protected void musicResume(boolean isUnlockGameMusic) {
            calls.add(isUnlockGameMusic);
        }
    }

    private Context context;

    @Before
    public void startGame() {
        context = Game.start();
        ShadowKeyGuardManageUtil.calls.clear();
    }

    private void setLocked(boolean locked) {
        shadowOf((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(locked);
    }

    private void unlockWithMusic(boolean playing) {
        shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(playing);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Broadcasts are delivered on the main looper, so it must run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unlockResumesMusicWithTheDeviceMusicState() {
        KeyGuardManageUtil util = (KeyGuardManageUtil) KeyGuardManageUtil.getJavaActivity();
        setLocked(true);
        assertTrue(util.isLockScreen());
        unlockWithMusic(true);
        // The second unlock adds nothing: one isLockScreen call that found the screen locked is
        // expected to answer one unlock only.
        unlockWithMusic(true);
        assertEquals(List.of(true), ShadowKeyGuardManageUtil.calls);

        // Asking again while still locked arms it for the next unlock, which now reports music
        // off.
        assertTrue(util.isLockScreen());
        unlockWithMusic(false);
        assertEquals(List.of(true, false), ShadowKeyGuardManageUtil.calls);
    }

    @Test
    public void unlockedRegistersNothing() {
        setLocked(false);
        assertFalse(((KeyGuardManageUtil) KeyGuardManageUtil.getJavaActivity()).isLockScreen());
        // When unlocked, isLockScreen must register no receiver at all, so a later unlock reaches
        // nothing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
        unlockWithMusic(true);
        assertTrue(ShadowKeyGuardManageUtil.calls.isEmpty());
    }
}
