/*
 * Provides static character helpers: an optionally case-insensitive comparison and a
 * char-to-String conversion.
 */
package text;

abstract class CharUtils extends TextMatcherBase
{
    public static final boolean charsEqual(char la , char ra , boolean ignoreCase)
    {
        if (la == ra) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Comparing both the upper- and lowercase forms matches characters whose case mappings are
        // not one-to-one.
        char lfb = Character.toUpperCase(la);
        char rfb = Character.toUpperCase(ra);
        return lfb == rfb || Character.toLowerCase(lfb) == Character.toLowerCase(rfb);
    }

    public static String charToString(char ch) {
        return CharStringConverter.convert(ch);
    }
}
