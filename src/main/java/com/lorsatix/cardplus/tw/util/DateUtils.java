package com.lorsatix.cardplus.tw.util;

import android.content.Context;

import com.lorsatix.cardplus.tw.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Checks of typed dates: a card's valid-thru month ("MM/YY") and a date of birth ("YYYY/MM/DD"). */
public class DateUtils {

    /**
     * Whether the text is a valid-thru month, MM/YY (the slash may be left out) with a month from
     * 01 to 12; if not and isShowAlert, the activity context shows why.
     */
    public static boolean checkEffectiveDate(Context context, String date, boolean isShowAlert) {
        String digits = FormatUtil.removeDateFormatted(date);
        boolean valid = digits.matches("(0[1-9]|1[0-2])[0-9]{2}");
        if (!valid && isShowAlert) {
            ValidateUtil.alert(context, R.string.msg_effective_date_invalid);
        }
        return valid;
    }

    /** Whether a valid-thru month (MM/YY) is this month or later, so the card has not expired. */
    public static boolean checkEffectiveDateMMYY(String date) {
        String digits = FormatUtil.removeDateFormatted(date);
        if (!digits.matches("(0[1-9]|1[0-2])[0-9]{2}")) {
            return false;
        }
        int month = Integer.parseInt(digits.substring(0, 2));
        int year = 2000 + Integer.parseInt(digits.substring(2));
        Calendar now = Calendar.getInstance();
        return year * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
    }

    /**
     * Whether the text is a real date (YYYY/MM/DD, slashes optional) no later than today; if not
     * and isShowAlert, the activity context shows why.
     */
    public static boolean checkBirthday(Context context, String birthday, boolean isShowAlert) {
        boolean valid = false;
        String digits = FormatUtil.removeDateFormatted(birthday);
        if (digits.matches("[0-9]{8}")) {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
            format.setLenient(false);
            try {
                valid = !format.parse(digits).after(new Date());
            } catch (ParseException e) {
                valid = false;
            }
        }
        if (!valid && isShowAlert) {
            ValidateUtil.alert(context, R.string.msg_birthday_invalid);
        }
        return valid;
    }
}
