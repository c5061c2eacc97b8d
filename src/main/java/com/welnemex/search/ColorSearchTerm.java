/*
 * Contract for a search input that supplies batched Lab colors for an illuminant and observer,
 * plus one adjusted Lab color.
 */
package com.welnemex.search;

import com.welnemex.color.BatchedLabColor;
import com.welnemex.color.Illuminants;
import com.welnemex.color.LabColor;
import com.welnemex.color.Observer;

import java.util.List;

public interface ColorSearchTerm {
    public static final String NONE = "";
    public <T extends BatchedLabColor> List<T> getBatchedLabColors(Illuminants illuminant, Observer observer);
    public LabColor getAdjustedLabColor();
}
