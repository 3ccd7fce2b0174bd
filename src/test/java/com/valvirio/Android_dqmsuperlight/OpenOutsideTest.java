/*
 * Checks that links and app schemes leave the game: WebViewUtil.launchUrl and a link the in-game
 * web view does not keep each start an ACTION_VIEW intent instead of loading, and urlScheme starts
 * another app only when one resolves the joined URL.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * One test: the intents that the utils start go through the Monsters that they keep, which only
 * the first test of a JVM sees.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenOutsideTest {

    /**
     * Takes and removes the oldest started intent from the application's queue; null when none is
     * left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void otherPagesAndAppsOpenOutsideTheGame() {
        Monsters game = Game.start();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        WebViewUtil.launchUrl("https://pages.test/news");
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://pages.test/news", intent.getDataString());

        ((WebViewUtil) WebViewUtil.getJavaActivity()).displayWebView(0, 0, 100, 100);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // Child 0 of the content view is the engine view, so the web view's layout is child 1 and
        // the web view is its first child.
        MyWebView view = (MyWebView) ((LinearLayout) content.getChildAt(1)).getChildAt(0);
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pages.test/shop.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://pages.test/shop.html", nextStarted().getDataString());
        // The link is handed to another app, so the web view itself loads nothing.
        assertNull(shadowOf(view).getLastLoadedUrl());

        // With activity checking on, an intent no app resolves cannot be started, and urlScheme is
        // expected to return false instead.
        app.checkActivities(true);
        assertFalse(WebViewUtil.urlScheme("chatapp://", "send?text=hi"));
        assertNull(nextStarted());
        ResolveInfo chatApp = new ResolveInfo();
        chatApp.activityInfo = new ActivityInfo();
        chatApp.activityInfo.packageName = "com.chat.app";
        chatApp.activityInfo.name = "com.chat.app.Main";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("chatapp://send?text=hi")), chatApp);
        assertTrue(WebViewUtil.urlScheme("chatapp://", "send?text=hi"));
        assertEquals("chatapp://send?text=hi", nextStarted().getDataString());
    }
}
