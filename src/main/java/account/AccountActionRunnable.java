/*
 * Callback whose invoke method runs one of two account-screen actions, chosen by the integer given
 * at construction, and returns the shared unit value y_2.a on either path.
 */
package account;

import app.feed.AuthMode;
import com.g2.app.ui.account.AccountActivity;
import r9.y_2;

import F9.a_2;

public final class AccountActionRunnable implements a_2 {
    public final int type;
    public final AccountActivity activity;

    public AccountActionRunnable(AccountActivity accountActivity, int i) {
        this.type = i;
        this.activity = accountActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        y_2 unit = y_2.a;
        AccountActivity accountActivity = this.activity;
        // Type 0 shows the account view in change-sign mode; any other value, including negatives,
        // finishes the activity.
        switch (i) {
            case 0:
                int i2 = AccountActivity.DEFAULT_FLAG;
                accountActivity.showAccountView(AuthMode.CHANGE_SIGN);
                return unit;
            default:
                int i3 = AccountActivity.DEFAULT_FLAG;
                accountActivity.finish();
                return unit;
        }
    }
}
