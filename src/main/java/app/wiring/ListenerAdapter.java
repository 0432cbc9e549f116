/*
 * Action that, when run, sets the target view model's state to the shared ViewState.Success
 * instance.
 */
package app.wiring;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import io.reactivex.functions.Action;

import ui.BaseViewModel;
import ui.ViewState;

public final class ListenerAdapter implements Action {

    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void run() {
		// The target must be a PageDetailViewModel; any other object makes run throw
		// ClassCastException.
		BaseViewModel viewModel = (PageDetailViewModel) target;

		viewModel.state.setValue(
			ViewState.Success.INSTANCE
		);
    }

}
