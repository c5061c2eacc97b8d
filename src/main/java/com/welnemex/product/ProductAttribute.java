/*
 * Declares an attribute reporting its filter flag and map form.
 */
package com.welnemex.product;

import java.util.Map;

public interface ProductAttribute {
    public boolean isFilterAttribute();
    public Map<String, Object> toMap();
}
