package app.parser;

import app.content.ContentBlock2;

import app.context.ParseContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface ContentParser {
  /**
   * Turns one JSON object into a block; malformed JSON surfaces as JSONException.
   */
  ContentBlock2 parse(ParseContext context, JSONObject json) throws JSONException;
}
