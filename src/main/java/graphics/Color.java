/*
 * An RGBA color with float channels in 0 to 1, named constants, and conversions to packed forms:
 * RGBA8888 ints with red in the top byte (int constructor, toRgba8888, toString), ABGR ints with
 * alpha in the top byte (toIntBits, toFloatBits, setFromAbgr8888), floats built from ABGR bits
 * through NumberUtils, and hex strings. The float constructor, set with four floats and mul clamp;
 * set(Color), the empty constructor and direct field writes do not. equals compares ABGR ints, so
 * colors whose channels truncate to the same 8-bit values are equal.
 */
package graphics;

import com.badlogic.gdx.utils.NumberUtils;

/** Represents an RGBA color */
public class Color {
    public float red;
    public float green;
    public float blue;
    public float alpha;

    public static final Color WHITE = new Color(1, 1, 1, 1);
    public static final Color LIGHT_GRAY = new Color(0xbfbfbfff);
    public static final Color GRAY = new Color(0x7f7f7fff);
    public static final Color DARK_GRAY = new Color(0x3f3f3fff);
    public static final Color BLACK = new Color(0, 0, 0, 1);
    /**
     * Must stay after WHITE: static fields initialize in order, so WHITE already exists here.
     */
    public static final float WHITE_FLOAT_BITS = WHITE.toFloatBits();
    public static final Color CLEAR = new Color(0, 0, 0, 0);
    public static final Color BLUE = new Color(0, 0, 1, 1);
    public static final Color NAVY = new Color(0, 0, 0.5f, 1);
    public static final Color ROYAL = new Color(0x4169e1ff);
    public static final Color SLATE = new Color(0x708090ff);
    public static final Color SKY = new Color(0x87ceebff);
    public static final Color CYAN = new Color(0, 1, 1, 1);
    public static final Color TEAL = new Color(0, 0.5f, 0.5f, 1);
    public static final Color GREEN = new Color(0xff00ff);
    public static final Color CHARTREUSE = new Color(0x7fff00ff);
    public static final Color LIME_GREEN = new Color(0x32cd32ff);
    public static final Color FOREST_GREEN = new Color(0x228b22ff);
    public static final Color OLIVE = new Color(0x6b8e23ff);
    public static final Color YELLOW = new Color(0xffff00ff);
    public static final Color GOLD = new Color(0xffd700ff);
    public static final Color GOLDENROD = new Color(0xdaa520ff);
    public static final Color ORANGE = new Color(0xffa500ff);
    public static final Color BROWN = new Color(0x8b4513ff);
    public static final Color TAN = new Color(0xd2b48cff);
    public static final Color FIREBRICK = new Color(0xb22222ff);
    public static final Color RED = new Color(0xff0000ff);
    public static final Color SCARLET = new Color(0xff341cff);
    public static final Color CORAL = new Color(0xff7f50ff);
    public static final Color SALMON = new Color(0xfa8072ff);
    public static final Color PINK = new Color(0xff69b4ff);
    public static final Color MAGENTA = new Color(1, 0, 1, 1);
    public static final Color PURPLE = new Color(0xa020f0ff);
    public static final Color VIOLET = new Color(0xee82eeff);
    public static final Color MAROON = new Color(0xb03060ff);

    /**
     * Reads the float as ABGR bits: alpha is the top byte and red the lowest, each divided by 255.
     */
    public static void setFromFloatBits(Color color, float floatBits) {
        int intBits = NumberUtils.floatToIntColor(floatBits);
        color.alpha = ((intBits & 0xFF000000) >>> 24) / 255f;
        color.blue = ((intBits & 0x00FF0000) >>> 16) / 255f;
        color.green = ((intBits & 0x0000FF00) >>> 8) / 255f;
        color.red = ((intBits & 0x000000FF)) / 255f;
    }

    /**
     * 0xFF0000FF gives alpha 1, blue 0, green 0 and red 1, an opaque red.
     */
    public static void setFromAbgr8888(Color color, int abgr) {
        color.alpha = ((abgr & 0xFF000000) >>> 24) / 255f;
        color.blue = ((abgr & 0x00FF0000) >>> 16) / 255f;
        color.green = ((abgr & 0x0000FF00) >>> 8) / 255f;
        color.red = ((abgr & 0x000000FF)) / 255f;
    }

    /**
     * Each channel is truncated: (1, 0.5f, 0, 1) gives 0xFF7F00FF; a red of 1 makes the int
     * negative.
     */
    public static int toRgba8888(float r, float g, float b, float a) {
        return ((int)(r * 255) << 24)
            | ((int)(g * 255) << 16)
            | ((int)(b * 255) << 8)
            | ((int)(a * 255));
    }

