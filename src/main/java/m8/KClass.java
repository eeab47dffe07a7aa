package m8;

/**
 * Joins KDeclarationContainer, KAnnotatedElement and KClassifier and adds the String-returning
 * d().
 */
public interface KClass extends KDeclarationContainer, KAnnotatedElement, KClassifier {
   String d();
}
