/*
 * Robolectric tests that drive MainActivity as a user would. Each test gets a fresh activity from
 * launch, which first resets the static calculator fields that instances share. Keys are typed
 * through press, which turns a key string into button ids and clicks them in order. Results are
 * read back from the input line and the four base rows by assertRows, and from toasts, dialogs,
 * started intents, the clipboard and button colours. SolutionTest reuses launch, press and menu,
 * so their key mapping and reset apply there too.
 */
package com.cynotor.nsconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.github.amlcurran.showcaseview.ShowcaseView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Ordered by digit value, because press indexes this array with k - '0'; '7' gives index 7,
     * the sseven_b button.
     */
    static final int[] DIGITS = {R.id.zero_b, R.id.one_b, R.id.two_b, R.id.three_b, R.id.four_b,
            R.id.five_b, R.id.six_b, R.id.sseven_b, R.id.eight_b, R.id.nine_b};
    /**
     * Indexed by k - 'A', so only uppercase A to F map to a button.
     */
    static final int[] LETTERS = {R.id.a_b, R.id.b_b, R.id.c_b, R.id.d_b, R.id.e_b, R.id.f_b};

    MainActivity activity;

    @Before
    public void start() {
        activity = launch();
    }

    /**
     * setup() takes the activity through create, start and resume, so its views, listeners and
     * tour exist when the test begins.
     */
    static MainActivity launch() {
        // The calculator state is static in MainActivity and outlives one test's activity.
        MainActivity.from_select = 1;
        MainActivity.firstNumber = 0;
        MainActivity.secondNumber = 0;
        MainActivity.processNumber = 0;
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * keys may hold only 0-9, uppercase A-F and the symbols in the switch. Any other character
     * falls to the default branch and indexes outside DIGITS or LETTERS, which throws.
     */
    static void press(MainActivity activity, String keys) {
        for (char k : keys.toCharArray()) {
            int id;
            switch (k) {
                case '+': id = R.id.plus_b; break;
                case '-': id = R.id.min_b; break;
                case 'x': id = R.id.mul_b; break;
                case '/': id = R.id.div_b; break;
                case '=': id = R.id.equal_b; break;
                case '~': id = R.id.plus_min_b; break;
                case '<': id = R.id.clear_b; break;
                // Characters up to '9' are digits and the rest are letters: 'D' - 'A' = 3 selects
                // d_b.
                default: id = k <= '9' ? DIGITS[k - '0'] : LETTERS[k - 'A'];
            }
            // performClick runs the listener at once, so the keys take effect in string order
            // before the next one is pressed.
            activity.findViewById(id).performClick();
        }
    }

    static void menu(MainActivity activity, int id) {
        Toolbar bar = activity.findViewById(R.id.app_bar);
        // Runs main-looper tasks due within the next 100 ms before the toolbar menu item is
        // invoked.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        // The app's handler returns super's false for its own items, so the result is not checked.
        bar.getMenu().performIdentifierAction(id, 0);
    }

    void press(String keys) {
        press(activity, keys);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The argument order is input line, then decimal, binary, octal and hex rows.
     */
    void assertRows(String input, String dec, String bin, String oct, String hex) {
        assertEquals(input, text(R.id.result_text));
        assertEquals(dec, text(R.id.dec_text));
        assertEquals(bin, text(R.id.bin_text));
        assertEquals(oct, text(R.id.oct_text));
        assertEquals(hex, text(R.id.hex_text));
    }

    void assertToast(int string) {
        assertEquals(activity.getString(string), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The sign key shows as active only through its background colour. The cast assumes a
     * ColorDrawable background.
     */
    boolean signOn() {
        ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.plus_min_b).getBackground();
        return background.getColor() == activity.getResources().getColor(R.color.ButtonChangeColor);
    }

    /**
     * Only direct children of the content frame are searched. Null means no tour view was added.
     */
    static ShowcaseView tour(MainActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof ShowcaseView) {
                return (ShowcaseView) content.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void digitsFillTheInputAndEveryRow() {
        press("13");
        // 13 is 8+4+1 = 1101, 1*8+5 = octal 15, and hex D.
        assertRows("13", "13", "1101", "15", "D");
    }

    @Test
    public void choosingABaseReentersTheInputAndEnablesItsDigits() {
        press("13");
        activity.findViewById(R.id.hex_row).performClick();
        // Picking the hex row re-renders the input in hex. Typing A then appends to it: 0xDA =
        // 13*16+10 = 218 = octal 332.
        assertRows("D", "13", "1101", "15", "D");
        assertTrue(activity.findViewById(R.id.a_b).isEnabled());
        press("A");
        assertRows("DA", "218", "11011010", "332", "DA");

        activity.findViewById(R.id.bin_radio).performClick();
        assertEquals("11011010", text(R.id.result_text));
        assertTrue(activity.findViewById(R.id.one_b).isEnabled());
        assertFalse(activity.findViewById(R.id.two_b).isEnabled());
        assertFalse(activity.findViewById(R.id.a_b).isEnabled());
        assertEquals(activity.getResources().getColor(R.color.TextPrimary), ((TextView) activity.findViewById(R.id.bin_text)).getCurrentTextColor());
        // The chosen base's row takes TextPrimary and the other rows keep TextRadioPrimary.
        assertEquals(activity.getResources().getColor(R.color.TextRadioPrimary), ((TextView) activity.findViewById(R.id.hex_text)).getCurrentTextColor());

        activity.findViewById(R.id.dec_radio).performClick();
        assertEquals("218", text(R.id.result_text));
        assertTrue(activity.findViewById(R.id.nine_b).isEnabled());
        assertFalse(activity.findViewById(R.id.a_b).isEnabled());
    }

    @Test
    public void plusMinusShowsTheTwosComplementAndTurnsBack() {
        press("5~");
        // Negatives show as 28-bit two's complement: 2^28 - 5 is FFFFFFB in hex, and in octal 1
        // followed by nine 7-or-3 digits, which also covers 28 bits.
        assertRows("-5", "-5", "1111111111111111111111111011", "1777777773", "FFFFFFB");
        assertTrue(signOn());
        press("~");
        assertRows("5", "5", "101", "5", "5");
        assertFalse(signOn());

        activity.findViewById(R.id.bin_row).performClick();
        press("~");
        // In binary mode the input line itself holds the 28-bit pattern, while the decimal row
        // still reads -5.
        assertEquals("1111111111111111111111111011", text(R.id.result_text));
        assertEquals("-5", text(R.id.dec_text));
        press("~");
        assertRows("101", "5", "101", "5", "5");
    }

    @Test
    public void deleteRemovesOneCharacterAndLongPressClearsAll() {
        press("123<");
        assertRows("12", "12", "1100", "14", "C");
        // After "+4~" the delete key empties every row and turns the sign indicator off, not only
        // the last character.
        press("+4~<");
        assertRows("", "", "", "", "");
        assertFalse(signOn());
        press("9");
        activity.findViewById(R.id.clear_b).performLongClick();
        assertRows("", "", "", "", "");
        // A long press also resets the static operands, as seen here, and not only the text.
        assertEquals(0, MainActivity.processNumber);
        assertEquals(0, MainActivity.firstNumber);
    }

    @Test
    public void operatorsChainAndEqualShowsTheResult() {
        press("5+3=");
        assertRows("8", "8", "1000", "10", "8");
        // Operators chain: pressing '-' first applies x4 to 8, giving 32, and 32 - 2 = 30 = 11110
        // = octal 36 = 1E.
        press("x4-2=");
        assertRows("30", "30", "11110", "36", "1E");
        activity.findViewById(R.id.hex_row).performClick();
        press("/3=");
        // With the hex row chosen, 0x1E / 3 = 10 is shown as A in the input.
        assertRows("A", "10", "1010", "12", "A");
    }

    @Test
    public void calculationErrorsAreToasted() {
        press("=");
        assertToast(R.string.enter_number);
        press("7/0=");
        assertToast(R.string.infinity_error);
        activity.findViewById(R.id.clear_b).performLongClick();
        // 99999999 * 99 = 9899999901, above the int maximum of 2147483647.
        press("99999999x99=");
        assertToast(R.string.large_error);
    }

    @Test
    public void signAfterEqualFollowsTheResult() {
        press("8+5~=");
        // 8 + (-5) = 3, so the sign indicator follows the result and goes off.
        assertRows("3", "3", "11", "3", "3");
        assertFalse(signOn());

        activity.findViewById(R.id.clear_b).performLongClick();
        press("5~+3~=");
        // -5 + -3 = -8, and 2^28 - 8 is FFFFFF8 in hex.
        assertRows("-8", "-8", "1111111111111111111111111000", "1777777770", "FFFFFF8");
        assertTrue(signOn());
    }

    @Test
    public void firstEqualOffersTheSolutionScreenOnce() {
        press("=");
        // An equals press with no number gives no dialog, so it does not use up the one-time
        // offer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        press("13=");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Solution.class.getName(), intent.getComponent().getClassName());
        assertEquals("13", intent.getStringExtra("decValue"));
        assertEquals("D", intent.getStringExtra("hexValue"));
        // The positive button starts Solution with the values as extras and writes the binary
        // value to the "converter" preferences.
        assertEquals("1", intent.getStringExtra("process"));
        assertEquals("1101", activity.getSharedPreferences("converter", Context.MODE_PRIVATE).getString("binValue", null));

        // reset clears the latest-dialog record, so the null below proves that no second dialog
        // was created.
        ShadowAlertDialog.reset();
        press("2=");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void longPressOnTheInputCopiesIt() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With an empty input the long press returns false and copies nothing.
        assertFalse(activity.findViewById(R.id.result_text).performLongClick());
        assertFalse(clipboard.hasPrimaryClip());
        press("42");
        assertTrue(activity.findViewById(R.id.result_text).performLongClick());
        assertEquals("42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertToast(R.string.copy_clipboard);
    }

    @Test
    public void aboutOpensFromTheMenu() {
        menu(activity, R.id.action_about);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent recorded by the shadow is not run by itself, so the about activity is built
        // from it here.
        about screen = Robolectric.buildActivity(about.class, intent).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The first child of the about layout's root view holds the app name.
        TextView name = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
        assertEquals(screen.getString(R.string.app_name), name.getText().toString());
    }

    @Test
    public void tourStepsThroughItsTargetsOnceOnly() {
        ShowcaseView tour = tour(activity);
        assertTrue(tour.isShowing());
        Button next = null;
        for (int i = 0; i < tour.getChildCount(); i++) {
            if (tour.getChildAt(i) instanceof Button) {
                next = (Button) tour.getChildAt(i);
            }
        }
        // The tour's only Button reads next_click on the first target; three clicks reach the last
        // target, which reads finish_click.
        assertEquals(activity.getString(R.string.next_click), next.getText().toString());
        next.performClick();
        next.performClick();
        next.performClick();
        assertEquals(activity.getString(R.string.finish_click), next.getText().toString());
        next.performClick();
        // Runs posted main-looper work for five seconds so the dismissal has finished before
        // isShowing is read.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(tour.isShowing());

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShowcaseView second = tour(again);
        // The tour's shown state outlives the first activity instance, so a second launch shows no
        // tour.
        assertTrue(second == null || !second.isShowing());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        activity.onBackPressed();
        assertToast(R.string.press_twice);
        assertFalse(activity.isFinishing());
        // After 2.1 s the two-second window has passed, so the next back press only shows the
        // toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
