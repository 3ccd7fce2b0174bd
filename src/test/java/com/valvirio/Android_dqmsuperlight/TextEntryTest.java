/*
 * Checks the mail text box: MailView.mailOpen shows a MyEditBoxDialog whose buttons hand the text,
 * or a cancel, to the native side with the delegate number given at open. A shadow replaces the
 * two native listener methods and records each call with its arguments. Tests press the dialog's
 * buttons by view id and drive the main looper's clock to see when the calls arrive.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextEntryTest.ShadowMyNativeListener.class)
public class TextEntryTest {

    /** The game's C++ side: records each native call. */
    @Implements(value = MyNativeListener.class, isInAndroidSdk = false)
    public static class ShadowMyNativeListener {
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void pressedSend(long delegate, String text) {
            calls.add("pressedSend " + delegate + " " + text);
        }

        @Implementation
        protected void pressedCancel(long delegate) {
            calls.add("pressedCancel " + delegate);
        }
    }

    private MyEditBoxDialog dialog;

    @Before
    public void openMail() {
        Game.start();
        ShadowMyNativeListener.calls.clear();
        ((MailView) MailView.getJavaActivity()).mailOpen("", 42L);
        // Runs the posted dialog show; 42 is the delegate that every call below must carry.
        shadowOf(Looper.getMainLooper()).idle();
        dialog = (MyEditBoxDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void sendHandsTheTextToTheGameAfter100ms() {
        dialog.getInputEditText().setText("hello");
        // View id 1 is the send button and id 0 the cancel button.
        dialog.findViewById(1).performClick();
        assertFalse(dialog.isShowing());
        // Send closes the dialog at once but the native call is delayed: nothing at 99 ms, then it
        // arrives at 100.
        shadowOf(Looper.getMainLooper()).idleFor(99, TimeUnit.MILLISECONDS);
        assertTrue(ShadowMyNativeListener.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(List.of("pressedSend 42 hello"), ShadowMyNativeListener.calls);
    }

    @Test
    public void cancelTellsTheGame() {
        dialog.findViewById(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("pressedCancel 42"), ShadowMyNativeListener.calls);
    }

    @Test
    public void sendWithEmptyTextKeepsTheDialogOpen() {
        // With no text, send neither closes the dialog nor calls the native side, even after a
        // full second.
        dialog.findViewById(1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        assertTrue(ShadowMyNativeListener.calls.isEmpty());
    }

    @Test
    public void aGivenMessageIsInTheBoxToEdit() {
        // Arguments follow the order of EditBoxMessage's fields: title, content, input mode, input
        // flag, return type, maximum length, listener; the content fills the box.
        MyEditBoxDialog draft = new MyEditBoxDialog(Game.start(), "", "draft", 0, 4, 1, 50, new MyNativeListener(7L));
        draft.show();
        assertEquals("draft", draft.getInputEditText().getText().toString());
    }

    @Test
    public void inputRulesFollowTheMailBox() {
        // Mode Any, flag all capitals, return type Done, at most 50 characters.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS,
                dialog.getInputEditText().getInputType());
        assertEquals(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE, dialog.getInputEditText().getImeOptions());
        dialog.getInputEditText().setText("x".repeat(60));
        // Sixty characters set on the box are cut to the 50 allowed.
        assertEquals(50, dialog.getInputEditText().getText().length());
    }
}
