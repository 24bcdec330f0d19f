/*
 * Runs one gesture record through a database from the shared test base: insert, lookups by name
 * and by id, update, then delete. The id is assigned on insert and only learned by reading the row
 * back by name. It arrives as a string and is parsed to a long for the id-based calls. Updates
 * select the row by the id carried in the ActionData and return how many rows changed. After the
 * delete, neither lookup finds the record.
 */
package com.daldetor.opener.db;

import com.daldetor.opener.TestSupport;
import com.daldetor.opener.model.ActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GestureDatabaseTest extends TestSupport {
    /**
     * Every field the test later reads back gets a distinct value, so a column dropped on insert
     * or on read fails its own assertion.
     */
    private static ActionData shortcut(String title) {
        ActionData data = new ActionData();
        data.setName(title);
        data.setAction("Shortcut");
        data.setActionData("mailto:ann@example.org");
        data.setShortcutAction("org.example.mail.COMPOSE");
        data.setPackageName("org.example.mail");
        data.setClassName("org.example.mail.Compose");
        data.setGestureId("42");
        return data;
    }

    @Test
    public void insertGetUpdateDelete() {
        GestureDatabase database = database();
        // A name with no matching row gives null, which shows that the row found below comes from
        // this insert.
        assertNull(database.getGestureByName("Mail Ann shortcut"));

        database.insertGesture(shortcut("Mail Ann shortcut"));
        ActionData stored = database.getGestureByName("Mail Ann shortcut");
        assertEquals("Shortcut", stored.getAction());
        assertEquals("mailto:ann@example.org", stored.getActionData());
        assertEquals("org.example.mail.COMPOSE", stored.getShortcutAction());
        assertEquals("org.example.mail", stored.getPackageName());
        assertEquals("org.example.mail.Compose", stored.getClassName());
        assertEquals("42", stored.getGestureId());
        // getGestureById and deleteGesture take a long, while the stored id comes back as a
        // string.
        long id = Long.parseLong(stored.getId());
        assertEquals("Mail Ann shortcut", database.getGestureById(id).getName());

        ActionData edited = shortcut("Mail Bob shortcut");
        // The edited record is a new object, so it must carry the stored id for the update to find
        // the row.
        edited.setId(String.valueOf(id));
        assertEquals(1, database.updateGesture(edited));
        assertEquals("Mail Bob shortcut", database.getGestureById(id).getName());
        // The old name no longer matches, which shows that the update rewrote the row instead of
        // adding a second one.
        assertNull(database.getGestureByName("Mail Ann shortcut"));
        // Only one row was inserted, so id + 1 matches nothing and the update reports 0 changed
        // rows.
        edited.setId(String.valueOf(id + 1));
        assertEquals(0, database.updateGesture(edited));

        database.deleteGesture(id);
        assertNull(database.getGestureByName("Mail Bob shortcut"));
        // The delete by id also removes the row from the name lookup above.
        assertNull(database.getGestureById(id));
    }
}
