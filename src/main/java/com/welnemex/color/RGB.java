/*
 * Holds one color as three unclamped double channels plus the illuminant, observer and RGB profile
 * used to read them, and turns it into an Android color int, hex text, a channel-scaling
 * ColorFilter, XYZ or Lab. Integer output goes through normalize, which clamps, while the raw
 * getters and the filter use the stored values as given. toLAB goes through toXYZ, which
 * linearizes the channels and picks a matrix by illuminant. Fields are final, and Parcels carry
 * them in a fixed order.
 */
package com.welnemex.color;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Parcel;
import android.os.Parcelable;

import com.welnemex.util.Matrix;

public class RGB implements Parcelable {

  public enum ColorSpace {
    sRGB
  }

  private final ColorSpace mRGBProfile;
  private final Illuminants mIlluminant;

  /**
   * Clamps to 0..1 before scaling so out-of-range channels still give a valid byte; 0.5 becomes
   * round(127.5) = 128 and 1.3 becomes 255.
   */
  private static int normalize(double v) {
    return (int) Math.round(Math.max(0.0, Math.min(1.0, v)) * 255.0);
  }

  private final double r, g, b;
  private final Observer mObserver;

  /**
   * Channels are bytes divided by 255, so 0x80 stores about 0.502; the profile is always sRGB
   * here.
   */
  public RGB(int colorInt, Illuminants illuminant, Observer observer) {
    r = Color.red(colorInt) / 255.0F;
    g = Color.green(colorInt) / 255.0F;
    b = Color.blue(colorInt) / 255.0F;
    mIlluminant = illuminant;
    mObserver = observer;
    mRGBProfile = ColorSpace.sRGB;
  }

  /**
   * Defaults to D50 and the two-degree observer, and D50 selects the fixed D50 matrix in toXYZ.
   */
  public RGB(int colorInt) {
    this(colorInt, Illuminants.D50, Observer.TWO_DEGREE);
  }

  public RGB(double[] rgb, Illuminants illuminant, Observer observer, ColorSpace profile) {
    this(rgb[0], rgb[1], rgb[2], illuminant, observer, profile);
  }

  public RGB(double r, double g, double b, Illuminants illuminant, Observer observer, ColorSpace profile) {
    this.r = r;
    this.g = g;
    this.b = b;
    mIlluminant = illuminant;
    mRGBProfile = profile;
    mObserver = observer;
  }

  public Illuminants getSourceIlluminants() {
    return mIlluminant;
  }

  public ColorSpace getRGBProfile() {
    return mRGBProfile;
  }

  public int getColor() {
    return Color.rgb(normalize(r), normalize(g), normalize(b));
  }

  public double getRawRed() {
    return r;
  }

  public double getRawGreen() {
    return g;
  }

  public double getRawBlue() {
    return b;
  }

  public int getRed() {
    return normalize(r);
  }

  public int getGreen() {
    return normalize(g);
  }

  public int getBlue() {
    return normalize(b);
  }

  /**
   * Builds a diagonal color matrix so a filtered pixel's red, green and blue are multiplied by the
   * raw channels and alpha is kept; values above 1 are not clamped.
   */
  public ColorFilter getColorFilter() {
    ColorMatrix matrix = new ColorMatrix(
            new float[]{
                    (float)r, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, (float)g, 0.0f, 0.0f, 0.0f,
                    0.0f, 0.0f, (float)b, 0.0f, 0.0f,
                    0.0f, 0.0f, 0.0f, 1.0f, 0.0f });
    return new ColorMatrixColorFilter(matrix);
  }

  public String toHexString() {
    // Color.rgb sets alpha to 0xFF, so the hex always has eight digits and substring(2) drops the
    // alpha pair: 0xFF3366CC gives "#3366CC".
    return ("#" + Integer.toHexString(getColor()).substring(2)).toUpperCase();
  }

  public Lab toLAB() {
    return toXYZ().toLab();
  }

  public XYZ toXYZ() {

    double[] rgb = new double[3];
    rgb[0] = getRawRed();
    rgb[1] = getRawGreen();
    rgb[2] = getRawBlue();

    // Undoes sRGB gamma: 0.04 becomes 0.04 / 12.92 ≈ 0.0031 and 0.5 becomes (0.555 / 1.055)^2.4 ≈
    // 0.214.
    for(int k=0; k < 3; k++) {
      double c = rgb[k];
      if(c <= 0.04045) {
        c = c / 12.92;
      } else {
        c = Math.pow((c + 0.055) / 1.055, 2.4);
      }
      rgb[k] = c;
    }

    /* Outputs rgb as XYZ: */
    double[][] m = null;

    if (mIlluminant == Illuminants.D65) {
      m = new double[][]{
              {0.4124564d, 0.3575761d, 0.1804375d},
              {0.2126729d, 0.7151522d, 0.0721750d},
              {0.0193339d, 0.1191920d, 0.9503041d}
      };
    } else if (mIlluminant == Illuminants.D50) {
      m = new double[][]{
              {0.4360747d, 0.3850649d, 0.1430804d},
              {0.2225045d, 0.7168786d, 0.0606169d},
              {0.0139322d, 0.0971045d, 0.7141733d}
      };
    } else {
      // For any other illuminant the matrix from XYZ.M is passed to Matrix.invert and then used as
      // that call leaves it, since no return value is kept.
      m = XYZ.M(mObserver, mIlluminant);
      Matrix.invert(m);
    }

    double[] out = Matrix.multiply(m, rgb);
    // Scales to a 0..100 range; the D65 matrix's middle row sums to about 1, so white under D65
    // gives Y ≈ 100.
    for(int i=0; i < out.length; i++) {
      out[i] *= 100.0d;
    }

    return new XYZ(out, mIlluminant, mObserver);
  }

  public String toString() {
    // Same digits as toHexString but left in lowercase.
    return "#" + Integer.toHexString(getColor()).substring(2);
  }

  /******************
   * PARCELABLE API
   *****************/
  public int describeContents() {
    return 0;
  }

  /**
   * Write order must match the Parcel constructor; enums travel as ordinals, so reordering
   * Illuminants, ColorSpace or Observer makes stored ordinals map to other constants.
   */
  public void writeToParcel(Parcel out, int flags) {
    out.writeDouble(r);
    out.writeDouble(g);
    out.writeDouble(b);
    out.writeInt(mIlluminant.ordinal());
    out.writeInt(mRGBProfile.ordinal());
    out.writeInt(mObserver.ordinal());
  }

  private RGB(Parcel in) {
      r = in.readDouble();
      g = in.readDouble();
      b = in.readDouble();
      mIlluminant = Illuminants.values()[in.readInt()];
      mRGBProfile = ColorSpace.values()[in.readInt()];
      mObserver = Observer.values()[in.readInt()];
  }

  public static final Parcelable.Creator<RGB> CREATOR = new Parcelable.Creator<RGB>() {
      public RGB createFromParcel(Parcel in) {
          return new RGB(in);
      }

      public RGB[] newArray(int size) {
          return new RGB[size];
      }
  };
}
