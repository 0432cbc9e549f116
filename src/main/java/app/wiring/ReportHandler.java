package app.wiring;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.brarilor.app.page.detail.PageDetailActivity;

import app.base.BaseActivity;
import app.databinding.ActivityPageDetailBinding;

import j0.c0_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import t3.e1_2;
import t3.g0_2;
import t3.g1_2;
import t3.n0_2;
import t3.u0;

import ui.BaseViewModel;
import ui.ViewState;

import v8.j0_2;
import v8.y;

/**
 * Each method casts target to its own expected type without a check, so the target must match the
 * interface method that will be called.
 */
public final class ReportHandler implements ia.a_2, j0.m_2, s5.n_2.b_2, s5.n_2.a_2, s5.e_2, k4.r_2.g_2,
        com.google.android.exoplayer2.source.rtsp.b_2.a_2, p9.a_2.a_3, z6.a_2, o9.a_2.a_3 {

    public final int kind;
    public final Object target;

    public ReportHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

	@Override public c0_2 a(
		View v,
		c0_2 insets
	) {
		BaseActivity activity = (PageDetailActivity) target;
		int padding = PageDetailActivity.DEFAULT_VALUE;

		int topInset = insets.e();
		View view = (View) ((ActivityPageDetailBinding) activity.getBinding()).carouselContainer;
		// The carousel's top padding is zeroed so the top inset ends up only on the app bar below.
		view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());

		view = (View) ((ActivityPageDetailBinding) activity.getBinding()).appBar;
		int b = insets.b();
		view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), b);

		return insets.a();
	}

    @Override public void b(Object obj) {

        x3.h_2.a_2 listener = (x3.h_2.a_2) obj;

		listener.e((Exception) target);
    }

    @Override public void c(Object obj) {

        // Kind 4 passes on the error's m field; every other kind passes target itself as metadata.
        switch (kind) {
            case 4: {

                e1_2 error = (e1_2) target;
                g1_2.d listener = (g1_2.d) obj;
                int unused = g0_2.m0;

                listener.x(error.m);
                break;
            }
            default: {

                u0 metadata = (u0) target;
                g1_2.d listener = (g1_2.d) obj;
                int unused = g0_2.m0;

				listener.C(metadata);
            }
        }
    }

	@Override public Object d(z6.h_2 task) {

		try {
			Object obj;

			// Kind 10 logs the enqueue result and returns a Boolean, kind 11 forwards the task
			// outcome to source, and any other kind reads a messaging response bundle.
			switch (kind) {
				case 10: {

					boolean enqueued;

					if (task.l()) {
						y report = (y) task.h();

						a7.a_2 logger = a7.a_2.j0;
						StringBuilder stringBuilder = new StringBuilder();
						stringBuilder.append("Crashlytics report successfully enqueued to DataTransport: ");
						stringBuilder.append(report.c());
						logger.C(stringBuilder.toString());

						File reportFile = report.b();

						// A failed delete is only logged; the report still counts as enqueued
						// because the task succeeded.
						if (reportFile.delete()) {

							stringBuilder = new StringBuilder();
							stringBuilder.append("Deleted report file: ");
							stringBuilder.append(reportFile.getPath());

							logger.C(
								stringBuilder.toString()
							);
						} else {

							stringBuilder = new StringBuilder();
							stringBuilder.append("Crashlytics could not delete report file: ");
							stringBuilder.append(reportFile.getPath());

							logger.m0(stringBuilder.toString());
						}

						enqueued = true;
					} else {
						Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.g());
						enqueued = false;
					}

					obj = Boolean.valueOf(enqueued);
					break;
				}

				case 11: {
					z6.i_2 source = (z6.i_2) target;
					ExecutorService executor = j0_2.a;

					if (task.l()) {
						source.b(task.h());
					} else {
						Exception exception = task.g();
						// A failed task must carry an exception; a null one throws here instead of
						// being handed to source.
						Objects.requireNonNull(exception);
						source.a(exception);
					}

					obj = null;
					break;
				}
				default: {

					Bundle bundle = (Bundle) task.i(IOException.class);

					if (bundle != null) {

						// Keys are tried in order: registration_id, then unregistered. The first
						// non-null of these is the result, and only then is error consulted.
						String string = bundle.getString("registration_id");

						if (string == null) {
							string = bundle.getString("unregistered");

							if (string == null) {
								string = bundle.getString("error");

								// "RST" maps to INSTANCE_ID_RESET. A missing bundle, or one with
								// none of the three keys, gives SERVICE_NOT_AVAILABLE. Any other
								// error text becomes the exception message.
								if ("RST".equals(string)) {
									throw new IOException("INSTANCE_ID_RESET");
								}

								if (string == null) {
									Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
									throw new IOException("SERVICE_NOT_AVAILABLE");
								}

								throw new IOException(string);
							}
						}

						obj = string;
					} else {
						throw new IOException("SERVICE_NOT_AVAILABLE");
					}

					break;
				}
			}

			return obj;
		} catch (Throwable undeclared) {
			// Rethrows the IOException unchanged, although d() declares no checked exceptions.
			throw sneakyThrow(undeclared);
		}
    }

    @Override public void e(Object obj, s5.i_2 flags) {

		g0_2 player = (g0_2) target;

		((g1_2.d) obj).R(player.f, new g1_2.c_2(flags));
    }

	/**
	 * Posts a gzip-compressed JSON body. Redirects return the Location URL, 200 returns the
	 * next-request delay parsed from the body, and any other status returns only its code.
	 */
	public Object sendRequest(Object obj) throws IOException {

		g3.c_2 backend = (g3.c_2) target;

        g3.c_2.a_2 request = (g3.c_2.a_2) obj;

		g3.c_2.b_2 response;

		m8.a_2.q("CctTransportBackend", "Making request to: %s", request.a);

		HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();

		// Connect timeout is fixed at 30 s; the read timeout comes from the backend.
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(backend.g);

		connection.setDoOutput(true);
		// Redirects are not followed so that 301, 302 and 307 reach the caller with their
		// Location.
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");

		connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.2"));
		connection.setRequestProperty("Content-Encoding", "gzip");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept-Encoding", "gzip");

		String apiKey = request.c;

		if (apiKey != null) {
			connection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}

		try (OutputStream outputStream = connection.getOutputStream();
			 GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {

			((k9.d) backend.a).a(
				request.b,
				new BufferedWriter(
					new OutputStreamWriter(
						gZIPOutputStream
					)
				)
			);
		} catch (ConnectException | UnknownHostException e) {

			// Connection failures map to 500. This catch must stay before the IOException one,
			// because both types are IOExceptions.
			m8.a_2.s("CctTransportBackend", "Couldn't open connection, returning with 500", e);
			return new g3.c_2.b_2(500, null, 0L);
		} catch (i9.c_2 | IOException e) {

			// Encoding or other write failures map to 400; no response code is read.
			m8.a_2.s("CctTransportBackend", "Couldn't encode request, returning with 400", e);
			return new g3.c_2.b_2(400, null, 0L);
		}

		// Read only after the body stream is closed, which sends the request.
		int responseCode = connection.getResponseCode();

		m8.a_2.x("CctTransportBackend", "Status Code: " + responseCode);
		m8.a_2.x("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"));
		m8.a_2.x("CctTransportBackend", "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));

		if (responseCode != 302 && responseCode != 301 && responseCode != 307) {

			if (responseCode != 200) {
				// Other statuses read no body and carry a 0 delay.
				response = new g3.c_2.b_2(responseCode, null, 0L);
			} else {

				try (InputStream inputStream = connection.getInputStream();
					 InputStream gZIPInputStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
						 ? new GZIPInputStream(inputStream)
						 : inputStream) {

					long nextRequestMillis = ((h3.m_2) h3.s_2.a(
						new BufferedReader(
							new InputStreamReader(
								gZIPInputStream
							)
						)
					)).a;

					response = new g3.c_2.b_2(responseCode, null, nextRequestMillis);
				}
			}

		} else {

			// A redirect without a Location header makes new URL throw MalformedURLException.
			response =

				new g3.c_2.b_2(

					responseCode,

					new URL(
						connection.getHeaderField("Location")
					),

					0L
				);
		}

		return response;
    }

    @Override public int h(Object obj) {

        n0_2 format = (n0_2) target;

        k4.n_2 codecInfo = (k4.n_2) obj;

        Pattern pattern = k4.r_2.a;

		// Result is 1 if the codec supports the format, 0 if not, and -1 if the check throws.
		int score = -1;

		try {
			score = codecInfo.e(format) ? 1 : 0;
		} catch (k4.r_2.c_2 unused) {}

		return score;
    }

    @Override public void k(p9.b_2 provider) {

		r8.a_2 analyticsDeferred = (r8.a_2) target;

		a7.a_2 logger = a7.a_2.j0;
		logger.C("AnalyticsConnector now available.");

		o8.a_2 connector = (o8.a_2) provider.get();

		androidx.lifecycle.p_2 eventLogger = new androidx.lifecycle.p_2(connector);

		r8.b_2 listener = new r8.b_2();

		// Tries the "clx" origin first and falls back to "crash"; a null handle means registration
		// was refused.
		o8.a_2.a_3 handle = connector.b("clx", listener);

		if (handle == null) {

			if (Log.isLoggable("FirebaseCrashlytics", 3)) {
				Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
			}

			o8.a_2.a_3 crashHandle = connector.b("crash", listener);

			if (crashHandle != null) {
				Log.w("FirebaseCrashlytics", "A new version of the Google Analytics for Firebase SDK is now available. For improved performance and compatibility with Crashlytics, please update to the latest version.", null);
			}

			handle = crashHandle;
		}

		if (handle != null) {
			logger.C("Registered Firebase Analytics listener.");

			androidx.lifecycle.p_2 breadcrumbHandler = new androidx.lifecycle.p_2(4);

			t8.c_2 blockingLogger = new t8.c_2(eventLogger, 500, TimeUnit.MILLISECONDS);

			// Under the deferred's lock, entries already queued in d are replayed into the new
			// handler before it is installed, so the replay and the swap happen together.
			synchronized (analyticsDeferred) {

				Iterator iterator = analyticsDeferred.d.iterator();

				while (iterator.hasNext()) {
					breadcrumbHandler.E((u8.a_2) iterator.next());
				}

				listener.b = breadcrumbHandler;
				listener.a = blockingLogger;
				analyticsDeferred.c = breadcrumbHandler;
				analyticsDeferred.b = blockingLogger;
			}
		} else {
			logger.m0("Could not register Firebase Analytics listener; a listener is already registered.");
		}
    }

    @Override public void run() {
		BaseViewModel viewModel = (PageDetailViewModel) target;

		viewModel.state.j(
			ViewState.Success.INSTANCE
		);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
