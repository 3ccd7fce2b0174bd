/*
 * Checks the small helpers: both Crypt modes, StringUtil, the debug toast, clipboard copy,
 * vibration and the purchase-result holder. Each test calls a static helper after the game is
 * started and reads the result back from the return value or from a Robolectric shadow.
 */
package com.valvirio.Android_dqmsuperlight;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private static final String KEY = "0123456789abcdef";
    private static final String IV = "fedcba9876543210";

    private Monsters game;

    @Before
    public void startGame() {
        game = Game.start();
    }

    @Test
    public void bothCiphersRoundTrip() {
        // The text is 23 bytes in UTF-8 (11 ASCII bytes and four kana of 3 bytes each) and seals
        // to 32; mode 0 seals and mode 1 opens, as the round trips show.
        byte[] text = "user-12345 のデータ".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = Crypt.crypt(0, text, KEY, IV);
        assertEquals(32, sealed.length);
        assertArrayEquals(text, Crypt.crypt(1, sealed, KEY, IV));
        // Changing only the IV must change the sealed bytes.
        assertFalse(Arrays.equals(sealed, Crypt.crypt(0, text, KEY, "0000000000000000")));
        byte[] userid = Crypt.crypt_userid(0, text, KEY, IV);
        assertEquals(32, userid.length);
        assertArrayEquals(text, Crypt.crypt_userid(1, userid, KEY, IV));
    }

    @Test
    public void aKeyOfWrongLengthGivesTheOneByteResult() {
        byte[] text = "text".getBytes(StandardCharsets.UTF_8);
        // A 5-character key gives a one-byte array holding 0 from both methods, with no exception.
        assertArrayEquals(new byte[1], Crypt.crypt(0, text, "short", IV));
        assertArrayEquals(new byte[1], Crypt.crypt_userid(0, text, "short", IV));
    }

    @Test
    public void stringHelpers() {
        assertEquals(5, StringUtil.count("hello"));
        assertEquals(0, StringUtil.count(null));
        // The third argument is a length: from index 1, three characters of hello give ell.
        assertEquals("ell", StringUtil.subString("hello", 1, 3));
        assertNull(StringUtil.subString(null, 0, 3));
        // A length of 0 gives null, as does null input; count treats null as 0.
        assertNull(StringUtil.subString("hello", 1, 0));
    }

    @Test
    public void toastShowsTheText() {
        DebugToast.popToast("saved");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() {
        SupportCopy.CopyClipBord("ABCD-1234");
        assertEquals("ABCD-1234", ((ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test
    public void vibratePlaysThePatternOnce() {
        SupportVibrate.vibrate();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // Pattern 100 and 1000 ms with repeat index -1, which Vibrator takes as no repeat.
        assertArrayEquals(new long[] {100, 1000}, shadowOf(vibrator).getPattern());
        assertEquals(-1, shadowOf(vibrator).getRepeat());
    }

    @Test
    public void purchaseResultKeepsItsValues() {
        AppRequestedData data = new AppRequestedData();
        data.setPurchaseData("{\"orderId\":\"1\"}");
        data.setDataSignature("c2lnbmF0dXJl");
        AppRequestedData copy = new AppRequestedData();
        // The copy gets both values only through the Intent that getData returns.
        copy.setData(data.getData());
        assertEquals("{\"orderId\":\"1\"}", copy.getPurchaseData());
        assertEquals("c2lnbmF0dXJl", copy.getDataSignature());

        // An Intent with no extras sets both values to null rather than keeping the earlier ones.
        copy.setData(new Intent());
        assertNull(copy.getPurchaseData());
        assertNull(copy.getDataSignature());
    }
}
