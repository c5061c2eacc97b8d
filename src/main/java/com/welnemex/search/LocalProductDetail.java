/*
 * Stores one offline product as a Realm object and builds it from JSON: uuid and hex from the top
 * level, images from "imgs", sort keys from the "sorts" object, with colors and attribute lists
 * supplied by the caller. toMap turns it back into a map of that shape, splitting attributes into
 * filters and product attributes and building colors through JSONSerializer. The color helpers
 * parse the stored hex, and toLab converts it through RGB into Lab for a requested illuminant.
 */
package com.welnemex.search;

import android.graphics.Color;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.welnemex.color.Illuminants;
import com.welnemex.color.LabColor;
import com.welnemex.color.RGB;
import com.welnemex.product.LocalProductAttribute;
import com.welnemex.product.LocalProductImage;
import com.welnemex.product.OfflineSpectralColor;
import com.welnemex.product.Product;
import com.welnemex.product.ProductAttribute;
import com.welnemex.product.ProductColor;
import com.welnemex.util.json.JSONSerializer;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RealmClass(name = "VRLMOfflineProduct")
public class LocalProductDetail extends RealmObject implements Product {

    @PrimaryKey @Required String uuid;
    @Required String hex;

    RealmList<LocalProductAttribute> filters;
    RealmList<LocalProductAttribute> attributes;
    RealmList<LocalProductImage> images;
    RealmList<OfflineBatchedLabColor> colors;
    RealmList<OfflineSpectralColor> spectrums;

    @Index public boolean isInspiration;

    @Index @Required String name;
    @Index @Required String code;

    /**
     * Filled from "sorts" when present and indexed; a missing key leaves 0.
     */
    @Index int hue;
    @Index int saturation;
    @Index int brightness;

    double vendorOrder;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public LocalProductDetail() {
    }

    public String getUUID() {
        return uuid;
    }

    /**
     * Returns a new list of URLs, empty when images is null, so changing it does not touch the
     * Realm list.
     */
    public List<String> getImages() {
        List<String> imgs = new ArrayList<String>();
        if(images != null) {
            for(LocalProductImage img : images) {
                imgs.add(img.getURL());
            }
        }
        return imgs;
    }

    public List<OfflineSpectralColor> getSpectralColors() {
        return spectrums;
    }

    public List<LocalProductAttribute> getAttributes() {
        return attributes;
    }

    public RealmList<LocalProductAttribute> internalProductFilters() { return filters; }

    public List<ProductColor> internalProductColors() {
        // Copies every color whatever its batch, while getProductColors keeps only the "adjusted"
        // batch.
        return new ArrayList<ProductColor>(colors);
    }

    public List<OfflineBatchedLabColor> getProductColors() {
        List<OfflineBatchedLabColor> adjustedColors = new ArrayList<OfflineBatchedLabColor>();
        for(OfflineBatchedLabColor color : colors) {
            // Only colors whose batch is "adjusted" pass; a product with none gives an empty list.
            if(color.getBatch().equals("adjusted")) {
                adjustedColors.add(color);
            }
        }
        return adjustedColors; }

    public LocalProductDetail(JsonObject json, RealmList<OfflineBatchedLabColor> colors, RealmList<LocalProductAttribute> attributes, RealmList<LocalProductAttribute> searchAttributes) {
        this.filters = searchAttributes;
        this.uuid = json.get("uuid").getAsString();
        this.hex = json.get("hex").getAsString();
        // images stays null when the JSON has no "imgs", which is why toMap and getImages check it.
        if(json.has("imgs")) {
            images = new RealmList<LocalProductImage>();
            // Each key/value pair of each image object becomes its own image, so
            // [{"thumb":"a","full":"b"}] yields two images, and toMap later writes them as two
            // one-key maps.
            for(JsonElement elem : json.getAsJsonArray("imgs")) {
                JsonObject imgobj = elem.getAsJsonObject();
                for(String key : imgobj.keySet()) {
                    images.add(new LocalProductImage(key, imgobj.get(key).getAsString()));
                }
            }
        }

        // The keys of "sorts" are checked with no null check on the object, so it must be present;
        // each absent key leaves its field at the Java default.
        JsonObject sortObj = json.getAsJsonObject("sorts");

        if(sortObj.has("hue")) {
            this.hue = sortObj.get("hue").getAsInt();
        }

        if(sortObj.has("saturation")) {
            this.saturation = sortObj.get("saturation").getAsInt();
        }

        if(sortObj.has("brightness")) {
            this.brightness = sortObj.get("brightness").getAsInt();
        }

        if(sortObj.has("name")) {
            this.name = sortObj.get("name").getAsString();
        }

        if(sortObj.has("code")) {
            this.code = sortObj.get("code").getAsString();
        }

        if(sortObj.has("vendorOrder")) {
            this.vendorOrder = sortObj.get("vendorOrder").getAsDouble();
        }

        this.colors = colors;
        this.attributes = attributes;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();

        // This local list shadows the filters field, so the stored filter list is not read here;
        // filter attributes come from getAttributes instead.
        List<Object> filters = new ArrayList<Object>();
        List<Object> attrs = new ArrayList<Object>();
        List<HashMap> imgs = new ArrayList<HashMap>();

        map.put("uuid", uuid);
        map.put("hex", hex);
        // The lists go into the map while still empty and are filled by the loop below, since the
        // map holds the same list objects.
        map.put("product_attributes", attrs);
        map.put("filters", filters);

        for(ProductAttribute attr : getAttributes()) {
            if(attr.isFilterAttribute()) {
                filters.add(attr.toMap());
            } else {
                attrs.add(attr.toMap());
            }
        }

        // Sort values go in as a Gson JsonObject rather than a map, so the map returned by toMap
        // holds mixed types.
        JsonObject sorts = new JsonObject();
        sorts.addProperty("vendorOrder", this.vendorOrder);
        sorts.addProperty("hue", this.hue);
        sorts.addProperty("saturation", this.saturation);
        sorts.addProperty("brightness", this.brightness);
        sorts.addProperty("name", this.name);
        sorts.addProperty("code", this.code);

        map.put("sorts", sorts);

        map.put("colors", JSONSerializer.buildCompositions(this));
        map.put("imgs", imgs);
        if(images != null) {
            for(LocalProductImage img : images) {
                HashMap<String, String> m = new HashMap<String, String>();
                m.put(img.getKey(), img.getURL());
                imgs.add(m);
            }
        }

        return map;
    }

    public int toColor() {
        // Color.parseColor throws IllegalArgumentException for text it cannot parse, such as a hex
        // without its leading "#".
        return Color.parseColor(hex);
    }

    public String toHex() {
        return hex;
    }

    public LabColor toLab(Illuminants illuminants) {
        // Uses the single-argument RGB constructor, so the conversion always starts from D50 and
        // the two-degree observer whatever illuminant is asked for.
        return new RGB(toColor()).toLAB().toLab(illuminants);
    }
}
