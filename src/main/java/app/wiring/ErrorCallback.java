package app.wiring;

import ui.BaseViewModel;
import ui.UiText;
import ui.ViewState;

public final class ErrorCallback implements ia.b_2 {

    public final PageDetailViewModel owner;

    /**
     * Ignores the error passed in and always shows the same fixed title and message.
     */
    @Override public final void b(Object obj) {

        BaseViewModel viewModel = owner;

        viewModel.state.j(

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
