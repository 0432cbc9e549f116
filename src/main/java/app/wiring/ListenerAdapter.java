package app.wiring;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

import t3.g0_2;
import t3.g1_2;

import ui.BaseViewModel;
import ui.ViewState;

import v9.d0_2;

/**
 * Each method casts target to its own expected type unchecked; the target must match the interface
 * method being called.
 */
public final class ListenerAdapter implements ia.a_2, q3.b_2.a_2, s5.n_2.a_2, y3.a_2.d, w3.h_2.a_2, p9.a_2.a_3, z6.e_2 {

    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public void c(Object obj) {

        // Kind 3 passes the player's O field; every other kind passes the stored event time.
        switch (kind) {
            case 3: {

                g0_2.c_2 componentListener = (g0_2.c_2) target;

				((g1_2.d) obj).C(
                    componentListener.this$0.O
                );
                break;
            }
            default: {

                u3.b_2.a_2 eventTime = (u3.b_2.a_2) target;

                ((u3.b_2) obj).t0(eventTime);
            }
        }
    }

    @Override public long a(long timeUs) {

		y3.o_2 seekMap = (y3.o_2) target;

		return seekMap.f(timeUs);
    }

    @Override public Object b() {

        p3.d supplier = (p3.d) target;

        return supplier.h();
    }

    @Override public void e(Object obj) {

		FirebaseMessaging firebaseMessaging = (FirebaseMessaging) target;

		d0_2 topicsSubscriber = (d0_2) obj;

		// Schedules a topic sync with zero delay only when g.b() holds, h.a() is non-null and the
		// subscriber's g flag is clear; the flag is read under the subscriber's lock.
		if (firebaseMessaging.g.b() && topicsSubscriber.h.a() != null) {

			boolean syncScheduled;

			synchronized (topicsSubscriber) {
				syncScheduled = topicsSubscriber.g;
			}

			if (!syncScheduled) {
				topicsSubscriber.g(0L);
			}
		}
    }

    @Override public void k(p9.b_2 provider) {
		s8.c_2 nativeDeferred = (s8.c_2) target;

		if (Log.isLoggable("FirebaseCrashlytics", 3)) {
			Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
		}

		nativeDeferred.b.set((s8.a_2) provider.get());
    }

    @Override public void run() {
		BaseViewModel viewModel = (PageDetailViewModel) target;

		viewModel.state.j(
			ViewState.Success.INSTANCE
		);
    }

}
