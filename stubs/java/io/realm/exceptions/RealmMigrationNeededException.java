/* Stand-in for Realm 0.88's RealmMigrationNeededException. */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    public RealmMigrationNeededException(String path, String message) {
        // The library keeps the path apart from the message.
        super(path + ": " + message);
    }
}
