/*
 * Only wraps the API; callers use api directly.
 */
package repository

class PageRepository(val api: PageApi)
