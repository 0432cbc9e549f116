/*
 * Builds a fresh store on each get() call, pulling a PageRepository from the first provider and an
 * AppService from the second.
 */
package app.wiring;

import repository.PageRepository;
import service.AppService;

public final class PairFactory implements ua.a_2 {

    public final int kind;
    public final ua.a_2 first;
    public final ua.a_2 second;

    public PairFactory(ua.a_2 first, ua.a_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public Object get() {

        // kind 0 yields a PageDetailStore; every other value, such as 1 or -1, yields a
        // PageListStore.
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
