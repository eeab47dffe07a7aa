package factory;

import builder.Builder;

/** A builder holding the options it was made with; default options when none are given. */
public class DefaultBuilder implements Builder.Config {
  public final Options options;

  public DefaultBuilder() {
    this(new Options());
  }

  public DefaultBuilder(Options options) {
    this.options = options;
  }
}
