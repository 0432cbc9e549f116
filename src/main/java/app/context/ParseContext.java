package app.context;

/**
 * What a {@link app.parser.ContentParser} is given besides the JSON; the parsers ask nothing of it.
 */
public interface ParseContext {
}
