/*
 * Callback that refreshes button state on a SignupFragment, with the index given at construction
 * choosing which buttons; invoke returns y_2.a on every path.
 */
package account;

import F9.a_2;
import r9.y_2;

public final class StepRunnable implements a_2 {
    public final int index;
    public final SignupFragment controller;

    public StepRunnable(SignupFragment signupFragment, int i) {
        this.index = i;
        this.controller = signupFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Index 0 refreshes the signup and submit buttons; every other index, including 1, 2 and
        // negatives, refreshes only the submit button.
        if (i != 0) {
            if (i == 1) {
                this.controller.updateSubmitButton();
            } else if (i != 2) {
                this.controller.updateSubmitButton();
            } else {
                this.controller.updateSubmitButton();
            }
        } else {
            SignupFragment signupFragment = this.controller;
            signupFragment.updateSignupButton();
            signupFragment.updateSubmitButton();
        }
        return y_2.a;
    }
}
