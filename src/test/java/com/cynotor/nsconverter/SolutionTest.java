/*
 * Robolectric tests of the Solution screen that MainActivity's solution menu item opens. Each test
 * types a number with MainActivityTest's helpers and then opens Solution from the intent
 * MainActivity started. It checks the three tab buttons, the result line and the step rows of each
 * list. open must follow the key presses, because the intent is built from the input at menu time.
 */
package com.cynotor.nsconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SolutionTest {

    MainActivity main;

    @Before
    public void start() {
        main = MainActivityTest.launch();
    }

    /**
     * The menu action only records the intent. Solution is built from it here, and posted work is
     * run so the first tab's list is filled.
     */
    Solution open() {
        MainActivityTest.menu(main, R.id.action_solution);
        Intent intent = shadowOf(main).getNextStartedActivity();
        Solution solution = Robolectric.buildActivity(Solution.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return solution;
    }

    static String text(Solution solution, int id) {
        return ((TextView) solution.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the rows the ListView has created as children, and trims the padding around each
     * step's text.
     */
    static List<String> steps(Solution solution, int list) {
        ListView view = solution.findViewById(list);
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            steps.add(((TextView) view.getChildAt(i).findViewById(R.id.list_row_func)).getText().toString().trim());
        }
        return steps;
    }

    void click(Solution solution, int id) {
        solution.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void decimalInputShowsEachOtherBaseWithItsSteps() {
        MainActivityTest.press(main, "13");
        Solution solution = open();
        assertEquals("Binary", text(solution, R.id.fragment_one_button));
        assertEquals("Octa", text(solution, R.id.fragment_two_button));
        assertEquals("Hexa", text(solution, R.id.fragment_three_button));
        assertEquals(solution.getString(R.string.result) + "1101", text(solution, R.id.result_sol));
        // 13, 6, 3, 1 are the successive quotients; their remainders 1, 0, 1, 1 read backwards
        // give 1101.
        assertEquals(Arrays.asList("13 % 2", "6 % 2", "3 % 2", "1 % 2"), steps(solution, R.id.one_list));

        click(solution, R.id.fragment_two_button);
        assertEquals(solution.getString(R.string.result) + "15", text(solution, R.id.result_sol));
        // 13 % 8 = 5 and 1 % 8 = 1, so the result is 15. The chosen tab's text turns Primary.
        assertEquals(Arrays.asList("13 % 8", "1 % 8"), steps(solution, R.id.two_list));
        assertEquals(solution.getResources().getColor(R.color.Primary),
                ((TextView) solution.findViewById(R.id.fragment_two_button)).getCurrentTextColor());

        click(solution, R.id.fragment_three_button);
        assertEquals(solution.getString(R.string.result) + "D", text(solution, R.id.result_sol));
        assertEquals(Arrays.asList("13 % 16"), steps(solution, R.id.three_list));
    }

    @Test
    public void hexInputShowsPositionalStepsToDecimal() {
        main.findViewById(R.id.hex_row).performClick();
        MainActivityTest.press(main, "DA");
        Solution solution = open();
        assertEquals("Decimal", text(solution, R.id.fragment_one_button));
        assertEquals("Binary", text(solution, R.id.fragment_two_button));
        assertEquals("Octa", text(solution, R.id.fragment_three_button));
        assertEquals(solution.getString(R.string.result) + "218", text(solution, R.id.result_sol));
        // Hex input is expanded by position: D*16^1 + A*16^0 = 208 + 10 = 218.
        assertEquals(Arrays.asList("D * 16 ^ 1", "A * 16 ^ 0"), steps(solution, R.id.one_list));

        click(solution, R.id.fragment_three_button);
        assertEquals(solution.getString(R.string.result) + "332", text(solution, R.id.result_sol));
        // Octal comes from dividing the decimal value: 218 % 8 = 2, 27 % 8 = 3, 3 % 8 = 3, giving
        // 332.
        assertEquals(Arrays.asList("218 % 8", "27 % 8", "3 % 8"), steps(solution, R.id.three_list));
    }

    @Test
    public void menuRefusesEmptyAndNegativeInput() {
        MainActivityTest.menu(main, R.id.action_solution);
        assertEquals(main.getString(R.string.enter_number), ShadowToast.getTextOfLatestToast());
        MainActivityTest.press(main, "5~");
        MainActivityTest.menu(main, R.id.action_solution);
        // A negative input is refused with the soon toast, and no activity is started for either
        // refusal.
        assertEquals(main.getString(R.string.soon), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void copyImageCopiesTheShownResult() {
        MainActivityTest.press(main, "13");
        Solution solution = open();
        click(solution, R.id.fragment_two_button);
        solution.findViewById(R.id.image_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) solution.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy icon copies the result of the tab now shown, here octal 15, not the first tab's
        // binary.
        assertEquals("15", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(solution.getString(R.string.copy_clipboard), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void solutionScreenRunsWithTheAdStandInBelowTheSteps() {
        MainActivityTest.press(main, "6");
        Solution solution = open();
        assertTrue(solution.findViewById(R.id.adView) instanceof AdView);
        // Six gives three division steps (6, 3, 1), and the stub AdView inflates without loading
        // anything.
        assertEquals(3, steps(solution, R.id.one_list).size());
    }
}
