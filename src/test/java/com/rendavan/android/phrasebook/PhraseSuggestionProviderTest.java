/*
 * Robolectric tests that drive the phrase suggestion provider through the application's
 * ContentResolver. They check the rows a word query returns, the MIME type of both suggestion
 * paths, and that an unknown path is rejected. Every URI is built from the shared authority
 * prefix.
 */
package com.rendavan.android.phrasebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhraseSuggestionProviderTest {
	private static final String base = "content://com.rendavan.android.phrasebook.ta.md.search_suggestion_provider/";
	private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

	/**
	 * The word becomes the last path segment; projection, selection, arguments and sort order are
	 * all null.
	 */
	private Cursor suggest(String word) {
		return resolver.query(Uri.parse(base + "search_suggest_query/" + word), null, null, null, null);
	}

	@Test
	public void suggestsEachPhraseThatContainsTheWord() {
		// Uppercase "YOU" must match "How are you?", so the assertions expect matching to ignore
		// case.
		Cursor cursor = suggest("YOU");
		assertEquals(3, cursor.getCount());
		cursor.moveToPosition(1);
		// Row 1 expects "2" in both columns 0 and 3, with the English phrase and its translation
		// between them.
		assertEquals("2", cursor.getString(0));
		assertEquals("How are you?", cursor.getString(1));
		assertEquals("எப்படி இருக்கிறீர்கள்?", cursor.getString(2));
		assertEquals("2", cursor.getString(3));
		assertEquals(0, suggest("train").getCount());
	}

	@Test
	public void typesBothSuggestionPaths() {
		String type = "vnd.android.cursor.dir/vnd.android.search.suggest";
		// The bare path and the path with a word segment must report the same directory type.
		assertEquals(type, resolver.getType(Uri.parse(base + "search_suggest_query")));
		assertEquals(type, resolver.getType(Uri.parse(base + "search_suggest_query/bus")));
	}

	@Test
	public void refusesUnknownUri() {
		// "search" lacks the suggestion segment, so both getType and query must throw.
		Uri uri = Uri.parse(base + "search");
		assertThrows(IllegalArgumentException.class, () -> resolver.getType(uri));
		assertThrows(IllegalArgumentException.class, () -> resolver.query(uri, null, null, null, null));
	}
}
