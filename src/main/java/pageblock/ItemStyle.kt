/*
 * Three sizes; DEFAULT is a value of its own, not an alias of MEDIUM.
 */
package pageblock

/**
 * Card size of a horizontal item list.
 */
enum class ItemStyle {
    SMALL,
    MEDIUM,
    DEFAULT
}
