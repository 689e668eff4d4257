/*
 * Callback tied to a ResetPasswordFragment whose result depends on the index: 0 to 2 refresh the
 * submit button and return y_2.a, while any other index returns a new registry.
 */
package account;

import app.view.ViewFinder;
import app.dispatch.DispatchAction;
import app.home.adapter.PlanItemRegistry;
import F9.a_2;
import r9.y_2;

public final class ViewModelAction implements a_2 {
    public final int index;
    public final ResetPasswordFragment viewModel;

    public ViewModelAction(ResetPasswordFragment resetPasswordFragment, int i) {
        this.index = i;
        this.viewModel = resetPasswordFragment;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        if (i == 0 || i == 1 || i == 2) {
            this.viewModel.updateSubmitButton();
            return y_2.a;
        }
        // On this path the return value is the registry, not the unit value, so callers cannot
        // assume y_2.a.
        PlanItemRegistry registry = new PlanItemRegistry(4);
        ViewFinder.attach(registry, new DispatchAction(27, this.viewModel));
        return registry;
    }
}
