/*
 * Declares a colour that can express itself as a map.
 */
package com.welnemex.product;

import java.util.Map;

public interface ProductColor {
    public Map<String, Object> toMap();
}
