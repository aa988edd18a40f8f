/*
 * Runs a four-base number converter and a simple integer calculator on one screen. Key presses
 * reach input_text through setInput or the clear and sign handlers. A TextWatcher on input_text
 * then refills the decimal, binary, octal and hexadecimal rows using the Decimal, Binary, Octa and
 * Hexa helpers. The static from_select (1 decimal, 2 binary, 3 octal, 4 hexadecimal) picks the
 * input base and drives key enabling, colours and length filters. The static firstNumber,
 * secondNumber and processNumber carry a pending operation from an operator key, handled by
 * ExtrasActionListener, to the equal key, which evaluates it through setResult. Row values reach
 * the Solution activity through both shared preferences and intent extras, and a single-shot
 * ShowcaseView tutorial walks through four targets.
 */
package com.cynotor.nsconverter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.github.amlcurran.showcaseview.ShowcaseView;
import com.github.amlcurran.showcaseview.targets.Target;
import com.github.amlcurran.showcaseview.targets.ViewTarget;

/**
 * The View.OnClickListener role serves only the tutorial's button, registered in onCreate; the
 * keypad methods that take a View are separate entry points.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Selected input base: 1 decimal, 2 binary, 3 octal, 4 hexadecimal. It is static, so it
     * outlives a recreated activity in the same process, which is why onResume reapplies keys and
     * colours from it.
     */
    public static int from_select = 1;
    /**
     * Running accumulator; setResult overwrites it with the value returned by
     * process.equalProcess.
     */
    public static long firstNumber = 0;
    /**
     * Right-hand operand, parsed in setResult from the decimal row, so calculations read base-10
     * text whatever base is being typed.
     */
    public static long secondNumber = 0;
    /**
     * Pending operator as set by ExtrasActionListener: 0 none, 1 plus key, 2 min key, 3 mul key, 4
     * div key; 4 with a zero second operand yields the infinity error.
     */
    public static int processNumber = 0;
    /**
     * Set by the first back press and cleared by a delayed runnable 2000 ms later; a second press
     * inside that window exits.
     */
    public boolean doubleBackToExitPressedOnce = false;
    /**
     * True from an operator key until the next digit key. While it is true, setResult reports that
     * a number must be entered, and the next digit replaces the input instead of appending to it.
     */
    public boolean processActive = false;
    /**
     * Sign mode: the input is shown as a negative value. It widens the decimal length filter,
     * switches the row refresh to the min* helpers and recolours plus_min_button; clear, operator
     * keys and the long-press reset all turn it off.
     */
    public boolean MIN_BUTTON_ENTERED = false;
    RadioButton dec_radio, bin_radio, oct_radio, hex_radio;
    TableRow dec_row, bin_row, oct_row, hex_row;
    TextView dec_text, bin_text, oct_text, hex_text, input_text;
    Button plus_button, min_button, mul_button, div_button, equal_button, button_0, button_1,
            button_2, button_3, button_4, button_5, button_6, button_7, button_8, button_9,
            clear_button, dot_button, a_button, b_button, c_button, d_button, e_button, f_button, plus_min_button;
    /**
     * Editor for the "converter" preferences; commit writes synchronously, so the values are
     * stored before Solution is started.
     */
    SharedPreferences.Editor mEdit;
    /**
     * Holds the firstEqual flag and the last row values handed to Solution.
     */
    SharedPreferences resultSolution;
    /**
     * Scroller that is moved fully left after each operator key and left or right during the
     * tutorial.
     */
    HorizontalScrollView sv;
    /**
     * Tutorial step counter advanced by onClick: steps 0 to 2 move the highlight, step 3 hides the
     * tutorial.
     */
    private int count = 0;
    private ShowcaseView showcaseView;
    /**
     * Single-shot id: ShowcaseView records it so the tutorial is shown only once for this id.
     */
    private final int showcaseview2_id = 28;
    /**
     * Tutorial targets: t1 is shown when the tutorial is built, and t2 to t4 are switched in by
     * onClick.
     */
    private Target t1, t2, t3, t4, t5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);

        // Targets are built from view ids, so they resolve against the layout inflated just above.
        t1 = new ViewTarget(R.id.result_text, this);
        t2 = new ViewTarget(R.id.bin_row, this);
        t3 = new ViewTarget(R.id.div_b, this);
        t4 = new ViewTarget(R.id.clear_b, this);
        t5 = new ViewTarget(R.id.action_solution, this);

        showcaseView = new ShowcaseView.Builder(this)
                .withMaterialShowcase()
                .singleShot(showcaseview2_id)
                .setTarget(t1)
                .setContentTitle(getString(R.string.result_title))
                .setContentText(getString(R.string.result_text))
                .setOnClickListener(this)
                .build();

        showcaseView.setButtonText(getString(R.string.next_click));
        showcaseView.setTitleTextAlignment(Layout.Alignment.ALIGN_CENTER);
        showcaseView.setDetailTextAlignment(Layout.Alignment.ALIGN_CENTER);

        // Views must be looked up before enableButtons and radioColors, which use them directly.
        // The dot key is disabled here, and no other code in this class enables it.
        defineButtons();
        defineRadios();
        defineRows();
        enableButtons(from_select);
        dot_button.setEnabled(false);
        radioColors(1);

        // Preferences must be open before any equal or menu action uses mEdit.
        resultSolution = getSharedPreferences("converter", MODE_PRIVATE);
        mEdit = resultSolution.edit();

        sv = findViewById(R.id.hsv);

        // A long press on clear empties all five texts and resets sign mode and the pending
        // calculation. Returning true consumes the press, so the short-click clear does not also
        // run.
        clear_button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                MIN_BUTTON_ENTERED = false;
                setText(0, "");
                setText(1, "");
                setText(2, "");
                setText(3, "");
                setText(4, "");
                firstNumber = 0;
                secondNumber = 0;
                processNumber = 0;
                plus_min_button.setBackgroundResource(R.color.ButtonColor);
                return true;
            }
        });

        // A long press on the input copies it to the clipboard. On empty input it returns false,
        // so the press is not consumed.
        input_text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                if (!getInput(0).isEmpty()) {
                    cm.setText(input_text.getText());
                    Toast.makeText(MainActivity.this, R.string.copy_clipboard, Toast.LENGTH_SHORT).show();
                    return true;
                } else {

                    return false;
                }


            }
        });

        onWindowFocusChanged(true);
        // Keeps the four rows in step with input_text; every setText(0, …) elsewhere passes
        // through this watcher.
        input_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Reapplies the length filter for the current base before each change: decimal 8,
                // or 10 in sign mode, binary 28, octal 9, hexadecimal 7.
                if (from_select == 1) {
                    if (MIN_BUTTON_ENTERED) {
                        inputTextCount(10);
                    } else {
                        inputTextCount(8);
                    }
                } else if (from_select == 2) {
                    inputTextCount(28);
                } else if (from_select == 3) {
                    inputTextCount(9);
                } else if (from_select == 4) {
                    inputTextCount(7);
                }


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // Text size is adjusted first, so long input switches to the Input_Text_size_l
                // dimension.
                inputTextSize();
                String input = getInput(0);
                String decTxt;
                int decInt;
                // Positive mode: the input is copied to its own row and converted for the other
                // three. Non-decimal input passes through decimal first; for example, binary "101"
                // goes to Decimal.fromBinToDec, and that result goes to Octa and Hexa.
                if (!MIN_BUTTON_ENTERED) {
                    switch (from_select) {
                        case 1:
                            setText(1, input);
                            setText(2, Binary.fromDecToBin(input));
                            setText(3, Octa.fromDecToOct(input));
                            setText(4, Hexa.fromDecToHex(input));
                            break;
                        case 2:
                            setText(2, input);
                            dec_text.setText(switchInputSystem(2));
                            oct_text.setText(Octa.fromDecToOct(Decimal.fromBinToDec(input)));
                            hex_text.setText(Hexa.fromDecToHex(Decimal.fromBinToDec(input)));
                            break;
                        case 3:
                            setText(3, input);
                            // switchInputSystem(3) re-reads the input and converts it again on
                            // each of these three calls.
                            dec_text.setText(switchInputSystem(3));
                            bin_text.setText(Binary.fromDecToBin(switchInputSystem(3)));
                            hex_text.setText(Hexa.fromDecToHex(switchInputSystem(3)));
                            break;
                        case 4:
                            // The decimal form is computed once here and reused for the binary and
                            // octal rows.
                            String decimal = Decimal.fromHexToDec(input);
                            setText(4, input);
                            dec_text.setText(switchInputSystem(4));
                            bin_text.setText(Binary.fromDecToBin(decimal));
                            oct_text.setText(Octa.fromDecToOct(decimal));
                            break;
                    }
                } else {

                    // Sign mode: decTxt is the signed decimal text. For other bases the typed
                    // value goes through Decimal.minSystemsToDec, is parsed as an int and negated,
                    // so a returned "12" gives decTxt "-12".
                    decTxt = input;
                    if (from_select > 1) {
                        decInt = Integer.parseInt(Decimal.minSystemsToDec(input, from_select));
                        decInt = decInt * -1;
                        decTxt = decInt + "";
                    }
                    // Each case writes the typed text to its own row and fills the other three
                    // from decTxt with the min* helpers. For decimal, decTxt is the input itself,
                    // which already carries the minus sign from toMin.
                    switch (from_select) {
                        case 1:
                            setText(1, input);
                            bin_text.setText(Binary.minDecToBin(input));
                            oct_text.setText(Octa.minDecToOct(input));
                            hex_text.setText(Hexa.minDecToHex(input));
                            break;
                        case 2:
                            setText(2, input);
                            dec_text.setText(decTxt);
                            oct_text.setText(Octa.minDecToOct(decTxt));
                            hex_text.setText(Hexa.minDecToHex(decTxt));
                            break;
                        case 3:
                            setText(3, input);
                            dec_text.setText(decTxt);
                            bin_text.setText(Binary.minDecToBin(decTxt));
                            hex_text.setText(Hexa.minDecToHex(decTxt));
                            break;
                        case 4:
                            setText(4, input);
                            dec_text.setText(decTxt);
                            bin_text.setText(Binary.minDecToBin(decTxt));
                            oct_text.setText(Octa.minDecToOct(decTxt));
                            break;
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Uses the Input_Text_size_l dimension above 10 characters and Input_Text_size at 10 or fewer;
     * the second test always holds when the first fails.
     */
    public void inputTextSize() {
        if (input_text.length() > 10) {
            input_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Input_Text_size_l));
        } else if (input_text.length() < 11) {
            input_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Input_Text_size));
        }
    }

    /**
     * Replaces every filter on input_text with one LengthFilter of num characters. The filter also
     * applies to setText, so callers widen it before writing a longer value.
     */
    public void inputTextCount(int num) {
        input_text.setFilters(new InputFilter[]{new InputFilter.LengthFilter(num)});
    }

    /**
     * Sizes input_text from the binary row's length (above 9 uses Input_Text_size_l). radioClick
     * calls it before the binary row's text is moved into the input.
     */
    public void binTextSize() {
        if (bin_text.length() > 9) {
            input_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Input_Text_size_l));
        } else if (bin_text.length() < 10) {
            input_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.Input_Text_size));
        }
    }

    /**
     * Must run after setContentView and before enableButtons, radioColors or the watcher use these
     * fields.
     */
    public void defineButtons() {
        input_text = findViewById(R.id.result_text);
        dec_text = findViewById(R.id.dec_text);
        bin_text = findViewById(R.id.bin_text);
        oct_text = findViewById(R.id.oct_text);
        hex_text = findViewById(R.id.hex_text);
        a_button = findViewById(R.id.a_b);
        b_button = findViewById(R.id.b_b);
        c_button = findViewById(R.id.c_b);
        d_button = findViewById(R.id.d_b);
        e_button = findViewById(R.id.e_b);
        f_button = findViewById(R.id.f_b);
        button_0 = findViewById(R.id.zero_b);
        button_1 = findViewById(R.id.one_b);
        button_2 = findViewById(R.id.two_b);
        button_3 = findViewById(R.id.three_b);
        button_4 = findViewById(R.id.four_b);
        button_5 = findViewById(R.id.five_b);
        button_6 = findViewById(R.id.six_b);
        button_7 = findViewById(R.id.sseven_b);
        button_8 = findViewById(R.id.eight_b);
        button_9 = findViewById(R.id.nine_b);
        plus_button = findViewById(R.id.plus_b);
        min_button = findViewById(R.id.min_b);
        mul_button = findViewById(R.id.mul_b);
        div_button = findViewById(R.id.div_b);
        equal_button = findViewById(R.id.equal_b);
        clear_button = findViewById(R.id.clear_b);
        dot_button = findViewById(R.id.dot_b);
        plus_min_button = findViewById(R.id.plus_min_b);
    }

    public void defineRadios() {
        dec_radio = findViewById(R.id.dec_radio);
        bin_radio = findViewById(R.id.bin_radio);
        oct_radio = findViewById(R.id.oct_radio);
        hex_radio = findViewById(R.id.hex_radio);
    }

    public void defineRows() {
        dec_row = findViewById(R.id.dec_row);
        bin_row = findViewById(R.id.bin_row);
        oct_row = findViewById(R.id.oct_row);
        hex_row = findViewById(R.id.hex_row);
    }

    /**
     * Handles taps on a base's radio button or its row. With empty input it only sets the new base
     * and its length filter. Otherwise it copies the new base's row text into the input, and the
     * watcher then rebuilds the rows from it under the new base.
     */
    public void radioClick(View view) {
        String text = input_text.getText().toString();
        if (text.isEmpty()) {
            switch (view.getId()) {
                case R.id.dec_row:
                case R.id.dec_radio:
                    inputTextCount(8);
                    from_select = 1;
                    break;
                case R.id.bin_row:
                case R.id.bin_radio:
                    inputTextCount(28);
                    from_select = 2;
                    break;
                case R.id.oct_row:
                case R.id.oct_radio:
                    inputTextCount(8);
                    from_select = 3;
                    break;
                case R.id.hex_row:
                case R.id.hex_radio:
                    inputTextCount(7);
                    from_select = 4;
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.dec_row:
                case R.id.dec_radio:
                    if (MIN_BUTTON_ENTERED) {
                        inputTextCount(10);
                    } else {
                        inputTextCount(9);
                    }
                    // from_select must change before setText(0, …), because the watcher reads it
                    // to decide how to parse the new input.
                    from_select = 1;
                    setText(0, getInput(1));
                    break;
                case R.id.bin_row:
                case R.id.bin_radio:
                    binTextSize();
                    inputTextCount(28);
                    from_select = 2;
                    setText(0, getInput(2));
                    break;
                case R.id.oct_row:
                case R.id.oct_radio:
                    inputTextCount(10);
                    from_select = 3;
                    setText(0, getInput(3));
                    break;
                case R.id.hex_row:
                case R.id.hex_radio:
                    inputTextCount(7);
                    from_select = 4;
                    setText(0, getInput(4));
                    break;
            }
        }
        // Keys and colours follow the chosen base in both branches.
        enableButtons(from_select);
        radioColors(from_select);
    }

    /**
     * Returns the input as decimal text for bases 2 to 4; base 1, or any other value, returns the
     * input unchanged.
     */
    public String switchInputSystem(int system) {
        String input = getInput(0);
        switch (system) {
            case 1:
                break;
            case 2:
                input = Decimal.fromBinToDec(input);
                break;
            case 3:
                input = Decimal.fromOctToDec(input);
                break;
            case 4:
                input = Decimal.fromHexToDec(input);
                break;
        }
        return input;
    }

    /**
     * Enables only the digit keys valid in the base: decimal 0–9, binary 0–1, octal 0–7,
     * hexadecimal 0–9 and A–F. Any other value leaves the keys as they were.
     */
    public void enableButtons(int system) {

        switch (system) {
            case 1:
                button_0.setEnabled(true);
                button_1.setEnabled(true);
                button_2.setEnabled(true);
                button_3.setEnabled(true);
                button_4.setEnabled(true);
                button_5.setEnabled(true);
                button_6.setEnabled(true);
                button_7.setEnabled(true);
                button_8.setEnabled(true);
                button_9.setEnabled(true);
                a_button.setEnabled(false);
                b_button.setEnabled(false);
                c_button.setEnabled(false);
                d_button.setEnabled(false);
                e_button.setEnabled(false);
                f_button.setEnabled(false);
                break;
            case 2:
                button_0.setEnabled(true);
                button_1.setEnabled(true);
                button_2.setEnabled(false);
                button_3.setEnabled(false);
                button_4.setEnabled(false);
                button_5.setEnabled(false);
                button_6.setEnabled(false);
                button_7.setEnabled(false);
                button_8.setEnabled(false);
                button_9.setEnabled(false);
                a_button.setEnabled(false);
                b_button.setEnabled(false);
                c_button.setEnabled(false);
                d_button.setEnabled(false);
                e_button.setEnabled(false);
                f_button.setEnabled(false);
                break;
            case 3:
                button_0.setEnabled(true);
                button_1.setEnabled(true);
                button_2.setEnabled(true);
                button_3.setEnabled(true);
                button_4.setEnabled(true);
                button_5.setEnabled(true);
                button_6.setEnabled(true);
                button_7.setEnabled(true);
                button_8.setEnabled(false);
                button_9.setEnabled(false);
                a_button.setEnabled(false);
                b_button.setEnabled(false);
                c_button.setEnabled(false);
                d_button.setEnabled(false);
                e_button.setEnabled(false);
                f_button.setEnabled(false);
                break;
            case 4:
                button_0.setEnabled(true);
                button_1.setEnabled(true);
                button_2.setEnabled(true);
                button_3.setEnabled(true);
                button_4.setEnabled(true);
                button_5.setEnabled(true);
                button_6.setEnabled(true);
                button_7.setEnabled(true);
                button_8.setEnabled(true);
                button_9.setEnabled(true);
                a_button.setEnabled(true);
                b_button.setEnabled(true);
                c_button.setEnabled(true);
                d_button.setEnabled(true);
                e_button.setEnabled(true);
                f_button.setEnabled(true);
                break;
        }
    }

    /**
     * Appends a typed digit within the base's length limit: decimal 9, binary 28, octal 8,
     * hexadecimal 7. An unknown base gives a limit of 0, which blocks appending. A lone "0" is
     * replaced rather than extended, so "0" then "7" gives "7".
     */
    public void setInput(String digits) {
        int maximumLength = 0;
        switch (from_select) {
            case 1:
                maximumLength = 9;
                break;
            case 2:
                maximumLength = 28;
                break;
            case 3:
                maximumLength = 8;
                break;
            case 4:
                maximumLength = 7;
                break;
        }
        if (!processActive) {
            if (getInput(0).equals("0")) {
                input_text.setText(digits);
            } else if (getInput(0).length() < maximumLength) {
                input_text.setText(getInput(0) + digits);
            }
        } else {
            // Right after an operator, the digit starts the second operand instead of extending
            // the shown result, and processActive is cleared.
            input_text.setText("");
            input_text.setText(digits);
            processActive = false;
        }
    }

    /**
     * Index 0 is input_text and 1 to 4 are the decimal, binary, octal and hexadecimal rows;
     * getInput uses the same numbering. Any other index does nothing.
     */
    public void setText(int num, String text) {
        switch (num) {
            case 0:
                input_text.setText(text);
                break;
            case 1:
                dec_text.setText(text);
                break;
            case 2:
                bin_text.setText(text);
                break;
            case 3:
                oct_text.setText(text);
                break;
            case 4:
                hex_text.setText(text);
                break;
        }
    }

    /**
     * Reads text using the same indexes as setText; any other index returns an empty string.
     */
    public String getInput(int text) {
        String input = "";
        switch (text) {
            case 0:
                input = input_text.getText().toString();
                break;
            case 1:
                input = dec_text.getText().toString();
                break;
            case 2:
                input = bin_text.getText().toString();
                break;
            case 3:
                input = oct_text.getText().toString();
                break;
            case 4:
                input = hex_text.getText().toString();
                break;

        }
        return input;
    }

    /**
     * Letter keys feed setInput; enableButtons enables them only in base 4.
     */
    public void AFActionListener(View view) {
        switch (view.getId()) {
            case R.id.a_b:
                setInput("A");
                break;
            case R.id.d_b:
                setInput("D");
                break;
            case R.id.b_b:
                setInput("B");
                break;
            case R.id.e_b:
                setInput("E");
                break;
            case R.id.c_b:
                setInput("C");
                break;
            case R.id.f_b:
                setInput("F");
                break;
        }

    }

    /**
     * Maps each digit key id to its character for setInput.
     */
    public void numberActionListener(View view) {
        switch (view.getId()) {
            case R.id.sseven_b:
                setInput("7");
                break;
            case R.id.eight_b:
                setInput("8");
                break;
            case R.id.nine_b:
                setInput("9");
                break;
            case R.id.four_b:
                setInput("4");
                break;
            case R.id.five_b:
                setInput("5");
                break;
            case R.id.six_b:
                setInput("6");
                break;
            case R.id.one_b:
                setInput("1");
                break;
            case R.id.two_b:
                setInput("2");
                break;
            case R.id.three_b:
                setInput("3");
                break;
            case R.id.zero_b:
                setInput("0");
                break;

        }
    }

    /**
     * The sign key toggles sign mode only while no operator is waiting for its operand; the clear
     * key deletes input.
     */
    public void processActionListener(View view) {
        switch (view.getId()) {
            case R.id.plus_min_b:
                if (!processActive) {
                    minus();
                }
                break;

            case R.id.clear_b:

                // Clear drops the last character. In sign mode, a two-character input such as "-5"
                // is emptied at once and sign mode ends, so no lone minus sign is left. An empty
                // input stays empty, and any empty result also ends sign mode.
                String b = getInput(0);
                if (!(input_text.length() == 0)) {
                    if (MIN_BUTTON_ENTERED && input_text.length() == 2) {
                        b = "";
                        plus_min_button.setBackgroundResource(R.color.ButtonColor);
                        MIN_BUTTON_ENTERED = false;
                    } else {
                        b = input_text.getText().toString().substring(0, input_text.length() - 1);
                    }
                }
                if (b.isEmpty()) {
                    plus_min_button.setBackgroundResource(R.color.ButtonColor);
                    MIN_BUTTON_ENTERED = false;
                }
                setText(0, b);
                break;

        }
    }

    /**
     * Toggles sign mode for input that is neither empty nor "0". In decimal, the filter grows or
     * shrinks by one from the decimal row's length; for example, row "123" gives a limit of 4 when
     * turning on, and row "-123" gives 3 when turning off. Octal switches between 10 and 9.
     */
    public void minus() {
        int dec_length = dec_text.length();

        if (!getInput(0).isEmpty() && !getInput(0).equals("0")) {
            if (!MIN_BUTTON_ENTERED) {

                plus_min_button.setBackgroundResource(R.color.ButtonChangeColor);
                MIN_BUTTON_ENTERED = true;
                if (from_select == 1) {
                    inputTextCount(dec_length + 1);
                }
                if (from_select == 3) {
                    inputTextCount(10);
                }
                // The flag and filter are set before toMin, so the watcher treats the rewritten
                // text as signed and the filter already fits the longer text.
                toMin();
            } else {
                plus_min_button.setBackgroundResource(R.color.ButtonColor);
                MIN_BUTTON_ENTERED = false;
                if (from_select == 1) {
                    inputTextCount(dec_length - 1);
                }
                if (from_select == 3) {
                    inputTextCount(9);
                }
                toPlus();
            }
        }

    }

    /**
     * Offers Solution once. firstEqual defaults to "0" and is set to "1" before the dialog shows,
     * so the offer is not repeated even if it is dismissed. The calculation runs either way.
     * Afterwards, unless an operator is pending, the accumulator, operand and operator are zeroed
     * so the next calculation starts fresh.
     */
    public void equalActionListener(View view) {

        // The stored flag is parsed as an int; this class writes only "1" to it, and "0" is the
        // default when it is absent.
        int first = Integer.parseInt(resultSolution.getString("firstEqual", "0"));

        if (first == 0 && !getInput(0).isEmpty()) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage(R.string.Solution_text_dialog);
            alert.setTitle(R.string.Solution_title_dialog);
            alert.setIcon(R.drawable.ic_action_action_solution);

            alert.setPositiveButton(R.string.try_it,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Row values go to both preferences and extras. decValue is put on the
                            // intent directly, and putExtras merges in the bundle's other keys.
                            Intent i_s = new Intent(MainActivity.this, Solution.class);

                            mEdit.putString("decValue", getInput(1));
                            mEdit.putString("binValue", getInput(2));
                            mEdit.putString("octValue", getInput(3));
                            mEdit.putString("hexValue", getInput(4));
                            mEdit.putString("process", from_select + "");
                            mEdit.commit();
                            Bundle bundle = new Bundle();
                            i_s.putExtra("decValue", getInput(1));
                            bundle.putString("binValue", getInput(2));
                            bundle.putString("octValue", getInput(3));
                            bundle.putString("hexValue", getInput(4));
                            bundle.putString("process", from_select + "");
                            i_s.putExtras(bundle);
                            startActivity(i_s);
                        }
                    });


            mEdit.putString("firstEqual", "1").commit();

            alert.show();
        }

        setResult();
        if (!processActive) {
            firstNumber = 0;
            secondNumber = 0;
            processNumber = 0;
        }

    }

    /**
     * Evaluates the pending operation and shows the result in the input's base. Error 1 means
     * there is nothing to compute (empty input, or an operator just pressed), 2 means the result
     * is too large, and 3 means division by zero with the div key. Only error 0 writes the input,
     * and any exception shows equal_error instead.
     */
    public void setResult() {
        try {
            String result = "";
            int error = 0;
            // 268435455 is 2^28 − 1, so any accepted positive result has at most 28 binary digits,
            // the binary length filter's limit.
            long max = 268435455;

            if (!processActive && !(input_text.length() == 0)) {
                // The operand is read from the decimal row, not the typed text, so every base is
                // calculated in decimal.
                secondNumber = Integer.parseInt(getInput(1));

                firstNumber = process.equalProcess(firstNumber, secondNumber, processNumber);

                result = firstNumber + "";

                if (Long.parseLong(result) > max)
                    error = 2;

                // A negative operand leaves the sign on; a result of zero or more turns it off.
                if (MIN_BUTTON_ENTERED && firstNumber >= 0)
                    minus();

                // Allows 9 digits for a positive result and 10 characters, sign included, for a
                // negative one; for example, -123456789 passes.
                if ((firstNumber) > 0 && result.length() > 9) {
                    error = 2;
                } else if ((firstNumber) < 0 && result.length() > 10) {
                    error = 2;
                }
                // Assigned after the size checks, so a zero divisor with the div key reports error
                // 3 even if error 2 was set.
                if (secondNumber == 0 && processNumber == 4) {
                    error = 3;
                }
                // A valid negative result turns sign mode on, so the watcher and the min* helpers
                // treat the written text as signed.
                if (firstNumber < 0 && error == 0) {
                    MIN_BUTTON_ENTERED = true;
                    plus_min_button.setBackgroundResource(R.color.ButtonChangeColor);
                }
            } else {
                error = 1;
            }

            switch (error) {
                case 0:
                    // With no operator pending, the value shown is the decimal row's text rather
                    // than the computed one.
                    if (processNumber == 0) {
                        result = getInput(1);
                    }
                    switch (from_select) {
                        case 1:

                            // Each base widens the filter before writing the result so setText
                            // does not cut it short, then sets the limit for further typing, for
                            // example decimal 8, or 9 in sign mode.
                            inputTextCount(10);
                            setText(0, result);
                            if (!(MIN_BUTTON_ENTERED)) {
                                inputTextCount(8);
                            } else {
                                inputTextCount(9);
                            }
                            break;
                        case 2:
                            inputTextCount(33);
                            if (!(MIN_BUTTON_ENTERED)) {
                                setText(0, Binary.fromDecToBin(result));
                            } else {
                                setText(0, Binary.minDecToBin(result));
                            }
                            inputTextCount(30);
                            break;
                        case 3:

                            inputTextCount(10);
                            if (!(MIN_BUTTON_ENTERED)) {
                                setText(0, Octa.fromDecToOct(result));
                            } else {
                                setText(0, Octa.minDecToOct(result));
                            }
                            inputTextCount(10);
                            break;

                        case 4:

                            inputTextCount(10);
                            if (!(MIN_BUTTON_ENTERED)) {
                                setText(0, Hexa.fromDecToHex(result));
                            } else {
                                setText(0, Hexa.minDecToHex(result));
                            }
                            inputTextCount(7);
                            break;
                    }
                    break;
                case 1:
                    Toast.makeText(this, R.string.enter_number, Toast.LENGTH_SHORT).show();
                    break;
                case 2:
                    Toast.makeText(this, R.string.large_error, Toast.LENGTH_SHORT).show();
                    break;
                case 3:
                    Toast.makeText(this, R.string.infinity_error, Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.equal_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Operator key. If no operator is already waiting, the current input is first evaluated with
     * the previous operator, so chained presses combine with firstNumber through
     * process.equalProcess. Pressing a second operator straight away only replaces processNumber.
     * It then clears sign mode and scrolls left.
     */
    public void ExtrasActionListener(View view) {
        if (!processActive) {
            setResult();
        }
        switch (view.getId()) {
            case R.id.plus_b:
                processNumber = 1;
                break;
            case R.id.min_b:
                processNumber = 2;
                break;
            case R.id.mul_b:
                processNumber = 3;
                break;
            case R.id.div_b:
                processNumber = 4;
                break;

        }
        processActive = true;
        plus_min_button.setBackgroundResource(R.color.ButtonColor);
        MIN_BUTTON_ENTERED = false;
        sv.fullScroll(View.FOCUS_LEFT);
    }

    /**
     * Highlights the selected base's radio button and row text with TextPrimary and dims the other
     * three with TextRadioPrimary.
     */
    public void radioColors(int system) {
        switch (system) {
            case 1:
                dec_radio.setTextColor(getResources().getColor(R.color.TextPrimary));
                bin_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                oct_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                hex_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                dec_text.setTextColor(getResources().getColor(R.color.TextPrimary));
                bin_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                oct_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                hex_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                break;
            case 2:
                dec_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                bin_radio.setTextColor(getResources().getColor(R.color.TextPrimary));
                oct_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                hex_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                dec_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                bin_text.setTextColor(getResources().getColor(R.color.TextPrimary));
                oct_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                hex_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                break;
            case 3:
                dec_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                bin_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                oct_radio.setTextColor(getResources().getColor(R.color.TextPrimary));
                hex_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                dec_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                bin_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                oct_text.setTextColor(getResources().getColor(R.color.TextPrimary));
                hex_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                break;
            case 4:
                dec_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                bin_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                oct_radio.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                hex_radio.setTextColor(getResources().getColor(R.color.TextPrimary));
                dec_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                bin_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                oct_text.setTextColor(getResources().getColor(R.color.TextRadioPrimary));
                hex_text.setTextColor(getResources().getColor(R.color.TextPrimary));
                break;
        }
    }

    /**
     * Rewrites the input in its negative form for the current base. Decimal negates the integer,
     * so "12" becomes "-12"; other bases go through the Binary, Octa or Hexa helpers. A failed
     * conversion shows an error toast and leaves the input unchanged.
     */
    public void toMin() {
        String value = getInput(0);
        try {
            switch (from_select) {
                case 1:
                    value = Integer.parseInt(value) * -1 + "";
                    break;
                case 2:
                    value = Binary.BinPlusTomin(value);
                    break;
                case 3:
                    value = Octa.octPlusTomin(value);
                    break;
                case 4:
                    value = Hexa.hexPlusTomin(value);
                    break;
            }
            setText(0, value);
        } catch (Exception e) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reverses toMin. Non-decimal input is first turned into decimal text by
     * Decimal.minSystemsToDec, then converted back to the base with the positive helpers; decimal
     * is negated again, so "-12" gives "12". Input of one character or less is left as it is.
     */
    public void toPlus() {

        String txt = getInput(0);
        if (from_select != 1) {
            txt = Decimal.minSystemsToDec(getInput(0), from_select);
        }
        try {
            if (input_text.getText().length() > 1) {
                switch (from_select) {
                    case 1:
                        txt = (Integer.parseInt(txt) * -1) + "";
                        break;
                    case 2:
                        txt = Binary.fromDecToBin(txt);
                        break;
                    case 3:
                        txt = Octa.fromDecToOct(txt);
                        break;
                    case 4:
                        txt = Hexa.fromDecToHex(txt);
                        break;
                }
                setText(0, txt);
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Exits only on a second back press within 2000 ms of the first; the runnable posted on a new
     * Handler clears the flag after that window.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {
            this.doubleBackToExitPressedOnce = true;
            Toast.makeText(this, R.string.press_twice, Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Solution opens only with non-empty input and sign mode off, and it receives the row values
     * the same way as from the equal dialog. In sign mode a "soon" message is shown instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        Intent i_s, i_a;
        Bundle bundle;

        switch (item.getItemId()) {
            case R.id.action_solution:
                if (!MIN_BUTTON_ENTERED) {
                    if (!getInput(0).isEmpty()) {
                        i_s = new Intent(this, Solution.class);

                        mEdit.putString("decValue", getInput(1));
                        mEdit.putString("binValue", getInput(2));
                        mEdit.putString("octValue", getInput(3));
                        mEdit.putString("hexValue", getInput(4));
                        mEdit.putString("process", from_select + "");
                        mEdit.commit();
                        bundle = new Bundle();
                        i_s.putExtra("decValue", getInput(1));
                        bundle.putString("binValue", getInput(2));
                        bundle.putString("octValue", getInput(3));
                        bundle.putString("hexValue", getInput(4));
                        bundle.putString("process", from_select + "");
                        i_s.putExtras(bundle);
                        startActivity(i_s);
                    } else {
                        Toast.makeText(this, R.string.enter_number, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, R.string.soon, Toast.LENGTH_SHORT).show();

                }

                break;
            case R.id.action_about:
                i_a = new Intent(this, about.class);
                startActivity(i_a);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Advances the tutorial on each button click. Step 0 highlights the binary row, step 1 scrolls
     * right to the div key, step 2 scrolls back to the clear key and relabels the button, and step
     * 3 hides the tutorial. count keeps growing past 3, and later clicks fall to the default case
     * and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (count) {
            case 0:
                showcaseView.setShowcase(t2, true);
                showcaseView.setContentTitle(getString(R.string.convert_title));
                showcaseView.setContentText(getString(R.string.convert_text));
                break;
            case 1:
                sv.fullScroll(View.FOCUS_RIGHT);
                showcaseView.setShowcase(t3, true);
                showcaseView.setContentTitle(getString(R.string.calculate_title));
                showcaseView.setContentText(getString(R.string.calculate_text));
                break;
            case 2:
                sv.fullScroll(View.FOCUS_LEFT);
                showcaseView.setShowcase(t4, true);
                showcaseView.setContentTitle(getString(R.string.clear_title));
                showcaseView.setContentText(getString(R.string.clear_text));
                showcaseView.setButtonText(getString(R.string.finish_click));
                break;
            case 3:
                showcaseView.hide();
            default:
                break;
        }


        count++;
    }

    /**
     * Reapplies key states and colours from the static from_select on each return to this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        enableButtons(from_select);
        radioColors(from_select);
    }
}
