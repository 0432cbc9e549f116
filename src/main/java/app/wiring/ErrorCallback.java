/*
 * Consumer that replaces the owning page-detail view model's state with an error view holding a
 * fixed title and message; the received value is ignored, so every call has the same effect.
 */
package app.wiring;

import io.reactivex.functions.Consumer;
import ui.BaseViewModel;
import ui.UiText;
import ui.ViewState;

public final class ErrorCallback implements Consumer<Object> {

    public final PageDetailViewModel owner;

    @Override public final void accept(Object obj) {

        BaseViewModel viewModel = owner;

        viewModel.state.setValue(

            new ViewState.Error(

                new UiText.Plain("Oeps"),
                new UiText.Plain("Something went wrong")
            )
        );
    }

    public ErrorCallback(PageDetailViewModel owner) {
        this.owner = owner;
    }
}
