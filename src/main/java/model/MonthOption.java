package model;

/** A statement month of the history's month picker: year, month ("2") and padded month ("02"). */
public class MonthOption {
    private final String year;
    private final String month;
    private final String paddedMonth;

    public MonthOption(String year, String month, String paddedMonth) {
        this.year = year;
        this.month = month;
        this.paddedMonth = paddedMonth;
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }
}
