/*
 * Block kinds; each name is the JSON "type" label that AppModule maps to a class.
 */
package pageblock

enum class BlockType {
    AUTHOR,
    BYLINE,
    CAROUSEL,
    COLLAPSIBLE,
    CONTACT,
    CONTENT,
    GUIDE_GRID,
    HEADER,
    HORIZONTAL_ITEM_LIST,
    MAP,
    PICTURE,
    PLAYER,
    TAB,
    TAGS
}
