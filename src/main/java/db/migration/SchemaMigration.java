/*
 * Base for one database schema step from startVersion to endVersion, which the constructor fixes;
 * subclasses do the upgrade or downgrade work in migrate on the given database.
 */
package db.migration;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * db abstract migration
 */
public abstract class SchemaMigration {

    /**
     * 当前 migration 的开始版本
     */
    public final int startVersion;
    /**
     * 当前 migration 的结束版本
     */
    public final int endVersion;

    public SchemaMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
    /**
     * 执行降级或者升级操作
     */
    public abstract void migrate(@NonNull SupportSQLiteDatabase database);
}
