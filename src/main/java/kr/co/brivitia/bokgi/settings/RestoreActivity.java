package kr.co.brivitia.bokgi.settings;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import b7.c0_2;
import b7.j_2;
import b7.l_2;
import b7.p;

import app.support.AppUtils;

import app.db.RecordDbHelper;
import app.stats.DialogClickListener;
import app.listeners.ActionClickListener;
import app.contract.FrameParser;
import app.ui.LocaleUtils;
import app.settings.RestoreCallback;
import app.settings.DriveService;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import f.e;

import h6.ya0;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import kr.co.brivitia.bokgi.R;

import y8.v_2;

public class RestoreActivity extends e {
    public int callType = 0;
    public static final int ZERO_VALUE = 0;
    public Context context;
    public Activity activity;
    public ArrayList<Object> items;
    public GoogleSignInAccount googleAccount;
    public DriveService driveService;
    public ya0 tokenSource;
    public ImageView loadingImg;
    public TextView restoreMsgView;
    public String statusText = "";

    public RecordDbHelper dbHelper;
    public SharedPreferences prefs;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.context = this;
        this.activity = this;

        this.prefs = PreferenceManager.getDefaultSharedPreferences(this);

        this.dbHelper = new RecordDbHelper(context);

        Intent intent = getIntent();
        // A missing extra falls back to skin 0, so the light-mode colour lookups below always have
        // an index.
        int skinIdx = intent.getIntExtra("skinIdx", ZERO_VALUE);
        callType = intent.getIntExtra("CallType", 0);

        // The layout must be inflated before any findViewById call, or every lookup below returns
        // null.
        setContentView(R.layout.activity_restore);

        ConstraintLayout bg_box = findViewById(R.id.bg_box);
        TextView title_name = findViewById(R.id.title_name);

