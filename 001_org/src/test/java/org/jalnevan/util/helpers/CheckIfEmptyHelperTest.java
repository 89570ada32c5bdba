/*
 * Pins down how CheckIfEmptyHelper treats null and empty values for strings and lists, including
 * the cases where a null-only or empty-only check gives a different answer from the combined
 * check.
 */
package org.jalnevan.util.helpers;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class CheckIfEmptyHelperTest {

    @Test
    public void stringsAndListsAreCheckedForNullOrEmpty() {
        assertTrue(CheckIfEmptyHelper.isStringNullOrEmpty(null));
        assertTrue(CheckIfEmptyHelper.isStringNullOrEmpty(""));
        assertFalse(CheckIfEmptyHelper.isStringNullOrEmpty("a"));
        // The null-only check is false for "", so it is not the same as the null-or-empty check on
        // the line above.
        assertTrue(CheckIfEmptyHelper.isStringNull(null));
        assertFalse(CheckIfEmptyHelper.isStringNull(""));

        // A null list does not count as empty here; callers that must also reject null need
        // islistNullOrEmpty.
        assertFalse(CheckIfEmptyHelper.isListEmpty(null));
        assertTrue(CheckIfEmptyHelper.isListEmpty(Collections.emptyList()));
        assertFalse(CheckIfEmptyHelper.isListEmpty(Arrays.asList("a")));
        assertTrue(CheckIfEmptyHelper.islistNullOrEmpty(null));
        assertTrue(CheckIfEmptyHelper.islistNullOrEmpty(Collections.emptyList()));
        assertFalse(CheckIfEmptyHelper.islistNullOrEmpty(Arrays.asList("a")));
    }
}
