// Stand-in for the SQLite helper library's factory interface.
package sqlite;

import dbconfig.HelperConfiguration;

public interface OpenHelperFactory {
    OpenHelper create(HelperConfiguration configuration);
}
