package m8;

/**
 * Joins l_2 and j_2 without adding any members of its own.
 */
public interface i_2 extends l_2, j_2 {
}
