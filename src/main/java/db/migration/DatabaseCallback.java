/*
 * Optional hook given the opened database; its default body does nothing.
 */
package db.migration;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * database callback
 */
public interface DatabaseCallback {

    default void onOpen(@NonNull SupportSQLiteDatabase database) {}
}
