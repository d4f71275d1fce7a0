// Stand-in for Google Sign-In (play-services-auth 20.7.0, com.google.android.gms.auth.api.signin.GoogleSignIn):
// the served client signs in only through the Google Play services app, which isn't here. This one signs in
// a local account (internal.SignInHubActivity) and keeps it where the real one does (play-services-base's
// Storage), so getLastSignedInAccount finds it until signOut.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.internal.Storage;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return Storage.getInstance(context).getSavedDefaultGoogleSignInAccount();
    }

    /** Reads the sign-in screen's result; with no account in it (cancelled, no data) the task fails. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null) {
            data.setExtrasClassLoader(GoogleSignInAccount.class.getClassLoader());
            GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
            if (account != null) {
                return Tasks.forResult(account);
            }
        }
        return Tasks.forException(new ApiException(Status.RESULT_INTERNAL_ERROR));
    }
}
