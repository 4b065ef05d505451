/*
 * After each edit, strips commas and checks for 1 to 18 plain digits. A valid value is rewritten
 * with US-style comma grouping; any other text is left as typed. While it rewrites, the watcher
 * detaches itself from the field so setText does not call it back.
 */
package app.client.core.common.ui.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups the digits of an amount field in threes while the user types ("50000" shows "50,000").
 */
public class AmountTextWatcher implements TextWatcher {

    public final EditText editText;

    public AmountTextWatcher(EditText editText) {
        this.editText = editText;
    }

    public static String removeSeparators(String text) {
        return text.replace(",", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String digits = removeSeparators(s.toString());
        // The 18-digit cap keeps Long.parseLong below its 19-digit limit. A minus sign, dot or any
        // other character leaves the text untouched.
        if (digits.isEmpty() || !digits.matches("\\d{1,18}"))
            return;
        String grouped = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(Long.parseLong(digits));
        if (grouped.equals(s.toString()))
            return;
        // Detached before writing so setText does not run this method again on the grouped text.
        editText.removeTextChangedListener(this);
        editText.setText(grouped);
        // The caret goes to the end, so an edit in the middle of the number moves it there.
        editText.setSelection(grouped.length());
        editText.addTextChangedListener(this);
    }
}
