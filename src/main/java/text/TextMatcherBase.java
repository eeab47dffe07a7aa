package text;

/** Base of the text helpers. */
abstract class TextMatcherBase {
}
