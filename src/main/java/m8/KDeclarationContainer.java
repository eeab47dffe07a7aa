/*
 * A marker interface with no members, extended by KClass.
 */
package m8;

public interface KDeclarationContainer {
}
