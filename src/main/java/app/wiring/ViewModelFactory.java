/*
 * Creates a new view model on each get() call, pulling a PageRepository from the first provider
 * and an AppService from the second, each fetched once per call.
 */
package app.wiring;

import detail.DetailViewModelHolder;
import repository.PageRepository;
import service.AppService;

public final class ViewModelFactory implements ua.a_2 {

    public final int kind;
    public final ua.a_2 first;
    public final ua.a_2 second;

    public ViewModelFactory(ua.a_2 first, ua.a_2 second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public Object get() {

        // kind 0 gives a PageDetailViewModel; any other kind gives a DetailViewModelHolder.
        switch (kind) {
            case 0: {

                return new PageDetailViewModel(
                    (PageRepository) first.get(),
                    (AppService) second.get()
                );
            }
            default: {

                return new DetailViewModelHolder(
                    (PageRepository) first.get(),
                    (AppService) second.get()
                );
            }
        }
    }
}
