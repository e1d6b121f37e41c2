/*
 * Registers attribute type names in one static list shared by all attributes, where each name's
 * position in the list is its bit in a 64-bit mask. Each attribute keeps that single-bit mask and
 * the bit's index. Equality needs the same mask and a true result from matches(), which by default
 * compares hash codes that depend only on the bit index.
 */
package app.scene;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public abstract class Attribute implements Comparable<Attribute>
{
    protected Attribute (long type)
    {
        this.mask = type;
        // For a mask of 4 (binary 100), the trailing-zero count gives a bitIndex of 2.
        bitIndex = Long.numberOfTrailingZeros(type);
    }

    protected boolean matches (Attribute other)
    {
        return (other.hashCode() == hashCode());
    }

    //##############################
    //###  Attribute Methods
    //##############################

    @Override
    public boolean equals (final Object obj)
    {
        if (obj == null) return false;
        if (obj == this) return true;
        if (!(obj instanceof Attribute)) return false;

        Attribute other = (Attribute)obj;
        if (mask != other.mask) return false;

        return matches(other);
    }

    @Override
    public int hashCode ()
    {
        // Depends only on the type bit, so a bitIndex of 2 hashes to 14978.
        return 7489 * (bitIndex);
    }

    public static final String nameOf (long type)
    {
        int bit = -1;
        // Stops at the first set bit: for type 4, bits 0 and 1 are clear and bit 2 is set, so bit
        // is 2. For type 0 the loop never runs, bit stays -1 and null is returned.
        while ((type != 0) && (++bit < 63) && (((type >> bit) & 1) == 0)) {}
        if (bit >= 0 && bit < names.size)
            return names.get(bit);

        return null;
    }

    @Override
    public String toString ()
    {
        return nameOf(mask);
    }

    public final static long bitFor (String alias)
    {
        // Stays 0 when the alias has not been registered.
        long bit = 0;
        for (int i=0, n=names.size; i<n; ++i)
        {
            if (names.get(i).compareTo(alias) == 0) {
                bit = 1L << i;
                break;
            }
        }
        return bit;
    }

    // Call this statically to register an attribute bit flag.
    protected final static long register (String type)
    {
        long mask = bitFor(type);
        // Registering a name that is already present returns its existing bit instead of adding a
        // duplicate.
        if (mask > 0) {
            return mask;
        }
        if (names.size >= 64)
            throw new GdxRuntimeException("Cannot register " + type + ", maximum registered attribute count reached.");

        // Append to list, compute bit.
        names.add(type);
        // With three names already registered, the new name goes to index 3 and gets mask 8.
        return (1L << (names.size - 1));
    }

    //########################
    //###  Data Members
    //########################

    private final static Array<String> names = new Array<>();
    private final int bitIndex;
    public final long mask;
}
