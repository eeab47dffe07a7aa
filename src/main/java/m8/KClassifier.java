/*
 * A marker interface with no members, returned by KType.b() and extended by KClass.
 */
package m8;

public interface KClassifier {
}
