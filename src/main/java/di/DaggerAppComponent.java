/*
 * Wires the module's providers into a component. initialize builds the provider graph once. The
 * client, Moshi and the API are cached through DoubleCheck, while the context, repository and view
 * model providers are asked anew on each get. The view model factory builds only
 * PageDetailViewModel, and the Builder refuses to build without a module.
 */
package di;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.wiring.PageDetailViewModel;
import app.wiring.ServiceFactory;
import app.wiring.ViewModelFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import com.squareup.moshi.Moshi;
import repository.PageApi;
import repository.PageRepository;
import service.AppService;

/**
 * What Dagger would generate for {@link AppComponent}, written by hand: Kotlin is compiled before
 * any annotation processor could write it. The client, Moshi and the API are built once.
 */
public final class DaggerAppComponent implements AppComponent {

    private Provider<Context> provideContextProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<Moshi> provideMoshiProvider;
    private Provider<PageApi> providePageApiProvider;
    private Provider<PageRepository> providePageRepositoryProvider;
    private Provider<AppService> appServiceProvider;
    private Provider<PageDetailViewModel> pageDetailViewModelProvider;

    private DaggerAppComponent(AppModule appModule) {
        initialize(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModule) {
        this.provideContextProvider = appModule::provideContext;
        // DoubleCheck runs the module method on the first get and returns that same client
        // afterwards, as the test's assertSame checks.
        this.provideOkHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) appModule::provideOkHttpClient);
        this.provideMoshiProvider = DoubleCheck.provider((Provider<Moshi>) appModule::provideMoshi);
        // Built lazily on first use, from the single client and the single Moshi.
        this.providePageApiProvider = DoubleCheck.provider((Provider<PageApi>) () ->
                appModule.providePageApi(provideOkHttpClientProvider.get(), provideMoshiProvider.get()));
        // Not cached: every get makes a new repository, and all of them share the one API.
        this.providePageRepositoryProvider = () -> appModule.providePageRepository(providePageApiProvider.get());
        this.appServiceProvider = new ServiceFactory(appModule, provideContextProvider::get);
        this.pageDetailViewModelProvider = new ViewModelFactory(providePageRepositoryProvider::get, appServiceProvider::get, 0);
    }

    @Override
    public OkHttpClient okHttpClient() {
        return provideOkHttpClientProvider.get();
    }

    @Override
    public ViewModelProvider.Factory viewModelFactory() {
        // A new factory object on every call. Each create asks the provider again, and
        // ViewModelProvider keeps whatever it returns for its owner.
        return new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // Matches PageDetailViewModel and its supertypes, so asking for BaseViewModel or
                // ViewModel also returns a PageDetailViewModel.
                if (modelClass.isAssignableFrom(PageDetailViewModel.class)) {
                    return (T) pageDetailViewModelProvider.get();
                }
                // An unrelated class, such as MainViewModel, fails here.
                throw new IllegalArgumentException("Unknown view model class " + modelClass.getName());
            }
        };
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public AppComponent build() {
            // The module holds the context that every provider starts from, so building without it
            // fails at once.
            if (appModule == null) {
                throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(appModule);
        }
    }
}
