/* Stand-in for Realm 0.88's RealmConfiguration: the database file, schema version and migration. */
package io.realm;

import android.content.Context;

import java.io.File;

public class RealmConfiguration {
    private final String path;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        this.path = new File(builder.folder, builder.name).getPath();
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
    }

    public String getPath() {
        return path;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private final File folder;
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder(Context context) {
            this.folder = context.getFilesDir();
        }

        /**
         * Accepts null or empty names, which Realm's builder rejects.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Negative versions are kept here; Realm's builder rejects them.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
