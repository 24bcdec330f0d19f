/*
 * Tests how AppEntry decides equality, hash codes and sort order. Entries with the same non-empty
 * package name are equal whatever their labels, and they hash alike. When the package name is
 * empty or null, the labels decide equality. Sorting follows the label alone, and a null label
 * compares as 0 against any other label.
 */
package com.daldetor.opener.adapter;

import android.content.pm.PackageItemInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppEntryTest {
    /**
     * Only the package name is set on the info, so the label and the package name are the only
     * inputs that can tell two entries apart.
     */
    private static AppEntry entry(String label, String packageName) {
        PackageItemInfo info = new PackageItemInfo();
        info.packageName = packageName;
        return new AppEntry(label, info);
    }

    @Test
    public void equalByPackageNameElseByLabel() {
        assertEquals(entry("Notes", "org.example.notes"), entry("Other", "org.example.notes"));
        assertEquals(entry("Notes", "org.example.notes").hashCode(), entry("Other", "org.example.notes").hashCode());
        assertNotEquals(entry("Notes", "org.example.notes"), entry("Notes", "org.example.mail"));
        // An empty package name and a null one are treated the same, so equality falls back to the
        // labels, which match here.
        assertEquals(entry("Notes", ""), entry("Notes", null));
        assertNotEquals(entry("Notes", ""), entry("Mail", ""));
        // One entry's label is never matched against the other's package name, so text that
        // happens to be a package name gives no equality.
        assertNotEquals(entry("org.example.notes", ""), entry("Notes", "org.example.notes"));
        // With no package name and a null label, two entries built the same way are still unequal.
        assertNotEquals(entry(null, ""), entry(null, ""));
    }

    @Test
    public void orderedByLabelAndANullLabelComparesEqual() {
        List<AppEntry> entries = new ArrayList<AppEntry>(Arrays.asList(
                entry("Notes", "a"), entry("Calendar", "b"), entry("Mail", "d")));
        // The package names "a", "b" and "d" play no part in the sort; only the labels set the
        // order Calendar, Mail, Notes.
        Collections.sort(entries);
        assertEquals("Calendar", entries.get(0).label);
        assertEquals("Mail", entries.get(1).label);
        assertEquals("Notes", entries.get(2).label);
        // A null label gives 0 from either side of compareTo rather than an exception.
        assertEquals(0, entry(null, "c").compareTo(entry("Mail", "d")));
        assertEquals(0, entry("Mail", "d").compareTo(entry(null, "c")));
    }
}
