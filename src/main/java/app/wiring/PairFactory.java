package app.wiring;

import javax.inject.Provider;
import repository.PageRepository;
import service.AppService;

/**
 * Builds a new store on every get(): kind 0 gives a PageDetailStore, any other kind a
 * PageListStore, both from the same two providers.
 */
public final class PairFactory implements Provider {

    public final int kind;
    public final Provider first;
    public final Provider second;

    public PairFactory(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public Object get() {

        switch (kind) {
            case 0: {

                return new PageDetailStore(
                    (PageRepository) first.get(),
                    (AppService) second.get()
                );
            }
            default: {

                return new PageListStore(
                    (PageRepository) first.get(),
                    (AppService) second.get()
                );
            }
        }
    }
}
