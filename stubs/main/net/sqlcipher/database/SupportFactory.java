/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (Room's open-helper factory for encrypted files).
 * It keeps the passphrase it is given but hands every open over to androidx.sqlite's FrameworkSQLiteOpenHelperFactory:
 * the file is a plain SQLite database, not encrypted.
 */
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
  /**
   * Only kept here. SQLCipher keys the file with it and by default zeroes the array afterwards.
   */
  private final byte[] passphrase;
  private final SupportSQLiteOpenHelper.Factory delegate = new FrameworkSQLiteOpenHelperFactory();

  public SupportFactory(byte[] passphrase) {
    this.passphrase = passphrase;
  }

  @Override
  public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
    return delegate.create(configuration);
  }
}
