/*
 * Holds the book-contents search intent action and the names of its ISBN and query extras. The
 * class cannot be instantiated.
 */
package com.zxing.decode;

public final class SearchIntents {
    public static final String ACTION = "com.google.zxing.client.android.SEARCH_BOOK_CONTENTS";
    public static final String ISBN = "ISBN";
    public static final String QUERY = "QUERY";

    private SearchIntents() {
    }
}
