/*
 * Search orderings; relevance is the only one.
 */
package sort

enum class SearchSort {
    RELEVANCE
}
