/*
 * PageDetailFragment chooses each block's list rows by its subclass.
 */
package pageblock

/**
 * Base of every block of a page; Moshi picks the subclass by the JSON key "type".
 */
abstract class PageBlock {
    abstract val type: BlockType
}
