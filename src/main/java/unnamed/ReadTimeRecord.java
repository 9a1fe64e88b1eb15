/*
 * Immutable read-time entry holding a type, name, value and timestamp.
 */
package unnamed;

public class ReadTimeRecord {
    public final String name;
    public final long timestamp;
    public final String type;
    public final String value;

    /**
     * Arguments come as type, name, value, timestamp, not in field order.
     */
    public ReadTimeRecord(String str, String str2, String str3, long j) {
        this.type = str;
        this.name = str2;
        this.value = str3;
        this.timestamp = j;
    }
}
