package factory;

/** Options that a builder is made with. */
public class Options {
}
