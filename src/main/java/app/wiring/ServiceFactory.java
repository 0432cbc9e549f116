/*
 * Builds service objects on demand from providers, with kind picking which. Kind 0 gives a
 * PageService and kind 1 a SyncService, both built from a repository in primary and an AppService
 * in secondary. Any other kind gives an AppService built from a Context in primary.
 */
package app.wiring;

import android.content.Context;

import di.AppModule;
import repository.PageRepository;
import service.AppService;

public final class ServiceFactory implements ua.a_2 {

    public final int kind;
    /**
     * Typed Object so it can hold either a provider, which kinds 0 and 1 cast back, or the module
     * from the second constructor.
     */
    public final Object secondary;
    public final ua.a_2 primary;

    public ServiceFactory(ua.a_2 provider1, ua.a_2 provider2, int kind) {
        this.kind = kind;
        primary = provider1;
        secondary = provider2;
    }

    @Override public Object get() {

        switch (kind) {
            case 0: {

                return new PageService(
                    (PageRepository) primary.get(),
                    (AppService) ((ua.a_2) secondary).get()
                );
            }
            case 1: {

                return new SyncService(
                    (PageRepository) primary.get(),
                    (AppService) ((ua.a_2) secondary).get()
                );
            }
            default: {

                return new AppService(
                    (Context) primary.get()
                );
            }
        }
    }

    public ServiceFactory(AppModule module, ua.a_2 contextProvider) {
        // Fixed at 2, so get() takes the default path and reads only primary.
        kind = 2;
        secondary = module;
        primary = contextProvider;
    }
}
