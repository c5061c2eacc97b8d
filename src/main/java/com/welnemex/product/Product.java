/*
 * Declares a product as a source of its colour list.
 */
package com.welnemex.product;

import java.util.List;

public interface Product {
    public List<ProductColor> internalProductColors();
}
