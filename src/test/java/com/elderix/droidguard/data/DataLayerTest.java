/*
 * Checks the data layer of the running app's own instance: notes saved and found by package name,
 * the session cache dropped when a DataUpdated event names a table, and a store-and-load round
 * trip through every DAO. The data layer is taken from the Robolectric application, so each test
 * uses that run's database.
 */
package com.elderix.droidguard.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.elderix.droidguard.AppTest;
import com.elderix.droidguard.event.DataUpdated;
import com.elderix.droidguard.fragments.Util;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import java.util.Arrays;
import org.robolectric.RuntimeEnvironment;

public class DataLayerTest extends AppTest {

	private final DataLayer dataLayer = Util.getApp(RuntimeEnvironment.getApplication()).getDataLayer();

	@Test
	public void savedNotesAreFoundByApplicationAndSavedAgainInPlace() {
		Note note = new Note();
		note.setApplication("com.example.camera");
		note.setNotes("first");
		// saveNote hands back the DAO it used, which is then used to check the stored rows
		// directly.
		NoteDao dao = dataLayer.saveNote(note);
		assertTrue(dataLayer.hasNote("com.example.camera"));
		assertFalse(dataLayer.hasNote("com.example.notes"));

		note.setNotes("second");
		// Saving the same note object again updates its row instead of adding one, so the count
		// stays 1.
		dataLayer.saveNote(note);
		assertEquals(1, dao.count());
		// detach takes the note out of the session's identity scope, so load reads the row from
		// the database instead of returning the object held in memory.
		dao.detach(note);
		assertEquals("second", dao.load(note.getId()).getNotes());
	}

	@Test
	public void dataUpdatedMakesTheSessionReadRowsAgain() {
		Note note = new Note();
		note.setApplication("com.example.camera");
		NoteDao dao = dataLayer.saveNote(note);
		// While the session still holds the note, load returns that same instance.
		assertSame(note, dao.load(note.getId()));

		// The DataUpdated event goes on the default bus with the note table's name; after it, load
		// builds a new object, so the session's cached entities have been dropped.
		EventBus.getDefault().post(new DataUpdated(NoteDao.TABLENAME));
		assertNotSame(note, dao.load(note.getId()));
	}

	@Test
	public void everyDaoStoresAndLoadsItsEntities() {
		DaoSession session = dataLayer.daoSession;
		// A null id lets insert assign one and set it on the entity, which the loads below rely
		// on.
		ApplicationData app = new ApplicationData(null, "com.example.camera", "CAMERA", 90L);
		ExceptionData crash = new ExceptionData(null, "com.example.camera", 1700000000000L, 2L, "IOException",
				"disk full", "trace", "Store", "Store.java", "42", "save");
		session.getApplicationDataDao().insert(app);
		session.getExceptionDataDao().insert(crash);
		session.getPermissionDao().insert(new Permission());
		session.getCategoryDao().insert(new Category());
		session.getCardGroupDao().insert(new CardGroup());
		session.getCardDataDao().insert(new CardData());
		session.getDetailDao().insert(new Detail());
		// clear empties the session's identity scope, so the loads below read the rows from the
		// database instead of returning the objects inserted above.
		session.clear();

		ApplicationData storedApp = session.getApplicationDataDao().load(app.getId());
		assertEquals(Arrays.asList("com.example.camera", "CAMERA", 90L),
				Arrays.asList(storedApp.getApplication(), storedApp.getPermissions(), storedApp.getRating()));
		ExceptionData c = session.getExceptionDataDao().load(crash.getId());
		assertEquals(Arrays.asList("com.example.camera", 1700000000000L, 2L, "IOException", "disk full", "trace",
				"Store", "Store.java", "42", "save"), Arrays.asList(c.getPackageName(), c.getExceptionTime(),
				c.getExceptionType(), c.getExceptionClassName(), c.getExceptionMessage(), c.getStackTrace(),
				c.getThrowClassName(), c.getThrowFileName(), c.getThrowLineNumber(), c.getThrowMethodName()));
		// Each of these five tables gets one row here, inserted with a default-built entity, and
		// its generated id is 1, so loadAll().get(0) is that row.
		for (IdEntityDao<?> dao : Arrays.<IdEntityDao<?>>asList(session.getPermissionDao(), session.getCategoryDao(),
				session.getCardGroupDao(), session.getCardDataDao(), session.getDetailDao())) {
			assertEquals(Long.valueOf(1), dao.loadAll().get(0).getId());
		}
	}

}
