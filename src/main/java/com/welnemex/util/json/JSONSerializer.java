package com.welnemex.util.json;

import com.welnemex.product.Product;
import com.welnemex.product.ProductColor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JSONSerializer {

    /**
     * Each of the product's colours, every batch, as its map, in order.
     */
    public static List<Map<String, Object>> buildCompositions(Product product) {
        List<Map<String, Object>> compositions = new ArrayList<Map<String, Object>>();
        for(ProductColor color : product.internalProductColors()) {
            compositions.add(color.toMap());
        }
        return compositions;
    }
}
