package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import b5.c2_2;

import app.support.o_2;
import app.support.p;

import h6.c42;
import h6.d32;
import h6.dw1;
import h6.e51;
import h6.f70;
import h6.fw1;
import h6.h70;
import h6.i8_2;
import h6.if0;
import h6.ih0;
import h6.iy1;
import h6.jc1;
import h6.kq1;
import h6.ld_2;
import h6.lj;
import h6.lx1;
import h6.nr1;
import h6.nx1;
import h6.oc0;
import h6.ox1;
import h6.qj;
import h6.r12;
import h6.ta0;
import h6.tr1;
import h6.tv1;
import h6.ur1;
import h6.vq1;
import h6.vr;
import h6.w91;
import h6.wr;
import h6.x80;
import h6.y80;
import h6.yg1;
import h6.zu1;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.crypto.KeyAgreement;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.R.drawable;
import kr.co.brivitia.bokgi.R.id;
import kr.co.brivitia.bokgi.R.mipmap;
import kr.co.brivitia.bokgi.R.string;

import org.json.JSONObject;

import q6.n4_2;

import w6.k3_2;

/**
 * Gathers unrelated static helpers together with small implementations of several interfaces.
 * Instances keep no fields, so the shared static instances below all behave the same.
 */
public class AppUtils
    implements vr, wr, m8.x_2, b7.a_2, h6.h_2, r12, ih0, oc0, zu1, tv1 {

  /**
   * Returns a new object on every call.
   */
  @Override
  public Object a_6() {
    return new h8.q0_2();
  }

  /**
   * holder must be an if0, or the cast throws ClassCastException.
   */
  @Override
  public void e(Object holder) {
    if0 h = (if0) holder;
    h.m();
  }

  @Override
  public Object b(JSONObject json) {
    return json;
  }

  /**
   * Returns the argument unchanged; a non-JSONObject throws ClassCastException.
   */
  @Override
  public JSONObject i(Object obj) {
    return (JSONObject) obj;
  }

  @Override
  public c2_2 a_7() {
    return null;
  }

  /**
   * A null provider uses the platform's default provider lookup for the algorithm.
   */
  @Override
  public Object f(String algorithm, Provider provider)
      throws NoSuchAlgorithmException {
    return provider == null
        ? KeyAgreement.getInstance(algorithm)
        : KeyAgreement.getInstance(algorithm, provider);
  }

  /**
   * w, x and y always throw UnsupportedOperationException.
   */
  @Override
  public void w() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void x(h6.a0 value) {
    throw new UnsupportedOperationException();
  }

  @Override
  public h6.d0_2 y(int first, int second) {
    throw new UnsupportedOperationException();
  }

  @Override
  public Object k(b7.j_2 task) {
    return null;
  }

  /**
   * Rebuilds AES-EAX key parameters and key material from a serialized key. It throws
   * GeneralSecurityException for bad versions, sizes or prefix types.
   */
  @Override
  public ld_2 c(fw1 serialization, qj access) throws GeneralSecurityException {
    // A wrong type URL throws IllegalArgumentException before the try block, so it is not turned
    // into GeneralSecurityException.
    if (!((dw1) serialization).u.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
      throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
    }
    try {
      // A c42 from this parse becomes the generic parse failure at the end.
      iy1 protoKey = iy1.B(((dw1) serialization).w, d32.c);
      // Only key version 0 is accepted.
      if (protoKey.y() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
      // Key length is the raw byte count and must be 16, 24 or 32. Any other length fails before
      // parameters are built.
      int keySize = protoKey.D().n();
      if (keySize != 16 && keySize != 24 && keySize != 32) {
        throw new InvalidAlgorithmParameterException(String.format(
            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
      }
      Integer keySizeBytes = keySize;
      // The IV size comes from the key's parameters and must be 12 or 16 bytes.
      int ivSize = protoKey.C().y();
      if (ivSize != 12 && ivSize != 16) {
        throw new GeneralSecurityException(String.format(
            "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
      }
      Integer ivSizeBytes = ivSize;
      // The tag size is always 16 bytes; the serialized key does not set it.
      Integer tagSizeBytes = 16;
      int prefixType = ((dw1) serialization).y;
      tr1 variant;
      // Maps the output prefix type to a variant. Prefix types 2 and 4 map to the same variant,
      // tr1.c. Values outside 1 to 4 are rejected.
      switch (s.f_2.c(prefixType)) {
        case 1:
          variant = tr1.b;
          break;
        case 2:
          variant = tr1.c;
          break;
        case 3:
          variant = tr1.d;
          break;
        case 4:
          variant = tr1.c;
          break;
        default:
          throw new GeneralSecurityException(
              "Unable to parse OutputPrefixType: " + androidx.recyclerview.widget.r_2.b(prefixType));
      }
      if (keySizeBytes == null) {
        throw new GeneralSecurityException("Key size is not set");
      }
      if (ivSizeBytes == null) {
        throw new GeneralSecurityException("IV size is not set");
      }
      if (tagSizeBytes == null) {
        throw new GeneralSecurityException("Tag size is not set");
      }
      // The tag size is checked above but is not passed to ur1.
      ur1 parameters = new ur1(keySizeBytes, ivSizeBytes, variant);
      nr1 builder = new nr1();
      builder.a = parameters;
      builder.b = ub.c_2.i(protoKey.D().h());
      // Copies the serialization's z field into the builder unchanged.
      builder.c = ((dw1) serialization).z;
      return builder.a();
    } catch (c42 e) {
      throw new GeneralSecurityException("Parsing AesEaxcKey failed");
    }
  }

  /**
   * Builds the message for an index already known to be out of range. A negative index is reported
   * first. A negative size throws instead of returning a message.
   */
  public static String badIndex(int index, int size, String desc) {
    if (index < 0) {
      return k6.q_2.k("%s (%s) must not be negative", desc, index);
    } else if (size < 0) {
      throw new IllegalArgumentException("negative size: " + size);
    } else {
      return k6.q_2.k("%s (%s) must not be greater than size (%s)", desc, index, size);
    }
  }

  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * A null message becomes the text "null" through String.valueOf.
   */
  public static void checkArgumentMessage(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * The template is formatted only on failure. The primitive overloads take char, int or long so
   * no boxing or string building happens when the check passes.
   */
  public static void checkArgumentChar(boolean expression, String template, char p1) {
    if (!expression) {
      throw new IllegalArgumentException(k6.q_2.k(template, p1));
    }
  }

  public static void checkArgumentInt(boolean expression, String template, int p1) {
    if (!expression) {
      throw new IllegalArgumentException(k6.q_2.k(template, p1));
    }
  }

  public static void checkArgumentLong(boolean expression, String template, long p1) {
    if (!expression) {
      throw new IllegalArgumentException(k6.q_2.k(template, p1));
    }
  }

  public static void checkArgumentObject(boolean expression, String template, Object p1) {
    if (!expression) {
      throw new IllegalArgumentException(k6.q_2.k(template, p1));
    }
  }

  public static void checkArgumentObjects(boolean expression, String template, Object p1, Object p2) {
    if (!expression) {
      throw new IllegalArgumentException(k6.q_2.k(template, p1, p2));
    }
  }

  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  public static void checkStateMessage(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  public static void checkStateFormat(boolean expression, String template, Object p1) {
    if (!expression) {
      throw new IllegalStateException(k6.q_2.k(template, p1));
    }
  }

  /**
   * An element index must be in [0, size). Example: with size 5, index 5 fails here but passes
   * checkIndex.
   */
  public static int checkElementIndex(int index, int size) {
    if (index >= 0 && index < size) {
      return index;
    }
    String message;
    // A negative size is reported as IllegalArgumentException, and only once the index is known to
    // be non-negative.
    if (index >= 0) {
      if (size < 0) {
        throw new IllegalArgumentException("negative size: " + size);
      }
      message = k6.q_2.k("%s (%s) must be less than size (%s)", "index", index, size);
    } else {
      message = k6.q_2.k("%s (%s) must not be negative", "index", index);
    }
    throw new IndexOutOfBoundsException(message);
  }

  /**
   * A position index may equal size, so the valid range is [0, size].
   */
  public static int checkIndex(int index, int size) {
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(badIndex(index, size, "index"));
    }
    return index;
  }

  /**
   * Checks 0 <= start <= end <= size. The message names the first failing condition in this order:
   * start out of range, then end out of range, then end before start.
   */
  public static void checkPositionIndexes(int start, int end, int size) {
    if (start < 0 || end < start || end > size) {
      throw new IndexOutOfBoundsException(start >= 0 && start <= size
          ? (end >= 0 && end <= size ? k6.q_2.k("end index (%s) must not be less than start index (%s)", end, start)
              : badIndex(end, size, "end index"))
          : badIndex(start, size, "start index"));
    }
  }

  /**
   * Returns the reference so a call can wrap an assignment. The message is turned into text only
   * when the reference is null.
   */
  public static Object requireNonNull(Object reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  public static Object requireNonNull(Object reference, String errorMessageTemplate, Object p1) {
    if (reference == null) {
      throw new NullPointerException(k6.q_2.k(errorMessageTemplate, p1));
    }
    return reference;
  }

  /**
   * Throws throwable as-is without wrapping. T is erased, so the compiler does not force callers
   * to catch or declare checked exceptions. The RuntimeException return type lets a caller write
   * "throw rethrowUnchecked(t)" so the compiler sees that the path ends; the method itself never
   * returns.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(
      Throwable throwable) throws T {
    throw (T) throwable;
  }

  /**
   * Applies a binary patch to the data in file and streams the result to out, returning the number
   * of bytes written. uncompressedLength caps the total output: each command checks its length
   * against what is left, so a patch that would write past the cap fails before writing that
   * command.
   */
  public static long applyPatch(
      m8.s_2 file, InputStream patchStream, OutputStream out,
      long uncompressedLength) {
    try {
      byte[] buffer = new byte[16384];
      BufferedInputStream bufStream =
          new BufferedInputStream(patchStream, 4096);
      DataInputStream inStream = new DataInputStream(bufStream);

      // The stream must open with this four-byte magic, read big-endian as DataInputStream always
      // does. Any other value is rejected before a single output byte is written.
      int headerData = inStream.readInt();
      if (headerData != -771763713) {
        throw new m8.r_2("Unexpected magic=" + String.format("%x", headerData));
      }
      // A version byte follows the magic, and only version 4 is accepted. End of stream reads as
      // -1 here and is reported as a wrong version.
      int headerVersion = inStream.read();
      if (headerVersion != 4) {
        throw new m8.r_2("Unexpected version=" + headerVersion);
      }

      long outLen = 0;
      try {
        while (true) {
          // Budget for the next command. It shrinks by each command's length, so later commands
          // see a smaller limit.
          long remaining = uncompressedLength - outLen;
          int command = inStream.read();

          // The patch has to end with an explicit 0 command. Running out of bytes before that is
          // an error, not a normal end.
          if (command == -1) {
            throw new IOException("Patch file overrun");
          }
          // Command 0 ends the patch. The return value counts only bytes that commands wrote, so
          // it can be less than uncompressedLength.
          if (command == 0) {
            return outLen;
          }

          // Commands below 247 copy that many bytes straight from the patch.
          int length;
          switch (command) {
            // 247 and 248 copy literal bytes from the patch, with a two-byte unsigned or four-byte
            // signed length. A negative four-byte length is rejected by copyFromPatch.
            case 247:
              length = inStream.readUnsignedShort();
              copyFromPatch(buffer, inStream, out, length, remaining);
              break;
            case 248:
              length = inStream.readInt();
              copyFromPatch(buffer, inStream, out, length, remaining);
              break;
            // 249 to 255 copy a range of the source file. The opcode sets the offset width (two,
            // four or eight bytes) and the length width (one, two or four bytes). Example: 249
            // reads a two-byte offset and then a one-byte length.
            case 249: {
              long offset = inStream.readUnsignedShort();
              length = inStream.read();
              if (length == -1) {
                throw new IOException("Unexpected end of patch");
              }
              copyPatchedData(buffer, file, out, offset, length, remaining);
              break;
            }
            case 250: {
              long offset = inStream.readUnsignedShort();
              length = inStream.readUnsignedShort();
              copyPatchedData(buffer, file, out, offset, length, remaining);
              break;
            }
            case 251: {
              long offset = inStream.readUnsignedShort();
              length = inStream.readInt();
              copyPatchedData(buffer, file, out, offset, length, remaining);
              break;
            }
            // readInt is signed, so offsets of 0x80000000 and above come out negative here and
            // copyPatchedData rejects them.
            case 252: {
              long offset = inStream.readInt();
              length = inStream.read();
              if (length == -1) {
                throw new IOException("Unexpected end of patch");
              }
              copyPatchedData(buffer, file, out, offset, length, remaining);
              break;
            }
            case 253: {
              long offset = inStream.readInt();
              length = inStream.readUnsignedShort();
              copyPatchedData(buffer, file, out, offset, length, remaining);
              break;
            }
            case 254: {
              long offset = inStream.readInt();
              length = inStream.readInt();
              copyPatchedData(buffer, file, out, offset, length, remaining);
              break;
            }
            case 255: {
              long offset = inStream.readLong();
              length = inStream.readInt();
              copyPatchedData(buffer, file, out, offset, length, remaining);
              break;
            }
            // This branch covers opcodes 1 to 246, where the opcode is the literal length.
            // Example: command 5 copies the next 5 patch bytes.
            default:
              length = command;
              copyFromPatch(buffer, inStream, out, length, remaining);
              break;
          }
          // Only reached after a successful copy. An exception skips the count, and the method
          // then fails anyway.
          outLen += length;
        }
      } finally {
        // Runs on the normal return and on every failure, so bytes already written are flushed to
        // out either way.
        out.flush();
      }
    } catch (Throwable th) {
      // Every Throwable, checked ones included, is thrown again unchanged through
      // rethrowUnchecked. That is why the method declares no IOException even though it can throw
      // one.
      throw rethrowUnchecked(th);
    }
  }

  /**
   * Copies copyLength bytes of file, starting at inputOffset, to out. buffer is the caller's
   * scratch array and must hold at least 16384 bytes. uncompressedLength is the remaining output
   * budget, not a total.
   */
  public static void copyPatchedData(
      byte[] buffer, m8.s_2 file, OutputStream out,
      long inputOffset, int copyLength, long uncompressedLength)
      throws IOException {

    if (copyLength < 0) {
      throw new IOException("copyLength negative");
    }
    if (inputOffset < 0) {
      throw new IOException("inputOffset negative");
    }
    // Widened to long before the comparison because the budget is a long. A copy longer than what
    // is left fails before anything is read.
    long length = copyLength;
    if (length > uncompressedLength) {
      throw new IOException("Output length overrun");
    }

    try {
      m8.t_2 data = new m8.t_2(file, inputOffset, length);

      InputStream stream;
      // The stream is taken while holding the view's monitor. Reads from the stream after that
      // happen outside the lock.
      synchronized (data) {
        stream = data.d(0L, data.a());
      }
      int remainingLength = copyLength;
      while (remainingLength > 0) {
        try {
          // Works in chunks of at most 16384 bytes, the size of buffer. Example: 40000 bytes are
          // copied as 16384 + 16384 + 7232.
          int chunk = Math.min(remainingLength, 16384);
          int read;
          // read may return fewer bytes than asked for, so it is called again until the chunk is
          // full. Only a full chunk is written, and an early end fails with "truncated input
          // stream".
          for (int readIdx = 0; readIdx < chunk; readIdx += read) {
            read = stream.read(buffer, readIdx, chunk - readIdx);
            if (read == -1) {
              throw new IOException("truncated input stream");
            }
          }
          out.write(buffer, 0, chunk);
          remainingLength -= chunk;
        } catch (Throwable e) {
          try {
            stream.close();
          } catch (Throwable ignored) {
            // Ignore
          }
          throw e;
        }
      }
      stream.close();
    } catch (EOFException e) {
      throw new IOException("patch underrun", e);
    }
  }

  /**
   * Copies copyLength literal bytes that follow the command in the patch stream. It uses the same
   * 16384-byte chunks and the same budget check as copyPatchedData.
   */
  public static void copyFromPatch(
      byte[] buffer, DataInputStream in, OutputStream out,
      int copyLength, long uncompressedLength) throws IOException {
    if (copyLength < 0) {
      throw new IOException("copyLength negative");
    }
    if (copyLength > uncompressedLength) {
      throw new IOException("Output length overrun");
    }
    try {
      while (copyLength > 0) {
        int read = Math.min(copyLength, 16384);
        // readFully throws EOFException on a short stream, so a chunk is never half-written. That
        // exception becomes "patch underrun", without the cause attached.
        in.readFully(buffer, 0, read);
        out.write(buffer, 0, read);
        copyLength -= read;
      }
    } catch (EOFException e) {
      throw new IOException("patch underrun");
    }
  }

  /**
   * Escapes bytes as text. Printable ASCII stays as it is, the named control characters and quotes
   * get backslash escapes, and every other byte becomes a three-digit octal escape.
   */
  public static String escapeBytes(k6.x0_2 input) {
    // The capacity is the byte count, which is a lower bound: escapes make the output longer.
    StringBuilder builder = new StringBuilder(input.j());
    for (int i = 0; i < input.j(); i++) {
      int b = input.g(i);
      switch (b) {
        // Java does not recognize \a or \v, apparently.
        case 0x07:
          builder.append("\\a");
          break;
        case '\b':
          builder.append("\\b");
          break;
        case '\f':
          builder.append("\\f");
          break;
        case '\n':
          builder.append("\\n");
          break;
        case '\r':
          builder.append("\\r");
          break;
        case '\t':
          builder.append("\\t");
          break;
        case 0x0b:
          builder.append("\\v");
          break;
        case '\'':
          builder.append("\\\'");
          break;
        case '\"':
          builder.append("\\\"");
          break;
        case '\\':
          builder.append("\\\\");
          break;
        default:
          if (b >= 0x20 && b <= 0x7e) {
            builder.append((char) b);
          } else {
            // The masks keep this correct whether g returns a signed or an unsigned value.
            // Example: 0x80 gives "\200" and 0x1B gives "\033".
            builder.append('\\');
            builder.append((char) ('0' + ((b >>> 6) & 0x3)));
            builder.append((char) ('0' + ((b >>> 3) & 0x7)));
            builder.append((char) ('0' + (b & 0x7)));
          }
          break;
      }
    }
    return builder.toString();
  }

  public static Date fromMacEpochSeconds(long seconds) {
    // 2082844800 is the offset in seconds between the two epochs. Example: exactly 2082844800
    // gives the Date for Unix time 0.
    return new Date((seconds - 2082844800L) * 1000L);
  }

  /**
   * Turns a keyset into a list of entries of status, key id, short type URL and value, plus the
   * primary key id.
   */
  public static ox1 buildKeyset(
      yg1 protokeyset) {
    List<nx1> keys =
        new ArrayList<nx1>();
    lx1 outputPrefixType =
        (lx1) protokeyset.x;
    for (Object group : protokeyset.a()) {
      for (vq1 key :
          (List<vq1>) group) {
        kq1 keyStatus;
        // Status codes 3, 4 and 5 map to the three kq1 values. Any other code throws
        // IllegalStateException.
        switch (key.h - 2) {
          case 1:
            keyStatus = kq1.b;
            break;
          case 2:
            keyStatus = kq1.c;
            break;
          case 3:
            keyStatus = kq1.d;
            break;
          default:
            throw new IllegalStateException("Unknown key status");
        }
        int keyId = key.e;
        String typeUrl = key.f;
        // Removes the 34-character common prefix. Example:
        // "type.googleapis.com/google.crypto.tink.AesEaxKey" becomes "tink.AesEaxKey". Other URLs
        // are kept as they are.
        if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
          typeUrl = typeUrl.substring(34);
        }
        String value = androidx.recyclerview.widget.r_2.k(key.d);
        keys.add(new nx1(keyStatus, keyId, typeUrl, value));
      }
    }
    vq1 primaryKey = (vq1) protokeyset.v;
    // Without a primary key the id is null, the check below is skipped, and the result carries
    // null.
    Integer keysetId = primaryKey != null ? primaryKey.e : null;
    try {
      if (keysetId != null) {
        boolean contains = false;
        for (nx1 key : keys) {
          // The primary id must match some entry's id. Duplicate ids are allowed, and any match
          // passes.
          if (key.b == (int) keysetId) {
            contains = true;
            break;
          }
        }
        if (!contains) {
          throw new GeneralSecurityException("primary key ID is not present in entries");
        }
      }
      // The entry list is read-only to callers.
      return new ox1(outputPrefixType, Collections.unmodifiableList(keys), keysetId);
    } catch (GeneralSecurityException e) {
      // A missing primary is reported unchecked, as IllegalStateException.
      throw new IllegalStateException(e);
    }
  }

  /**
   * Runs function as a named call. If V accepts the name, the value from c0 runs as long as it is
   * a q6.i_2. Otherwise only "hasOwnProperty" is supported, and any other name throws.
   */
  public static q6.o_2 callFunction(
      q6.k_2 interpreter, q6.o_2 function,
      i8_2 scope, List args) {
    q6.s_2 call = (q6.s_2) function;

    if (interpreter.V(call.u)) {
      q6.o_2 absFunction = interpreter.c0(call.u);
      if (absFunction instanceof q6.i_2) {
        return ((q6.i_2) absFunction).a(scope, args);
      }
      throw new IllegalArgumentException(
          String.format("%s is not a function", call.u));
    } else if ("hasOwnProperty".equals(call.u)) {
      // Runs before args.get(0), so the argument list passes through n4_2.h first.
      n4_2.h("hasOwnProperty", 1, args);
      String arg = scope.c((q6.o_2) args.get(0)).g();
      // Returns one of two fixed q6.o_2 values depending on whether V accepts the argument's
      // string form.
      if (interpreter.V(arg)) {
        return q6.o_2.q;
      }
      return q6.o_2.r;
    }
    throw new IllegalArgumentException(
        String.format("Object has no function %s", call.u));
  }

  /**
   * Two nulls count as equal. Otherwise a's equals decides, so a non-null a is never compared by
   * reference alone.
   */
  public static boolean equalNullable(Object a, Object b) {
    if (a == null) {
      return b == null;
    }
    return a.equals(b);
  }

  /**
   * Looks key up in parallel arrays. The first match wins, null matches a null entry, and only the
   * shorter array's length is scanned.
   */
  public static String findMapped(String key, String[] keys, String[] values) {
    int count = Math.min(keys.length, values.length);
    for (int i = 0; i < count; i++) {
      String candidate = keys[i];
      if (key == null && candidate == null || key != null && key.equals(candidate)) {
        return values[i];
      }
    }
    // null here cannot be told apart from a key that is mapped to a null value.
    return null;
  }

  /**
   * Walks the SEI messages in one NAL unit and passes the supported caption payloads to
   * processSeiPayload. Each pass ends by moving to the next payload, whatever happened inside it.
   */
  public static void parseSeiMessages(
      long pesTimeUs, w91 seiBuffer,
      h6.d0_2[] trackOutputs) {
    // Stops once at most one byte is left, so a lone trailing byte is never read as the start of a
    // message.
    while (seiBuffer.i() > 1) {
      // Type and size both use the variable-length encoding read by readLengthField.
      int payloadType = readLengthField(seiBuffer);
      int payloadSize = readLengthField(seiBuffer);
      // Worked out before the malformed check. If the size is -1 or too large, it is replaced by c
      // and the rest of the unit is skipped.
      int nextPayloadPosition = seiBuffer.b + payloadSize;
      if (payloadSize == -1 || payloadSize > seiBuffer.i()) {
        e51.e("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
        nextPayloadPosition = seiBuffer.c;
      } else if (payloadType == 4 && payloadSize >= 8) {
        // Only payload type 4 with at least 8 bytes is examined. Anything else is skipped by
        // jumping to nextPayloadPosition.
        int countryCode = seiBuffer.p();
        int providerCode = seiBuffer.s();
        int userIdentifier = 0;
        // Only provider 0x31 carries the four-byte user identifier. For other providers it stays
        // 0.
        if (providerCode == 0x31) {
          userIdentifier = seiBuffer.k();
          providerCode = 0x31;
        }
        int userDataTypeCode = seiBuffer.p();
        // Provider 0x2f has one extra byte after the type code, and it is skipped before the
        // caption data.
        if (providerCode == 0x2f) {
          seiBuffer.g(1);
          providerCode = 0x2f;
        }

        // Country code 181, provider 0x31 or 0x2f, and type code 3 must all match. Provider 0x31
        // must also carry the identifier checked below.
        boolean messageIsSupportedCeaCaption =
            countryCode == 181
                && (providerCode == 0x31 || providerCode == 0x2f)
                && userDataTypeCode == 0x3;
        if (providerCode == 0x31) {
          messageIsSupportedCeaCaption &= userIdentifier == 0x47413934; // "GA94".
        }

        if (messageIsSupportedCeaCaption) {
          processSeiPayload(pesTimeUs, seiBuffer, trackOutputs);
        }
      }
      // Moves to the end of the payload that was just read, even if processSeiPayload read less or
      // nothing, so the position no longer depends on how much was read.
      seiBuffer.f(nextPayloadPosition);
    }
  }

  /**
   * Writes cc_count * 3 bytes to each track output, starting after the header and the byte that
   * follows it. Nothing is written unless bit 0x40 of the header is set.
   */
  public static void processSeiPayload(
      long pesTimeUs, w91 seiBuffer,
      h6.d0_2[] trackOutputs) {
    int ccDataHeader = seiBuffer.p();
    boolean processCcData = (ccDataHeader & 0x40) != 0;
    if (processCcData) {
      // The low 5 bits give the triplet count, so 0 to 31 triplets of 3 bytes each. Example:
      // header 0x43 gives 3 triplets, 9 bytes.
      int ccCount = ccDataHeader & 0x1F;
      seiBuffer.g(1);
      int sampleStartPosition = seiBuffer.b;
      for (h6.d0_2 output : trackOutputs) {
        int sampleLength = ccCount * 3;
        // Goes back to the same start for every output, so each track gets the same bytes.
        seiBuffer.f(sampleStartPosition);
        output.b(seiBuffer, sampleLength);
        // When pesTimeUs equals Long.MIN_VALUE + 1, the bytes are written but no sample timing is
        // sent.
        if (pesTimeUs != -9223372036854775807L) {
          output.c(pesTimeUs, 1, sampleLength, /* offset= */ 0, null);
        }
      }
    }
  }

  /**
   * Adds up bytes for as long as each one is 0xFF; the first byte that is not 0xFF ends the value.
   * Example: FF FF 05 gives 255 + 255 + 5 = 515.
   */
  public static int readLengthField(w91 seiBuffer) {
    int value = 0;
    int b;
    do {
      if (seiBuffer.i() == 0) {
        return -1; // Signal error.
      }
      b = seiBuffer.p();
      // The sum has no upper bound here; a long run of 0xFF bytes just keeps growing it.
      value += b;
    } while (b == 0xFF);
    return value;
  }

  public static final String identityHexString(Object o) {
    return Integer.toHexString(System.identityHashCode(o));
  }

  public static final String getSimpleClassName(Object obj) {
    return obj.getClass().getSimpleName();
  }

  public static String concatString(String prefix, Object obj) {
    return prefix + obj;
  }

  /**
   * Rethrows errors that should never be swallowed: VM errors, ThreadDeath and LinkageError. For
   * anything else it returns normally so the caller can handle the throwable.
   */
  public static void throwIfFatal(Throwable throwable) {
    if (throwable instanceof VirtualMachineError) {
      throw (VirtualMachineError) throwable;
    }
    if (throwable instanceof ThreadDeath) {
      throw (ThreadDeath) throwable;
    }
    if (throwable instanceof LinkageError) {
      throw (LinkageError) throwable;
    }
  }

  /**
   * Builds a message that names the method whose parameter was null by reading a fixed stack
   * depth.
   */
  public static String nullParamMessage(String name) {
    // Index 4 only works for calls that come through checkNotNullNamed. An extra or missing frame
    // between the checked method and this one would name the wrong method.
    StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
    return androidx.fragment.app.a_2.i(
        "Parameter specified as non-null is null: method ",
        caller.getClassName(), ".", caller.getMethodName(),
        ", parameter ").append(name).toString();
  }

  /**
   * Each throw helper below removes this class's frames so the trace starts at the caller.
   */
  public static void throwNullPointer() {
    ke.a_2 ex = new ke.a_2();
    sanitizeStackTrace(ex, AppUtils.class.getName());
    throw ex;
  }

  public static void throwUninitialized(String name) {
    String message = android.support.v4.media.c_2.e("lateinit property ", name, " has not been initialized");
    ke.g_2 ex = new ke.g_2(message);
    sanitizeStackTrace(ex, AppUtils.class.getName());
    throw ex;
  }

  /**
   * Removes every stack frame up to and including the last frame from className, so the trace
   * begins at the code that called into that class. Example: [A, X, X, B, C] with X as className
   * becomes [B, C].
   */
  public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    int size = stackTrace.length;

    // Stays -1 when no frame matches, and the copy then keeps the whole trace.
    int lastIntrinsic = -1;
    for (int i = 0; i < size; i++) {
      if (className.equals(stackTrace[i].getClassName())) {
        lastIntrinsic = i;
      }
    }

    // The trace is replaced in place and the same throwable is returned, which lets callers use it
    // in a throw.
    StackTraceElement[] newStackTrace =
        Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
    throwable.setStackTrace(newStackTrace);
    return throwable;
  }

  public static void checkNotNull(Object obj) {
    if (obj == null) {
      NullPointerException ex = new NullPointerException();
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  public static void checkNotNullMessage(Object obj, String message) {
    if (obj == null) {
      NullPointerException ex = new NullPointerException(message);
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  public static void checkNotNullParam(Object obj, String paramName) {
    if (obj == null) {
      String message = androidx.fragment.app.a_2.f(paramName, " must not be null");
      NullPointerException ex = new NullPointerException(message);
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  /**
   * Like checkNotNullParam, but the message also names the calling method, found from the stack.
   */
  public static void checkNotNullNamed(Object obj, String paramName) {
    if (obj == null) {
      NullPointerException ex = new NullPointerException(nullParamMessage(paramName));
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  /**
   * Bytes 0x00 to 0x7F are non-negative as signed Java bytes. Every multi-byte lead or
   * continuation byte is negative.
   */
  public static boolean isAsciiByte(byte b) {
    return b >= 0;
  }

  /**
   * Continuation bytes are 0x80 to 0xBF, which are -128 to -65 as signed Java bytes. Any value
   * above -65 cannot be a continuation byte.
   */
  public static boolean isMalformedContinuation(byte b) {
    return b > -65;
  }

  /**
   * Decodes a two-byte UTF-8 sequence into one char at dest[out]. b1 must already be known to be a
   * two-byte lead byte; only its lower bound is checked here.
   */
  public static void decodeTwoByte(
      byte b1, byte b2, char[] dest, int out)
      throws c42 {
    // Bytes 0xC0 and 0xC1 would only encode values that fit in one byte (overlong forms), so a
    // lead byte below 0xC2 is rejected.
    if (b1 < -62 /* C2 */ || isMalformedContinuation(b2)) {
      throw c42.c();
    }
    // Takes 5 bits from the lead byte and 6 from the continuation byte. Example: C3 A9 gives (0x03
    // << 6) | 0x29 = 0xE9.
    dest[out] = (char) (((b1 & 0x1F) << 6) | (b2 & 0x3F));
  }

  /**
   * Decodes a three-byte UTF-8 sequence into one char at dest[out].
   */
  public static void decodeThreeByte(
      byte b1, byte b2, byte b3, char[] dest, int out)
      throws c42 {
    // After lead byte E0 the second byte must be at least 0xA0 (signed -96), or the value would
    // fit in fewer bytes. After lead byte ED the second byte must stay below 0xA0 so that no
    // surrogate code points from D800 to DFFF are produced.
    if (isMalformedContinuation(b2)
        || (b1 == -32 && b2 < -96) // overlong
        || (b1 == -19 && b2 >= -96) // surrogate range
        || isMalformedContinuation(b3)) {
      throw c42.c();
    }
    // Example: E2 82 AC gives (0x2 << 12) | (0x02 << 6) | 0x2C = 0x20AC.
    dest[out] = (char) (((b1 & 0xF) << 12) | ((b2 & 0x3F) << 6) | (b3 & 0x3F));
  }

  /**
   * Decodes a four-byte UTF-8 sequence into a surrogate pair at dest[out] and dest[out + 1], so
   * dest needs two free slots.
   */
  public static void decodeFourByte(
      byte b1, byte b2, byte b3, byte b4, char[] dest, int out)
      throws c42 {
    // A single shift-and-add test on b1 and b2 rejects two things: F0 followed by a byte below
    // 0x90 (an overlong form), and code points above U+10FFFF.
    if (isMalformedContinuation(b2)
        || (((b1 << 28) + (b2 - (byte) 0x90)) >> 30) != 0 // overlong or above U+10FFFF
        || isMalformedContinuation(b3)
        || isMalformedContinuation(b4)) {
      throw c42.c();
    }
    // Example: F0 9F 98 80 gives 0x1F600.
    int codepoint =
        ((b1 & 0x07) << 18) | ((b2 & 0x3F) << 12) | ((b3 & 0x3F) << 6) | (b4 & 0x3F);
    // Split into a high and a low surrogate.
    dest[out] = (char) ((codepoint >>> 10) + 55232);
    // 55232 is 0xD800 - (0x10000 >> 10), so subtracting 0x10000 happens inside the add. Example:
    // 0x1F600 gives high 0x7D + 0xD7C0 = 0xD83D and low 0x200 + 0xDC00 = 0xDE00.
    dest[out + 1] = (char) ((codepoint & 0x3ff) + 56320);
  }

  /**
   * Reads the string resource "google_app_id". It returns null when the resource is missing or
   * cannot be read.
   */
  public static String getGoogleAppId(
      Context context, String wrapperName, String packageName) {
    // A null context throws NullPointerException with the text "null reference".
    Objects.requireNonNull(context, "null reference");
    Resources resources = context.getResources();
    // A null or empty packageName falls back to the package name that k3_2.a returns.
    int resourceId = resources.getIdentifier(
        "google_app_id",
        "string",
        TextUtils.isEmpty(packageName) ? k3_2.a(context) : packageName);
    String appId = null;
    // getIdentifier returns 0 when there is no such resource, so 0 skips the lookup.
    if (resourceId != 0) {
      try {
        appId = resources.getString(resourceId);
      } catch (Resources.NotFoundException e) {
      }
    }
    return appId;
  }

  /**
   * Maps 0 to 8 onto 1 to 9. Any other value gives 0.
   */
  public static int ordinalToNumber(int ordinal) {
    switch (ordinal) {
      case 0:
        return 1;
      case 1:
        return 2;
      case 2:
        return 3;
      case 3:
        return 4;
      case 4:
        return 5;
      case 5:
        return 6;
      case 6:
        return 7;
      case 7:
        return 8;
      case 8:
        return 9;
      default:
        return 0;
    }
  }

  /**
   * Maps 0, 1 and 2 onto 1, 2 and 3. Any other value gives 0.
   */
  public static int shortOrdinalToNumber(int ordinal) {
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal != 2) {
          return 0;
        }
        return 3;
      }
      return 2;
    }
    return 1;
  }

  /**
   * Only the prefix "id_day_" with day 1 to 42 maps to a view id. A null devStatic throws
   * NullPointerException.
   */
  public static int getDayIdRes(int day, String devStatic) {
    if (devStatic.equals("id_day_")) {
      switch (day) {
        case 1:
          return id.day1;
        case 2:
          return id.day2;
        case 3:
          return id.day3;
        case 4:
          return id.day4;
        case 5:
          return id.day5;
        case 6:
          return id.day6;
        case 7:
          return id.day7;
        case 8:
          return id.day8;
        case 9:
          return id.day9;
        case 10:
          return id.day10;
        case 11:
          return id.day11;
        case 12:
          return id.day12;
        case 13:
          return id.day13;
        case 14:
          return id.day14;
        case 15:
          return id.day15;
        case 16:
          return id.day16;
        case 17:
          return id.day17;
        case 18:
          return id.day18;
        case 19:
          return id.day19;
        case 20:
          return id.day20;
        case 21:
          return id.day21;
        case 22:
          return id.day22;
        case 23:
          return id.day23;
        case 24:
          return id.day24;
        case 25:
          return id.day25;
        case 26:
          return id.day26;
        case 27:
          return id.day27;
        case 28:
          return id.day28;
        case 29:
          return id.day29;
        case 30:
          return id.day30;
        case 31:
          return id.day31;
        case 32:
          return id.day32;
        case 33:
          return id.day33;
        case 34:
          return id.day34;
        case 35:
          return id.day35;
        case 36:
          return id.day36;
        case 37:
          return id.day37;
        case 38:
          return id.day38;
        case 39:
          return id.day39;
        case 40:
          return id.day40;
        case 41:
          return id.day41;
        case 42:
          return id.day42;
        default:
          break;
      }
    }
    // Every other prefix or day gives 1.
    return 1;
  }

  /**
   * Picks an image resource by prefix and index. Every prefix covers 0 to 16, and anything else
   * gives 1. A null devStatic throws NullPointerException from the string switch.
   */
  public static int getImageRes(int num, String devStatic) {
    switch (devStatic) {
      case "face_act_1_":
        switch (num) {
          case 0:
            return mipmap.face_act_1_0;
          case 1:
            return mipmap.face_act_1_1;
          case 2:
            return mipmap.face_act_1_2;
          case 3:
            return mipmap.face_act_1_3;
          case 4:
            return mipmap.face_act_1_4;
          case 5:
            return mipmap.face_act_1_5;
          case 6:
            return mipmap.face_act_1_6;
          case 7:
            return mipmap.face_act_1_7;
          case 8:
            return mipmap.face_act_1_8;
          case 9:
            return mipmap.face_act_1_9;
          case 10:
            return mipmap.face_act_1_10;
          case 11:
            return mipmap.face_act_1_11;
          case 12:
            return mipmap.face_act_1_12;
          case 13:
            return mipmap.face_act_1_13;
          case 14:
            return mipmap.face_act_1_14;
          case 15:
            return mipmap.face_act_1_15;
          case 16:
            return mipmap.face_act_1_16;
          default:
            return 1;
        }
      case "face_act_2_":
        switch (num) {
          case 0:
            return mipmap.face_act_2_0;
          case 1:
            return mipmap.face_act_2_1;
          case 2:
            return mipmap.face_act_2_2;
          case 3:
            return mipmap.face_act_2_3;
          case 4:
            return mipmap.face_act_2_4;
          case 5:
            return mipmap.face_act_2_5;
          case 6:
            return mipmap.face_act_2_6;
          case 7:
            return mipmap.face_act_2_7;
          case 8:
            return mipmap.face_act_2_8;
          case 9:
            return mipmap.face_act_2_9;
          case 10:
            return mipmap.face_act_2_10;
          case 11:
            return mipmap.face_act_2_11;
          case 12:
            return mipmap.face_act_2_12;
          case 13:
            return mipmap.face_act_2_13;
          case 14:
            return mipmap.face_act_2_14;
          case 15:
            return mipmap.face_act_2_15;
          case 16:
            return mipmap.face_act_2_16;
          default:
            return 1;
        }
      case "face_act_3_":
        switch (num) {
          case 0:
            return mipmap.face_act_3_0;
          case 1:
            return mipmap.face_act_3_1;
          case 2:
            return mipmap.face_act_3_2;
          case 3:
            return mipmap.face_act_3_3;
          case 4:
            return mipmap.face_act_3_4;
          case 5:
            return mipmap.face_act_3_5;
          case 6:
            return mipmap.face_act_3_6;
          case 7:
            return mipmap.face_act_3_7;
          case 8:
            return mipmap.face_act_3_8;
          case 9:
            return mipmap.face_act_3_9;
          case 10:
            return mipmap.face_act_3_10;
          case 11:
            return mipmap.face_act_3_11;
          case 12:
            return mipmap.face_act_3_12;
          case 13:
            return mipmap.face_act_3_13;
          case 14:
            return mipmap.face_act_3_14;
          case 15:
            return mipmap.face_act_3_15;
          case 16:
            return mipmap.face_act_3_16;
          default:
            return 1;
        }
      case "face_act_4_":
        switch (num) {
          case 0:
            return mipmap.face_act_4_0;
          case 1:
            return mipmap.face_act_4_1;
          case 2:
            return mipmap.face_act_4_2;
          case 3:
            return mipmap.face_act_4_3;
          case 4:
            return mipmap.face_act_4_4;
          case 5:
            return mipmap.face_act_4_5;
          case 6:
            return mipmap.face_act_4_6;
          case 7:
            return mipmap.face_act_4_7;
          case 8:
            return mipmap.face_act_4_8;
          case 9:
            return mipmap.face_act_4_9;
          case 10:
            return mipmap.face_act_4_10;
          case 11:
            return mipmap.face_act_4_11;
          case 12:
            return mipmap.face_act_4_12;
          case 13:
            return mipmap.face_act_4_13;
          case 14:
            return mipmap.face_act_4_14;
          case 15:
            return mipmap.face_act_4_15;
          case 16:
            return mipmap.face_act_4_16;
          default:
            return 1;
        }
      case "face_act_5_":
        switch (num) {
          case 0:
            return mipmap.face_act_5_0;
          case 1:
            return mipmap.face_act_5_1;
          case 2:
            return mipmap.face_act_5_2;
          case 3:
            return mipmap.face_act_5_3;
          case 4:
            return mipmap.face_act_5_4;
          case 5:
            return mipmap.face_act_5_5;
          case 6:
            return mipmap.face_act_5_6;
          case 7:
            return mipmap.face_act_5_7;
          case 8:
            return mipmap.face_act_5_8;
          case 9:
            return mipmap.face_act_5_9;
          case 10:
            return mipmap.face_act_5_10;
          case 11:
            return mipmap.face_act_5_11;
          case 12:
            return mipmap.face_act_5_12;
          case 13:
            return mipmap.face_act_5_13;
          case 14:
            return mipmap.face_act_5_14;
          case 15:
            return mipmap.face_act_5_15;
          case 16:
            return mipmap.face_act_5_16;
          default:
            return 1;
        }
      case "diary_detail_date_":
        switch (num) {
          case 0:
            return drawable.diary_detail_date_0;
          case 1:
            return drawable.diary_detail_date_1;
          case 2:
            return drawable.diary_detail_date_2;
          case 3:
            return drawable.diary_detail_date_3;
          case 4:
            return drawable.diary_detail_date_4;
          case 5:
            return drawable.diary_detail_date_5;
          case 6:
            return drawable.diary_detail_date_6;
          case 7:
            return drawable.diary_detail_date_7;
          case 8:
            return drawable.diary_detail_date_8;
          case 9:
            return drawable.diary_detail_date_9;
          case 10:
            return drawable.diary_detail_date_10;
          case 11:
            return drawable.diary_detail_date_11;
          case 12:
            return drawable.diary_detail_date_12;
          case 13:
            return drawable.diary_detail_date_13;
          case 14:
            return drawable.diary_detail_date_14;
          case 15:
            return drawable.diary_detail_date_15;
          case 16:
            return drawable.diary_detail_date_16;
          default:
            return 1;
        }
      case "c_face_act_1_":
        switch (num) {
          case 0:
            return mipmap.c_face_act_1_0;
          case 1:
            return mipmap.c_face_act_1_1;
          case 2:
            return mipmap.c_face_act_1_2;
          case 3:
            return mipmap.c_face_act_1_3;
          case 4:
            return mipmap.c_face_act_1_4;
          case 5:
            return mipmap.c_face_act_1_5;
          case 6:
            return mipmap.c_face_act_1_6;
          case 7:
            return mipmap.c_face_act_1_7;
          case 8:
            return mipmap.c_face_act_1_8;
          case 9:
            return mipmap.c_face_act_1_9;
          case 10:
            return mipmap.c_face_act_1_10;
          case 11:
            return mipmap.c_face_act_1_11;
          case 12:
            return mipmap.c_face_act_1_12;
          case 13:
            return mipmap.c_face_act_1_13;
          case 14:
            return mipmap.c_face_act_1_14;
          case 15:
            return mipmap.c_face_act_1_15;
          case 16:
            return mipmap.c_face_act_1_16;
          default:
            return 1;
        }
      case "c_face_act_2_":
        switch (num) {
          case 0:
            return mipmap.c_face_act_2_0;
          case 1:
            return mipmap.c_face_act_2_1;
          case 2:
            return mipmap.c_face_act_2_2;
          case 3:
            return mipmap.c_face_act_2_3;
          case 4:
            return mipmap.c_face_act_2_4;
          case 5:
            return mipmap.c_face_act_2_5;
          case 6:
            return mipmap.c_face_act_2_6;
          case 7:
            return mipmap.c_face_act_2_7;
          case 8:
            return mipmap.c_face_act_2_8;
          case 9:
            return mipmap.c_face_act_2_9;
          case 10:
            return mipmap.c_face_act_2_10;
          case 11:
            return mipmap.c_face_act_2_11;
          case 12:
            return mipmap.c_face_act_2_12;
          case 13:
            return mipmap.c_face_act_2_13;
          case 14:
            return mipmap.c_face_act_2_14;
          case 15:
            return mipmap.c_face_act_2_15;
          case 16:
            return mipmap.c_face_act_2_16;
          default:
            return 1;
        }
      case "c_face_act_3_":
        switch (num) {
          case 0:
            return mipmap.c_face_act_3_0;
          case 1:
            return mipmap.c_face_act_3_1;
          case 2:
            return mipmap.c_face_act_3_2;
          case 3:
            return mipmap.c_face_act_3_3;
          case 4:
            return mipmap.c_face_act_3_4;
          case 5:
            return mipmap.c_face_act_3_5;
          case 6:
            return mipmap.c_face_act_3_6;
          case 7:
            return mipmap.c_face_act_3_7;
          case 8:
            return mipmap.c_face_act_3_8;
          case 9:
            return mipmap.c_face_act_3_9;
          case 10:
            return mipmap.c_face_act_3_10;
          case 11:
            return mipmap.c_face_act_3_11;
          case 12:
            return mipmap.c_face_act_3_12;
          case 13:
            return mipmap.c_face_act_3_13;
          case 14:
            return mipmap.c_face_act_3_14;
          case 15:
            return mipmap.c_face_act_3_15;
          case 16:
            return mipmap.c_face_act_3_16;
          default:
            return 1;
        }
      case "c_face_act_4_":
        switch (num) {
          case 0:
            return mipmap.c_face_act_4_0;
          case 1:
            return mipmap.c_face_act_4_1;
          case 2:
            return mipmap.c_face_act_4_2;
          case 3:
            return mipmap.c_face_act_4_3;
          case 4:
            return mipmap.c_face_act_4_4;
          case 5:
            return mipmap.c_face_act_4_5;
          case 6:
            return mipmap.c_face_act_4_6;
          case 7:
            return mipmap.c_face_act_4_7;
          case 8:
            return mipmap.c_face_act_4_8;
          case 9:
            return mipmap.c_face_act_4_9;
          case 10:
            return mipmap.c_face_act_4_10;
          case 11:
            return mipmap.c_face_act_4_11;
          case 12:
            return mipmap.c_face_act_4_12;
          case 13:
            return mipmap.c_face_act_4_13;
          case 14:
            return mipmap.c_face_act_4_14;
          case 15:
            return mipmap.c_face_act_4_15;
          case 16:
            return mipmap.c_face_act_4_16;
          default:
            return 1;
        }
      case "c_face_act_5_":
        switch (num) {
          case 0:
            return mipmap.c_face_act_5_0;
          case 1:
            return mipmap.c_face_act_5_1;
          case 2:
            return mipmap.c_face_act_5_2;
          case 3:
            return mipmap.c_face_act_5_3;
          case 4:
            return mipmap.c_face_act_5_4;
          case 5:
            return mipmap.c_face_act_5_5;
          case 6:
            return mipmap.c_face_act_5_6;
          case 7:
            return mipmap.c_face_act_5_7;
          case 8:
            return mipmap.c_face_act_5_8;
          case 9:
            return mipmap.c_face_act_5_9;
          case 10:
            return mipmap.c_face_act_5_10;
          case 11:
            return mipmap.c_face_act_5_11;
          case 12:
            return mipmap.c_face_act_5_12;
          case 13:
            return mipmap.c_face_act_5_13;
          case 14:
            return mipmap.c_face_act_5_14;
          case 15:
            return mipmap.c_face_act_5_15;
          case 16:
            return mipmap.c_face_act_5_16;
          default:
            return 1;
        }
      case "face_can_":
        switch (num) {
          case 0:
            return mipmap.face_can_0;
          case 1:
            return mipmap.face_can_1;
          case 2:
            return mipmap.face_can_2;
          case 3:
            return mipmap.face_can_3;
          case 4:
            return mipmap.face_can_4;
          case 5:
            return mipmap.face_can_5;
          case 6:
            return mipmap.face_can_6;
          case 7:
            return mipmap.face_can_7;
          case 8:
            return mipmap.face_can_8;
          case 9:
            return mipmap.face_can_9;
          case 10:
            return mipmap.face_can_10;
          case 11:
            return mipmap.face_can_11;
          case 12:
            return mipmap.face_can_12;
          case 13:
            return mipmap.face_can_13;
          case 14:
            return mipmap.face_can_14;
          case 15:
            return mipmap.face_can_15;
          case 16:
            return mipmap.face_can_16;
          default:
            return 1;
        }
      case "dark_face_can_":
        switch (num) {
          case 0:
            return mipmap.dark_face_can_0;
          case 1:
            return mipmap.dark_face_can_1;
          case 2:
            return mipmap.dark_face_can_2;
          case 3:
            return mipmap.dark_face_can_3;
          case 4:
            return mipmap.dark_face_can_4;
          case 5:
            return mipmap.dark_face_can_5;
          case 6:
            return mipmap.dark_face_can_6;
          case 7:
            return mipmap.dark_face_can_7;
          case 8:
            return mipmap.dark_face_can_8;
          case 9:
            return mipmap.dark_face_can_9;
          case 10:
            return mipmap.dark_face_can_10;
          case 11:
            return mipmap.dark_face_can_11;
          case 12:
            return mipmap.dark_face_can_12;
          case 13:
            return mipmap.dark_face_can_13;
          case 14:
            return mipmap.dark_face_can_14;
          case 15:
            return mipmap.dark_face_can_15;
          case 16:
            return mipmap.dark_face_can_16;
          default:
            return 1;
        }
      case "face_cannot_":
        switch (num) {
          case 0:
            return mipmap.face_cannot_0;
          case 1:
            return mipmap.face_cannot_1;
          case 2:
            return mipmap.face_cannot_2;
          case 3:
            return mipmap.face_cannot_3;
          case 4:
            return mipmap.face_cannot_4;
          case 5:
            return mipmap.face_cannot_5;
          case 6:
            return mipmap.face_cannot_6;
          case 7:
            return mipmap.face_cannot_7;
          case 8:
            return mipmap.face_cannot_8;
          case 9:
            return mipmap.face_cannot_9;
          case 10:
            return mipmap.face_cannot_10;
          case 11:
            return mipmap.face_cannot_11;
          case 12:
            return mipmap.face_cannot_12;
          case 13:
            return mipmap.face_cannot_13;
          case 14:
            return mipmap.face_cannot_14;
          case 15:
            return mipmap.face_cannot_15;
          case 16:
            return mipmap.face_cannot_16;
          default:
            return 1;
        }
      case "dark_face_cannot_":
        switch (num) {
          case 0:
            return mipmap.dark_face_cannot_0;
          case 1:
            return mipmap.dark_face_cannot_1;
          case 2:
            return mipmap.dark_face_cannot_2;
          case 3:
            return mipmap.dark_face_cannot_3;
          case 4:
            return mipmap.dark_face_cannot_4;
          case 5:
            return mipmap.dark_face_cannot_5;
          case 6:
            return mipmap.dark_face_cannot_6;
          case 7:
            return mipmap.dark_face_cannot_7;
          case 8:
            return mipmap.dark_face_cannot_8;
          case 9:
            return mipmap.dark_face_cannot_9;
          case 10:
            return mipmap.dark_face_cannot_10;
          case 11:
            return mipmap.dark_face_cannot_11;
          case 12:
            return mipmap.dark_face_cannot_12;
          case 13:
            return mipmap.dark_face_cannot_13;
          case 14:
            return mipmap.dark_face_cannot_14;
          case 15:
            return mipmap.dark_face_cannot_15;
          case 16:
            return mipmap.dark_face_cannot_16;
          default:
            return 1;
        }
      case "card_view_calendar_":
        switch (num) {
          case 0:
            return drawable.card_view_calendar_0;
          case 1:
            return drawable.card_view_calendar_1;
          case 2:
            return drawable.card_view_calendar_2;
          case 3:
            return drawable.card_view_calendar_3;
          case 4:
            return drawable.card_view_calendar_4;
          case 5:
            return drawable.card_view_calendar_5;
          case 6:
            return drawable.card_view_calendar_6;
          case 7:
            return drawable.card_view_calendar_7;
          case 8:
            return drawable.card_view_calendar_8;
          case 9:
            return drawable.card_view_calendar_9;
          case 10:
            return drawable.card_view_calendar_10;
          case 11:
            return drawable.card_view_calendar_11;
          case 12:
            return drawable.card_view_calendar_12;
          case 13:
            return drawable.card_view_calendar_13;
          case 14:
            return drawable.card_view_calendar_14;
          case 15:
            return drawable.card_view_calendar_15;
          case 16:
            return drawable.card_view_calendar_16;
          default:
            return 1;
        }
      default:
        return 1;
    }
  }

  /**
   * Resolves a color by prefix and index. Unknown prefixes and indexes give 0, which is also what
   * a fully transparent color resolves to.
   */
  public static int getColorId(Context context, int num, String devStatic) {
    switch (devStatic) {
      case "icon_1_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.icon_1_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.icon_1_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.icon_1_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.icon_1_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.icon_1_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.icon_1_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.icon_1_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.icon_1_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.icon_1_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.icon_1_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.icon_1_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.icon_1_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.icon_1_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.icon_1_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.icon_1_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.icon_1_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.icon_1_16);
          default:
            return 0;
        }
      case "icon_2_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.icon_2_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.icon_2_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.icon_2_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.icon_2_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.icon_2_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.icon_2_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.icon_2_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.icon_2_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.icon_2_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.icon_2_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.icon_2_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.icon_2_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.icon_2_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.icon_2_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.icon_2_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.icon_2_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.icon_2_16);
          default:
            return 0;
        }
      case "icon_3_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.icon_3_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.icon_3_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.icon_3_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.icon_3_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.icon_3_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.icon_3_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.icon_3_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.icon_3_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.icon_3_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.icon_3_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.icon_3_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.icon_3_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.icon_3_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.icon_3_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.icon_3_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.icon_3_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.icon_3_16);
          default:
            return 0;
        }
      case "icon_4_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.icon_4_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.icon_4_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.icon_4_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.icon_4_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.icon_4_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.icon_4_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.icon_4_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.icon_4_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.icon_4_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.icon_4_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.icon_4_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.icon_4_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.icon_4_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.icon_4_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.icon_4_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.icon_4_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.icon_4_16);
          default:
            return 0;
        }
      case "achieve_1_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.achieve_1_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.achieve_1_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.achieve_1_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.achieve_1_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.achieve_1_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.achieve_1_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.achieve_1_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.achieve_1_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.achieve_1_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.achieve_1_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.achieve_1_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.achieve_1_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.achieve_1_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.achieve_1_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.achieve_1_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.achieve_1_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.achieve_1_16);
          default:
            return 0;
        }
      case "achieve_2_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.achieve_2_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.achieve_2_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.achieve_2_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.achieve_2_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.achieve_2_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.achieve_2_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.achieve_2_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.achieve_2_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.achieve_2_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.achieve_2_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.achieve_2_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.achieve_2_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.achieve_2_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.achieve_2_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.achieve_2_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.achieve_2_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.achieve_2_16);
          default:
            return 0;
        }
      case "achieve_3_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.achieve_3_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.achieve_3_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.achieve_3_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.achieve_3_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.achieve_3_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.achieve_3_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.achieve_3_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.achieve_3_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.achieve_3_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.achieve_3_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.achieve_3_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.achieve_3_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.achieve_3_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.achieve_3_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.achieve_3_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.achieve_3_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.achieve_3_16);
          default:
            return 0;
        }
      case "achieve_4_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.achieve_4_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.achieve_4_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.achieve_4_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.achieve_4_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.achieve_4_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.achieve_4_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.achieve_4_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.achieve_4_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.achieve_4_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.achieve_4_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.achieve_4_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.achieve_4_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.achieve_4_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.achieve_4_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.achieve_4_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.achieve_4_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.achieve_4_16);
          default:
            return 0;
        }
      case "achieve_5_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.achieve_5_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.achieve_5_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.achieve_5_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.achieve_5_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.achieve_5_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.achieve_5_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.achieve_5_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.achieve_5_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.achieve_5_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.achieve_5_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.achieve_5_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.achieve_5_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.achieve_5_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.achieve_5_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.achieve_5_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.achieve_5_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.achieve_5_16);
          default:
            return 0;
        }
      case "gray_tab_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.gray_tab_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.gray_tab_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.gray_tab_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.gray_tab_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.gray_tab_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.gray_tab_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.gray_tab_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.gray_tab_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.gray_tab_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.gray_tab_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.gray_tab_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.gray_tab_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.gray_tab_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.gray_tab_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.gray_tab_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.gray_tab_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.gray_tab_16);
          default:
            return 0;
        }
      case "title_top_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.title_top_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.title_top_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.title_top_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.title_top_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.title_top_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.title_top_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.title_top_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.title_top_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.title_top_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.title_top_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.title_top_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.title_top_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.title_top_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.title_top_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.title_top_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.title_top_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.title_top_16);
          default:
            return 0;
        }
      case "title_sub_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.title_sub_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.title_sub_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.title_sub_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.title_sub_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.title_sub_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.title_sub_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.title_sub_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.title_sub_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.title_sub_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.title_sub_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.title_sub_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.title_sub_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.title_sub_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.title_sub_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.title_sub_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.title_sub_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.title_sub_16);
          default:
            return 0;
        }
      case "bg_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.bg_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.bg_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.bg_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.bg_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.bg_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.bg_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.bg_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.bg_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.bg_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.bg_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.bg_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.bg_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.bg_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.bg_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.bg_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.bg_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.bg_16);
          default:
            return 0;
        }
      case "main_cal_week_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.main_cal_week_16);
          default:
            return 0;
        }
      case "tab_bg_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.tab_bg_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.tab_bg_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.tab_bg_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.tab_bg_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.tab_bg_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.tab_bg_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.tab_bg_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.tab_bg_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.tab_bg_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.tab_bg_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.tab_bg_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.tab_bg_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.tab_bg_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.tab_bg_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.tab_bg_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.tab_bg_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.tab_bg_16);
          default:
            return 0;
        }
      case "skin_bg_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.skin_bg_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.skin_bg_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.skin_bg_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.skin_bg_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.skin_bg_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.skin_bg_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.skin_bg_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.skin_bg_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.skin_bg_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.skin_bg_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.skin_bg_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.skin_bg_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.skin_bg_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.skin_bg_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.skin_bg_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.skin_bg_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.skin_bg_16);
          default:
            return 0;
        }
      // "goal_" starts at 1, so index 0 gives 0.
      case "goal_":
        switch (num) {
          case 1:
            return c0.a_2.d_2.a(context, R.color.goal_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.goal_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.goal_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.goal_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.goal_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.goal_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.goal_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.goal_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.goal_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.goal_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.goal_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.goal_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.goal_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.goal_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.goal_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.goal_16);
          default:
            return 0;
        }
      case "diary_box_":
        switch (num) {
          case 0:
            return c0.a_2.d_2.a(context, R.color.diary_box_0);
          case 1:
            return c0.a_2.d_2.a(context, R.color.diary_box_1);
          case 2:
            return c0.a_2.d_2.a(context, R.color.diary_box_2);
          case 3:
            return c0.a_2.d_2.a(context, R.color.diary_box_3);
          case 4:
            return c0.a_2.d_2.a(context, R.color.diary_box_4);
          case 5:
            return c0.a_2.d_2.a(context, R.color.diary_box_5);
          case 6:
            return c0.a_2.d_2.a(context, R.color.diary_box_6);
          case 7:
            return c0.a_2.d_2.a(context, R.color.diary_box_7);
          case 8:
            return c0.a_2.d_2.a(context, R.color.diary_box_8);
          case 9:
            return c0.a_2.d_2.a(context, R.color.diary_box_9);
          case 10:
            return c0.a_2.d_2.a(context, R.color.diary_box_10);
          case 11:
            return c0.a_2.d_2.a(context, R.color.diary_box_11);
          case 12:
            return c0.a_2.d_2.a(context, R.color.diary_box_12);
          case 13:
            return c0.a_2.d_2.a(context, R.color.diary_box_13);
          case 14:
            return c0.a_2.d_2.a(context, R.color.diary_box_14);
          case 15:
            return c0.a_2.d_2.a(context, R.color.diary_box_15);
          case 16:
            return c0.a_2.d_2.a(context, R.color.diary_box_16);
          default:
            return 0;
        }
      // Every index except 15 shares textDark; only 15 has its own color.
      case "textDark_":
        switch (num) {
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
          case 16:
            return c0.a_2.d_2.a(context, R.color.textDark);
          case 15:
            return c0.a_2.d_2.a(context, R.color.textDark_15);
          default:
            return 0;
        }
      // Every index from 0 to 16 maps to the same textDark color.
      case "textDark2_":
        switch (num) {
          case 0:
          case 1:
          case 2:
          case 3:
          case 4:
          case 5:
          case 6:
          case 7:
          case 8:
          case 9:
          case 10:
          case 11:
          case 12:
          case 13:
          case 14:
          case 15:
          case 16:
            return c0.a_2.d_2.a(context, R.color.textDark);
          default:
            return 0;
        }
      default:
        return 0;
    }
  }

  /**
   * Picks a string resource by type and index. The ranges differ by type: 1 to 9, 0 to 21, 1 to 16
   * or 1 to 64. 0 is returned for anything else and is never a valid resource id.
   */
  public static int getStringRes(String stringType, int num) {
    switch (stringType) {
      case "icon_group_":
        switch (num) {
          case 1:
            return string.icon_group_1;
          case 2:
            return string.icon_group_2;
          case 3:
            return string.icon_group_3;
          case 4:
            return string.icon_group_4;
          case 5:
            return string.icon_group_5;
          case 6:
            return string.icon_group_6;
          case 7:
            return string.icon_group_7;
          case 8:
            return string.icon_group_8;
          case 9:
            return string.icon_group_9;
          default:
            return 0;
        }
      case "font_name_short_":
        switch (num) {
          case 0:
            return string.font_name_short_0;
          case 1:
            return string.font_name_short_1;
          case 2:
            return string.font_name_short_2;
          case 3:
            return string.font_name_short_3;
          case 4:
            return string.font_name_short_4;
          case 5:
            return string.font_name_short_5;
          case 6:
            return string.font_name_short_6;
          case 7:
            return string.font_name_short_7;
          case 8:
            return string.font_name_short_8;
          case 9:
            return string.font_name_short_9;
          case 10:
            return string.font_name_short_10;
          case 11:
            return string.font_name_short_11;
          case 12:
            return string.font_name_short_12;
          case 13:
            return string.font_name_short_13;
          case 14:
            return string.font_name_short_14;
          case 15:
            return string.font_name_short_15;
          case 16:
            return string.font_name_short_16;
          case 17:
            return string.font_name_short_17;
          case 18:
            return string.font_name_short_18;
          case 19:
            return string.font_name_short_19;
          case 20:
            return string.font_name_short_20;
          case 21:
            return string.font_name_short_21;
          default:
            return 0;
        }
      case "font_size_":
        switch (num) {
          case 0:
            return string.font_size_0;
          case 1:
            return string.font_size_1;
          case 2:
            return string.font_size_2;
          case 3:
            return string.font_size_3;
          case 4:
            return string.font_size_4;
          case 5:
            return string.font_size_5;
          case 6:
            return string.font_size_6;
          case 7:
            return string.font_size_7;
          case 8:
            return string.font_size_8;
          case 9:
            return string.font_size_9;
          case 10:
            return string.font_size_10;
          case 11:
            return string.font_size_11;
          case 12:
            return string.font_size_12;
          case 13:
            return string.font_size_13;
          case 14:
            return string.font_size_14;
          case 15:
            return string.font_size_15;
          case 16:
            return string.font_size_16;
          case 17:
            return string.font_size_17;
          case 18:
            return string.font_size_18;
          case 19:
            return string.font_size_19;
          case 20:
            return string.font_size_20;
          case 21:
            return string.font_size_21;
          default:
            return 0;
        }
      case "font_size_diary_":
        switch (num) {
          case 0:
            return string.font_size_diary_0;
          case 1:
            return string.font_size_diary_1;
          case 2:
            return string.font_size_diary_2;
          case 3:
            return string.font_size_diary_3;
          case 4:
            return string.font_size_diary_4;
          case 5:
            return string.font_size_diary_5;
          case 6:
            return string.font_size_diary_6;
          case 7:
            return string.font_size_diary_7;
          case 8:
            return string.font_size_diary_8;
          case 9:
            return string.font_size_diary_9;
          case 10:
            return string.font_size_diary_10;
          case 11:
            return string.font_size_diary_11;
          case 12:
            return string.font_size_diary_12;
          case 13:
            return string.font_size_diary_13;
          case 14:
            return string.font_size_diary_14;
          case 15:
            return string.font_size_diary_15;
          case 16:
            return string.font_size_diary_16;
          case 17:
            return string.font_size_diary_17;
          case 18:
            return string.font_size_diary_18;
          case 19:
            return string.font_size_diary_19;
          case 20:
            return string.font_size_diary_20;
          case 21:
            return string.font_size_diary_21;
          default:
            return 0;
        }
      // This type reads the font_size_small_ strings, not ones named after "goal".
      case "font_size_goal_":
        switch (num) {
          case 0:
            return string.font_size_small_0;
          case 1:
            return string.font_size_small_1;
          case 2:
            return string.font_size_small_2;
          case 3:
            return string.font_size_small_3;
          case 4:
            return string.font_size_small_4;
          case 5:
            return string.font_size_small_5;
          case 6:
            return string.font_size_small_6;
          case 7:
            return string.font_size_small_7;
          case 8:
            return string.font_size_small_8;
          case 9:
            return string.font_size_small_9;
          case 10:
            return string.font_size_small_10;
          case 11:
            return string.font_size_small_11;
          case 12:
            return string.font_size_small_12;
          case 13:
            return string.font_size_small_13;
          case 14:
            return string.font_size_small_14;
          case 15:
            return string.font_size_small_15;
          case 16:
            return string.font_size_small_16;
          case 17:
            return string.font_size_small_17;
          case 18:
            return string.font_size_small_18;
          case 19:
            return string.font_size_small_19;
          case 20:
            return string.font_size_small_20;
          case 21:
            return string.font_size_small_21;
          default:
            return 0;
        }
      case "basic_block":
        switch (num) {
          case 1:
            return string.basic_block1;
          case 2:
            return string.basic_block2;
          case 3:
            return string.basic_block3;
          case 4:
            return string.basic_block4;
          case 5:
            return string.basic_block5;
          case 6:
            return string.basic_block6;
          case 7:
            return string.basic_block7;
          case 8:
            return string.basic_block8;
          case 9:
            return string.basic_block9;
          case 10:
            return string.basic_block10;
          case 11:
            return string.basic_block11;
          case 12:
            return string.basic_block12;
          case 13:
            return string.basic_block13;
          case 14:
            return string.basic_block14;
          case 15:
            return string.basic_block15;
          case 16:
            return string.basic_block16;
          default:
            return 0;
        }
      case "icon":
        switch (num) {
          case 1:
            return string.icon1;
          case 2:
            return string.icon2;
          case 3:
            return string.icon3;
          case 4:
            return string.icon4;
          case 5:
            return string.icon5;
          case 6:
            return string.icon6;
          case 7:
            return string.icon7;
          case 8:
            return string.icon8;
          case 9:
            return string.icon9;
          case 10:
            return string.icon10;
          case 11:
            return string.icon11;
          case 12:
            return string.icon12;
          case 13:
            return string.icon13;
          case 14:
            return string.icon14;
          case 15:
            return string.icon15;
          case 16:
            return string.icon16;
          case 17:
            return string.icon17;
          case 18:
            return string.icon18;
          case 19:
            return string.icon19;
          case 20:
            return string.icon20;
          case 21:
            return string.icon21;
          case 22:
            return string.icon22;
          case 23:
            return string.icon23;
          case 24:
            return string.icon24;
          case 25:
            return string.icon25;
          case 26:
            return string.icon26;
          case 27:
            return string.icon27;
          case 28:
            return string.icon28;
          case 29:
            return string.icon29;
          case 30:
            return string.icon30;
          case 31:
            return string.icon31;
          case 32:
            return string.icon32;
          case 33:
            return string.icon33;
          case 34:
            return string.icon34;
          case 35:
            return string.icon35;
          case 36:
            return string.icon36;
          case 37:
            return string.icon37;
          case 38:
            return string.icon38;
          case 39:
            return string.icon39;
          case 40:
            return string.icon40;
          case 41:
            return string.icon41;
          case 42:
            return string.icon42;
          case 43:
            return string.icon43;
          case 44:
            return string.icon44;
          case 45:
            return string.icon45;
          case 46:
            return string.icon46;
          case 47:
            return string.icon47;
          case 48:
            return string.icon48;
          case 49:
            return string.icon49;
          case 50:
            return string.icon50;
          case 51:
            return string.icon51;
          case 52:
            return string.icon52;
          case 53:
            return string.icon53;
          case 54:
            return string.icon54;
          case 55:
            return string.icon55;
          case 56:
            return string.icon56;
          case 57:
            return string.icon57;
          case 58:
            return string.icon58;
          case 59:
            return string.icon59;
          case 60:
            return string.icon60;
          case 61:
            return string.icon61;
          case 62:
            return string.icon62;
          case 63:
            return string.icon63;
          case 64:
            return string.icon64;
          default:
            return 0;
        }
      default:
        return 0;
    }
  }

  /**
   * Finds the "meta" table in a font's table directory, then the "Emji" or "emji" data map inside
   * it, and builds the metadata from that position.
   */
  public static x0.b_2 parseMetadataBox(ByteBuffer buffer) throws IOException {
    // Works on a duplicate so the caller's position, limit and byte order stay as they were, even
    // though the order is switched later on.
    buffer = buffer.duplicate();
    buffer.order(ByteOrder.BIG_ENDIAN);
    // Skips the four-byte version field at the start of the font header.
    buffer.position(buffer.position() + 4);
    // entry count
    int entryCount = buffer.getShort() & 0xFFFF;
    // The table count is an unsigned 16-bit value, so 0 to 65535 are possible. More than 100 is
    // refused before any records are scanned.
    if (entryCount > 100) {
      // The metadata box contains too many items.
      throw new IOException("Cannot read metadata.");
    }
    // Skips the remaining six header bytes, leaving the position at the first table record.
    buffer.position(buffer.position() + 6);
    long metadataBoxOffset = -1;
    // Each table record takes 16 bytes: a tag, 4 skipped bytes, an unsigned offset and 4 more
    // skipped bytes. Example: 3 tables cover 48 bytes after the 12-byte header.
    for (int i = 0; i < entryCount; ++i) {
      int type = buffer.getInt();
      buffer.position(buffer.position() + 4);
      // Masked into a long so offsets of 2 GiB and above stay positive.
      long offset = buffer.getInt() & 0xFFFFFFFFL;
      buffer.position(buffer.position() + 4);
      if (1835365473 == type) { // "meta"
        metadataBoxOffset = offset;
        break;
      }
    }

    if (metadataBoxOffset != -1) {
      // Skip data.
      int toSkip = (int) (metadataBoxOffset - buffer.position());
      // The net effect is to move to the absolute table offset.
      buffer.position(buffer.position() + toSkip);

      // Skips 12 bytes at the start of the meta table, leaving the position at the count of data
      // maps.
      buffer.position(buffer.position() + 12);
      long directoryEntryCount = buffer.getInt() & 0xFFFFFFFFL;
      // Each data map takes 12 bytes: a tag, an offset from the start of the meta table, and a
      // length that is not used. The first "Emji" or "emji" entry wins.
      for (long i = 0; i < directoryEntryCount; i++) {
        int type = buffer.getInt();
        long offset = buffer.getInt() & 0xFFFFFFFFL;
        // data size
        buffer.getInt();
        if (1164798569 == type || 1701669481 == type) { // "Emji" or "emji"
          // The map offset counts from the start of the meta table, so the table offset is added.
          // A sum that does not fit the buffer makes position() throw IllegalArgumentException,
          // not IOException.
          buffer.position((int) (offset + metadataBoxOffset));
          x0.b_2 metadata = new x0.b_2();
          // Everything before this point is big-endian. The embedded data is read little-endian.
          buffer.order(ByteOrder.LITTLE_ENDIAN);
          // An absolute read, so the position stays at the start of the data. The root offset
          // counts from that start.
          int rootOffset = buffer.getInt(buffer.position());
          metadata.b(buffer.position() + rootOffset, buffer);
          return metadata;
        }
      }
    }
    // Reached when there is no meta table or no emoji map in it.
    throw new IOException("Cannot read metadata.");
  }

  /**
   * Builds a debug string for a continuation without letting an exception from its toString
   * escape.
   */
  public static final String safeToString(ne.d_2 continuation) {
    Object result;
    if (continuation instanceof ef.d_2) {
      result = continuation.toString();
    } else {
      try {
        result = continuation + "@" + identityHexString(continuation);
      } catch (Throwable th) {
        // If building the string throws, result holds the value fg.o_2.g returns for that
        // throwable.
        result = fg.o_2.g(th);
      }
      // Whenever ke.e.a returns something for result, the class name with the identity hash is
      // used instead. This form does not call the continuation's toString.
      if (ke.e.a(result) != null) {
        result = continuation.getClass().getName() + '@' + identityHexString(continuation);
      }
    }
    return (String) result;
  }

  /**
   * Passes exception to the handler found in the context, or to p.a when there is none or the
   * handler itself fails.
   */
  public static final void handleCoroutineException(ne.f_2 context, Throwable exception) {
    try {
      o_2 handler = context.get(o_2.a_2.u);
      if (handler != null) {
        handler.handleException(context, exception);
        return;
      }
    } catch (Throwable th) {
      // If the handler throws the same exception again, it goes on unchanged. A different
      // throwable is wrapped together with the original before going to p.a.
      if (exception != th) {
        RuntimeException newException = new RuntimeException("Exception while trying to handle coroutine exception", th);
        androidx.activity.l_2.h(newException, exception);
        exception = newException;
      }
      p.a(context, exception);
      return;
    }
    p.a(context, exception);
  }

  /**
   * Starts as null and is never assigned in this class.
   */
  public static AppUtils instance = null;

  /**
   * The constructors keep nothing; every argument is ignored.
   */
  public AppUtils(Context context, String name, Bundle metaData,
      Bundle flag, boolean value, int num, int num1,
      String first, String second) {
  }

  public AppUtils() {
  }

  public AppUtils(int code, String name, int flags) {
  }

  public AppUtils(long value) {
  }

  public AppUtils(ca.f_2 source) {
  }

  public static final jc1 emptyRegistry = new jc1(1);

  public static final lj pairFactory = new lj(2);

  public static final AppUtils helper = new AppUtils();

  public static final x80 bufferPool = new x80(2);

  public static final y80 tripleCodec = new y80(3);

  public static final ta0 listFactory = new ta0(1);

  public static final AppUtils nullHelper = new AppUtils();

  public static final f70 fiveCache = new f70(5);

  public static final h70 fiveHolder = new h70(5);

  public static final AppUtils converter = new AppUtils();

  public static final AppUtils validator = new AppUtils();

  public static final AppUtils formatter = new AppUtils();

  public static final qj emptyKeys = new qj();

  public static final AppUtils sanitizer = new AppUtils();

  public static final AppUtils resolver = new AppUtils();

  /**
   * TypedArray indexes follow positions in this array, so reordering it changes which attribute
   * each index reads.
   */
  public static final int[] gestAttributes = {
      R.attr.gest_animationDuration,
      R.attr.gest_boundsType,
      R.attr.gest_disableBounds,
      R.attr.gest_disableGestures,
      R.attr.gest_doubleTapEnabled,
      R.attr.gest_doubleTapZoom,
      R.attr.gest_exitEnabled,
      R.attr.gest_fillViewport,
      R.attr.gest_fitMethod,
      R.attr.gest_flingEnabled,
      R.attr.gest_gravity,
      R.attr.gest_maxZoom,
      R.attr.gest_minZoom,
      R.attr.gest_movementAreaHeight,
      R.attr.gest_movementAreaWidth,
      R.attr.gest_overscrollX,
      R.attr.gest_overscrollY,
      R.attr.gest_overzoomFactor,
      R.attr.gest_panEnabled,
      R.attr.gest_restrictRotation,
      R.attr.gest_rotationEnabled,
      R.attr.gest_zoomEnabled
  };

  /**
   * The two framework attributes come first, so their indexes are 0 and 1.
   */
  public static final int[] cardAttributes = {
      android.R.attr.minWidth,
      android.R.attr.minHeight,
      R.attr.cardBackgroundColor,
      R.attr.cardCornerRadius,
      R.attr.cardElevation,
      R.attr.cardMaxElevation,
      R.attr.cardPreventCornerOverlap,
      R.attr.cardUseCompatPadding,
      R.attr.contentPadding,
      R.attr.contentPaddingBottom,
      R.attr.contentPaddingLeft,
      R.attr.contentPaddingRight,
      R.attr.contentPaddingTop
  };
}
