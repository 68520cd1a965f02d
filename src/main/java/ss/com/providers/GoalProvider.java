/*
 * Declares a content provider for goal deadlines that serves no data. A static UriMatcher maps
 * paths of the form deadline/Goal/<segment> under the authority to GOAL_DEADLINES, but every data
 * method throws UnsupportedOperationException, so any caller that resolves this provider gets an
 * exception.
 */
package ss.com.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

@Deprecated
public class GoalProvider extends ContentProvider {
    private static final UriMatcher sUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private static final int GOAL_DEADLINES = 1;

    static {
        // The * wildcard matches any single path segment after deadline/Goal/.
        sUriMatcher.addURI("com.ss.goals.provider", "deadline/Goal/*", GOAL_DEADLINES);
    }

    @Override
    public boolean onCreate() {
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The match result is discarded, and the call throws whatever the URI is.
        sUriMatcher.match(uri);
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
}
