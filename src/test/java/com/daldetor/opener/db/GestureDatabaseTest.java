package com.daldetor.opener.db;

import com.daldetor.opener.TestSupport;
import com.daldetor.opener.model.ActionData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GestureDatabaseTest extends TestSupport {
    private static ActionData shortcut(String title) {
        ActionData data = new ActionData();
        data.setAction(title);
        data.setData("Shortcut");
        data.setClassName("mailto:ann@example.org");
        data.setPackageName("org.example.mail.COMPOSE");
        data.setShortcutAction("org.example.mail");
        data.setLabel("org.example.mail.Compose");
        data.setIcon("42");
        return data;
    }

    @Test
    public void insertGetUpdateDelete() {
        GestureDatabase database = database();
        assertNull(database.getGestureByName("Mail Ann shortcut"));

        database.insertGesture(shortcut("Mail Ann shortcut"));
        ActionData stored = database.getGestureByName("Mail Ann shortcut");
        assertEquals("Shortcut", stored.getData());
        assertEquals("mailto:ann@example.org", stored.getClassName());
        assertEquals("org.example.mail.COMPOSE", stored.getPackageName());
        assertEquals("org.example.mail", stored.getShortcutAction());
        assertEquals("org.example.mail.Compose", stored.getLabel());
        assertEquals("42", stored.getIcon());
        long id = Long.parseLong(stored.getName());
        assertEquals("Mail Ann shortcut", database.getGestureById(id).getAction());

        ActionData edited = shortcut("Mail Bob shortcut");
        edited.setName(String.valueOf(id));
        assertEquals(1, database.updateGesture(edited));
        assertEquals("Mail Bob shortcut", database.getGestureById(id).getAction());
        assertNull(database.getGestureByName("Mail Ann shortcut"));
        edited.setName(String.valueOf(id + 1));
        assertEquals(0, database.updateGesture(edited));

        database.deleteGesture(id);
        assertNull(database.getGestureByName("Mail Bob shortcut"));
        assertNull(database.getGestureById(id));
    }
}
