/*
 * Makes builder configurations from default or from given options.
 */
package factory;

import builder.Builder;

public interface Factory {
  Builder.Config createDefault();

  Builder.Config create(Options options);
}
