package com.lorsatix.cardplus.tw.view.element;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lorsatix.cardplus.tw.R;
import com.lorsatix.cardplus.tw.data.model.element.SelectItemData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A form's input field: a title over an edit box, the chosen item's title beside it, a select
 * button that opens a list of choices, and an error line shown while the content breaks the
 * field's rule. Layout attributes: inputTitle, inputRegex (the rule; without one any non-empty
 * content passes), inputError, inputPicker (city or region: the field is a postal-area chooser),
 * android:inputType (a number type takes digits only, typed or set); android:enabled="false" makes
 * it read-only.
 * Editing finishes when the box loses focus or the keyboard's action key is pressed: the content is
 * checked (ValidateListener), then the FinishEditListener runs.
 */
public class InputTextView extends LinearLayout {
    private static final int PICKER_CITY = 1;
    private static final int PICKER_REGION = 2;

    private final TextView titleView;
    private final EditText editText;
    private final TextView subContentView;
    private final TextView selectButton;
    private final TextView errorView;
    private final String regex;
    private final int picker;

    private String baseCity = "";
    private boolean mHasSelectButton = true;
    private boolean isCustomKeyboard;
    /** Set while the content changes from code, not from the user. */
    private boolean settingContent;
    /** The content is finished and unchanged since, so a later focus loss finishes nothing. */
    private boolean finished;
    private String digits;
    private int inputType;
    private ArrayList<SelectItemData> selectItems;
    private int editIndex;

    private FinishEditListener finishEditListener;
    private ValidateListener validateListener;
    private CityRegionListener cityRegionListener;
    private OnCustomKeyboardFocusChangeListener customKeyboardFocusChangeListener;
    private OnFocusChangeListener focusChangeListener;
    private SelectItemListener selectItemListener;
    private OnChangeEditContentListener changeEditContentListener;
    private OnEditorActionListener editorActionListener;
    private OnTextChangeListener textChangeListener;

