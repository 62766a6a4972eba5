/*
 * Integer ids for the layout variables that the binding classes accept. setVariable compares
 * against them, and setters pass them to notifyPropertyChanged.
 */
package tk.velsato.kotlin.wkeyboard;

public class BR {
    public static final int _all = 0;

    public static final int addExtraPadding = 1;

    public static final int bItem = 2;

    public static final int bSettings = 3;

    public static final int callback = 4;

    public static final int capsON = 5;

    /**
     * This id is distinct from capsON, so callers must use the exact id a binding checks;
     * WKeyDualBinding matches capsOn.
     */
    public static final int capsOn = 6;

    public static final int fraction = 7;

    public static final int gDetector = 8;

    public static final int isEmoji = 9;

    public static final int showSuggestions = 10;

    public static final int val = 11;

    public static final int valA = 12;

    public static final int valB = 13;

    public static final int value = 14;

    public static final int valueA = 15;

    public static final int valueB = 16;
}
