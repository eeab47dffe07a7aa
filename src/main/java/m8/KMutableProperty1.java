package m8;

/**
 * Joins KProperty1 and KProperty without adding any members of its own.
 */
public interface KMutableProperty1 extends KProperty1, KProperty {
}
