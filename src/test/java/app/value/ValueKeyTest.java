/*
 * Checks that every ValueKey equals every other ValueKey with the same hash code, yet never equals
 * a string or null.
 */
package app.value;

import static org.junit.Assert.*;

import org.junit.Test;

public class ValueKeyTest {
    @Test
    public void everyValueKeyIsEqualAndNothingElse() {
        ValueKey other = new ValueKey();
        assertEquals(ValueKey.INSTANCE, other);
        assertEquals(ValueKey.INSTANCE.hashCode(), other.hashCode());
        assertNotEquals(ValueKey.INSTANCE, "ValueKey");
        assertNotEquals(ValueKey.INSTANCE, null);
    }
}
