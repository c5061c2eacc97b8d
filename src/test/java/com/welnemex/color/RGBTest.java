/*
 * Robolectric tests for RGB and the XYZ and Lab conversions it feeds. They cover channel packing
 * and clamping, known sRGB red and white values under D65, the inverted M matrix, Bradford
 * adaptation between D50 and D65, the color filter diagonal and a Parcel round trip.
 */
package com.welnemex.color;

import static org.junit.Assert.*;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Parcel;

import com.welnemex.util.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RGBTest {

    /**
     * The tolerance of 0.01 applies to each of L, a and b separately.
     */
    static void assertLab(double l, double a, double b, LabColor lab) {
        assertArrayEquals(new double[]{l, a, b}, new double[]{lab.getL(), lab.getA(), lab.getB()}, 0.01);
    }

    @Test
    public void channelsHexAndClamping() {
        RGB rgb = new RGB(0xFF336699);
        assertArrayEquals(new int[]{51, 102, 153}, new int[]{rgb.getRed(), rgb.getGreen(), rgb.getBlue()});
        assertEquals("#336699", rgb.toHexString());
        // Out-of-range inputs are expected to clamp to 255 and 0, and 0.5 times 255, which is
        // 127.5, to give 128.
        rgb = new RGB(1.3, -0.2, 0.5, Illuminants.D65, Observer.TWO_DEGREE, RGB.ColorSpace.sRGB);
        assertArrayEquals(new int[]{255, 0, 128}, new int[]{rgb.getRed(), rgb.getGreen(), rgb.getBlue()});
    }

    @Test
    public void xyzAndLabUnderEachMatrix() {
        XYZ white = new RGB(0xFFFFFFFF, Illuminants.D65, Observer.TWO_DEGREE).toXYZ();
        assertEquals(100.0, white.getY(), 1e-4);
        assertLab(100, 0, 0, white.toLab());
        XYZ red = new RGB(0xFFFF0000, Illuminants.D65, Observer.TWO_DEGREE).toXYZ();
        assertArrayEquals(new double[]{41.25, 21.27, 1.93}, new double[]{red.getX(), red.getY(), red.getZ()}, 0.01);
        assertLab(53.24, 80.09, 67.20, red.toLab());
        // White should give L=100, a=b=0 under illuminant A for every observer, since its XYZ
        // equals that reference white.
        for(Observer observer : Observer.values()) {
            assertLab(100, 0, 0, new RGB(0xFFFFFFFF, Illuminants.A, observer).toLAB());
        }
        double[][] m = XYZ.M(Observer.TWO_DEGREE, Illuminants.D65);
        // Inverting M yields the RGB to XYZ matrix, whose rows are compared with the standard sRGB
        // D65 coefficients.
        Matrix.invert(m);
        assertArrayEquals(new double[]{0.4124564, 0.3575761, 0.1804375}, m[0], 1e-4);
        assertArrayEquals(new double[]{0.0193339, 0.1191920, 0.9503041}, m[2], 1e-4);
    }

    @Test
    public void labAdaptsToAnotherIlluminant() {
        // assertSame below can hold only through Lab.toLab's early return, so it checks that this
        // constructor gave a D50 Lab.
        Lab d50 = new RGB(0xFFFF0000).toLAB();
        // Adapting to D65 must reproduce the D65 Lab of red checked in xyzAndLabUnderEachMatrix.
        assertLab(53.24, 80.09, 67.20, d50.toLab(Illuminants.D65));
        assertSame(d50, d50.toLab(Illuminants.D50));
    }

    @Test
    public void colorFilterScalesChannels() {
        ColorMatrix matrix = new ColorMatrix();
        ((ColorMatrixColorFilter) new RGB(0xFF336699).getColorFilter()).getColorMatrix(matrix);
        float[] a = matrix.getArray();
        // Indices 0, 6, 12 and 18 are the diagonal of the 4x5 matrix: 51, 102 and 153 over 255
        // give 0.2, 0.4 and 0.6, and alpha gives 1.
        assertArrayEquals(new float[]{0.2f, 0.4f, 0.6f, 1f}, new float[]{a[0], a[6], a[12], a[18]}, 1e-6f);
    }

    @Test
    public void parcelRoundTrip() {
        RGB rgb = new RGB(0xFF336699, Illuminants.F7, Observer.TEN_DEGREE);
        Parcel parcel = Parcel.obtain();
        rgb.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or createFromParcel would start after the
        // written data.
        parcel.setDataPosition(0);
        RGB back = RGB.CREATOR.createFromParcel(parcel);
        assertEquals("#336699", back.toHexString());
        assertEquals(Illuminants.F7, back.getSourceIlluminants());
        assertEquals(RGB.ColorSpace.sRGB, back.getRGBProfile());
        // Under F7 the observer picks the white, so equal XYZ means the observer came back.
        assertEquals(rgb.toXYZ().getZ(), back.toXYZ().getZ(), 0.0);
    }
}
