/*
 * Checks the in-game web view, its link rules and key handling, and the progress spinner, all on
 * the shared Monsters. display() asks WebViewUtil to show a web view at a given place and size,
 * runs the main looper so the posted work happens, and takes the MyWebView out of the content
 * view. Later WebViewUtil calls likewise take effect only after the looper runs.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    private Monsters game;
    private WebViewUtil web;

    @Before
    public void startGame() {
        game = Game.start();
        web = (WebViewUtil) WebViewUtil.getJavaActivity();
    }

    private MyWebView display() {
        web.displayWebView(10, 20, 300, 400);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = game.findViewById(android.R.id.content);
        // The newest layout and view are the last children, so taking the last ones finds this
        // display's view even if earlier displays left theirs.
        LinearLayout layout = (LinearLayout) content.getChildAt(content.getChildCount() - 1);
        return (MyWebView) layout.getChildAt(layout.getChildCount() - 1);
    }

    @Test
    public void webPageShowsInsideTheGame() {
        MyWebView view = display();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // displayWebView(10, 20, 300, 400) becomes left margin 10, top margin 20, width 300 and
        // height 400.
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(300, params.width);
        assertEquals(400, params.height);

        web.updateURL("https://pages.test/info.html");
        web.loadHTMLString("<p>news</p>");
        web.setScrollEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://pages.test/info.html", shadowOf(view).getLastLoadedUrl());
        assertEquals("<p>news</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
        // setScrollEnabled(false) turns off both scroll-container and scrollbar fading.
        assertFalse(view.isScrollContainer());
        assertFalse(view.isScrollbarFadingEnabled());

        ViewGroup layout = (ViewGroup) view.getParent();
        web.removeWebView();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, layout.indexOfChild(view));
    }

    @Test
    public void listedPagesLoadInsideWithTermsRewritten() {
        MyWebView view = display();
        // True here means the link was handled in the game: asct.html loads as is.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pages.test/asct.html"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://pages.test/asct.html", shadowOf(view).getLastLoadedUrl());
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://pages.test/terms.html"));
        shadowOf(Looper.getMainLooper()).idle();
        // terms.html is rewritten to terms_android.html before loading.
        assertEquals("https://pages.test/terms_android.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backWalksHistoryElseKeysGoToTheEngineView() {
        MyWebView view = display();
        shadowOf(view).setCanGoBack(true);
        assertTrue(view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back with history steps back once and consumes the key; without history it is not
        // consumed and goBack is not called again.
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        shadowOf(view).setCanGoBack(false);
        assertFalse(view.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(view).getGoBackInvocations());

        Cocos2dxGLSurfaceView engine = Cocos2dxGLSurfaceView.getInstance();
        // View.onKeyDown presses and consumes ENTER only on a clickable view, so the engine view
        // must be clickable for this check.
        engine.setClickable(true);
        assertTrue(view.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertTrue(engine.isPressed());
    }

    @Test
    public void spinnerShowsThenHides() throws InterruptedException {
        // The game thread starts and stops it before the UI thread has run the show.
        shadowOf(Looper.getMainLooper()).idle();
        Thread gameThread = new Thread(() -> {
            ProgressDialogUtil.startAnimating();
            ProgressDialogUtil.stopAnimating();
        });
        gameThread.start();
        gameThread.join();
        // Runs only the first posted task, the show, leaving the queued hide for the idle below.
        shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyProgressDialog);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue(((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0) instanceof ProgressBar);

        shadowOf(Looper.getMainLooper()).idle();
        // The hide runs after the show even though both were asked for before either ran.
        assertFalse(dialog.isShowing());
    }
}
