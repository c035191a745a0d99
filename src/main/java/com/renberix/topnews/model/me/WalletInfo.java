/*
 * Holds an available balance and a withdrawn-today flag as public strings with plain accessors.
 */
package com.renberix.topnews.model.me;

public class WalletInfo {
    public String availableBalance;
    /**
     * The flag is text, not a boolean, so callers have to compare its string value.
     */
    public String isWithdrawnToday;

    public String getAvailableBalance() {
        return availableBalance;
    }

    public void setAvailableBalance(String availableBalance) {
        this.availableBalance = availableBalance;
    }

    public String getIsWithdrawnToday() {
        return isWithdrawnToday;
    }

    public void setIsWithdrawnToday(String isWithdrawnToday) {
        this.isWithdrawnToday = isWithdrawnToday;
    }
}
