/*
 * Gathers generated R.id view ids into named int constants, giving screens one place to look up
 * the views they find.
 */
package app.styleables;

import com.lorsatix.cardplus.tw.R;

/** The view ids that screens look views up by, under their names. */
public final class ViewIds {
    /**
     * Each field copies its R.id value, so renaming an id in layout XML means changing the
     * right-hand side here.
     */
    public static final int monthPicker = R.id.monthPicker;
    public static final int yearPicker = R.id.yearPicker;
    public static final int enrollLayoutId = R.id.enrollLayoutId;
    public static final int enrollButtonId = R.id.enrollButtonId;
    public static final int registeredLayoutId = R.id.registeredLayoutId;
    public static final int monthText = R.id.monthText;
    public static final int principalAmountText = R.id.principalAmountText;
    public static final int interestAmountText = R.id.interestAmountText;
    /**
     * These three field names differ from their resource names text_title, text_content and
     * text_sub_content.
     */
    public static final int showTextTitle = R.id.text_title;
    public static final int showTextContent = R.id.text_content;
    public static final int showTextSubContent = R.id.text_sub_content;
    public static final int summaryContainer = R.id.summaryContainer;
    public static final int notesContainer = R.id.notesContainer;
    public static final int confirmButton = R.id.confirmButton;
}
