/*
 * Serves a page-detail screen in two roles. As an insets listener it moves the top system inset
 * from the carousel onto the app bar, and as an Action it marks a view model successful. Each role
 * casts target to its own type, so one instance only works for the role that matches its target.
 */
package app.wiring;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.brarilor.app.page.detail.PageDetailActivity;

import app.base.BaseActivity;
import app.databinding.ActivityPageDetailBinding;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import io.reactivex.functions.Action;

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

import ui.BaseViewModel;
import ui.ViewState;

public final class ReportHandler implements Action, OnApplyWindowInsetsListener {

    public final int kind;
    public final Object target;

    public ReportHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

	@Override public WindowInsetsCompat onApplyWindowInsets(
		View v,
		WindowInsetsCompat insets
	) {
		BaseActivity activity = (PageDetailActivity) target;
		int padding = PageDetailActivity.DEFAULT_VALUE;

		int topInset = insets.getSystemWindowInsetTop();
		View view = (View) ((ActivityPageDetailBinding) activity.getBinding()).carouselContainer;
		// Clears only the carousel's top padding, keeping its left, right and bottom values.
		view.setPadding(view.getPaddingLeft(), 0, view.getPaddingRight(), view.getPaddingBottom());

		view = (View) ((ActivityPageDetailBinding) activity.getBinding()).appBar;
		int b = insets.getSystemWindowInsetBottom();
		// The app bar absorbs both system insets; for example, top 63 and bottom 48 give it top
		// padding 63 and bottom padding 48, with its sides unchanged.
		view.setPadding(view.getPaddingLeft(), topInset, view.getPaddingRight(), b);

		// Returning consumed insets leaves child views no system window insets to pad for again.
		return insets.consumeSystemWindowInsets();
	}

    @Override public void run() {
		BaseViewModel viewModel = (PageDetailViewModel) target;

		viewModel.state.setValue(
			ViewState.Success.INSTANCE
		);
    }
}
