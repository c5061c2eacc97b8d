/*
 * Stores one product attribute as a Realm object holding its JSON text and a filter flag; toMap
 * parses that text afresh with Gson on every call.
 */
package com.welnemex.product;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import io.realm.RealmObject;

import java.util.Map;

/**
 * One product attribute, kept as the JSON text of its object.
 */
public class LocalProductAttribute extends RealmObject implements ProductAttribute {

    String json;
    boolean filter;

    public LocalProductAttribute() {
    }

    public LocalProductAttribute(JsonObject json, boolean filter) {
        this.json = json.toString();
        this.filter = filter;
    }

    public boolean isFilterAttribute() {
        return filter;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> toMap() {
        return new Gson().fromJson(json, Map.class);
    }
}
