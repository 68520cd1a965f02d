/*
 * Supplies a DatabaseHelper built from the Context given at construction, and @Singleton lets the
 * component keep one helper.
 */
package ss.com.database;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class DatabaseModule {

    private Context mCtx;

    public DatabaseModule(Context mCtx) {
        this.mCtx = mCtx;
    }

    @Singleton
    @Provides
    public DatabaseHelper provideDatabaseHelper() {
        return new DatabaseHelper(mCtx);
    }
}
