/*
 * Names of the intent extras and fragment arguments that screens pass to each other. CLASS holds a
 * class name, either the fragment to show or the activity that sent a broadcast, and ID holds the
 * selected item's identifier.
 */
package lv.meldenia.app;

public class Key {
    public static final String FULL_IMAGE       = "fullImage";
    public static final String SHOW_ROUTE       = "showRoute";

    public static final String PREVIOUS         = "previous";
    public static final String NEXT             = "next";
    public static final String ID               = "id";
    public static final String ID_SIGHT         = "sightId";
    public static final String CLASS            = "class";
    public static final String STARTING_ID      = "startingId";
    public static final String POSITION         = "position";
    public static final String FROM_OBJECT      = "fromObject";
    public static final String FROM_SEARCH      = "fromSearch";
    public static final String URL              = "url";
}
