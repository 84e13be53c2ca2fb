/*
 * Checks two groups of small values by direct calls. The first group is the string helpers, with
 * leading letters, null and empty input. The second is the popup builder, whose set values come
 * back, alongside the fields of the option that holds no value.
 */
package app.runtime.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CoreValuesTest {

    @Test
    public void stringUtils() {
        // capitalize upper-cases a leading letter only. A leading digit, as in "1ab", leaves the
        // text as it is, and the empty string comes back empty without failing.
        assertEquals("Abc", StringUtils.capitalize("abc"));
        assertEquals("1ab", StringUtils.capitalize("1ab"));
        assertEquals("", StringUtils.capitalize(""));
        assertTrue(StringUtils.isNullOrEmpty(null));
        // isNullOrEmpty takes any CharSequence, so an empty StringBuilder counts as empty. A
        // single space does not, so no trimming happens.
        assertTrue(StringUtils.isNullOrEmpty(new StringBuilder()));
        assertFalse(StringUtils.isNullOrEmpty(" "));
        assertTrue(StringUtils.isNullOrEmptyString(null));
        assertTrue(StringUtils.isNullOrEmptyString(""));
        assertFalse(StringUtils.isNullOrEmptyString("a"));
    }

    @Test
    public void popupConfigAndNoneOption() {
        PopupConfig config = new PopupConfig.Builder().setWidth(300).setTitle("Hi").build();
        // No type is set on the builder, so 4 is the type it gives by itself.
        assertEquals(4, config.getType());
        assertEquals(300, config.getWidth());
        assertEquals("Hi", config.getTitle());

        NoneOption none = new NoneOption();
        assertEquals("NONE", none.name);
        assertNull(none.value);
    }
}
