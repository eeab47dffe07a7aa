/*
 * Supplies builder configurations, either with default settings or built from the given options.
 */
package factory;

import builder.Builder;

public final class DefaultFactory implements Factory {

  @Override public Builder.Config createDefault() {
    return new DefaultBuilder();
  }

  @Override public Builder.Config create(Options options) {
    return new DefaultBuilder(options);
  }
}
