package app.runtime.core;

/**
 * Utility class for common string operations.
 */
public class StringUtils {

    private static final Logger LOG = new Logger("Strings");

    /**
     * Upper-cases the first character of a string if it is a lower-case letter.
     *
     * @param str the input string
     * @return same string, capitalize first letter
     */
    public static String capitalize(String str) {
        // A null str throws NullPointerException. Only a lower-case first letter changes: "abc"
        // becomes "Abc", while "1ab" and "" come back unchanged.
        char[] chars = str.toCharArray();
        if (chars.length > 0 && Character.isLowerCase(chars[0])) {
            chars[0] = Character.toUpperCase(chars[0]);
            str = String.valueOf(chars);
        }
        return str;
    }

    /**
     * Returns true if the passed string is null or empty
     *
     * @param st the string
     */
    public static boolean isNullOrEmpty(CharSequence st) {
        // Takes any CharSequence, such as a StringBuilder, not only String.
        return st == null || st.length() == 0;
    }

    /**
     * Returns true if the passed string is null or empty
     *
     * @param st the string
     */
    public static boolean isNullOrEmptyString(String st) {
        return st == null || st.isEmpty();
    }

}
