// Stand-in for google-api-client-android 2.0.0's GoogleAccountCredential, whose token comes from the Google Play
// services app (GoogleAuthUtil), which isn't here. This one hands the token of the local sign-in (the Google
// Sign-In stand-in): while the selected account is the signed-in one, every request gets
// "Authorization: Bearer local:<account>"; otherwise the request fails with an IOException, as a
// GoogleAuthIOException would.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

public class GoogleAccountCredential implements HttpRequestInitializer {
    private final Context context;
    private String accountName;

    private GoogleAccountCredential(Context context) {
        this.context = context;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context);
    }

    public final GoogleAccountCredential setSelectedAccount(Account selectedAccount) {
        accountName = selectedAccount == null ? null : selectedAccount.name;
        return this;
    }

    public String getToken() throws IOException {
        GoogleSignInAccount signedIn = GoogleSignIn.getLastSignedInAccount(context);
        if (accountName == null || signedIn == null || !accountName.equals(signedIn.getEmail())) {
            throw new IOException("Account not signed in: " + accountName);
        }
        return "local:" + accountName;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.setInterceptor(r -> r.getHeaders().setAuthorization("Bearer " + getToken()));
    }
}
