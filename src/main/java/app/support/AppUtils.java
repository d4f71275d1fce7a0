/*
 * Collects standalone static helpers and some resource tables. The helpers are argument, state and
 * null checks that throw standard or Kotlin exceptions, plus a few small value conversions. The
 * tables are switch lookups that turn a string prefix and a number into an Android resource id or
 * a resolved color. The null checks that build their own exception share sanitizeStackTrace, which
 * cuts this class's frames off the exception so its trace starts at the calling code. The lookups
 * keep no state and need no setup: each picks a family by exact string match, then an entry by
 * number, and returns a fixed fallback when either misses. The two attribute arrays at the end
 * list attribute ids whose positions serve as indexes into styled-attribute results.
 */
package app.support;

import android.content.Context;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Arrays;
import java.util.Date;

import kr.co.brivitia.bokgi.R;
import kr.co.brivitia.bokgi.R.drawable;
import kr.co.brivitia.bokgi.R.id;
import kr.co.brivitia.bokgi.R.mipmap;
import kr.co.brivitia.bokgi.R.string;

import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;

/**
 * Gathers unrelated static helpers together with small implementations of several interfaces.
 * Instances keep no fields, so the shared static instances below all behave the same.
 * The parts only SDK internals use (the interface implementations among them) are in
 * AppUtils.sdk.java, which is kept out of the build.
 */
public class AppUtils {

