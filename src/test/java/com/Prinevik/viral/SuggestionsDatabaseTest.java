/*
 * Checks that SuggestionsDatabase, built on the Robolectric application, stores each query once,
 * returns queries by prefix with the newest first, empties on Clear, and returns a query holding a
 * quote exactly as it was typed. read drains column 1 of a cursor into a list and closes the
 * cursor.
 */
package com.Prinevik.viral;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsDatabaseTest {

    /**
     * Collects column 1 of every row in cursor order, then closes the cursor. This makes each
     * getSuggestions result single-use.
     */
    private static List<String> read(Cursor cursor) {
        List<String> out = new ArrayList<String>();
        while (cursor.moveToNext()) {
            out.add(cursor.getString(1));
        }
        cursor.close();
        return out;
    }

    @Test
    public void storesEachQueryOnceAndOffersItBackByPrefixNewestFirst() {
        SuggestionsDatabase db = new SuggestionsDatabase(RuntimeEnvironment.getApplication());
        db.insertSuggestion("cats");
        db.insertSuggestion("car videos");
        // A repeated query returns 0 from insertSuggestion, which the test takes to mean that
        // nothing new was stored.
        assertEquals(0, db.insertSuggestion("cats"));
        db.insertSuggestion("dogs");

        // "ca" matches "cats" and "car videos" but not "dogs". "car videos" comes first because it
        // was stored later, and the repeated "cats" insert must not have moved "cats" ahead of it.
        List<String> offered = read(db.getSuggestions("ca"));
        assertEquals(2, offered.size());
        assertEquals("car videos", offered.get(0));
        assertEquals("cats", offered.get(1));

        db.Clear();
        // An empty prefix matches every stored query, so zero rows shows that Clear removed them
        // all.
        assertEquals(0, read(db.getSuggestions("")).size());
    }

    @Test
    public void aQueryWithAQuoteIsOfferedBackAsTyped() {
        SuggestionsDatabase db = new SuggestionsDatabase(RuntimeEnvironment.getApplication());
        // The apostrophe must neither break the insert nor be stored escaped. The repeat is still
        // recognised as a duplicate, and the read-back equals the typed text.
        db.insertSuggestion("it's live");
        assertEquals(0, db.insertSuggestion("it's live"));
        assertEquals("it's live", read(db.getSuggestions("it")).get(0));
    }
}
