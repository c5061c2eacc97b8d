package com.welnemex.littlecms;

/**
 * Rendering intents in LittleCMS's order: the ordinal is LittleCMS's intent code.
 */
public enum IccIntent {
    PERCEPTUAL,
    RELATIVE_COLORIMETRIC,
    SATURATION,
    ABSOLUTE_COLORIMETRIC
}
