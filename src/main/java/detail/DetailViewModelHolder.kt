package detail

import repository.PageRepository
import service.AppService

/**
 * Built by the component's providers from the repository and the favourites store.
 */
class DetailViewModelHolder(val repository: PageRepository, val appService: AppService)
