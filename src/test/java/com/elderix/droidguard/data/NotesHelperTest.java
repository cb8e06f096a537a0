/*
 * Round-trips an integer-to-integer-list map through NotesHelper's string form and back, and
 * checks that an empty map and an empty string stand for each other.
 */
package com.elderix.droidguard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderix.droidguard.AppTest;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

public class NotesHelperTest extends AppTest {

	@Test
	public void notesComeBackAsTheyWereWritten() {
		Hashtable<Integer, ArrayList<Integer>> notes = new Hashtable<Integer, ArrayList<Integer>>();
		notes.put(1, new ArrayList<Integer>(Arrays.asList(2, 13)));
		// A key whose list is empty must come back too, not be dropped by the string form.
		notes.put(4, new ArrayList<Integer>());
		assertEquals(notes, NotesHelper.getMap(NotesHelper.toString(notes)));

		assertEquals("", NotesHelper.toString(new Hashtable<Integer, ArrayList<Integer>>()));
		assertTrue(NotesHelper.getMap("").isEmpty());
	}

}
