/*
 * Switches the statistics face page to the type given at construction when the user is entitled.
 * Any purchase flag in prefs, the test flag, or a date before installDate plus 7 days unlocks it;
 * otherwise the click does nothing.
 */
package app.stats;

import android.view.View;

import org.threeten.bp.LocalDate;

public final class PurchaseCheckClickListener implements View.OnClickListener {

    public final StatisticsFragment owner;
    public final int value;

    public PurchaseCheckClickListener(StatisticsFragment statisticsFragment, int i) {
        this.owner = statisticsFragment;
        this.value = i;
    }

    @Override
    public final void onClick(View view) {

        boolean purchasedLifetime = owner.prefs.getBoolean("purLifetime", false);
        boolean purchasedYear = owner.prefs.getBoolean("purYear", false);
        boolean purchasedMonth = owner.prefs.getBoolean("purMonth", false);
        boolean purchasedHalfYear = owner.prefs.getBoolean("purHalf", false);
        boolean purchased3Month = owner.prefs.getBoolean("pur3Month", false);
        boolean purchasedSaleYear = owner.prefs.getBoolean("purSaleYear", false);
        // Every flag and the install date are read on each click, before they are combined, so
        // installDate must parse even for a user who has already purchased.
        boolean stillValidTrial = LocalDate.now().isBefore(LocalDate.parse(
                owner.prefs.getString("installDate", "")).plusDays(7L));
        boolean purchasedTest = owner.prefs.getBoolean("purTest", false);
        boolean checkResult = purchasedLifetime || purchasedYear || purchasedMonth || purchasedHalfYear || purchased3Month || purchasedSaleYear || stillValidTrial || purchasedTest;
        if (checkResult) {
            owner.faceType = value;
            owner.loadAchieveIcons();
            owner.showFacePage();
        }
    }
}
