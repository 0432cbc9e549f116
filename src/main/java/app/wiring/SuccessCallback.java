package app.wiring;

import ui.BaseViewModel;
import ui.ViewState;

public final class SuccessCallback implements ia.b_2 {

    public final PageDetailViewModel owner;

    /**
     * Ignores obj and always sets the Loading state.
     */
    @Override public final void b(Object obj) {

        BaseViewModel viewModel = owner;

        viewModel.state.j(
            ViewState.Loading.INSTANCE
        );
    }

    public SuccessCallback(PageDetailViewModel owner) {
        this.owner = owner;
    }
}
