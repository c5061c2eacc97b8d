/*
 * Stores one batch's Lab reading as a Realm object, filled from a JSON object and turned back into
 * a map under the same six keys. It serves both as a BatchedLabColor for colour maths and as a
 * ProductColor for serialization.
 */
package com.welnemex.search;

import com.google.gson.JsonObject;
import com.welnemex.color.BatchedLabColor;
import com.welnemex.product.ProductColor;

import io.realm.RealmObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One Lab colour of one batch, from an entry of the product JSON's "colors".
 */
public class OfflineBatchedLabColor extends RealmObject implements BatchedLabColor, ProductColor {

    String batch;
    /**
     * Kept as the raw JSON strings, not parsed into Illuminants or Observer values.
     */
    String illuminant;
    String observer;
    double l, a, b;

    public OfflineBatchedLabColor() {
    }

    public OfflineBatchedLabColor(JsonObject json) {
        // Every key must be present, because a missing key makes json.get return null and the
        // getAs call then throws a NullPointerException.
        batch = json.get("batch").getAsString();
        illuminant = json.get("illuminant").getAsString();
        observer = json.get("observer").getAsString();
        l = json.get("l").getAsDouble();
        a = json.get("a").getAsDouble();
        b = json.get("b").getAsDouble();
    }

    public String getBatch() {
        return batch;
    }

    public double getL() {
        return l;
    }

    public double getA() {
        return a;
    }

    public double getB() {
        return b;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("batch", batch);
        map.put("illuminant", illuminant);
        map.put("observer", observer);
        map.put("l", l);
        map.put("a", a);
        map.put("b", b);
        return map;
    }
}
