// SDK parts of app.support.AppUtils, moved out of AppUtils.java (cut, not copied) because only
// closed SDK internals use them: the interface implementations (ads internals h6.*, Play Core m8.*,
// Tink, Crashlytics, Kotlin coroutines, emoji2 metadata), Guava-style checks over k6.q_2, and the
// static instances of SDK types. The members are kept verbatim; this file is not part of the build
// (see README, "Left out of the build").
package app.support;

import android.content.Context;
import android.content.res.Resources;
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
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import javax.crypto.KeyAgreement;
import org.json.JSONObject;
import q6.n4_2;
import w6.k3_2;

/**
 * Gathers unrelated helpers in one class: a few short interface methods that return a fixed value,
 * cast their argument or throw UnsupportedOperationException, plus static routines that mostly
 * stand apart from one another. The larger routines parse input formats: a serialized key into
 * AES-EAX parameters, a command-driven binary patch stream, caption SEI payloads, multi-byte UTF-8
 * sequences and an emoji metadata box. applyPatch drives copyFromPatch and copyPatchedData,
 * sharing one 16384-byte buffer and a shrinking output budget, and parseSeiMessages drives
 * readLengthField and processSeiPayload over one buffer position. The check helpers build a
 * message only when their condition fails, and a set of static final instances is created once
 * when the class loads.
 */
