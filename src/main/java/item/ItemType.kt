/*
 * Item kinds; each name is a JSON "type" label, so renaming one breaks decoding.
 */
package item

enum class ItemType {
    ARTICLE,
    OBJECT,
    VIDEO,
    PRODUCT,
    COLLECTION
}
