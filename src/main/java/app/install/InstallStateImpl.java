/*
 * Holds an install state for an in-app update as a value. Five final fields are set once in the
 * constructor, returned through the InstallState accessors, and used together by equals, hashCode
 * and toString. equals accepts any InstallState and compares through its accessors, so an instance
 * can equal another implementation that reports the same values.
 */
package app.install;

import androidx.annotation.NonNull;

import com.google.android.play.core.install.InstallState;

import java.util.Objects;

public final class InstallStateImpl extends InstallState {

  public final int installStatus;

  public final long bytesDownloaded;

  public final long totalBytesToDownload;

  public final int installErrorCode;

  public final String packageName;

  public InstallStateImpl(int installStatus,
                          long bytesDownloaded,
                          long totalBytesToDownload,
                          int installErrorCode,
                          @NonNull String packageName) {
    this.installStatus = installStatus;
    this.bytesDownloaded = bytesDownloaded;
    this.totalBytesToDownload = totalBytesToDownload;
    this.installErrorCode = installErrorCode;
    // packageName is the only reference field, so it is the only one checked for null. That check
    // lets equals, hashCode and toString call it without guards.
    Objects.requireNonNull(packageName, "Null packageName");
    this.packageName = packageName;
  }

  @Override
  public final long bytesDownloaded() {
    return this.bytesDownloaded;
  }

  @Override
  public final int installErrorCode() {
    return this.installErrorCode;
  }

  @Override
  public final int installStatus() {
    return this.installStatus;
  }

  @Override
  @NonNull
  public final String packageName() {
    return this.packageName;
  }

  @Override
  public final long totalBytesToDownload() {
    return this.totalBytesToDownload;
  }

  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof InstallState) {
      InstallState installState = (InstallState) o;
      // The fields are compared in declaration order. The primitives use ==, and packageName uses
      // equals.
      return this.installStatus == installState.installStatus()
          && this.bytesDownloaded == installState.bytesDownloaded()
          && this.totalBytesToDownload == installState.totalBytesToDownload()
          && this.installErrorCode == installState.installErrorCode()
          && this.packageName.equals(installState.packageName());
    } else {
      return false;
    }
  }

  public final int hashCode() {
    // Each field is folded in turn with xor and a multiply by 1000003. Each long is reduced to an
    // int by xoring its high and low halves, which gives the same result as Long.hashCode.
    int result = (this.installStatus ^ 1000003) * 1000003;
    long downloaded = this.bytesDownloaded;
    int withDownloaded = (result ^ (int) (downloaded ^ (downloaded >>> 32))) * 1000003;
    long total = this.totalBytesToDownload;
    return ((((withDownloaded ^ ((int) (total >>> 32 ^ total))) * 1000003) ^ this.installErrorCode) * 1000003)
        ^ this.packageName.hashCode();
  }

  public final String toString() {
    int status = this.installStatus;
    long downloaded = this.bytesDownloaded;
    long total = this.totalBytesToDownload;
    int errorCode = this.installErrorCode;
    String name = this.packageName;
    // The buffer is presized as the package name length plus room for the fixed labels and
    // numbers, and it grows if the values need more.
    StringBuilder builder = new StringBuilder(name.length() + 164);
    builder.append("InstallState{installStatus=");
    builder.append(status);
    builder.append(", bytesDownloaded=");
    builder.append(downloaded);
    builder.append(", totalBytesToDownload=");
    builder.append(total);
    builder.append(", installErrorCode=");
    builder.append(errorCode);
    builder.append(", packageName=");
    builder.append(name);
    builder.append("}");
    return builder.toString();
  }
}
