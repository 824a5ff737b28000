/*
 * Checks every nested class of R by reflection: each int field's top byte must be 0x7f, all fields
 * in one class share a single second byte, no two classes share that byte, and no id repeats
 * within a class.
 */
package com.zalvorio.texas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsCarryPackageAndOneTypeByteAndRepeatWithinNoClass() throws Exception {
        // Shared across all classes, so a second class claiming an owned type byte fails.
        Map<Integer, String> typeOwners = new HashMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Integer typeByte = null;
            Set<Integer> ids = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                // getInt(null) needs static int-readable fields; anything else throws and fails
                // the test.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name + " package byte", 0x7f, id >>> 24);
                if (typeByte == null) {
                    // The first field fixes the class's byte, e.g. 0x7f020001 gives 0x02.
                    typeByte = (id >> 16) & 0xff;
                    String other = typeOwners.put(typeByte, type.getSimpleName());
                    assertNull(name + " type byte shared with " + other, other);
                }
                assertEquals(name + " type byte", (int) typeByte, (id >> 16) & 0xff);
                // The set resets per class, so ids repeated across classes pass.
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
    }
}
