package label

/**
 * Kind of a card label. The app names no kind, so none is listed: a label's "type" must be one of
 * these to parse.
 */
enum class LabelType
