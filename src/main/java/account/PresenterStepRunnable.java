/*
 * Callback that refreshes button state on a SignUpFragment, with the index given at construction
 * choosing which buttons; invoke returns y_2.a on every path.
 */
package account;

import F9.a_2;
import r9.y_2;

public final class PresenterStepRunnable implements a_2 {
    public final int index;
    public final SignUpFragment presenter;

    public PresenterStepRunnable(SignUpFragment signUpFragment, int i) {
        this.index = i;
        this.presenter = signUpFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Index 0 refreshes both the next and submit buttons; every other index, including 1, 2
        // and negatives, refreshes only the submit button.
        if (i != 0) {
            if (i == 1) {
                this.presenter.updateSubmitButton();
            } else if (i != 2) {
                this.presenter.updateSubmitButton();
            } else {
                this.presenter.updateSubmitButton();
            }
        } else {
            SignUpFragment signUpFragment = this.presenter;
            signUpFragment.updateNextButton();
            signUpFragment.updateSubmitButton();
        }
        return y_2.a;
    }
}