        ImageButton close_btn = findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new DialogClickListener(this, 7));
        TextView restore_desc = findViewById(R.id.restore_desc);
        LinearLayout restore_box = findViewById(R.id.restore_box);
        RecyclerView list = findViewById(R.id.recyclerview);

        loadingImg = findViewById(R.id.loadingImg);
        // The spinner and restore message are prepared now but stay hidden until a restore is
        // under way.
        com.bumptech.glide.b_2.b(this).z.h(this).o(getResources().getIdentifier("spinner", "raw", getPackageName())).y(loadingImg);
        loadingImg.setVisibility(View.GONE);
        restoreMsgView  = findViewById(R.id.restore_msg);
        androidx.fragment.app.a_2.m(prefs, "lang", "", this.activity, R.string.restore_ing, restoreMsgView );
        restoreMsgView .setVisibility(View.GONE);

        s5.o_2 signInStore = s5.o_2.a(this);
        GoogleSignInAccount signedInAccount;
        // Reads the cached account under the store's own lock, so a sign-in written on another
        // thread is seen whole.
        synchronized (signInStore) {
            signedInAccount = signInStore.b;
        }
        this.googleAccount = signedInAccount;

        GoogleSignInOptions googleSignInOptions = GoogleSignInOptions.E;
        new HashSet<>();
        new HashMap<>();

        Objects.requireNonNull(googleSignInOptions, "null reference");

        HashSet scopes = new HashSet(googleSignInOptions.v);
        boolean serverAuthCodeRequested = googleSignInOptions.y;
        boolean forceCodeForRefreshToken = googleSignInOptions.z;
        boolean idTokenRequested = googleSignInOptions.x;
        String serverClientId = googleSignInOptions.A;
        Account account = googleSignInOptions.w;
        String hostedDomain = googleSignInOptions.B;
        Map<Integer, s5.a_2> extensions = GoogleSignInOptions.F(googleSignInOptions.C);
        String logSessionId = googleSignInOptions.D;
        scopes.add(GoogleSignInOptions.G);
        Scope scope = new Scope("https://www.googleapis.com/auth/drive.appdata");
        Scope[] scopeArr = new Scope[0];
        scopes.add(scope);
        scopes.addAll(Arrays.asList(scopeArr));

        if (scopes.contains(GoogleSignInOptions.J)) {
            Scope scope2 = GoogleSignInOptions.I;
            if (scopes.contains(scope2)) {
                scopes.remove(scope2);
            }
        }
        // Two scopes were added above, so the set is never empty here and the condition reduces to
        // idTokenRequested alone.
        if (idTokenRequested && (account == null || (!scopes.isEmpty()))) {
            scopes.add(GoogleSignInOptions.H);
        }

        new r5.b_2(this, new GoogleSignInOptions(3, new ArrayList<>(scopes), account, idTokenRequested, serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId));

        // The field starts null on a new instance and is only assigned inside this block, so the
        // Drive client is built and the listing request is sent once per creation of this
        // activity.
        if (driveService == null) {
            // This scope string must match the one added to the sign-in options above, or the
            // credential asks for access the sign-in did not request.
            t8.a_2 credential = t8.a_2.c(this, Collections.singleton("https://www.googleapis.com/auth/drive.appdata"));

            // Requires a signed-in account cached by the sign-in store. If that account has no
            // Account object, the credential gets a null account name.
            Account account2 = this.googleAccount.g();
            credential.c = account2 == null ? null : account2.name;

            f9.a_2.a_3 driveBuilder = new f9.a_2.a_3((v_2) new z8.e().b().u, new c9.a_2(), credential);
            // The application name is attached to the Drive client built from this builder.
            driveBuilder.f = "Bokgi Lucky Diary";
            f9.a_2 drive = new f9.a_2(driveBuilder);
            this.driveService = new DriveService(drive);

            this.tokenSource = new ya0(18);
            j_2<g9.c_2> execute = this.driveService.enqueue((p) this.tokenSource.v);
            // The recycler view and skin index go to the callback so it can fill the list in the
            // current skin when the request completes.
            RestoreCallback restoreCallback = new RestoreCallback(this, list, skinIdx);
            c0_2 task = (c0_2) execute;
            Objects.requireNonNull(task);
            Executor executor = l_2.a;
            task.f(executor, restoreCallback);
            task.d(executor, FrameParser.consumeDiscard);
        }

        TextView log_title = findViewById(R.id.log_title);

        Button refresh_btn = findViewById(R.id.refresh_btn);
        refresh_btn.setOnClickListener(new ActionClickListener(this, 10));

        // The log title follows the title colour in dark mode and the dark text colour of the skin
        // otherwise.
        int colorCodeT1;
        boolean darkMode = this.prefs.getBoolean("darkMode", false);
        if (darkMode) {
            getWindow().setStatusBarColor(c0.a_2.d_2.a(this, R.color.dark_bg));
            bg_box.setBackgroundColor(c0.a_2.d_2.a(this, R.color.dark_bg));
            title_name.setTextColor(c0.a_2.d_2.a(this, R.color.dark_title_top));

            close_btn.setColorFilter(c0.a_2.d_2.a(this, R.color.dark_title_top));

            restore_desc.setTextColor(c0.a_2.d_2.a(this, R.color.dark_title_top));
            restore_box.setBackgroundResource(getResources().getIdentifier("dark_card_view_normal", "drawable", getPackageName()));

            colorCodeT1 = c0.a_2.d_2.a(this, R.color.dark_title_top);
        } else {
            getWindow().setStatusBarColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            bg_box.setBackgroundColor(AppUtils.getColorId(this, skinIdx, "bg_"));
            title_name.setTextColor(AppUtils.getColorId(this, skinIdx, "title_top_"));

            close_btn.setColorFilter(AppUtils.getColorId(this, skinIdx, "title_top_"));

            restore_desc.setTextColor(AppUtils.getColorId(this, skinIdx, "textDark_"));
            restore_box.setBackgroundResource(getResources().getIdentifier("card_view_normal", "drawable", getPackageName()));

            colorCodeT1 = AppUtils.getColorId(this, skinIdx, "textDark_");
        }

        log_title.setTextColor(colorCodeT1);

        restore_desc.setText(LocaleUtils.getLocalizedString(this, R.string.set_restore_desc, this.prefs.getString("lang", "")));
        log_title.setText(LocaleUtils.getLocalizedString(this, R.string.back_list, this.prefs.getString("lang", "")));
        refresh_btn.setText(LocaleUtils.getLocalizedString(this, R.string.list_refresh, this.prefs.getString("lang", "")));

    }

}
