package ss.com.database;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that calls DatabaseModule.provideDatabaseHelper on each get; the component wraps
 * it in DoubleCheck so only one helper is made.
 */
public final class DatabaseModule_ProvideDatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDatabaseHelperFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabaseHelper get() {
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(DatabaseModule module) {
    return new DatabaseModule_ProvideDatabaseHelperFactory(module);
  }
}
