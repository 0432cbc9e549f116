package app.wiring;

import javax.inject.Provider;
import detail.DetailViewModelHolder;
import repository.PageRepository;
import service.AppService;

/**
 * Builds a new view model on every get(): kind 0 gives a PageDetailViewModel, any other kind a
 * DetailViewModelHolder, both from the same providers.
 */
public final class ViewModelFactory implements Provider {

    public final int kind;
    public final Provider first;
    public final Provider second;

    public ViewModelFactory(Provider first, Provider second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override public Object get() {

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
