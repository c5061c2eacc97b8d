/*
 * Checks IccProfile against the Ghostscript profiles in a system ICC directory, so those files
 * must be installed. The tests cover splitting the name from the path, the supported intents of
 * each profile, and Lab to CMYK results within half a unit.
 */
package com.welnemex.littlecms;

import static org.junit.Assert.*;

import org.junit.Test;

import java.util.Arrays;

public class IccProfileTest {

    static final String DIR = "/usr/share/color/icc/ghostscript/";
    final IccProfile cmyk = IccProfile.fromPath(DIR + "default_cmyk.icc");

    @Test
    public void fromPathKeepsNameAndPath() {
        assertEquals("default_cmyk.icc", cmyk.filename());
        assertEquals(DIR + "default_cmyk.icc", cmyk.path());
    }

    @Test
    public void intentsOfEachProfile() {
        assertEquals("PERCEPTUAL,RELATIVE_COLORIMETRIC,SATURATION,ABSOLUTE_COLORIMETRIC", cmyk.intentsString());
        assertEquals(Arrays.asList(IccIntent.PERCEPTUAL), IccProfile.fromPath(DIR + "ps_cmyk.icc").availableIntents());
        // A missing file yields no intents rather than an error, yet lab2cmyk on the same file
        // throws IllegalArgumentException.
        assertEquals("", IccProfile.fromPath(DIR + "missing.icc").intentsString());
    }

    @Test
    public void labToCmyk() {
        assertArrayEquals(new float[4], cmyk.lab2cmyk(new float[]{100, 0, 0}, IccIntent.PERCEPTUAL), 0.5f);
        // Expects cyan at its maximum of 100 for a dark blue, which confirms the 0..100 channel
        // scale.
        assertEquals(100f, cmyk.lab2cmyk(new float[]{30, 10, -40}, IccIntent.PERCEPTUAL)[0], 0.5f);
        float[] mid = {50, 20, -30};
        assertFalse(Arrays.equals(cmyk.lab2cmyk(mid, IccIntent.PERCEPTUAL), cmyk.lab2cmyk(mid, IccIntent.ABSOLUTE_COLORIMETRIC)));
        assertThrows(IllegalArgumentException.class,
                () -> IccProfile.fromPath(DIR + "missing.icc").lab2cmyk(mid, IccIntent.PERCEPTUAL));
    }
}
