/*
 * Consumer whose effect is chosen by kind: it posts either the shared Loading state or an error
 * view with fixed texts to the owning view model, ignoring the value it receives.
 */
package app.wiring;

import io.reactivex.functions.Consumer;
import ui.BaseViewModel;
import ui.UiText;
import ui.ViewState;

public final class ResultListener implements Consumer<Object> {

    public final int kind;
    public final PageDetailViewModel owner;

    public ResultListener(PageDetailViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void accept(Object obj) {

        switch (kind) {
            case 0: {
                BaseViewModel viewModel = owner;

                viewModel.state.setValue(
                    ViewState.Loading.INSTANCE
                );
                // Without this break, control would fall into default and overwrite Loading with
                // the error state.
                break;
            }
            default: {

                BaseViewModel viewModel = owner;

                viewModel.state.setValue(

                    new ViewState.Error(
                        new UiText.Plain("Oeps"),
                        new UiText.Plain("Something went wrong")
                    )
                );
            }
        }
    }
}
