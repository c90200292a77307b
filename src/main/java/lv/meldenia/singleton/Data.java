/*
 * Declares an empty Data class with no fields or methods.
 */
package lv.meldenia.singleton;

public class Data {
}
