/*
 * Consumer that sets the owning page-detail view model's state to the shared Loading instance on
 * every call, ignoring the value received.
 */
package app.wiring;

import io.reactivex.functions.Consumer;
import ui.BaseViewModel;
import ui.ViewState;

public final class SuccessCallback implements Consumer<Object> {

    public final PageDetailViewModel owner;

    @Override public final void accept(Object obj) {

        BaseViewModel viewModel = owner;

        viewModel.state.setValue(
            ViewState.Loading.INSTANCE
        );
    }

    public SuccessCallback(PageDetailViewModel owner) {
        this.owner = owner;
    }
}
