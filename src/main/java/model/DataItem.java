/*
 * Contract for an item that has a title, parses a map of named JSON objects into fields and yields
 * a Token result.
 */
package model;

import java.util.Map;

import org.json.JSONObject;

import token.Token;

/**
 * Basic data item
 */
public interface DataItem {
    public String getTitle();
    public Object parseFields(Map<String, JSONObject> fields);
    public Token getResult();
}
