/*
 * Adds slashes while typing, building text like "1234/56/78/", and when only a trailing slash is
 * deleted, removes the character before it too. Both branches of afterTextChanged depend on the
 * text and slash-free count that beforeTextChanged saves for each edit.
 */
package input.format;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class SlashFormatWatcher implements TextWatcher {
    private final EditText editText;
    int previousDigitCount = 0;
    String previousText = "";

    public SlashFormatWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = editText.getText().toString();
        previousDigitCount = previousText.replace("/", "").length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        final String currentText = editText.getText().toString();
        String sanitizedText = currentText.replace("/", "");

        // A slash can only be added when the slash-free length has grown. When a slash is
        // appended, setText runs the callbacks again with the count unchanged, so that call adds
        // nothing.
        if (sanitizedText.length() > previousDigitCount) {
            boolean shouldAddSlash = false;

            // Slash after the fourth character, then after every even count from six on
            if (sanitizedText.length() < 5 && sanitizedText.length() % 4 == 0) {
                shouldAddSlash = true;
            } else if (sanitizedText.length() >= 5 && sanitizedText.length() % 2 == 0) {
                shouldAddSlash = true;
            }


            if (shouldAddSlash) {
                editText.setText(editText.getText() + "/");
                editText.setSelection(editText.length());
            }
        } else if (currentText.length() < previousText.length() && previousText.replace(s, "").equals("/")) {
            // Trace: deleting the slash from "1234/" gives "1234", which is cut to "123". If one
            // character or fewer is left, that text is set back unchanged.
            String updatedText = currentText;

            if (currentText.length()>1)
                updatedText = currentText.substring(0, currentText.length() - 1);

            editText.setText(updatedText);
            editText.setSelection(editText.length());
        }
    }
}
