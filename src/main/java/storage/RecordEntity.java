/*
 * Plain row that holds a record's ID, its timestamp and its text, each mapped to a named Room
 * column.
 */
package storage;

import androidx.room.ColumnInfo;

public class RecordEntity {
    @ColumnInfo(name = "recordID")
    public int recordId;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp;

    @ColumnInfo(name = "record")
    public String record = "";
}
