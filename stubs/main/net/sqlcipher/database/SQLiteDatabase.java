/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase (the encrypted SQLite library, whose native code
 * cannot load on the JVM). Only the two members UserDatabase calls; the database itself is androidx.sqlite's plain
 * framework one (see SupportFactory), with no encryption.
 */
package net.sqlcipher.database;

import android.content.Context;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
  /** The real library loads its native code here; the stand-in has none to load. */
  public static synchronized void loadLibs(Context context) {
  }

  /** The passphrase characters as UTF-8 bytes. */
  public static byte[] getBytes(char[] data) {
    ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
    return Arrays.copyOf(buffer.array(), buffer.limit());
  }
}
