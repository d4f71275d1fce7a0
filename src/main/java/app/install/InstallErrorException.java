/*
 * Builds an exception message of the form "Install Error(code): detail". The detail is the code's
 * name plus a documentation reference when both the name table and the anchor table contain the
 * code, and is empty otherwise.
 */
package app.install;

import codes.InstallErrorCodes;

import errors.BaseException;

import java.util.HashMap;
import java.util.Map;

public class InstallErrorException extends BaseException {
    public InstallErrorException(int errorCode) {
        // buildArgs runs inside the super call, before the zero check. Code 0 is therefore
        // formatted first and only then rejected with IllegalArgumentException.
        super(String.format("Install Error(%d): %s", buildArgs(errorCode)));
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be 0.");
        }
    }

    private static Object[] buildArgs(int code) {
        Map names = InstallErrorCodes.names;
        Integer key = code;
        HashMap nameMap = (HashMap) names;
        HashMap anchorMap;
        String detail;
        // Error name plus a link to its documentation, when both are known
        if (nameMap.containsKey(key) && (anchorMap = (HashMap) InstallErrorCodes.anchors).containsKey(key)) {
            String name = (String) nameMap.get(key);
            String anchor = (String) anchorMap.get(key);
            int nameLength = String.valueOf(name).length();
            int anchorLength = String.valueOf(anchor).length();
            detail = new StringBuilder(nameLength + 103 + anchorLength).append(name)
                    .append(" (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#")
                    .append(anchor).append(")").toString();
        } else {
            detail = "";
        }
        return new Object[]{Integer.valueOf(code), detail};
    }
}
