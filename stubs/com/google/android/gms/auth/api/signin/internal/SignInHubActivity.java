// Stand-in for Google Sign-In's sign-in screen (play-services-auth 20.7.0, internal.SignInHubActivity, which hands
// the sign-in to the Google Play services app): signs in the local account LOCAL_ACCOUNT with the options' scopes,
// keeps it in Storage as the real one does, and answers RESULT_OK with it under "googleSignInAccount".
package com.google.android.gms.auth.api.signin.internal;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInHubActivity extends Activity {
    /** The account of this machine that the local sign-in signs in. */
    public static final String LOCAL_ACCOUNT = "user@localhost";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().setExtrasClassLoader(GoogleSignInOptions.class.getClassLoader());
        GoogleSignInOptions options = getIntent().getParcelableExtra("config");
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account(LOCAL_ACCOUNT, "com.google"));
        account.requestExtraScopes(options.getScopeArray());
        Storage.getInstance(this).saveDefaultGoogleSignInAccount(account, options);
        setResult(RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        finish();
    }
}
