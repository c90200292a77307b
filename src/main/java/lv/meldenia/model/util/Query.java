/*
 * Declares an empty Query class with no fields or methods.
 */
package lv.meldenia.model.util;

public class Query {
}
