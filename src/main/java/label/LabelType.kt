package label

/**
 * Kind of a card label. The card shows a label's value as its duration, the one kind the app reads.
 */
enum class LabelType { DURATION }
