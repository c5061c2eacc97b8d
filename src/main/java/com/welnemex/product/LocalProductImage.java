/*
 * Stores one product image as a Realm object pairing a key with a URL string.
 */
package com.welnemex.product;

import io.realm.RealmObject;

public class LocalProductImage extends RealmObject {

    String key;
    String url;

    public LocalProductImage() {
    }

    public LocalProductImage(String key, String url) {
        this.key = key;
        this.url = url;
    }

    public String getKey() {
        return key;
    }

    public String getURL() {
        return url;
    }
}
