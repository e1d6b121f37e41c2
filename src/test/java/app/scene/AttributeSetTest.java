/*
 * Tests the 64-bit type registry of Attribute and how AttributeSet stores, compares and hashes
 * attributes. A small Value attribute carries an int so tests can tell equal types with different
 * values apart.
 */
package app.scene;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.badlogic.gdx.utils.GdxRuntimeException;

class AttributeSetTest {
    /**
     * matches compares only v; compareTo orders by type mask first, then by v.
     */
    static class Value extends Attribute {
        /**
         * Registered one after the other, so Y is the next bit above X.
         */
        static final long X = register("x"), Y = register("y");
        final int v;

        Value(long type, int v) {
            super(type);
            this.v = v;
        }

        @Override
        protected boolean matches(Attribute other) {
            return ((Value) other).v == v;
        }

        @Override
        public int compareTo(Attribute o) {
            return mask != o.mask ? Long.compare(mask, o.mask) : v - ((Value) o).v;
        }
    }

    private static AttributeSet set(Value... values) {
        AttributeSet set = new AttributeSet();
        for (Value v : values)
            set.add(v);
        return set;
    }

    @Test
    void registerGivesOneBitPerName() {
        // Registering a known name returns its existing bit.
        assertEquals(Value.X, Attribute.register("x"));
        assertEquals(2 * Value.X, Value.Y);
        assertEquals(Value.Y, Attribute.bitFor("y"));
        // Y combined with a higher bit still names "y".
        assertEquals("y", Attribute.nameOf(Value.Y | 4 * Value.Y));
        assertEquals(0, Attribute.bitFor("unknown"));
        assertNull(Attribute.nameOf(0));
        // Adding 64 more names cannot fit in a 64-bit mask, so registration throws; this fills the
        // shared registry for later tests.
        assertThrows(GdxRuntimeException.class, () -> {
            for (int i = 0; i < 64; i++)
                Attribute.register("filler" + i);
        });
    }

    @Test
    void addReplacesSameTypeAndIteratesSorted() {
        Value y = new Value(Value.Y, 1), x2 = new Value(Value.X, 2);
        // The second X replaces the first, leaving x2 and y; iteration puts X before Y whatever
        // the insertion order.
        AttributeSet set = set(y, new Value(Value.X, 1), x2);
        List<Attribute> items = new ArrayList<>();
        set.forEach(items::add);
        assertEquals(List.of(x2, y), items);
        // True only when every bit is present; 0 and the unregistered bit 4 * Y give false.
        assertTrue(set.hasFlag(Value.X | Value.Y));
        assertFalse(set.hasFlag(0));
        assertFalse(set.hasFlag(4 * Value.Y));
    }

    @Test
    void matchHashAndOrderFollowTypesAndValues() {
        AttributeSet a = set(new Value(Value.X, 1), new Value(Value.Y, 1));
        AttributeSet b = set(new Value(Value.Y, 1), new Value(Value.X, 1));
        AttributeSet c = set(new Value(Value.X, 1), new Value(Value.Y, 2));
        AttributeSet xOnly = set(new Value(Value.X, 1));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // With false only the types are compared; true also compares values, which differ in Y.
        assertTrue(a.matchesSet(c, false));
        assertFalse(a.matchesSet(c, true));
        assertNotEquals(a, c);
        assertFalse(xOnly.matchesSet(a, false));
        assertEquals(0, a.compareTo(b));
        // Same types, but a's Y value 1 is below c's 2.
        assertEquals(-1, a.compareTo(c));
        // xOnly sorts before a.
        assertEquals(-1, xOnly.compareTo(a));
        // Types at bits 32 and up still sort apart
        Value high = new Value(1L << 32, 1), higher = new Value(1L << 33, 2);
        // Cast to int, both 1L << 32 and 1L << 33 would become 0, so this checks the full long is
        // used.
        assertEquals(set(high, higher), set(higher, high));
    }
}
