package builder;

public interface Builder {
  /** A builder's configuration step. */
  interface Config {
  }
}
