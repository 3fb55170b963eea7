/*
 * Exposes the single unbilled summary's layout ids as named constants; each value is the R.layout
 * id itself, so inflating by these names is the same as inflating by R.layout.
 */
package resources;

import com.lorsatix.cardplus.tw.R;

/** The layouts of the single unbilled summary, which com.example.generalunbilled's mapper binds. */
public final class UnbilledLayoutIds {
    public static final int ACTIVITY_SINGLE_UNBILLED_SUMMARY = R.layout.activity_single_unbilled_summary;
    /**
     * Three consumption row layouts, one for each redemption state of a row: already redeemed, not
     * redeemable and redeemable.
     */
    public static final int CONSUMPTION_RECYCLER_ITEM_IS_REDEEMED = R.layout.consumption_recycler_item_is_redeemed;
    public static final int CONSUMPTION_RECYCLER_ITEM_NOT_REDEEMABLE = R.layout.consumption_recycler_item_not_redeemable;
    public static final int CONSUMPTION_RECYCLER_ITEM_REDEEMABLE = R.layout.consumption_recycler_item_redeemable;
    public static final int SINGLE_UNBILLED_APPBAR = R.layout.single_unbilled_appbar;
    /**
     * Three variants of the summary's recycler row, told apart by their numeric suffix.
     */
    public static final int SINGLE_UNBILLED_RECYCLER_ITEM = R.layout.single_unbilled_recycler_item;
    public static final int SINGLE_UNBILLED_RECYCLER_ITEM2 = R.layout.single_unbilled_recycler_item2;
    public static final int SINGLE_UNBILLED_RECYCLER_ITEM3 = R.layout.single_unbilled_recycler_item3;
}
