/*
 * Calls the native LittleCMS 2 library through JNA from one lazily created, synchronized
 * singleton. Each method opens the ICC profile file by its absolute path and closes every handle
 * it opened before returning. availableIntentsFor asks, for each IccIntent ordinal, whether the
 * profile supports it in the output direction. lab2cmyk builds a float transform from a built-in
 * Lab v4 profile into the file's profile and runs it on one pixel.
 */
package com.welnemex.littlecms;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reaches LittleCMS 2 (liblcms2) through JNA.
 */
public class LittleCMSManager {

    /**
     * Packed LittleCMS float pixel formats, so the transform reads three floats of Lab and writes
     * four floats of CMYK.
     */
    private static final int TYPE_LAB_FLT = 0x4A001C;
    private static final int TYPE_CMYK_FLT = 0x460024;
    private static final int LCMS_USED_AS_OUTPUT = 1;

    interface LCMS extends Library {
        Pointer cmsOpenProfileFromFile(String fileName, String access);
        int cmsIsIntentSupported(Pointer profile, int intent, int usedDirection);
        Pointer cmsCreateLab4Profile(Pointer whitePoint);
        Pointer cmsCreateTransform(Pointer input, int inputFormat, Pointer output, int outputFormat, int intent, int flags);
        void cmsDoTransform(Pointer transform, float[] input, float[] output, int size);
        void cmsDeleteTransform(Pointer transform);
        int cmsCloseProfile(Pointer profile);
    }

    private static LittleCMSManager instance;

    /**
     * Loaded when the single instance is built, so a missing lcms2 library makes getInstance
     * throw.
     */
    private final LCMS lcms = Native.load("lcms2", LCMS.class);

    private LittleCMSManager() {
    }

    public static synchronized LittleCMSManager getInstance() {
        if(instance == null) {
            instance = new LittleCMSManager();
        }
        return instance;
    }

    /**
     * The intents the profile supports as output; none for a file that is not a profile.
     */
    public List<IccIntent> availableIntentsFor(File file) {
        List<IccIntent> intents = new ArrayList<IccIntent>();
        Pointer profile = lcms.cmsOpenProfileFromFile(file.getAbsolutePath(), "r");
        if(profile == null) {
            return intents;
        }
        for(IccIntent intent : IccIntent.values()) {
            if(lcms.cmsIsIntentSupported(profile, intent.ordinal(), LCMS_USED_AS_OUTPUT) != 0) {
                intents.add(intent);
            }
        }
        lcms.cmsCloseProfile(profile);
        return intents;
    }

    /**
     * Transforms one D50 Lab value into the file's CMYK profile; C, M, Y and K run from 0 to 100.
     */
    public float[] lab2cmyk(File file, IccIntent intent, float L, float a, float b) {
        Pointer profile = lcms.cmsOpenProfileFromFile(file.getAbsolutePath(), "r");
        if(profile == null) {
            throw new IllegalArgumentException("Not a readable ICC profile: " + file);
        }
        // A null white point makes LittleCMS use its default D50 white, which is why the input
        // must be D50 Lab.
        Pointer lab = lcms.cmsCreateLab4Profile(null);
        Pointer transform = lcms.cmsCreateTransform(lab, TYPE_LAB_FLT, profile, TYPE_CMYK_FLT, intent.ordinal(), 0);
        float[] cmyk = new float[4];
        lcms.cmsDoTransform(transform, new float[]{L, a, b}, cmyk, 1);
        lcms.cmsDeleteTransform(transform);
        lcms.cmsCloseProfile(lab);
        lcms.cmsCloseProfile(profile);
        return cmyk;
    }
}
