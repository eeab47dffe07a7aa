/*
 * A marker interface with no members, extended by KCallable and KType.
 */
package m8;

public interface KAnnotatedElement {
}