    public InputTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.element_input_text, this, true);
        titleView = findViewById(R.id.input_text_title);
        editText = findViewById(R.id.input_text_content);
        subContentView = findViewById(R.id.input_text_sub_content);
        selectButton = findViewById(R.id.input_text_select);
        errorView = findViewById(R.id.input_text_error);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputTextView);
        titleView.setText(a.getString(R.styleable.InputTextView_inputTitle));
        regex = a.getString(R.styleable.InputTextView_inputRegex);
        errorView.setText(a.getString(R.styleable.InputTextView_inputError));
        picker = a.getInt(R.styleable.InputTextView_inputPicker, 0);
        inputType = a.getInt(R.styleable.InputTextView_android_inputType, editText.getInputType());
        a.recycle();

        editText.setInputType(inputType);
        if (editText.getKeyListener() instanceof InputFilter) {
            editText.setFilters(new InputFilter[] {(InputFilter) editText.getKeyListener()});
        }
        editText.setEnabled(isEnabled());
        if (picker != 0) {
            // A chooser: the box is tapped, not typed into.
            editText.setFocusable(false);
            editText.setOnClickListener(v -> showChoices());
        }
        selectButton.setOnClickListener(v -> showChoices());
        updateSelectButton();

        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (isCustomKeyboard && customKeyboardFocusChangeListener != null) {
                customKeyboardFocusChangeListener.onCustomKeyboardFocusChange(v, hasFocus);
            }
            if (focusChangeListener != null) {
                focusChangeListener.onFocusChange(this, hasFocus);
            }
            if (!hasFocus && !finished) {
                finishEdit();
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (editorActionListener != null) {
                editorActionListener.onEditorAction(v, actionId, event);
            }
            // A key finishes on its up only.
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                finishEdit();
            }
            return false;
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                finished = false;
                if (textChangeListener != null) {
                    textChangeListener.onTextChange(s.toString());
                }
                if (settingContent) {
                    return;
                }
                // Typing an amount chooses the select list's typed-amount item.
                if (selectItems != null) {
                    showSubContent(selectItems.get(editIndex));
                }
                if (changeEditContentListener != null) {
                    changeEditContentListener.onChangeEditContent();
                }
            }
        });
    }

    public EditText getEditText() {
        return editText;
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public String getContent() {
        return editText.getText().toString();
    }

    public void setContent(String content) {
        settingContent = true;
        editText.setText(content);
        settingContent = false;
    }

    /** Caps the content's length; other filters on the box (an address filter) stay. */
    public void setMaxLength(int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        for (InputFilter filter : editText.getFilters()) {
            if (!(filter instanceof InputFilter.LengthFilter)) {
                filters.add(filter);
            }
        }
        filters.add(new InputFilter.LengthFilter(maxLength));
        editText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /** The only characters the keyboard may type; kept when the input type changes. */
    public void setDigits(String digits) {
        this.digits = digits;
        applyKeys();
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
        applyKeys();
    }

    private void applyKeys() {
        if (digits == null) {
            editText.setInputType(inputType);
        } else {
            editText.setKeyListener(DigitsKeyListener.getInstance(digits));
            editText.setRawInputType(inputType);
        }
    }

    /** Sets the field up for an amount: a number keyboard. */
    public void initInput() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /** Whether the content passes the field's rule (inputRegex, else not empty). */
    public boolean isValid() {
        String content = getContent();
        return regex == null ? !content.isEmpty() : content.matches(regex);
    }

    private void finishEdit() {
        finished = true;
        boolean valid = isValid();
        errorView.setVisibility(valid || TextUtils.isEmpty(errorView.getText()) ? GONE : VISIBLE);
        if (validateListener != null) {
            if (valid) {
                validateListener.onValidate();
            } else {
                validateListener.OnFail();
            }
        }
        if (finishEditListener != null) {
            finishEditListener.OnFinish();
        }
    }

    public void setOnFinishEdit(FinishEditListener listener) {
        finishEditListener = listener;
    }

    public void setOnValidateListener(ValidateListener listener) {
        validateListener = listener;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        textChangeListener = listener;
    }

    /** Reports the edit box's focus changes: the field itself takes no focus. */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusChangeListener = listener;
    }

    /** With a custom keyboard the box's focus changes go to the listener, which shows the keyboard. */
    public void setIsCustomKeyboard(boolean isCustomKeyboard) {
        this.isCustomKeyboard = isCustomKeyboard;
    }

    public void setCustomKeyboardFocusChangeListener(OnCustomKeyboardFocusChangeListener listener) {
        customKeyboardFocusChangeListener = listener;
    }

    public void clearInputFocus() {
        editText.clearFocus();
        InputMethodManager keyboard = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public void setmHasSelectButton(boolean hasSelectButton) {
        mHasSelectButton = hasSelectButton;
        updateSelectButton();
    }

    private void updateSelectButton() {
        boolean hasChoices = selectItems != null || picker != 0;
        selectButton.setVisibility(mHasSelectButton && hasChoices ? VISIBLE : GONE);
    }

    /**
     * Offers items to choose from: a fixed item fills in its amount, the item at editIndex lets the
     * user type one (typing also chooses it). The item at selectedIndex is chosen now, without
     * telling the listener.
     */
    public void setSelectItemList(ArrayList<SelectItemData> items, SelectItemListener listener,
            int selectedIndex, int editIndex) {
        selectItems = items;
        selectItemListener = listener;
        this.editIndex = editIndex;
        updateSelectButton();
        choose(items.get(selectedIndex));
    }

    private void choose(SelectItemData item) {
        showSubContent(item);
        setContent(item.isEditable() ? "" : new DecimalFormat("#,##0.##").format(item.getAmount()));
    }

    private void showSubContent(SelectItemData item) {
        subContentView.setText("(" + item.getTitle() + ")");
        subContentView.setVisibility(VISIBLE);
    }

    /** The chosen item's title, in brackets. */
    public String getTextSubContent() {
        return subContentView.getText().toString();
    }

    public String getTextSubContentNotBrackets() {
        String text = getTextSubContent();
        return text.startsWith("(") && text.endsWith(")") ? text.substring(1, text.length() - 1) : text;
    }

    /** The content as a number (thousands separators allowed); 0 when it is none. */
    public double getAmount() {
        try {
            return Double.parseDouble(getContent().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void setOnChangeEditContentListener(OnChangeEditContentListener listener) {
        changeEditContentListener = listener;
    }

    public void setOnActionListener(OnEditorActionListener listener) {
        editorActionListener = listener;
    }

    public void setOnCityAndRegionListener(CityRegionListener listener) {
        cityRegionListener = listener;
    }

    /** The city whose regions a region chooser offers. */
    public void setBaseCityInoutText(String city) {
        baseCity = city == null ? "" : city;
    }

    /** Shows the choices (select items, cities, or the base city's regions) as a list to tap. */
    private void showChoices() {
        List<String> names = new ArrayList<>();
        if (selectItems != null) {
            for (SelectItemData item : selectItems) {
                names.add(item.getTitle());
            }
        } else {
            names.addAll(picker == PICKER_CITY ? cities() : regions(baseCity));
        }
        if (names.isEmpty()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(titleView.getText()).create();
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(VERTICAL);
        for (int i = 0; i < names.size(); i++) {
            TextView row = (TextView) LayoutInflater.from(getContext())
                    .inflate(android.R.layout.simple_list_item_1, list, false);
            row.setText(names.get(i));
            int index = i;
            row.setOnClickListener(v -> {
                dialog.dismiss();
                onChosen(index, names.get(index));
            });
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        dialog.setView(scroll);
        dialog.show();
    }

    private void onChosen(int index, String name) {
        if (selectItems != null) {
            SelectItemData item = selectItems.get(index);
            choose(item);
            if (item.isEditable()) {
                editText.requestFocus();
            }
            if (selectItemListener != null) {
                selectItemListener.onItemSelected(item);
            }
            return;
        }
        setContent(name);
        if (cityRegionListener == null) {
            return;
        }
        if (picker == PICKER_CITY) {
            cityRegionListener.onCityChanged(name);
        } else {
            cityRegionListener.onRegionChanged(name, postalCode(baseCity, name));
        }
    }

    /** The postal areas, each "postcode,city,region". */
    private String[] postalAreas() {
        return getResources().getStringArray(R.array.input_text_postal_areas);
    }

    private List<String> cities() {
        LinkedHashSet<String> cities = new LinkedHashSet<>();
        for (String area : postalAreas()) {
            cities.add(area.split(",")[1]);
        }
        return new ArrayList<>(cities);
    }

    private List<String> regions(String city) {
        List<String> regions = new ArrayList<>();
        for (String area : postalAreas()) {
            String[] parts = area.split(",");
            if (parts[1].equals(city)) {
                regions.add(parts[2]);
            }
        }
        return regions;
    }

    private String postalCode(String city, String region) {
        for (String area : postalAreas()) {
            String[] parts = area.split(",");
            if (parts[1].equals(city) && parts[2].equals(region)) {
                return parts[0];
            }
        }
        return "";
    }

    public interface FinishEditListener {
        void OnFinish();
    }

    public interface ValidateListener {
        void onValidate();

        void OnFail();
    }

    public interface CityRegionListener {
        void onCityChanged(String selectedCity);

        void onRegionChanged(String selectedRegion, String postal);
    }

    public interface OnCustomKeyboardFocusChangeListener {
        void onCustomKeyboardFocusChange(View view, boolean hasFocus);
    }

    public interface SelectItemListener {
        void onItemSelected(SelectItemData item);
    }

    public interface OnChangeEditContentListener {
        void onChangeEditContent();
    }

    public interface OnEditorActionListener {
        void onEditorAction(TextView v, int actionId, KeyEvent event);
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }
}
