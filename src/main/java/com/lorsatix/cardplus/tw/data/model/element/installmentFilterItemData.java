package com.lorsatix.cardplus.tw.data.model.element;

/** One card in the unbilled-instalment card filter: its label, its eligible total and whether it is shown. */
public class installmentFilterItemData {
    private final String filterValue;
    private final String accountSum;
    private boolean isSelect;

    public installmentFilterItemData(String filterValue, String accountSum, boolean isSelect) {
        this.filterValue = filterValue;
        this.accountSum = accountSum;
        this.isSelect = isSelect;
    }

    public String getFilterValue() {
        return filterValue;
    }

    public String getAccountSum() {
        return accountSum;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
