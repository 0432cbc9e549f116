package app.wiring

import repository.PageRepository
import service.AppService

/**
 * Built by the component's providers from the repository and the favourites store.
 */
class PageService(val repository: PageRepository, val appService: AppService)
