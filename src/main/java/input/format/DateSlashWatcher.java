/*
 * Inserts a slash after the first two characters, and when a trailing slash is deleted, also
 * removes the character before it. beforeTextChanged saves the text and its slash-free length so
 * that afterTextChanged can compare against them.
 */
package input.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DateSlashWatcher implements TextWatcher {

    private final EditText editText;

    String previousText = "";

    int previousDigitCount = 0;

    boolean firstDigitIsOne = false;

    public DateSlashWatcher(EditText editText) {
        this.editText = editText;

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String text = editText.getText().toString();

        previousText = text;

        if (text.length() == 1 && previousText.equals("1")) {

            firstDigitIsOne = true;
        }

        previousDigitCount = text.replace("/", "").length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String text = editText.getText().toString();

        // Append a slash once the first two characters are entered
        if (text.length() > previousDigitCount && text.length() == 2) {

                editText.setText(text + "/");
                editText.setSelection(editText.length());

        } else if (text.length() < previousText.length() && previousText.replace(s, "").equals("/")) {


            // Trace: deleting the slash from "12/" leaves "12". Removing "12" from "12/" leaves
            // "/", so the text is cut to "1".
            String newText = text.substring(0, text.length() - 1);
            editText.setText(newText);
            editText.setSelection(editText.length());

        }

    }

}
