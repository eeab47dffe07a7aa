/*
 * A marker interface with no members, extended by KProperty.Getter.
 */
package m8;

public interface f_2 {
}
