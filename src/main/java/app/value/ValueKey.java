/*
 * A singleton Options value with no fields of its own. Its equals and hashCode read no instance
 * state.
 */
package app.value;

import java.util.Arrays;

import common.EqualityUtils;
import options.Options;

public final class ValueKey implements Options {

    public static final ValueKey INSTANCE = new ValueKey();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ValueKey)) {
            return false;
        }

        // Past the type check, the result comes only from fixed null-to-null comparisons, so it is
        // the same for every ValueKey.
        return EqualityUtils.areEqual(null, null)
                && EqualityUtils.areEqual(null, null)
                && EqualityUtils.areEqual(null, null)
                && EqualityUtils.areEqual(null, null)
                && EqualityUtils.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // The array is constant, so every instance gets the same hash, matching the field-free
        // equals.
        return Arrays.hashCode(new Object[] {
                false,
                false,
                null, false,
                false,
                null,
                null, null,
                null
        });
    }
}
