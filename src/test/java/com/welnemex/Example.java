/*
 * Runs from the command line as a demonstration. It prints a hex colour's Lab under D50 and D65,
 * then builds a product from a JSON file the way the app does before storing it, and prints the
 * product's map, adjusted colours and images. Finally it converts the product's D50 Lab to CMYK
 * with each intent the given ICC profile supports. product splits the JSON arrays into colour,
 * attribute and search-filter lists before handing them to LocalProductDetail.
 */
package com.welnemex;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welnemex.color.Illuminants;
import com.welnemex.color.LabColor;
import com.welnemex.color.Observer;
import com.welnemex.color.RGB;
import com.welnemex.littlecms.IccIntent;
import com.welnemex.littlecms.IccProfile;
import com.welnemex.product.LocalProductAttribute;
import com.welnemex.search.LocalProductDetail;
import com.welnemex.search.OfflineBatchedLabColor;

import io.realm.RealmList;

import java.io.FileReader;
import java.util.Arrays;

/**
 * Usage: Example HEX PRODUCT_JSON ICC_PROFILE
 */
public class Example {

    /** Builds a product from its JSON as the app does before storing it in Realm. */
    public static LocalProductDetail product(JsonObject json) {
        RealmList<OfflineBatchedLabColor> colors = new RealmList<OfflineBatchedLabColor>();
        for(JsonElement elem : json.getAsJsonArray("colors")) {
            colors.add(new OfflineBatchedLabColor(elem.getAsJsonObject()));
        }
        RealmList<LocalProductAttribute> attributes = new RealmList<LocalProductAttribute>();
        RealmList<LocalProductAttribute> searchAttributes = new RealmList<LocalProductAttribute>();
        for(JsonElement elem : json.getAsJsonArray("product_attributes")) {
            attributes.add(new LocalProductAttribute(elem.getAsJsonObject(), false));
        }
        // Each filter is added twice, to the full attribute list and to the search list, as two
        // separate objects, so the lists never share an instance.
        for(JsonElement elem : json.getAsJsonArray("filters")) {
            attributes.add(new LocalProductAttribute(elem.getAsJsonObject(), true));
            searchAttributes.add(new LocalProductAttribute(elem.getAsJsonObject(), true));
        }
        return new LocalProductDetail(json, colors, attributes, searchAttributes);
    }

    static String lab(LabColor lab) {
        return String.format("L %.2f a %.2f b %.2f", lab.getL(), lab.getA(), lab.getB());
    }

    public static void main(String[] args) throws Exception {
        int color = Color.parseColor(args[0]);
        // The one-argument RGB constructor yields D50 Lab, while the second call names D65 and the
        // two-degree observer explicitly.
        System.out.println(new RGB(color).toHexString() + " D50 " + lab(new RGB(color).toLAB())
                + " D65 " + lab(new RGB(color, Illuminants.D65, Observer.TWO_DEGREE).toLAB()));

        LocalProductDetail product = product(JsonParser.parseReader(new FileReader(args[1])).getAsJsonObject());
        System.out.println("product " + new Gson().toJson(product.toMap()));
        for(OfflineBatchedLabColor adjusted : product.getProductColors()) {
            System.out.println("adjusted " + lab(adjusted));
        }
        System.out.println("images " + product.getImages());

        IccProfile profile = IccProfile.fromPath(args[2]);
        System.out.println("intents " + profile.intentsString());
        // The Lab is taken under D50 once, because the CMYK conversion expects D50 Lab, and is
        // then narrowed to floats for each intent.
        LabColor lab = product.toLab(Illuminants.D50);
        for(IccIntent intent : profile.availableIntents()) {
            float[] cmyk = profile.lab2cmyk(new float[]{(float) lab.getL(), (float) lab.getA(), (float) lab.getB()}, intent);
            System.out.println("CMYK " + intent + " " + Arrays.toString(cmyk));
        }
    }
}
