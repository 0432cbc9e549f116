/*
 * Contract for turning one JSON object, given a parse context, into a ContentBlock, failing with
 * JSONException.
 */
package app.parser;

import com.brarilor.app.data.model.page.block.ContentBlock;

import app.context.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface ContentParser {
  ContentBlock parse(ParseContext context, JSONObject json) throws JSONException;
}
