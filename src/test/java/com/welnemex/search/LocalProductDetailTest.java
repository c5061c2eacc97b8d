/*
 * Checks the LocalProductDetail that Example.product builds from the /product.json test resource.
 * The map form must give back the source JSON's keys, and images become URLs in order. Only the
 * batch named adjusted is exposed as a product colour. The hex string yields a colour int and Lab.
 * Each test gets a fresh json and product, so the mutations made in one test do not leak into
 * another.
 */
package com.welnemex.search;

import static org.junit.Assert.*;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnemex.Example;
import com.welnemex.color.Illuminants;
import com.welnemex.color.LabColor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class LocalProductDetailTest {

    final JsonObject json = JsonParser.parseReader(new InputStreamReader(
            getClass().getResourceAsStream("/product.json"))).getAsJsonObject();
    final LocalProductDetail product = Example.product(json);

    @Test
    public void toMapGivesTheJsonBack() {
        JsonObject map = new Gson().toJsonTree(product.toMap()).getAsJsonObject();
        for(String key : new String[]{"uuid", "hex", "sorts", "product_attributes", "filters", "colors"}) {
            assertEquals(key, json.get(key), map.get(key));
        }
        // Images come back as single-key objects mapping a role to its URL, in the order swatch,
        // room, detail.
        assertEquals(JsonParser.parseString("[{swatch:'https://example.com/swatch.png'},"
                + "{room:'https://example.com/room.jpg'},{detail:'https://example.com/detail.jpg'}]"), map.get("imgs"));
    }

    @Test
    public void productColorsKeepAdjustedBatchOnly() {
        assertEquals(1, product.getProductColors().size());
        assertEquals("adjusted", product.getProductColors().get(0).getBatch());
        // internalProductColors still holds both batches, while getProductColors keeps only the
        // adjusted one.
        assertEquals(2, product.internalProductColors().size());
    }

    @Test
    public void imagesListUrls() {
        assertEquals("https://example.com/room.jpg", product.getImages().get(1));
        json.remove("imgs");
        assertTrue(Example.product(json).getImages().isEmpty());
    }

    @Test
    public void hexToColorAndLab() {
        assertEquals(0xFF336699, product.toColor());
        assertEquals("#336699", product.toHex());
        LabColor lab = product.toLab(Illuminants.D65);
        assertArrayEquals(new double[]{42.01, -0.15, -32.85}, new double[]{lab.getL(), lab.getA(), lab.getB()}, 0.01);
        // A hex string without its leading # makes toColor throw IllegalArgumentException.
        json.addProperty("hex", "336699");
        assertThrows(IllegalArgumentException.class, () -> Example.product(json).toColor());
    }
}
