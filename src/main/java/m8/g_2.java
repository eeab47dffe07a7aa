/*
 * Declares an interface that adds no members to f_2.
 */
package m8;

public interface g_2 extends f_2 {
}
