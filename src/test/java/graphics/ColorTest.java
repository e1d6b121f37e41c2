/*
 * Checks Color's hex parsing and its round trips through packed float and int forms, equality and
 * hashing.
 */
package graphics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ColorTest {
    @Test
    void parsesHex() {
        // A leading # is accepted, and six digits give an alpha of 1. With eight digits the last
        // pair is the alpha, and toString writes all eight back.
        Color c = Color.valueOf("#ff8000");
        assertEquals(1f, c.red);
        assertEquals(128 / 255f, c.green);
        assertEquals(0f, c.blue);
        assertEquals(1f, c.alpha);
        assertEquals(0x80 / 255f, Color.valueOf("00ff0080").alpha);
        assertEquals("ff800080", Color.valueOf("ff800080").toString());
    }

    @Test
    void packingRoundTrips() {
        Color c = new Color(0.2f, 0.4f, 0.6f, 0.8f), out = new Color();
        assertEquals(c, new Color(Color.toRgba8888(c.red, c.green, c.blue, c.alpha)));
        Color.setFromFloatBits(out, c.toFloatBits());
        assertEquals(c, out);
        Color.setFromAbgr8888(out.set(Color.CLEAR), c.toIntBits());
        assertEquals(c, out);
        assertEquals(c.hashCode(), new Color(c).hashCode());
        // Components are clamped to between 0 and 1, so 2 and −1 compare equal to 1 and 0.
        assertEquals(new Color(1, 0, 0.5f, 1), new Color(2, -1, 0.5f, 1));
    }
}
