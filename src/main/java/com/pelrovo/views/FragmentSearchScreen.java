package com.pelrovo.views;

/**
 * Search results: a product listing opened with "FROM_SEARCH", which shows the search field.
 */
public class FragmentSearchScreen extends FragmentProductListing {
}
