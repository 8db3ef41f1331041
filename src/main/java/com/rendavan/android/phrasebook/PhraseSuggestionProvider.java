/*
 * Serves search suggestions for the phrasebook by matching the query's last path segment,
 * case-insensitively, against the English text array and returning each match beside the phrase at
 * the same index. The URI matcher accepts the suggest path with or without a trailing segment.
 * Each query builds a fresh in-memory cursor, and every write operation throws.
 */
package com.rendavan.android.phrasebook;

import android.app.SearchManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.Locale;

public class PhraseSuggestionProvider extends ContentProvider {
	public static final Uri contentUri = Uri.parse(
			"content://com.rendavan.android.phrasebook.ta.md.search_suggestion_provider/search");

	private static final UriMatcher uriMatcher = new UriMatcher(
			UriMatcher.NO_MATCH);
	/**
	 * Column order must match the four values added per row in query; the id and intent data both
	 * carry the array index as text.
	 */
	private static final String[] columns = new String[] { "_id",
			SearchManager.SUGGEST_COLUMN_TEXT_1,
			SearchManager.SUGGEST_COLUMN_TEXT_2,
			SearchManager.SUGGEST_COLUMN_INTENT_DATA };

	static {
		uriMatcher
				.addURI(
						"com.rendavan.android.phrasebook.ta.md.search_suggestion_provider",
						SearchManager.SUGGEST_URI_PATH_QUERY, 1);
		// Both patterns map to code 1, so queries with and without a keyword segment pass the same
		// check.
		uriMatcher
				.addURI(
						"com.rendavan.android.phrasebook.ta.md.search_suggestion_provider",
						SearchManager.SUGGEST_URI_PATH_QUERY + "/*", 1);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		if (uriMatcher.match(uri) != 1)
			throw new IllegalArgumentException("Unknown URL " + uri);

		return "vnd.android.cursor.dir/vnd.android.search.suggest";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (uriMatcher.match(uri) != 1) {
			throw new IllegalArgumentException("Unknown Uri: " + uri);
		}

		// Capacity 1 is only an initial size; the cursor grows as rows are added.
		MatrixCursor cursor = new MatrixCursor(columns, 1);
		String keyword = uri.getLastPathSegment().toLowerCase(Locale.US);

		// Both arrays are read at the same index, so they must share length and order. For
		// example, keyword "thank" matching "Thank you" at index 3 yields the row id "3".
		for (int i = 0; i < getContext().getResources().getStringArray(R.array.texts_en)
				.length; i++) {
			String en = getContext().getResources().getStringArray(R.array.texts_en)[i];
			String phrase = getContext().getResources().getStringArray(R.array.texts)[i];

			// An empty keyword matches every entry, because contains("") is always true.
			if (en.toLowerCase(Locale.US).contains(keyword)) {
				cursor.addRow(new String[] { Integer.toString(i),
						en, phrase, Integer.toString(i)});
			}
		}
		return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		// The provider is read-only.
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