    /**
     * All channels stay 0, a transparent black.
     */
    public Color() {

    }

    public Color(float r, float g, float b, float a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        clamp();
    }

    /**
     * Each channel is a byte divided by 255, so it is already within 0 to 1.
     */
    public Color(int rgba) {
        setFromRgba8888(this, rgba);
    }

    public Color(Color color) {
        set(color);
    }

    public static void setFromRgba8888(Color color, int rgba) {
        color.red = ((rgba & 0xFF000000) >>> 24) / 255f;
        color.green = ((rgba & 0x00FF0000) >>> 16) / 255f;
        color.blue = ((rgba & 0x0000FF00) >>> 8) / 255f;
        color.alpha = ((rgba & 0x000000FF)) / 255f;
    }

    /**
     * Uses the same ABGR layout as toFloatBits but does not clamp its inputs.
     */
    public static float floatBitsOf(float r, float g, float b, float a) {
        int color = ((int)(r * 255)) |
            ((int)(g * 255) << 8) |
            ((int)(b * 255) << 16) |
            ((int)(a * 255) << 24);
        return NumberUtils.intToFloatColor(color);
    }

    public static Color valueOf(String hex) {
        return parseHexInto(hex, new Color());
    }

    /**
     * Fills and returns the given color. A leading '#' is dropped; six digits give alpha 1, eight
     * read alpha from the last pair, so "#ff8000" yields red 1, green 128/255, blue 0, alpha 1.
     * Fewer than six digits make substring throw.
     */
    public static Color parseHexInto(String hex, Color color) {
        if (hex.charAt(0) == '#')
            hex = hex.substring(1);
        color.red = Integer.parseInt(hex.substring(0, 2), 16) / 255f;
        color.green = Integer.parseInt(hex.substring(2, 4), 16) / 255f;
        color.blue = Integer.parseInt(hex.substring(4, 6), 16) / 255f;
        color.alpha = (hex.length() != 8) ? 1f : Integer.parseInt(hex.substring(6, 8), 16) / 255f;
        return color;
    }

    public Color clamp() {
        if (red < 0)
            this.red = 0;
        else if (red > 1)
            this.red = 1;

        if (green < 0)
            this.green = 0;
        else if (green > 1)
            this.green = 1;

        if (blue < 0)
            this.blue = 0;
        else if (blue > 1)
            this.blue = 1;

        if (alpha < 0)
            this.alpha = 0;
        else if (alpha > 1)
            this.alpha = 1;

        return this;
    }

    /**
     * Channel-wise product: (1, 0.5, 0, 1) times (0.5, 0.5, 1, 1) gives (0.5, 0.25, 0, 1).
     */
    public Color mul(Color color) {
        this.red *= color.red;
        this.green *= color.green;
        this.blue *= color.blue;
        this.alpha *= color.alpha;

        return clamp();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (obj == null || getClass() != obj.getClass())
            return false;

        return this.toIntBits() == ((Color)obj).toIntBits();
    }

    public Color set(float r, float g, float b, float a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        return clamp();
    }

    public Color set(Color color) {
        this.red = color.red;
        this.green = color.green;
        this.blue = color.blue;
        this.alpha = color.alpha;
        return this;
    }

    @Override
    public int hashCode() {
        int result = 0;

        // The zero test makes 0.0f and -0.0f hash alike, though their bits differ.
        result = 31 * result + ((red != 0.0f) ? NumberUtils.floatToIntBits(red) : 0);
        result = 31 * result + ((green != 0.0f) ? NumberUtils.floatToIntBits(green) : 0);
        result = 31 * result + ((blue != 0.0f) ? NumberUtils.floatToIntBits(blue) : 0);
        result = 31 * result + ((alpha != 0.0f) ? NumberUtils.floatToIntBits(alpha) : 0);

        return result;
    }

    public float toFloatBits() {
        int color = ((int)(alpha * 255) << 24)
            | ((int)(blue * 255) << 16)
            | ((int)(green * 255) << 8)
            | ((int)(red * 255));
        return NumberUtils.intToFloatColor(color);
    }

    public int toIntBits() {
        return ((int)(alpha * 255) << 24)
            | ((int)(blue * 255) << 16)
            | ((int)(green * 255) << 8)
            | ((int)(red * 255));
    }

    @Override
    public String toString() {
        // Packs in RGBA order, unlike toIntBits; toHexString drops leading zeros, so opaque black
        // pads from "ff" to "000000ff".
        String value = Integer.toHexString(((int)(red * 255) << 24) | ((int)(green * 255) << 16) | ((int)(blue * 255) << 8) | ((int)(alpha * 255)));
        while (value.length() < 8)
            value = "0" + value;

        return value;
    }
}
