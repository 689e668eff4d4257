/*
 * Callback whose invoke method asks the wrapped ViewController to update and then returns the unit
 * value y_2.a.
 */
package account;

import F9.a_2;
import r9.y_2;

public final class ControllerAction implements a_2 {
    public final int index;
    public final ViewController controller;

    public ControllerAction(ViewController viewController, int i) {
        this.index = i;
        this.controller = viewController;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        // Both branches call update, so the stored index does not change the outcome.
        if (i != 0) {
            this.controller.update();
        } else {
            this.controller.update();
        }
        return y_2.a;
    }
}