  /**
   * Throws a bare IllegalArgumentException, with no message, when expression is false, and returns
   * normally otherwise. The condition is therefore written as the thing that must hold:
   * checkArgument(count >= 0) passes for 0 and throws for -1.
   */
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  /**
   * Same test as checkArgument, but the message is built with String.valueOf, so any object is
   * accepted and a null errorMessage becomes the text "null". The message object is turned into
   * text only on the failing path, so its toString runs only when the check throws.
   */
  public static void checkArgumentMessage(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * Counterpart of checkArgument for object state: false throws IllegalStateException without a
   * message. It fits cases where the arguments are fine but the surrounding state is not; callers
   * may catch the two exception types differently.
   */
  public static void checkState(boolean expression) {
    if (!expression) {
      throw new IllegalStateException();
    }
  }

  /**
   * Throws IllegalStateException carrying String.valueOf(errorMessage) when expression is false. A
   * null message becomes the text "null", and the conversion happens only when the check fails.
   */
  public static void checkStateMessage(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  /**
   * Returns the reference unchanged when it is non-null, so the call can wrap an expression
   * inline, for example requireNonNull(lookup(), "lookup"). A null reference throws
   * NullPointerException with String.valueOf(errorMessage) as its message. The declared return
   * type is Object, so callers cast back to the real type.
   */
  public static Object requireNonNull(Object reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    // The caller gets back exactly the object passed in, not a copy.
    return reference;
  }

  /**
   * Converts a count of seconds measured from another epoch into a java.util.Date. The fixed
   * offset is subtracted first, which leaves seconds from the Unix epoch, and that is multiplied
   * by 1000 because Date takes milliseconds.
   */
  public static Date fromMacEpochSeconds(long seconds) {
    // Worked values: seconds = 2082844800 gives (0) * 1000 = 0, the Unix epoch, and seconds =
    // 2082844801 gives 1000 ms. Inputs below the offset give negative milliseconds, which Date
    // treats as instants before the Unix epoch. The product is plain long arithmetic, so
    // differences beyond about ±9.2e15 seconds wrap around.
    return new Date((seconds - 2082844800L) * 1000L);
  }

  /**
   * Null-tolerant equality: two nulls are equal, and a null a with a non-null b are not.
   */
  public static boolean equalNullable(Object a, Object b) {
    if (a == null) {
      return b == null;
    }
    // When a is non-null the whole decision goes to a's equals. So b == null gives whatever that
    // equals returns for null, which is false under the usual equals contract. An asymmetric
    // equals makes equalNullable(a, b) and equalNullable(b, a) differ.
    return a.equals(b);
  }

  /**
   * Looks up key in two parallel arrays and returns the value at the same index, pairing keys[i]
   * with values[i]. The scan is linear, and with duplicate keys the earliest index wins. For
   * example, keys {"a", "b", "a"} with values {"1", "2", "3"} give "1" for "a".
   */
  public static String findMapped(String key, String[] keys, String[] values) {
    // Only indexes present in both arrays are examined: with keys of length 3 and values of length
    // 2, the third key can never match. A null array throws NullPointerException here.
    int count = Math.min(keys.length, values.length);
    for (int i = 0; i < count; i++) {
      String candidate = keys[i];
      // A null key matches a null entry as well as equal strings matching each other. && binds
      // tighter than ||, so this reads as (both null) or (key non-null and equal).
      if (key == null && candidate == null || key != null && key.equals(candidate)) {
        return values[i];
      }
    }
    // Null comes back both when nothing matches and when the matched entry in values is itself
    // null, so the result alone cannot tell the two apart.
    return null;
  }

  /**
   * Returns the simple name of the runtime class, not the declared type. A String argument gives
   * "String", an anonymous class gives an empty string, and a null obj throws NullPointerException
   * from getClass.
   */
  public static final String getSimpleClassName(Object obj) {
    return obj.getClass().getSimpleName();
  }

  /**
   * Plain string concatenation: obj is converted with its toString, and a null obj or prefix is
   * written as "null". For example, concatString("id=", null) is "id=null".
   */
  public static String concatString(String prefix, Object obj) {
    return prefix + obj;
  }

  /**
   * Rethrows three Error families that signal the runtime itself is failing: VirtualMachineError
   * (such as OutOfMemoryError), ThreadDeath and LinkageError. Everything else returns normally,
   * including null, because instanceof is false for null. Calling it first in a broad catch block
   * lets ordinary exceptions be handled while these still propagate.
   */
  public static void throwIfFatal(Throwable throwable) {
    if (throwable instanceof VirtualMachineError) {
      throw (VirtualMachineError) throwable;
    }
    if (throwable instanceof ThreadDeath) {
      throw (ThreadDeath) throwable;
    }
    // The three checks test unrelated classes, so their order does not change which one throws.
    // The same Throwable object is rethrown, so its original stack trace is kept.
    if (throwable instanceof LinkageError) {
      throw (LinkageError) throwable;
    }
  }

  /**
   * Builds the message for checkNotNullNamed from a stack frame a fixed distance above this one
   * plus the parameter name. The frame gives the class and method, producing text like "Parameter
   * specified as non-null is null: method Foo.bar, parameter id".
   */
  public static String nullParamMessage(String name) {
    // Index 4 is a fixed depth into the current thread's trace, counted from the frames of
    // getStackTrace itself. Which method it names therefore depends on the exact number of calls
    // between the checked code and this line, and an extra or missing wrapper shifts the reported
    // frame. A trace shorter than five frames would throw ArrayIndexOutOfBoundsException.
    StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
    return "Parameter specified as non-null is null: method "
        + caller.getClassName() + "." + caller.getMethodName()
        + ", parameter " + name;
  }

  /**
   * Throws KotlinNullPointerException with no message on every call and never returns normally, so
   * call sites can treat it as the end of a branch.
   */
  public static void throwNullPointer() {
    KotlinNullPointerException ex = new KotlinNullPointerException();
    // The exception captures its trace when constructed, with this method on top. Trimming removes
    // that frame so the trace begins at the code that called throwNullPointer.
    sanitizeStackTrace(ex, AppUtils.class.getName());
    // sanitizeStackTrace only edits the trace and returns; the throw here is what ends the call.
    throw ex;
  }

  /**
   * Always throws UninitializedPropertyAccessException, with name placed into the message as
   * given. throwUninitialized("adapter") yields "lateinit property adapter has not been
   * initialized", and a null name appears as "null".
   */
  public static void throwUninitialized(String name) {
    String message = "lateinit property " + name + " has not been initialized";
    UninitializedPropertyAccessException ex = new UninitializedPropertyAccessException(message);
    // Same trimming as the other throwers: this class's frames are cut, so the top reported frame
    // is the caller that hit the uninitialized property.
    sanitizeStackTrace(ex, AppUtils.class.getName());
    throw ex;
  }

  /**
   * Removes the top of the stack trace down to and including the deepest frame whose class name
   * equals className, keeping the frames of the code beneath. className must be a fully qualified
   * binary name as returned by Class.getName, because it is compared with
   * StackTraceElement.getClassName. Nested classes of this class carry a different name and are
   * not matched.
   */
  public static Throwable sanitizeStackTrace(Throwable throwable, String className) {
    StackTraceElement[] stackTrace = throwable.getStackTrace();
    // The original trace array is only read here; copyOfRange later builds a separate array for
    // the result.
    int size = stackTrace.length;

    // -1 is the no-match marker: if no frame belongs to className, lastIntrinsic + 1 is 0 and the
    // whole trace is kept. An empty trace also ends with copyOfRange(trace, 0, 0), an empty array.
    int lastIntrinsic = -1;
    for (int i = 0; i < size; i++) {
      // The loop does not stop at the first hit but keeps the last matching index. If className
      // appears again deeper in the trace, everything above that deeper frame is removed,
      // including unrelated frames between the two.
      if (className.equals(stackTrace[i].getClassName())) {
        lastIntrinsic = i;
      }
    }

    // Worked example: for the trace [AppUtils.checkNotNull, Foo.bind, Foo.onCreate] the last match
    // is at index 0. The copy then runs from 1 to 3 and yields [Foo.bind, Foo.onCreate].
    StackTraceElement[] newStackTrace =
        Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size);
    // setStackTrace replaces the trace on the same object, and that same instance is returned so
    // the call can sit inside a throw expression.
    throwable.setStackTrace(newStackTrace);
    return throwable;
  }

  /**
   * Throws NullPointerException with no message when obj is null and returns normally otherwise.
   * The trace is trimmed so its first frame is the caller of checkNotNull, not this method.
   */
  public static void checkNotNull(Object obj) {
    if (obj == null) {
      NullPointerException ex = new NullPointerException();
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  /**
   * Like checkNotNull but carries message verbatim, so a null message gives an exception whose
   * getMessage is null. The trace is trimmed the same way.
   */
  public static void checkNotNullMessage(Object obj, String message) {
    if (obj == null) {
      NullPointerException ex = new NullPointerException(message);
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  /**
   * Builds the message from paramName only when obj is null, so the success path does no string
   * work. For example, paramName "view" gives "view must not be null".
   */
  public static void checkNotNullParam(Object obj, String paramName) {
    if (obj == null) {
      String message = paramName + " must not be null";
      NullPointerException ex = new NullPointerException(message);
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  /**
   * Null check whose message names the calling method, read through nullParamMessage, plus
   * paramName. nullParamMessage reads a fixed stack depth, so it must be called directly from this
   * position; moving the call into a helper changes which frame gets named.
   */
  public static void checkNotNullNamed(Object obj, String paramName) {
    if (obj == null) {
      NullPointerException ex = new NullPointerException(nullParamMessage(paramName));
      // Trimming happens after the message is built, so it changes only the exception's trace, not
      // the frame that nullParamMessage already read.
      sanitizeStackTrace(ex, AppUtils.class.getName());
      throw ex;
    }
  }

  /**
   * Java bytes are signed, so b >= 0 is true for exactly 0x00 to 0x7F, the single-byte ASCII
   * range. Bytes 0x80 to 0xFF are negative (-128 to -1) and give false.
   */
  public static boolean isAsciiByte(byte b) {
    return b >= 0;
  }

  /**
   * Maps a zero-based ordinal to a one-based number for ordinals 0 to 8, so 0 gives 1 and 8 gives
   * 9. Every other value, negatives included, gives 0, which works as an out-of-range marker.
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
      // Ordinal 9 and above return 0 rather than 10, so the mapping covers exactly nine values.
      default:
        return 0;
    }
  }

  /**
   * Three-value version of ordinalToNumber written as nested ifs: 0 gives 1, 1 gives 2 and 2 gives
   * 3. Any other input, such as 3 or -1, gives 0.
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
   * Returns the view id for the numbered day cell, day1 through day42, when devStatic equals
   * "id_day_". Any other prefix, or a day outside 1 to 42 (0 included), ends at the fallback value
   * 1. Arguments come as (number, prefix), like getImageRes but the reverse of getStringRes.
   */
  public static int getDayIdRes(int day, String devStatic) {
    // equals is called on devStatic, so a null prefix throws NullPointerException here. The
    // comparison is exact and case-sensitive, so "id_day" without the trailing underscore does not
    // match.
    if (devStatic.equals("id_day_")) {
      // Worked example: (7, "id_day_") returns id.day7, while (43, "id_day_") leaves the switch
      // through default and reaches the fallback below.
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
    // One fallback serves both an unknown prefix and an out-of-range day, so a caller that must
    // detect a miss compares the result against 1.
    return 1;
  }

  /**
   * Resolves an image resource id from a family prefix and an index from 0 to 16, giving 17
   * entries per family. The outer switch picks the family by exact string and the inner one picks
   * the numbered resource. Most families are mipmap resources; "diary_detail_date_" and
   * "card_view_calendar_" are drawables. An unknown prefix, or an index outside 0 to 16, returns
   * 1.
   */
  public static int getImageRes(int num, String devStatic) {
    // A switch on a String calls hashCode on it first, so a null devStatic throws
    // NullPointerException before any case is tried. Matching after that is exact and
    // case-sensitive.
    switch (devStatic) {
      // Worked example: ("face_act_1_", 4) returns mipmap.face_act_1_4. ("face_act_1_", 17) hits
      // the inner default and returns 1 without trying other families.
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
            // An inner miss returns 1 right away; it never falls through into the next family's
            // case.
            return 1;
        }
      // face_act_2_ through face_act_5_ use the same 0 to 16 layout as face_act_1_: the digit in
      // the prefix picks the set and the number picks the entry.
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
      // This family's ids come from R.drawable rather than R.mipmap, with the same 0 to 16 range.
      // For example, index 16 returns drawable.diary_detail_date_16.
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
      // The c_face_act_ families repeat the face_act_1_ to face_act_5_ layout with their own
      // mipmap resources, so the same index is valid under either prefix.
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
      // face_can_ and dark_face_can_, and below them face_cannot_ and dark_face_cannot_, each hold
      // 17 mipmap entries. The same index in either prefix of a pair selects the resource with
      // that number from its own set.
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
      // The second drawable family, again indexed 0 to 16; for example ("card_view_calendar_", 0)
      // returns drawable.card_view_calendar_0.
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
      // Any prefix not listed above ends here with 1. That is the same value as an inner miss, so
      // callers cannot tell an unknown family from a bad index.
      default:
        return 1;
    }
  }

  /**
   * Returns a resolved color value, not a resource id. Each hit passes the matching R.color entry
   * to ContextCompat.getColor, which reads it from the context's resources, so the result is a
   * packed ARGB int that can depend on the context's configuration and theme. Misses return 0,
   * fully transparent black as a color. Arguments come as (context, number, prefix).
   */
  public static int getColorId(Context context, int num, String devStatic) {
    // context is read only when both prefix and index match, so a miss returns 0 without using it.
    // A null devStatic throws NullPointerException here, as in the other string switches.
    switch (devStatic) {
      // icon_1_ through icon_4_ each hold 17 colors indexed 0 to 16. For example, (ctx, 3,
      // "icon_2_") returns the color of R.color.icon_2_3, and index 17 returns 0.
      case "icon_1_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.icon_1_0);
          case 1:
            return ContextCompat.getColor(context, R.color.icon_1_1);
          case 2:
            return ContextCompat.getColor(context, R.color.icon_1_2);
          case 3:
            return ContextCompat.getColor(context, R.color.icon_1_3);
          case 4:
            return ContextCompat.getColor(context, R.color.icon_1_4);
          case 5:
            return ContextCompat.getColor(context, R.color.icon_1_5);
          case 6:
            return ContextCompat.getColor(context, R.color.icon_1_6);
          case 7:
            return ContextCompat.getColor(context, R.color.icon_1_7);
          case 8:
            return ContextCompat.getColor(context, R.color.icon_1_8);
          case 9:
            return ContextCompat.getColor(context, R.color.icon_1_9);
          case 10:
            return ContextCompat.getColor(context, R.color.icon_1_10);
          case 11:
            return ContextCompat.getColor(context, R.color.icon_1_11);
          case 12:
            return ContextCompat.getColor(context, R.color.icon_1_12);
          case 13:
            return ContextCompat.getColor(context, R.color.icon_1_13);
          case 14:
            return ContextCompat.getColor(context, R.color.icon_1_14);
          case 15:
            return ContextCompat.getColor(context, R.color.icon_1_15);
          case 16:
            return ContextCompat.getColor(context, R.color.icon_1_16);
          default:
            // Inner defaults return 0 immediately; they never fall into the next family.
            return 0;
        }
      case "icon_2_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.icon_2_0);
          case 1:
            return ContextCompat.getColor(context, R.color.icon_2_1);
          case 2:
            return ContextCompat.getColor(context, R.color.icon_2_2);
          case 3:
            return ContextCompat.getColor(context, R.color.icon_2_3);
          case 4:
            return ContextCompat.getColor(context, R.color.icon_2_4);
          case 5:
            return ContextCompat.getColor(context, R.color.icon_2_5);
          case 6:
            return ContextCompat.getColor(context, R.color.icon_2_6);
          case 7:
            return ContextCompat.getColor(context, R.color.icon_2_7);
          case 8:
            return ContextCompat.getColor(context, R.color.icon_2_8);
          case 9:
            return ContextCompat.getColor(context, R.color.icon_2_9);
          case 10:
            return ContextCompat.getColor(context, R.color.icon_2_10);
          case 11:
            return ContextCompat.getColor(context, R.color.icon_2_11);
          case 12:
            return ContextCompat.getColor(context, R.color.icon_2_12);
          case 13:
            return ContextCompat.getColor(context, R.color.icon_2_13);
          case 14:
            return ContextCompat.getColor(context, R.color.icon_2_14);
          case 15:
            return ContextCompat.getColor(context, R.color.icon_2_15);
          case 16:
            return ContextCompat.getColor(context, R.color.icon_2_16);
          default:
            return 0;
        }
      case "icon_3_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.icon_3_0);
          case 1:
            return ContextCompat.getColor(context, R.color.icon_3_1);
          case 2:
            return ContextCompat.getColor(context, R.color.icon_3_2);
          case 3:
            return ContextCompat.getColor(context, R.color.icon_3_3);
          case 4:
            return ContextCompat.getColor(context, R.color.icon_3_4);
          case 5:
            return ContextCompat.getColor(context, R.color.icon_3_5);
          case 6:
            return ContextCompat.getColor(context, R.color.icon_3_6);
          case 7:
            return ContextCompat.getColor(context, R.color.icon_3_7);
          case 8:
            return ContextCompat.getColor(context, R.color.icon_3_8);
          case 9:
            return ContextCompat.getColor(context, R.color.icon_3_9);
          case 10:
            return ContextCompat.getColor(context, R.color.icon_3_10);
          case 11:
            return ContextCompat.getColor(context, R.color.icon_3_11);
          case 12:
            return ContextCompat.getColor(context, R.color.icon_3_12);
          case 13:
            return ContextCompat.getColor(context, R.color.icon_3_13);
          case 14:
            return ContextCompat.getColor(context, R.color.icon_3_14);
          case 15:
            return ContextCompat.getColor(context, R.color.icon_3_15);
          case 16:
            return ContextCompat.getColor(context, R.color.icon_3_16);
          default:
            return 0;
        }
      case "icon_4_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.icon_4_0);
          case 1:
            return ContextCompat.getColor(context, R.color.icon_4_1);
          case 2:
            return ContextCompat.getColor(context, R.color.icon_4_2);
          case 3:
            return ContextCompat.getColor(context, R.color.icon_4_3);
          case 4:
            return ContextCompat.getColor(context, R.color.icon_4_4);
          case 5:
            return ContextCompat.getColor(context, R.color.icon_4_5);
          case 6:
            return ContextCompat.getColor(context, R.color.icon_4_6);
          case 7:
            return ContextCompat.getColor(context, R.color.icon_4_7);
          case 8:
            return ContextCompat.getColor(context, R.color.icon_4_8);
          case 9:
            return ContextCompat.getColor(context, R.color.icon_4_9);
          case 10:
            return ContextCompat.getColor(context, R.color.icon_4_10);
          case 11:
            return ContextCompat.getColor(context, R.color.icon_4_11);
          case 12:
            return ContextCompat.getColor(context, R.color.icon_4_12);
          case 13:
            return ContextCompat.getColor(context, R.color.icon_4_13);
          case 14:
            return ContextCompat.getColor(context, R.color.icon_4_14);
          case 15:
            return ContextCompat.getColor(context, R.color.icon_4_15);
          case 16:
            return ContextCompat.getColor(context, R.color.icon_4_16);
          default:
            return 0;
        }
      // achieve_1_ through achieve_5_ use the same 0 to 16 layout; the digit in the prefix picks
      // the set.
      case "achieve_1_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.achieve_1_0);
          case 1:
            return ContextCompat.getColor(context, R.color.achieve_1_1);
          case 2:
            return ContextCompat.getColor(context, R.color.achieve_1_2);
          case 3:
            return ContextCompat.getColor(context, R.color.achieve_1_3);
          case 4:
            return ContextCompat.getColor(context, R.color.achieve_1_4);
          case 5:
            return ContextCompat.getColor(context, R.color.achieve_1_5);
          case 6:
            return ContextCompat.getColor(context, R.color.achieve_1_6);
          case 7:
            return ContextCompat.getColor(context, R.color.achieve_1_7);
          case 8:
            return ContextCompat.getColor(context, R.color.achieve_1_8);
          case 9:
            return ContextCompat.getColor(context, R.color.achieve_1_9);
          case 10:
            return ContextCompat.getColor(context, R.color.achieve_1_10);
          case 11:
            return ContextCompat.getColor(context, R.color.achieve_1_11);
          case 12:
            return ContextCompat.getColor(context, R.color.achieve_1_12);
          case 13:
            return ContextCompat.getColor(context, R.color.achieve_1_13);
          case 14:
            return ContextCompat.getColor(context, R.color.achieve_1_14);
          case 15:
            return ContextCompat.getColor(context, R.color.achieve_1_15);
          case 16:
            return ContextCompat.getColor(context, R.color.achieve_1_16);
          default:
            return 0;
        }
      case "achieve_2_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.achieve_2_0);
          case 1:
            return ContextCompat.getColor(context, R.color.achieve_2_1);
          case 2:
            return ContextCompat.getColor(context, R.color.achieve_2_2);
          case 3:
            return ContextCompat.getColor(context, R.color.achieve_2_3);
          case 4:
            return ContextCompat.getColor(context, R.color.achieve_2_4);
          case 5:
            return ContextCompat.getColor(context, R.color.achieve_2_5);
          case 6:
            return ContextCompat.getColor(context, R.color.achieve_2_6);
          case 7:
            return ContextCompat.getColor(context, R.color.achieve_2_7);
          case 8:
            return ContextCompat.getColor(context, R.color.achieve_2_8);
          case 9:
            return ContextCompat.getColor(context, R.color.achieve_2_9);
          case 10:
            return ContextCompat.getColor(context, R.color.achieve_2_10);
          case 11:
            return ContextCompat.getColor(context, R.color.achieve_2_11);
          case 12:
            return ContextCompat.getColor(context, R.color.achieve_2_12);
          case 13:
            return ContextCompat.getColor(context, R.color.achieve_2_13);
          case 14:
            return ContextCompat.getColor(context, R.color.achieve_2_14);
          case 15:
            return ContextCompat.getColor(context, R.color.achieve_2_15);
          case 16:
            return ContextCompat.getColor(context, R.color.achieve_2_16);
          default:
            return 0;
        }
      case "achieve_3_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.achieve_3_0);
          case 1:
            return ContextCompat.getColor(context, R.color.achieve_3_1);
          case 2:
            return ContextCompat.getColor(context, R.color.achieve_3_2);
          case 3:
            return ContextCompat.getColor(context, R.color.achieve_3_3);
          case 4:
            return ContextCompat.getColor(context, R.color.achieve_3_4);
          case 5:
            return ContextCompat.getColor(context, R.color.achieve_3_5);
          case 6:
            return ContextCompat.getColor(context, R.color.achieve_3_6);
          case 7:
            return ContextCompat.getColor(context, R.color.achieve_3_7);
          case 8:
            return ContextCompat.getColor(context, R.color.achieve_3_8);
          case 9:
            return ContextCompat.getColor(context, R.color.achieve_3_9);
          case 10:
            return ContextCompat.getColor(context, R.color.achieve_3_10);
          case 11:
            return ContextCompat.getColor(context, R.color.achieve_3_11);
          case 12:
            return ContextCompat.getColor(context, R.color.achieve_3_12);
          case 13:
            return ContextCompat.getColor(context, R.color.achieve_3_13);
          case 14:
            return ContextCompat.getColor(context, R.color.achieve_3_14);
          case 15:
            return ContextCompat.getColor(context, R.color.achieve_3_15);
          case 16:
            return ContextCompat.getColor(context, R.color.achieve_3_16);
          default:
            return 0;
        }
      case "achieve_4_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.achieve_4_0);
          case 1:
            return ContextCompat.getColor(context, R.color.achieve_4_1);
          case 2:
            return ContextCompat.getColor(context, R.color.achieve_4_2);
          case 3:
            return ContextCompat.getColor(context, R.color.achieve_4_3);
          case 4:
            return ContextCompat.getColor(context, R.color.achieve_4_4);
          case 5:
            return ContextCompat.getColor(context, R.color.achieve_4_5);
          case 6:
            return ContextCompat.getColor(context, R.color.achieve_4_6);
          case 7:
            return ContextCompat.getColor(context, R.color.achieve_4_7);
          case 8:
            return ContextCompat.getColor(context, R.color.achieve_4_8);
          case 9:
            return ContextCompat.getColor(context, R.color.achieve_4_9);
          case 10:
            return ContextCompat.getColor(context, R.color.achieve_4_10);
          case 11:
            return ContextCompat.getColor(context, R.color.achieve_4_11);
          case 12:
            return ContextCompat.getColor(context, R.color.achieve_4_12);
          case 13:
            return ContextCompat.getColor(context, R.color.achieve_4_13);
          case 14:
            return ContextCompat.getColor(context, R.color.achieve_4_14);
          case 15:
            return ContextCompat.getColor(context, R.color.achieve_4_15);
          case 16:
            return ContextCompat.getColor(context, R.color.achieve_4_16);
          default:
            return 0;
        }
      case "achieve_5_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.achieve_5_0);
          case 1:
            return ContextCompat.getColor(context, R.color.achieve_5_1);
          case 2:
            return ContextCompat.getColor(context, R.color.achieve_5_2);
          case 3:
            return ContextCompat.getColor(context, R.color.achieve_5_3);
          case 4:
            return ContextCompat.getColor(context, R.color.achieve_5_4);
          case 5:
            return ContextCompat.getColor(context, R.color.achieve_5_5);
          case 6:
            return ContextCompat.getColor(context, R.color.achieve_5_6);
          case 7:
            return ContextCompat.getColor(context, R.color.achieve_5_7);
          case 8:
            return ContextCompat.getColor(context, R.color.achieve_5_8);
          case 9:
            return ContextCompat.getColor(context, R.color.achieve_5_9);
          case 10:
            return ContextCompat.getColor(context, R.color.achieve_5_10);
          case 11:
            return ContextCompat.getColor(context, R.color.achieve_5_11);
          case 12:
            return ContextCompat.getColor(context, R.color.achieve_5_12);
          case 13:
            return ContextCompat.getColor(context, R.color.achieve_5_13);
          case 14:
            return ContextCompat.getColor(context, R.color.achieve_5_14);
          case 15:
            return ContextCompat.getColor(context, R.color.achieve_5_15);
          case 16:
            return ContextCompat.getColor(context, R.color.achieve_5_16);
          default:
            return 0;
        }
      // The single-set families from gray_tab_ through diary_box_ share this 0 to 16 layout,
      // except goal_ below, which starts at 1.
      case "gray_tab_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.gray_tab_0);
          case 1:
            return ContextCompat.getColor(context, R.color.gray_tab_1);
          case 2:
            return ContextCompat.getColor(context, R.color.gray_tab_2);
          case 3:
            return ContextCompat.getColor(context, R.color.gray_tab_3);
          case 4:
            return ContextCompat.getColor(context, R.color.gray_tab_4);
          case 5:
            return ContextCompat.getColor(context, R.color.gray_tab_5);
          case 6:
            return ContextCompat.getColor(context, R.color.gray_tab_6);
          case 7:
            return ContextCompat.getColor(context, R.color.gray_tab_7);
          case 8:
            return ContextCompat.getColor(context, R.color.gray_tab_8);
          case 9:
            return ContextCompat.getColor(context, R.color.gray_tab_9);
          case 10:
            return ContextCompat.getColor(context, R.color.gray_tab_10);
          case 11:
            return ContextCompat.getColor(context, R.color.gray_tab_11);
          case 12:
            return ContextCompat.getColor(context, R.color.gray_tab_12);
          case 13:
            return ContextCompat.getColor(context, R.color.gray_tab_13);
          case 14:
            return ContextCompat.getColor(context, R.color.gray_tab_14);
          case 15:
            return ContextCompat.getColor(context, R.color.gray_tab_15);
          case 16:
            return ContextCompat.getColor(context, R.color.gray_tab_16);
          default:
            return 0;
        }
      case "title_top_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.title_top_0);
          case 1:
            return ContextCompat.getColor(context, R.color.title_top_1);
          case 2:
            return ContextCompat.getColor(context, R.color.title_top_2);
          case 3:
            return ContextCompat.getColor(context, R.color.title_top_3);
          case 4:
            return ContextCompat.getColor(context, R.color.title_top_4);
          case 5:
            return ContextCompat.getColor(context, R.color.title_top_5);
          case 6:
            return ContextCompat.getColor(context, R.color.title_top_6);
          case 7:
            return ContextCompat.getColor(context, R.color.title_top_7);
          case 8:
            return ContextCompat.getColor(context, R.color.title_top_8);
          case 9:
            return ContextCompat.getColor(context, R.color.title_top_9);
          case 10:
            return ContextCompat.getColor(context, R.color.title_top_10);
          case 11:
            return ContextCompat.getColor(context, R.color.title_top_11);
          case 12:
            return ContextCompat.getColor(context, R.color.title_top_12);
          case 13:
            return ContextCompat.getColor(context, R.color.title_top_13);
          case 14:
            return ContextCompat.getColor(context, R.color.title_top_14);
          case 15:
            return ContextCompat.getColor(context, R.color.title_top_15);
          case 16:
            return ContextCompat.getColor(context, R.color.title_top_16);
          default:
            return 0;
        }
      case "title_sub_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.title_sub_0);
          case 1:
            return ContextCompat.getColor(context, R.color.title_sub_1);
          case 2:
            return ContextCompat.getColor(context, R.color.title_sub_2);
          case 3:
            return ContextCompat.getColor(context, R.color.title_sub_3);
          case 4:
            return ContextCompat.getColor(context, R.color.title_sub_4);
          case 5:
            return ContextCompat.getColor(context, R.color.title_sub_5);
          case 6:
            return ContextCompat.getColor(context, R.color.title_sub_6);
          case 7:
            return ContextCompat.getColor(context, R.color.title_sub_7);
          case 8:
            return ContextCompat.getColor(context, R.color.title_sub_8);
          case 9:
            return ContextCompat.getColor(context, R.color.title_sub_9);
          case 10:
            return ContextCompat.getColor(context, R.color.title_sub_10);
          case 11:
            return ContextCompat.getColor(context, R.color.title_sub_11);
          case 12:
            return ContextCompat.getColor(context, R.color.title_sub_12);
          case 13:
            return ContextCompat.getColor(context, R.color.title_sub_13);
          case 14:
            return ContextCompat.getColor(context, R.color.title_sub_14);
          case 15:
            return ContextCompat.getColor(context, R.color.title_sub_15);
          case 16:
            return ContextCompat.getColor(context, R.color.title_sub_16);
          default:
            return 0;
        }
      case "bg_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.bg_0);
          case 1:
            return ContextCompat.getColor(context, R.color.bg_1);
          case 2:
            return ContextCompat.getColor(context, R.color.bg_2);
          case 3:
            return ContextCompat.getColor(context, R.color.bg_3);
          case 4:
            return ContextCompat.getColor(context, R.color.bg_4);
          case 5:
            return ContextCompat.getColor(context, R.color.bg_5);
          case 6:
            return ContextCompat.getColor(context, R.color.bg_6);
          case 7:
            return ContextCompat.getColor(context, R.color.bg_7);
          case 8:
            return ContextCompat.getColor(context, R.color.bg_8);
          case 9:
            return ContextCompat.getColor(context, R.color.bg_9);
          case 10:
            return ContextCompat.getColor(context, R.color.bg_10);
          case 11:
            return ContextCompat.getColor(context, R.color.bg_11);
          case 12:
            return ContextCompat.getColor(context, R.color.bg_12);
          case 13:
            return ContextCompat.getColor(context, R.color.bg_13);
          case 14:
            return ContextCompat.getColor(context, R.color.bg_14);
          case 15:
            return ContextCompat.getColor(context, R.color.bg_15);
          case 16:
            return ContextCompat.getColor(context, R.color.bg_16);
          default:
            return 0;
        }
      case "main_cal_week_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.main_cal_week_0);
          case 1:
            return ContextCompat.getColor(context, R.color.main_cal_week_1);
          case 2:
            return ContextCompat.getColor(context, R.color.main_cal_week_2);
          case 3:
            return ContextCompat.getColor(context, R.color.main_cal_week_3);
          case 4:
            return ContextCompat.getColor(context, R.color.main_cal_week_4);
          case 5:
            return ContextCompat.getColor(context, R.color.main_cal_week_5);
          case 6:
            return ContextCompat.getColor(context, R.color.main_cal_week_6);
          case 7:
            return ContextCompat.getColor(context, R.color.main_cal_week_7);
          case 8:
            return ContextCompat.getColor(context, R.color.main_cal_week_8);
          case 9:
            return ContextCompat.getColor(context, R.color.main_cal_week_9);
          case 10:
            return ContextCompat.getColor(context, R.color.main_cal_week_10);
          case 11:
            return ContextCompat.getColor(context, R.color.main_cal_week_11);
          case 12:
            return ContextCompat.getColor(context, R.color.main_cal_week_12);
          case 13:
            return ContextCompat.getColor(context, R.color.main_cal_week_13);
          case 14:
            return ContextCompat.getColor(context, R.color.main_cal_week_14);
          case 15:
            return ContextCompat.getColor(context, R.color.main_cal_week_15);
          case 16:
            return ContextCompat.getColor(context, R.color.main_cal_week_16);
          default:
            return 0;
        }
      case "tab_bg_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.tab_bg_0);
          case 1:
            return ContextCompat.getColor(context, R.color.tab_bg_1);
          case 2:
            return ContextCompat.getColor(context, R.color.tab_bg_2);
          case 3:
            return ContextCompat.getColor(context, R.color.tab_bg_3);
          case 4:
            return ContextCompat.getColor(context, R.color.tab_bg_4);
          case 5:
            return ContextCompat.getColor(context, R.color.tab_bg_5);
          case 6:
            return ContextCompat.getColor(context, R.color.tab_bg_6);
          case 7:
            return ContextCompat.getColor(context, R.color.tab_bg_7);
          case 8:
            return ContextCompat.getColor(context, R.color.tab_bg_8);
          case 9:
            return ContextCompat.getColor(context, R.color.tab_bg_9);
          case 10:
            return ContextCompat.getColor(context, R.color.tab_bg_10);
          case 11:
            return ContextCompat.getColor(context, R.color.tab_bg_11);
          case 12:
            return ContextCompat.getColor(context, R.color.tab_bg_12);
          case 13:
            return ContextCompat.getColor(context, R.color.tab_bg_13);
          case 14:
            return ContextCompat.getColor(context, R.color.tab_bg_14);
          case 15:
            return ContextCompat.getColor(context, R.color.tab_bg_15);
          case 16:
            return ContextCompat.getColor(context, R.color.tab_bg_16);
          default:
            return 0;
        }
      case "skin_bg_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.skin_bg_0);
          case 1:
            return ContextCompat.getColor(context, R.color.skin_bg_1);
          case 2:
            return ContextCompat.getColor(context, R.color.skin_bg_2);
          case 3:
            return ContextCompat.getColor(context, R.color.skin_bg_3);
          case 4:
            return ContextCompat.getColor(context, R.color.skin_bg_4);
          case 5:
            return ContextCompat.getColor(context, R.color.skin_bg_5);
          case 6:
            return ContextCompat.getColor(context, R.color.skin_bg_6);
          case 7:
            return ContextCompat.getColor(context, R.color.skin_bg_7);
          case 8:
            return ContextCompat.getColor(context, R.color.skin_bg_8);
          case 9:
            return ContextCompat.getColor(context, R.color.skin_bg_9);
          case 10:
            return ContextCompat.getColor(context, R.color.skin_bg_10);
          case 11:
            return ContextCompat.getColor(context, R.color.skin_bg_11);
          case 12:
            return ContextCompat.getColor(context, R.color.skin_bg_12);
          case 13:
            return ContextCompat.getColor(context, R.color.skin_bg_13);
          case 14:
            return ContextCompat.getColor(context, R.color.skin_bg_14);
          case 15:
            return ContextCompat.getColor(context, R.color.skin_bg_15);
          case 16:
            return ContextCompat.getColor(context, R.color.skin_bg_16);
          default:
            return 0;
        }
      // goal_ has no entry for 0, so (ctx, 0, "goal_") falls to default and returns 0, just like
      // index 17. Valid indexes here are 1 to 16.
      case "goal_":
        switch (num) {
          case 1:
            return ContextCompat.getColor(context, R.color.goal_1);
          case 2:
            return ContextCompat.getColor(context, R.color.goal_2);
          case 3:
            return ContextCompat.getColor(context, R.color.goal_3);
          case 4:
            return ContextCompat.getColor(context, R.color.goal_4);
          case 5:
            return ContextCompat.getColor(context, R.color.goal_5);
          case 6:
            return ContextCompat.getColor(context, R.color.goal_6);
          case 7:
            return ContextCompat.getColor(context, R.color.goal_7);
          case 8:
            return ContextCompat.getColor(context, R.color.goal_8);
          case 9:
            return ContextCompat.getColor(context, R.color.goal_9);
          case 10:
            return ContextCompat.getColor(context, R.color.goal_10);
          case 11:
            return ContextCompat.getColor(context, R.color.goal_11);
          case 12:
            return ContextCompat.getColor(context, R.color.goal_12);
          case 13:
            return ContextCompat.getColor(context, R.color.goal_13);
          case 14:
            return ContextCompat.getColor(context, R.color.goal_14);
          case 15:
            return ContextCompat.getColor(context, R.color.goal_15);
          case 16:
            return ContextCompat.getColor(context, R.color.goal_16);
          default:
            return 0;
        }
      case "diary_box_":
        switch (num) {
          case 0:
            return ContextCompat.getColor(context, R.color.diary_box_0);
          case 1:
            return ContextCompat.getColor(context, R.color.diary_box_1);
          case 2:
            return ContextCompat.getColor(context, R.color.diary_box_2);
          case 3:
            return ContextCompat.getColor(context, R.color.diary_box_3);
          case 4:
            return ContextCompat.getColor(context, R.color.diary_box_4);
          case 5:
            return ContextCompat.getColor(context, R.color.diary_box_5);
          case 6:
            return ContextCompat.getColor(context, R.color.diary_box_6);
          case 7:
            return ContextCompat.getColor(context, R.color.diary_box_7);
          case 8:
            return ContextCompat.getColor(context, R.color.diary_box_8);
          case 9:
            return ContextCompat.getColor(context, R.color.diary_box_9);
          case 10:
            return ContextCompat.getColor(context, R.color.diary_box_10);
          case 11:
            return ContextCompat.getColor(context, R.color.diary_box_11);
          case 12:
            return ContextCompat.getColor(context, R.color.diary_box_12);
          case 13:
            return ContextCompat.getColor(context, R.color.diary_box_13);
          case 14:
            return ContextCompat.getColor(context, R.color.diary_box_14);
          case 15:
            return ContextCompat.getColor(context, R.color.diary_box_15);
          case 16:
            return ContextCompat.getColor(context, R.color.diary_box_16);
          default:
            return 0;
        }
      // Indexes 0 to 14 and 16 all return the shared R.color.textDark, and only 15 has its own
      // resource. Indexes outside 0 to 16 still return 0.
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
            // Case labels 0 to 14 and 16 fall through to this one return, so all of them yield the
            // same color.
            return ContextCompat.getColor(context, R.color.textDark);
          // 15 is the only index with a separate resource in this family.
          case 15:
            return ContextCompat.getColor(context, R.color.textDark_15);
          default:
            return 0;
        }
      // Every index from 0 to 16 gives R.color.textDark, so the number acts only as a range check:
      // inside the range the color is the same, outside it the result is 0.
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
            return ContextCompat.getColor(context, R.color.textDark);
          default:
            return 0;
        }
      // Unknown prefixes return 0 like inner misses. A color resource whose value is 0 also
      // resolves to 0, so a result of 0 does not by itself prove the lookup failed.
      default:
        return 0;
    }
  }

  /**
   * Returns a string resource id for a family name and a number; the argument order (type, number)
   * is the reverse of the other lookups here. Each family has its own range, and every miss,
   * whether an unknown family or an out-of-range number, returns 0. 0 is not a valid resource id
   * on Android, so passing a miss straight to getString throws Resources.NotFoundException.
   */
  public static int getStringRes(String stringType, int num) {
    // A null stringType throws NullPointerException when the switch hashes it, before any case is
    // compared.
    switch (stringType) {
      // icon_group_ covers only 1 to 9, so ("icon_group_", 0) returns 0.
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
      // font_name_short_, font_size_ and font_size_diary_ each cover 0 to 21, 22 entries, so one
      // index is valid in all three.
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
      // The family name and the resource names differ here: font_size_goal_ with index n returns
      // string.font_size_small_n, so 5 gives font_size_small_5. Renaming either side must keep
      // this link.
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
      // This family name has no trailing underscore: "basic_block" matches and "basic_block_"
      // falls to the outer default. Numbers run 1 to 16, so 0 returns 0.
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
      // "icon" is matched exactly and is separate from "icon_group_". It covers 1 to 64, so
      // ("icon", 64) returns string.icon64 and 65 returns 0.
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
      // Unknown family names return 0, the same as an inner miss.
      default:
        return 0;
    }
  }

  /**
   * Mutable static reference that starts as null and is not assigned anywhere in this class.
   * Unlike the final instances below, reading it yields null until other code stores an object in
   * it.
   */
  public static AppUtils instance = null;

  /**
   * Takes a long list of arguments and discards all of them. The body is empty, so the resulting
   * object behaves the same as one made with the no-argument constructor.
   */
  public AppUtils(Context context, String name, Bundle metaData,
      Bundle flag, boolean value, int num, int num1,
      String first, String second) {
  }

  /**
   * Every shared static instance below is created with this constructor.
   */
  public AppUtils() {
  }

  /**
   * Also ignores its arguments: code, name and flags are neither stored nor checked, so even a
   * null name is accepted.
   */
  public AppUtils(int code, String name, int flags) {
  }

  /**
   * value is discarded as well, and the object keeps no state from it.
   */
  public AppUtils(long value) {
  }

  /**
   * Each shared instance below is created once, during class initialization, from the no-argument
   * constructor. They are distinct objects, so helper == converter is false even though they
   * behave alike.
   */
  public static final AppUtils helper = new AppUtils();

  public static final AppUtils nullHelper = new AppUtils();

  public static final AppUtils converter = new AppUtils();

  public static final AppUtils validator = new AppUtils();

  public static final AppUtils formatter = new AppUtils();

  public static final AppUtils sanitizer = new AppUtils();

  /**
   * resolver is the last of seven such instances. Being final, these references cannot be
   * reassigned, unlike instance above.
   */
  public static final AppUtils resolver = new AppUtils();

  /**
   * Attribute ids in a fixed order. When the array is passed to obtainStyledAttributes, the
   * returned TypedArray is indexed by position here, so index 0 reads gest_animationDuration and
   * index 21 reads gest_zoomEnabled. Inserting or reordering entries shifts every later index, so
   * code that reads by hard-coded index must change with it. final fixes only the reference; the
   * 22 elements can still be overwritten at run time.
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
   * The same position-as-index rule holds for these 13 entries. The framework attributes
   * android.R.attr.minWidth and minHeight sit at positions 0 and 1 and the app's card attributes
   * start at position 2, so cardBackgroundColor is read at index 2 and contentPaddingTop at 12.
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
