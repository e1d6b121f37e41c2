package app.scene;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;
import java.util.Iterator;

/** An ordered set of {@link Attribute}s.
 * A set may only contain one listing for a given {@link Attribute} type; adding another attribute of the same type
 * over-writes the previous entry. Each Attribute type is associated with a bitmask index.
 * Note that all type comparisons are completed using bitmasks, which restricts the number of discrete
 * types possible in a set to 64.
 * To access only the data, use the elements directly.
 */

public class AttributeSet implements Iterable<Attribute>, Comparator<Attribute>, Comparable<AttributeSet>
{
    // ################################
    // ###  Abstract / Overrides
    // ################################

    @Override
    public final int compare (Attribute a, Attribute b) {
        // Orders attributes by their mask, which is how sort lines up types.
        return Long.compare(a.mask, b.mask);
    }

    @Override
    public int compareTo (AttributeSet other)
    {
        // Shortcut for identical object;
        if (other == this) return 0;

        // Compare flag bitmasks.
        if (flags != other.flags)
        {
            // Sets with different flags are ordered by signed comparison of the flags.
            return (flags >= other.flags) ? 1 : -1;
        }

        // Iterate all attributes and compare.
        sort();
        other.sort();
        for (int i=0, n=items.size; i<n; ++i)
        {
            int r = items.get(i).compareTo(other.items.get(i));
            if (r != 0) return ((r < 0) ? -1 : 1);
        }
        return 0;

    }

    // ################################
    // ###  Methods
    // ################################

    protected int indexOfFlag (long flag) {
        // A missing bit rejects the type without scanning the items.
        if (hasFlag(flag))
        {
            for (int i=0, n=items.size; i<n; ++i)
            {
                Attribute att = items.get(i);
                if (att.mask == flag) return i;
            }
        }
        return -1;
    }

    public final boolean matchesSet (AttributeSet other, boolean precise) {
        if (other == this)
            return true;

        // Equal flags mean both sets hold the same types. When precise is false, that alone counts
        // as a match.
        if ((other == null) || (flags != other.flags))
            return false;

        if (!precise)
            return true;

        // Both sets are sorted so that attributes of the same type sit at the same index.
        sort();
        other.sort();

        for (int i=0, n=items.size; i<n; ++i)
        {
            Attribute a = items.get(i);
            Attribute b = other.items.get(i);
            if (!a.matches(b))
                return false;
        }

        return true;
    }

    /** Add an {@link Attribute} to this set. If this attribute type already exists,
     * it will be replaced with the new one. The {@link Attribute} instance used becomes property of the set and may not be shared.
     * */
    public final void add (Attribute attribute)
    {
        // Replacing an entry keeps its mask and place, so only an append marks the set unsorted.
        // Items are sorted again before add returns.
        int index = indexOfFlag(attribute.mask);
        if (index < 0) {
            addFlag(attribute.mask);
            items.add(attribute);
            sorted = false;
        } else {
            items.set(index, attribute);
        }
        sort();
    }

    /** Iterate over all attributes.
     * */
    @Override
    public final Iterator<Attribute> iterator ()
    {
        return items.iterator();
    }

    /** Returns true if the given flag is non-zero and all of its bits are set in this set. */
    public final boolean hasFlag (final long flag)
    {
        if (flag == 0) return false;
        return ((flags & flag) == flag);
    }

    /** Builds an integer hash from this set of types.
     * Note: Not an inexpensive function to call repeatedly. Cache result when possible.
     * @return the hash for considering types against other sets
     */
    public int computeHash ()
    {
        // Sorting first makes sets with the same contents hash alike regardless of insertion
        // order.
        sort();
        final int count = items.size;
        long result = 71 + flags;
        long mult = 1;
        for (int i=0; i<count; ++i)
        {
            // mult cycles through powers of 7 kept to 16 bits: 7, 49, 343, and so on.
            mult *= 7; mult = mult & 0xFFFF;
            result += ((items.get(i).hashCode() * flags) * mult);
        }
        // The 64-bit sum is folded to an int by XOR of its high and low halves.
        return (int)((result >> 32) ^ result);
    }

    /** Check if two states are equal. This depends on both the attribute instances, and the flags.*/
    @Override
    public boolean equals (Object obj)
    {
        // A null obj fails instanceof, so equals(null) is false.
        if (!(obj instanceof AttributeSet)) return false;
        if (obj == this) return true;

        AttributeSet other = (AttributeSet)obj;
        return matchesSet(other, true);
    }

    @Override
    public int hashCode ()
    {
        return computeHash();
    }

    private final void addFlag (long flag)
    {
        flags |= flag;
    }

    protected final void sort ()
    {
        if (!sorted)
        {
            items.sort(this);
            sorted = true;
        }
    }

    // ################################
    // ###  Data
    // ################################

    protected final Array<Attribute> items = new Array<>();
    /**
     * An empty set counts as sorted.
     */
    protected boolean sorted = true;
    protected long flags;
}
