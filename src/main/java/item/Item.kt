/*
 * AppModule reads VIDEO items as VideoItem and every other type as Article.
 */
package item

/**
 * Base of the items a list or page refers to; Moshi picks the subclass by the JSON key "type".
 */
abstract class Item {
    abstract val id: String
    abstract val type: ItemType
    abstract val title: String
}