public class AppUtils
    implements vr, wr, m8.x_2, b7.a_2, h6.h_2, r12, ih0, oc0, zu1, tv1 {

  @Override
  public Object a_6() {
    // Builds a fresh h8.q0_2 on every call; nothing is cached.
    return new h8.q0_2();
  }

  @Override
  public void e(Object holder) {
    // The cast throws ClassCastException when holder is not an if0.
    if0 h = (if0) holder;
    h.m();
  }

  @Override
  public Object b(JSONObject json) {
    return json;
  }

  @Override
  public JSONObject i(Object obj) {
    // Inverse of b: the object is cast back, so anything that is not a JSONObject fails with
    // ClassCastException.
    return (JSONObject) obj;
  }

  @Override
  public c2_2 a_7() {
    return null;
  }

  @Override
  public Object f(String algorithm, Provider provider)
      throws NoSuchAlgorithmException {
    // A null provider falls back to the platform's default provider lookup; an unknown algorithm
    // name surfaces as NoSuchAlgorithmException.
    return provider == null
        ? KeyAgreement.getInstance(algorithm)
        : KeyAgreement.getInstance(algorithm, provider);
  }

  @Override
  public void w() {
    // w, x and y reject every call, so callers must not reach them.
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
    // Returns null whatever task is passed.
    return null;
  }

  @Override
  public ld_2 c(fw1 serialization, qj access) throws GeneralSecurityException {
    // The type URL is checked before any parsing, so a different key type fails with
    // IllegalArgumentException rather than GeneralSecurityException.
    if (!((dw1) serialization).u.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
      throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
    }
    try {
      iy1 protoKey = iy1.B(((dw1) serialization).w, d32.c);
      if (protoKey.y() != 0) {
        throw new GeneralSecurityException("Only version 0 keys are accepted");
      }
      int keySize = protoKey.D().n();
      // Only AES key lengths are accepted; a 20-byte key, for example, throws
      // InvalidAlgorithmParameterException, which is itself a GeneralSecurityException.
      if (keySize != 16 && keySize != 24 && keySize != 32) {
        throw new InvalidAlgorithmParameterException(String.format(
            "Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySize));
      }
      Integer keySizeBytes = keySize;
      int ivSize = protoKey.C().y();
      // IV sizes other than 12 or 16 bytes are rejected before the output variant is chosen.
      if (ivSize != 12 && ivSize != 16) {
        throw new GeneralSecurityException(String.format(
            "Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSize));
      }
      Integer ivSizeBytes = ivSize;
      Integer tagSizeBytes = 16;
      int prefixType = ((dw1) serialization).y;
      tr1 variant;
      // The value from s.f_2.c picks the variant: 1 gives tr1.b, 3 gives tr1.d, and both 2 and 4
      // give tr1.c; any other value throws with the prefix type named in the message.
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
      // Builder fields a, b and c receive the parameters, a value derived from the key's D().h()
      // through ub.c_2.i, and the serialization's z; builder.a() then produces the result.
      ur1 parameters = new ur1(keySizeBytes, ivSizeBytes, variant);
      nr1 builder = new nr1();
      builder.a = parameters;
      builder.b = ub.c_2.i(protoKey.D().h());
      builder.c = ((dw1) serialization).z;
      return builder.a();
    } catch (c42 e) {
      // A c42 raised while parsing becomes a GeneralSecurityException, and its cause is not kept.
      throw new GeneralSecurityException("Parsing AesEaxcKey failed");
    }
  }

  /**
   * Checks run in order: a negative index yields the not-negative message, a negative size throws
   * instead of returning, and otherwise the too-large message is returned.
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

  public static void checkArgumentChar(boolean expression, String template, char p1) {
    if (!expression) {
      // The message is built only when the check fails, so a passing check does no formatting; the
      // sibling overloads differ only in the argument type.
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

  public static void checkStateFormat(boolean expression, String template, Object p1) {
    if (!expression) {
      throw new IllegalStateException(k6.q_2.k(template, p1));
    }
  }

  /**
   * Valid range is 0 to size - 1; with size 3, index 3 throws IndexOutOfBoundsException, while a
   * non-negative index with negative size throws IllegalArgumentException.
   */
  public static int checkElementIndex(int index, int size) {
    if (index >= 0 && index < size) {
      return index;
    }
    String message;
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
   * Unlike checkElementIndex, index equal to size is allowed: with size 3, index 3 is returned.
   */
  public static int checkIndex(int index, int size) {
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(badIndex(index, size, "index"));
    }
    return index;
  }

  public static void checkPositionIndexes(int start, int end, int size) {
    // The message names the first failing bound: a start outside 0..size is reported first, then
    // an end outside that range, and otherwise end below start, as with start 2, end 1, size 5.
    if (start < 0 || end < start || end > size) {
      throw new IndexOutOfBoundsException(start >= 0 && start <= size
          ? (end >= 0 && end <= size ? k6.q_2.k("end index (%s) must not be less than start index (%s)", end, start)
              : badIndex(end, size, "end index"))
          : badIndex(start, size, "start index"));
    }
  }

  public static Object requireNonNull(Object reference, String errorMessageTemplate, Object p1) {
    if (reference == null) {
      throw new NullPointerException(k6.q_2.k(errorMessageTemplate, p1));
    }
    // Returning the reference lets the check be used inline in an expression.
    return reference;
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(
      Throwable throwable) throws T {
    // The cast to the type parameter is unchecked, so a checked exception leaves callers without a
    // throws clause; the RuntimeException return type only lets callers write throw.
    throw (T) throwable;
  }

  /**
   * Reads a four-byte header that must equal a fixed value, then a version byte that must be 4,
   * then commands until command 0, returning the bytes written; uncompressedLength caps the total
   * output.
   */
  public static long applyPatch(
      m8.s_2 file, InputStream patchStream, OutputStream out,
      long uncompressedLength) {
    try {
      byte[] buffer = new byte[16384];
      BufferedInputStream bufStream =
          new BufferedInputStream(patchStream, 4096);
      DataInputStream inStream = new DataInputStream(bufStream);

      int headerData = inStream.readInt();
      if (headerData != -771763713) {
        throw new m8.r_2("Unexpected magic=" + String.format("%x", headerData));
      }
      int headerVersion = inStream.read();
      if (headerVersion != 4) {
        throw new m8.r_2("Unexpected version=" + headerVersion);
      }

      long outLen = 0;
      try {
        while (true) {
          // Recomputed per command and passed as the limit, so with uncompressedLength 100, outLen
          // 90 and a 20-byte copy, remaining is 10 and the copy fails with Output length overrun.
          long remaining = uncompressedLength - outLen;
          int command = inStream.read();

          // A valid patch ends with command 0, so reaching the stream's end first is an error.
          if (command == -1) {
            throw new IOException("Patch file overrun");
          }
          if (command == 0) {
            return outLen;
          }

          // Commands below 247 copy that many bytes straight from the patch.
          int length;
          switch (command) {
            // 247 and 248 copy literal bytes from the patch whose length is an unsigned 16-bit or
            // a signed 32-bit value; a negative 32-bit length is refused by copyFromPatch.
            case 247:
              length = inStream.readUnsignedShort();
              copyFromPatch(buffer, inStream, out, length, remaining);
              break;
            case 248:
              length = inStream.readInt();
              copyFromPatch(buffer, inStream, out, length, remaining);
              break;
            // Commands 249 to 255 copy from file at an offset; widths of offset then length are
            // 16/8, 16/16, 16/32, 32/8, 32/16, 32/32 and 64/32 bits, and an 8-bit length hitting
            // end of stream fails.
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
            case 252: {
              // readInt is signed, so an offset of 2^31 or above arrives negative and
              // copyPatchedData rejects it.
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
            default:
              length = command;
              copyFromPatch(buffer, inStream, out, length, remaining);
              break;
          }
          // Both literal and file copies advance outLen by their length, keeping remaining
          // accurate for the next command.
          outLen += length;
        }
      } finally {
        // Flushes out even when a command throws, so bytes already written are pushed through.
        out.flush();
      }
    } catch (Throwable th) {
      // Any checked exception, such as IOException, is rethrown unchanged through
      // rethrowUnchecked.
      throw rethrowUnchecked(th);
    }
  }

  /**
   * Copies copyLength bytes of file starting at inputOffset into out through an m8.t_2 window, in
   * chunks of at most 16384 bytes using the caller's buffer.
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
    long length = copyLength;
    // Here uncompressedLength is the remaining output budget applyPatch passes, not the whole
    // size.
    if (length > uncompressedLength) {
      throw new IOException("Output length overrun");
    }

    try {
      m8.t_2 data = new m8.t_2(file, inputOffset, length);

      InputStream stream;
      synchronized (data) {
        stream = data.d(0L, data.a());
      }
      int remainingLength = copyLength;
      while (remainingLength > 0) {
        try {
          int chunk = Math.min(remainingLength, 16384);
          int read;
          // A single read may return fewer bytes than asked, so the loop repeats until the chunk
          // is full; copying 40000 bytes takes chunks of 16384, 16384 and 7232.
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
      // An EOFException from the window becomes patch underrun with the cause kept.
      throw new IOException("patch underrun", e);
    }
  }

  /**
   * readFully either fills the requested bytes or throws EOFException, so no partial-read loop is
   * needed; the resulting underrun message drops the cause.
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
        in.readFully(buffer, 0, read);
        out.write(buffer, 0, read);
        copyLength -= read;
      }
    } catch (EOFException e) {
      throw new IOException("patch underrun");
    }
  }

  /**
   * Printable ASCII 0x20 to 0x7e is copied as is, named control and quote characters get backslash
   * escapes, and any other value becomes a backslash and three octal digits; 200 becomes \310 as
   * 3, 1 and 0.
   */
  public static String escapeBytes(k6.x0_2 input) {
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
            builder.append('\\');
            // Masking the top digit with 0x3 keeps the escape at three octal digits.
            builder.append((char) ('0' + ((b >>> 6) & 0x3)));
            builder.append((char) ('0' + ((b >>> 3) & 0x7)));
            builder.append((char) ('0' + (b & 0x7)));
          }
          break;
      }
    }
    return builder.toString();
  }

  /**
   * Flattens the groups from protokeyset.a() into nx1 entries of status, id, shortened type URL
   * and value, then pairs them with the output prefix type and the primary key's id.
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
        // Status comes from key.h minus 2, so h values 3, 4 and 5 map to kq1.b, kq1.c and kq1.d;
        // any other value throws IllegalStateException.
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
        if (typeUrl.startsWith("type.googleapis.com/google.crypto.")) {
          // The removed prefix is 34 characters, so
          // type.googleapis.com/google.crypto.tink.AesEaxKey becomes tink.AesEaxKey; other URLs
          // stay whole.
          typeUrl = typeUrl.substring(34);
        }
        String value = androidx.recyclerview.widget.r_2.k(key.d);
        keys.add(new nx1(keyStatus, keyId, typeUrl, value));
      }
    }
    vq1 primaryKey = (vq1) protokeyset.v;
    // With no primary key the id is null and the containment check is skipped; otherwise the id
    // must match an entry, and a mismatch ends as IllegalStateException.
    Integer keysetId = primaryKey != null ? primaryKey.e : null;
    try {
      if (keysetId != null) {
        boolean contains = false;
        for (nx1 key : keys) {
          if (key.b == (int) keysetId) {
            contains = true;
            break;
          }
        }
        if (!contains) {
          throw new GeneralSecurityException("primary key ID is not present in entries");
        }
      }
      // The entry list is wrapped unmodifiable, so the result cannot change it.
      return new ox1(outputPrefixType, Collections.unmodifiableList(keys), keysetId);
    } catch (GeneralSecurityException e) {
      throw new IllegalStateException(e);
    }
  }

  public static q6.o_2 callFunction(
      q6.k_2 interpreter, q6.o_2 function,
      i8_2 scope, List args) {
    q6.s_2 call = (q6.s_2) function;

    // When interpreter.V accepts the call's name, the value from c0 must be a q6.i_2 to be
    // invoked; any other value throws is not a function.
    if (interpreter.V(call.u)) {
      q6.o_2 absFunction = interpreter.c0(call.u);
      if (absFunction instanceof q6.i_2) {
        return ((q6.i_2) absFunction).a(scope, args);
      }
      throw new IllegalArgumentException(
          String.format("%s is not a function", call.u));
    } else if ("hasOwnProperty".equals(call.u)) {
      // For hasOwnProperty the first argument is resolved through scope.c and turned to a string,
      // giving o_2.q when V accepts that name and o_2.r otherwise.
      n4_2.h("hasOwnProperty", 1, args);
      String arg = scope.c((q6.o_2) args.get(0)).g();
      if (interpreter.V(arg)) {
        return q6.o_2.q;
      }
      return q6.o_2.r;
    }
    // Any other name fails with IllegalArgumentException naming it.
    throw new IllegalArgumentException(
        String.format("Object has no function %s", call.u));
  }

  public static void parseSeiMessages(
      long pesTimeUs, w91 seiBuffer,
      h6.d0_2[] trackOutputs) {
    // Each pass reads a message's type and size, then seeks to the next message, whether or not
    // the payload was used.
    while (seiBuffer.i() > 1) {
      int payloadType = readLengthField(seiBuffer);
      int payloadSize = readLengthField(seiBuffer);
      // Taken before the payload is read, so seeking here skips the message however much
      // processSeiPayload consumed.
      int nextPayloadPosition = seiBuffer.b + payloadSize;
      if (payloadSize == -1 || payloadSize > seiBuffer.i()) {
        e51.e("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
        // A missing or oversized length makes the rest of the unit unreadable, so the seek goes to
        // position c, ending the loop.
        nextPayloadPosition = seiBuffer.c;
      } else if (payloadType == 4 && payloadSize >= 8) {
        int countryCode = seiBuffer.p();
        int providerCode = seiBuffer.s();
        int userIdentifier = 0;
        if (providerCode == 0x31) {
          userIdentifier = seiBuffer.k();
          providerCode = 0x31;
        }
        int userDataTypeCode = seiBuffer.p();
        if (providerCode == 0x2f) {
          seiBuffer.g(1);
          providerCode = 0x2f;
        }

        boolean messageIsSupportedCeaCaption =
            countryCode == 181
                && (providerCode == 0x31 || providerCode == 0x2f)
                && userDataTypeCode == 0x3;
        if (providerCode == 0x31) {
          // For provider 0x31 the user identifier must also match before the payload is passed on.
          messageIsSupportedCeaCaption &= userIdentifier == 0x47413934; // "GA94".
        }

        if (messageIsSupportedCeaCaption) {
          processSeiPayload(pesTimeUs, seiBuffer, trackOutputs);
        }
      }
      seiBuffer.f(nextPayloadPosition);
    }
  }

  public static void processSeiPayload(
      long pesTimeUs, w91 seiBuffer,
      h6.d0_2[] trackOutputs) {
    int ccDataHeader = seiBuffer.p();
    // Bit 0x40 of the header byte allows processing and the low five bits give the triplet count;
    // header 0x45 gives 5 triplets, a 15-byte sample.
    boolean processCcData = (ccDataHeader & 0x40) != 0;
    if (processCcData) {
      int ccCount = ccDataHeader & 0x1F;
      seiBuffer.g(1);
      int sampleStartPosition = seiBuffer.b;
      for (h6.d0_2 output : trackOutputs) {
        int sampleLength = ccCount * 3;
        // Rewinding for each output gives every track the same sample bytes.
        seiBuffer.f(sampleStartPosition);
        output.b(seiBuffer, sampleLength);
        // Sample metadata is written only when pesTimeUs differs from this value.
        if (pesTimeUs != -9223372036854775807L) {
          output.c(pesTimeUs, 1, sampleLength, /* offset= */ 0, null);
        }
      }
    }
  }

  /**
   * Sums bytes while each is 0xFF, so FF FF 05 gives 255 + 255 + 5 = 515; running out of bytes
   * mid-field returns -1.
   */
  public static int readLengthField(w91 seiBuffer) {
    int value = 0;
    int b;
    do {
      if (seiBuffer.i() == 0) {
        return -1; // Signal error.
      }
      b = seiBuffer.p();
      value += b;
    } while (b == 0xFF);
    return value;
  }

  public static final String identityHexString(Object o) {
    // The identity hash ignores any overridden hashCode, so it reflects the object itself.
    return Integer.toHexString(System.identityHashCode(o));
  }

  public static boolean isMalformedContinuation(byte b) {
    // Continuation bytes are 0x80 to 0xBF, which as signed bytes are -128 to -65; anything above
    // -65 cannot continue a sequence.
    return b > -65;
  }

  public static void decodeTwoByte(
      byte b1, byte b2, char[] dest, int out)
      throws c42 {
    // Lead bytes 0xC0 and 0xC1 could only encode overlong values. Example C3 A9: 3 shifted left by
    // 6 is 192, plus 41 gives 233, which is U+00E9.
    if (b1 < -62 /* C2 */ || isMalformedContinuation(b2)) {
      throw c42.c();
    }
    dest[out] = (char) (((b1 & 0x1F) << 6) | (b2 & 0x3F));
  }

  public static void decodeThreeByte(
      byte b1, byte b2, byte b3, char[] dest, int out)
      throws c42 {
    // A lead of 0xE0 needs a second byte of at least 0xA0 to avoid overlong forms, and a lead of
    // 0xED with a second byte of 0xA0 or more would encode surrogates.
    if (isMalformedContinuation(b2)
        || (b1 == -32 && b2 < -96) // overlong
        || (b1 == -19 && b2 >= -96) // surrogate range
        || isMalformedContinuation(b3)) {
      throw c42.c();
    }
    dest[out] = (char) (((b1 & 0xF) << 12) | ((b2 & 0x3F) << 6) | (b3 & 0x3F));
  }

  public static void decodeFourByte(
      byte b1, byte b2, byte b3, byte b4, char[] dest, int out)
      throws c42 {
    if (isMalformedContinuation(b2)
        || (((b1 << 28) + (b2 - (byte) 0x90)) >> 30) != 0 // overlong or above U+10FFFF
        || isMalformedContinuation(b3)
        || isMalformedContinuation(b4)) {
      throw c42.c();
    }
    // dest needs room at out and out + 1. Example F0 9F 98 80 gives codepoint 0x1F600, high unit
    // 125 + 55232 = 0xD83D and low unit 512 + 56320 = 0xDE00.
    int codepoint =
        ((b1 & 0x07) << 18) | ((b2 & 0x3F) << 12) | ((b3 & 0x3F) << 6) | (b4 & 0x3F);
    // Split into a high and a low surrogate.
    dest[out] = (char) ((codepoint >>> 10) + 55232);
    dest[out + 1] = (char) ((codepoint & 0x3ff) + 56320);
  }

  public static String getGoogleAppId(
      Context context, String wrapperName, String packageName) {
    Objects.requireNonNull(context, "null reference");
    Resources resources = context.getResources();
    // An empty or null packageName falls back to the package k3_2.a returns for context.
    int resourceId = resources.getIdentifier(
        "google_app_id",
        "string",
        TextUtils.isEmpty(packageName) ? k3_2.a(context) : packageName);
    String appId = null;
    // getIdentifier returns 0 when no such resource exists, so the method then returns null; a
    // lookup that still fails also leaves null.
    if (resourceId != 0) {
      try {
        appId = resources.getString(resourceId);
      } catch (Resources.NotFoundException e) {
      }
    }
    return appId;
  }

  public static x0.b_2 parseMetadataBox(ByteBuffer buffer) throws IOException {
    // Working on a duplicate leaves the caller's position and byte order untouched.
    buffer = buffer.duplicate();
    buffer.order(ByteOrder.BIG_ENDIAN);
    buffer.position(buffer.position() + 4);
    // entry count
    int entryCount = buffer.getShort() & 0xFFFF;
    // More than 100 table entries is refused before any are read.
    if (entryCount > 100) {
      // The metadata box contains too many items.
      throw new IOException("Cannot read metadata.");
    }
    buffer.position(buffer.position() + 6);
    long metadataBoxOffset = -1;
    // Each table entry is 16 bytes: tag, 4 skipped, unsigned offset, 4 skipped; the scan stops at
    // the first meta tag.
    for (int i = 0; i < entryCount; ++i) {
      int type = buffer.getInt();
      buffer.position(buffer.position() + 4);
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
      buffer.position(buffer.position() + toSkip);

      // After 12 skipped bytes comes an unsigned directory count; each directory entry is 12 bytes
      // of type, offset and size.
      buffer.position(buffer.position() + 12);
      long directoryEntryCount = buffer.getInt() & 0xFFFFFFFFL;
      for (long i = 0; i < directoryEntryCount; i++) {
        int type = buffer.getInt();
        long offset = buffer.getInt() & 0xFFFFFFFFL;
        // data size
        buffer.getInt();
        if (1164798569 == type || 1701669481 == type) { // "Emji" or "emji"
          // The entry offset is relative to the metadata box, and the root offset read there is
          // little-endian and relative to that position.
          buffer.position((int) (offset + metadataBoxOffset));
          x0.b_2 metadata = new x0.b_2();
          buffer.order(ByteOrder.LITTLE_ENDIAN);
          int rootOffset = buffer.getInt(buffer.position());
          metadata.b(buffer.position() + rootOffset, buffer);
          return metadata;
        }
      }
    }
    // Reached when there is no meta table or no matching entry inside it.
    throw new IOException("Cannot read metadata.");
  }

  public static final String safeToString(ne.d_2 continuation) {
    Object result;
    // Instances of ef.d_2 keep their own text; anything else gets its text plus @ and the identity
    // hash.
    if (continuation instanceof ef.d_2) {
      result = continuation.toString();
    } else {
      try {
        result = continuation + "@" + identityHexString(continuation);
      } catch (Throwable th) {
        result = fg.o_2.g(th);
      }
      // When building that text throws, the throwable goes through fg.o_2.g; if ke.e.a then gives
      // non-null, the class name with the identity hash is used.
      if (ke.e.a(result) != null) {
        result = continuation.getClass().getName() + '@' + identityHexString(continuation);
      }
    }
    return (String) result;
  }

  public static final void handleCoroutineException(ne.f_2 context, Throwable exception) {
    try {
      // A handler found under o_2.a_2.u takes the exception and ends the method; otherwise p.a
      // receives it.
      o_2 handler = context.get(o_2.a_2.u);
      if (handler != null) {
        handler.handleException(context, exception);
        return;
      }
    } catch (Throwable th) {
      // If the handler throws something other than the exception itself, the new failure wraps it
      // with the original attached as suppressed, and p.a receives that.
      if (exception != th) {
        RuntimeException newException = new RuntimeException("Exception while trying to handle coroutine exception", th);
        newException.addSuppressed(exception);
        exception = newException;
      }
      p.a(context, exception);
      return;
    }
    p.a(context, exception);
  }

  /**
   * The source is not used or kept.
   */
  public AppUtils(ca.f_2 source) {
  }

  /**
   * Shared instances built once when the class loads; the argument passed to each constructor is
   * fixed here.
   */
  public static final jc1 emptyRegistry = new jc1(1);

  public static final lj pairFactory = new lj(2);

  public static final x80 bufferPool = new x80(2);

  public static final y80 tripleCodec = new y80(3);

  public static final ta0 listFactory = new ta0(1);

  public static final f70 fiveCache = new f70(5);

  public static final h70 fiveHolder = new h70(5);

  public static final qj emptyKeys = new qj();
}
