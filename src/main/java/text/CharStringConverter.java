/*
 * Turns a single char into a one-character string.
 */
package text;

final class CharStringConverter {
    static String convert(char ch) {
        return String.valueOf(ch);
    }
}
