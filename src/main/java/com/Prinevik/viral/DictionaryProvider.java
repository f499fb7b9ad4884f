package com.Prinevik.viral;

import android.content.SearchRecentSuggestionsProvider;

/**
 * The recent searches offered as suggestions in the search boxes.
 */
public class DictionaryProvider extends SearchRecentSuggestionsProvider {

	/**
	 * Has to match the provider authority in the manifest and the one the searches are saved
	 * under.
	 */
	public static final String AUTHORITY = "com.Prinevik.viral.DictionaryProvider";

	public DictionaryProvider() {
		// DATABASE_MODE_QUERIES is the mode 1 the callers save their queries with
		setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
	}
}
