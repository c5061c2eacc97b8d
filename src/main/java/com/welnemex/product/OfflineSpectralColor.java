package com.welnemex.product;

import io.realm.RealmObject;

/**
 * A product's spectral measurement; the product JSON does not fill it yet.
 */
public class OfflineSpectralColor extends RealmObject {
}
