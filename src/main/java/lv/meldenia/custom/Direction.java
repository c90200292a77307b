/*
 * Integer constants for four directions, plus INVALID as -1.
 */
package lv.meldenia.custom;

public class Direction {

    public static final int INVALID = -1;
    public static final int LEFT = 0;
    public static final int UP = 1;
    public static final int RIGHT = 2;
    public static final int DOWN = 3;

}
