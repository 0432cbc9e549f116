package app.wiring;

import ui.BaseViewModel;
import ui.UiText;
import ui.ViewState;

public final class ResultListener implements ia.b_2 {

    public final int kind;
    public final PageDetailViewModel owner;

    public ResultListener(PageDetailViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override public final void b(Object obj) {

        // Kind 0 shows Loading. Any other kind shows a fixed error with title "Oeps" and message
        // "Something went wrong". obj is ignored either way.
        switch (kind) {
            case 0: {
                BaseViewModel viewModel = owner;

                viewModel.state.j(
                    ViewState.Loading.INSTANCE
                );
                break;
            }
            default: {

                BaseViewModel viewModel = owner;

                viewModel.state.j(

                    new ViewState.Error(
                        new UiText.Plain("Oeps"),
                        new UiText.Plain("Something went wrong")
                    )
                );
            }
        }
    }
}
