/*
 * Inserts a dash after every fourth non-dash character typed into the field. beforeTextChanged
 * saves the current text and its dash-free length, and afterTextChanged compares the edited text
 * against that saved state to decide whether to add or remove characters.
 */
package input.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class DashFormatWatcher implements TextWatcher {
    private final EditText editText;
    int previousDigitCount = 0;
    String previousText = "";

    public DashFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = editText.getText().toString();
        previousDigitCount = previousText.replace("-", "").length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        final String currentText = editText.getText().toString();
        String sanitizedText = currentText.replace("-", "");

        // Append a dash after every group of four characters; when a dash is deleted, drop the character before it too
        if (sanitizedText.length() % 4 == 0 && sanitizedText.length() > previousDigitCount) {
            editText.setText(editText.getText()+"-");
            editText.setSelection(editText.length());
        } else if (currentText.length() < previousText.length() && previousText.replace(s, "").equals("-")) {
            String updatedText = currentText.substring(0, currentText.length()-1);
            editText.setText(updatedText);
            editText.setSelection(editText.length());
        }
    }
}
