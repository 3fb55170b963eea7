package com.lorsatix.cardplus.tw.data.model.element;

/**
 * One choice of an input field's select list (InputTextView.setSelectItemList): a title and the
 * amount it fills in, or, when editable, a choice that lets the user type the amount.
 */
public class SelectItemData {
    private final String title;
    private final double amount;
    private final boolean editable;

    public SelectItemData(String title, double amount, boolean editable) {
        this.title = title;
        this.amount = amount;
        this.editable = editable;
    }

    /** A choice whose amount the user types. */
    public SelectItemData(String title) {
        this(title, 0, true);
    }

    public String getTitle() {
        return title;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isEditable() {
        return editable;
    }
}
