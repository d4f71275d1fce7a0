/*
 * Builds the settings screen, keeps its choices in the default SharedPreferences, and keeps the
 * daily reminder alarm scheduled. onCreate runs first and sets up the shared state: prefs,
 * context, activity and skinIdx (the current month's skin from RecordDbHelper, or the stored
 * preference). It also registers the result launchers, asks for the notification and exact-alarm
 * permissions or schedules the alarm, and adds a back handler that needs two presses to exit.
 * onCreateView inflates the layout and calls applyTexts for localized labels, then applyTheme for
 * dark-mode or skin colors. It then attaches listener objects to the buttons and switches and
 * restores their states from the preferences. timeSetListener turns a picked time into a 12-hour
 * string, stores it, and reschedules the alarm.
 */
package app.stats;

import android.Manifest;
import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import app.contract.TaskCallback;
import app.db.RecordDbHelper;
import app.gallery.ActionClickListener;
import app.gallery.SelectionClickListener;
import app.listeners.NavClickListener;
import app.support.AppUtils;
import app.tasks.TypedCallbackDispatcher;
import app.ui.AlarmScheduler;
import app.ui.DateFormats;
import app.ui.FontLoader;
import app.ui.LocaleUtils;
import org.threeten.bp.LocalDate;

import kr.co.brivitia.bokgi.MainActivity;
import kr.co.brivitia.bokgi.R;

public class SettingsFragment extends Fragment {

    /**
     * Set in onCreate from requireActivity(). applyTexts passes it to LocaleUtils, applyTheme
     * changes its window's status bar, and the back handler finishes it, so it is null until
     * onCreate has run.
     */
    public Activity activity;
    /**
     * Assigned in onCreate only after the skin lookup, which calls requireContext() itself. Every
     * color and typeface lookup in applyTheme and applyTexts depends on this field being set.
     */
    public Context context;
    /**
     * Every method here reads its keys ("lang", "darkMode", "fontIdx", "skinIdx", "offAlram",
     * "lock", "offHaptick" and others), so it must be set before any of them run.
     */
    public SharedPreferences prefs; // 인스턴스 변수로 저장
    /**
     * Assigned in onCreateView before applyTexts and applyTheme are called, because applyTheme
     * looks up many views through this field rather than through its parameter.
     */
    public View rootView;
    /**
     * Built once in onCreate and used there only for the month-keyed skin lookup.
     */
    public RecordDbHelper skinRepository;
    /**
     * Registered in onCreate with a TypedCallbackDispatcher tagged 6. The backup button launches
     * BackupActivity through it, so BackupActivity's result comes back to that dispatcher.
     */
    public ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Registered in onCreate on every API level; its result goes to TaskCallback with code 7.
     */
    public ActivityResultLauncher<String> notificationPermissionLauncher; // 알림 권한 요청용 런처
    /**
     * Stays null below API 33 because onCreate only registers it inside the TIRAMISU check, so any use
     * must be guarded by the same check.
     */
    public ActivityResultLauncher<String> exactAlarmPermissionLauncher; // 정확한 알람 권한 요청용 런처
    /**
     * Found and styled in applyTexts; applyTheme looks up the same view again into a local
     * variable of the same name.
     */
    public TextView settingsTitle; // 인스턴스 변수로 저장
    /**
     * Starts hidden at progress 0 with maxProgress as its range; nothing in this class shows it or
     * moves it.
     */
    public ProgressBar progressBar;
    /**
     * Assigned in onCreateView; applyTheme declares a local with the same name, so its tinting
     * works on a separate reference to the same view.
     */
    public SwitchCompat passwordSwitch;
    /**
     * Created on the first back press and cancelled on the second; the second branch can only run
     * after the first has set it.
     */
    public Toast exitToast; // 토스트 메시지를 보여줄 변수
    /**
     * Starts at 0, so the first press always takes the toast branch: the current time in
     * milliseconds is far above 0 + 2000.
     */
    public long lastBackPressTime = 0; // 마지막 뒤로 가기 눌린 시간
    /**
     * Looked up in onCreateView before applyTexts runs, because applyTexts writes the last-backup
     * line into it and applyTheme colors it.
     */
    public TextView lastBackupText;
    /**
     * Passed to progressBar.setMax in onCreateView, so it has to change before the view is built to have any
     * effect.
     */
    public int maxProgress=180;

    /**
     * The initial 0 is replaced in onCreate by the per-month skin or the "skinIdx" preference, and it can
     * end up as -1 when neither is set.
     */
    public int skinIdx = 0; // 기본 스킨 인덱스
    /**
     * alarmTimeButton is written by timeSetListener, so a time pick only works after onCreateView
     * has assigned it. fontButton is assigned in applyTexts and again in onCreateView, and both
     * times it is the same view.
     */
    public Button skinButton, startWeekButton, fontButton, langButton, alarmTimeButton;

    /**
     * Runs before onCreateView, so everything the view code reads from fields (prefs, context,
     * activity, skinIdx) is prepared here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained first, because the skin fallback a few lines below reads the "skinIdx"
        // preference.
        prefs = PreferenceManager.getDefaultSharedPreferences(requireContext());

        skinRepository = new RecordDbHelper(requireContext());
        // Skins are stored per month: the key is today's date in the year-month format,
        // and getCalSkin returns -1 when that month has no skin.
        String skinyearMonth = DateFormats.yearMonthFormat.format(LocalDate.now());
        int skinV = skinRepository.getCalSkin(skinyearMonth);
        // The month's stored skin takes priority. The preference is read only when getCalSkin
        // reports -1. For example, if the month holds 3, skinIdx becomes 3 whatever "skinIdx"
        // holds.
        if(skinV==-1) {
            skinIdx = prefs.getInt("skinIdx", -1);// 기본값 -1 (설정되지 않음)
        }else{
            skinIdx = skinV;
        }
        // The skin lookup above calls requireContext() directly, so it does not depend on this
        // field being set yet.
        context = requireContext();
        activity = requireActivity();

        // 권한 요청 결과를 처리하는 ActivityResultLauncher 등록
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new TypedCallbackDispatcher(this,6) );
        // The permission result goes to a TaskCallback tagged 7. Here the alarm is scheduled only
        // when the permission is already granted.
        notificationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),new TaskCallback(this,7) );

        // POST_NOTIFICATIONS 권한 확인
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        } else {
            AlarmScheduler.scheduleAlarm(context, AlarmScheduler.getAlarmTime(context));
        }

        // Android 13부터 SCHEDULE_EXACT_ALARM 권한 처리
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Uses the same TaskCallback tag 7 as the notification launcher, so the callback
            // cannot tell the two permission results apart by tag.
            exactAlarmPermissionLauncher = registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new TaskCallback(this,7) // 권한 요청 결과를 처리합니다.
            );
            // If both permissions are missing, both launch calls are made during the same
            // onCreate.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.SCHEDULE_EXACT_ALARM)!= PackageManager.PERMISSION_GRANTED) {
                // 권한이 없으면 사용자에게 권한을 요청합니다.
                exactAlarmPermissionLauncher.launch(Manifest.permission.SCHEDULE_EXACT_ALARM);
            }else{
                // 권한이 있으면, 알림을 설정합니다.
                AlarmScheduler.scheduleAlarm(context, AlarmScheduler.getAlarmTime(context));

            }
        }

        // Two back presses within 2000 ms close the activity. The first call shows the toast and
        // records the time, and the second cancels that toast and finishes.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Example: with lastBackPressTime at 10000, a press at 11500 is not past 12000, so
                // it finishes the activity. A press at 12500 shows the toast again and moves the
                // mark to 12500.
                if (System.currentTimeMillis() > lastBackPressTime + 2000) {
                    lastBackPressTime = System.currentTimeMillis();
                    // 첫 번째 뒤로 가기 동작
                    exitToast = Toast.makeText(requireActivity(), LocaleUtils.getLocalizedString(requireActivity(), R.string.close_app, prefs.getString("lang", "")), Toast.LENGTH_SHORT);
                    exitToast.show(); // 토스트 메시지 보여주기
                } else if (System.currentTimeMillis() <= lastBackPressTime + 2000) {
                    // 두 번째 뒤로 가기 동작 (토스트가 사라지기 전에 다시 누름)
                    exitToast.cancel(); // 토스트 메시지 숨기기
                    // Finishes the whole host activity, not just this fragment.
                    activity.finish(); // 종료 수행
                }
            }
        };
        // Passing the fragment as the LifecycleOwner means the callback is active only while this
        // fragment is at least STARTED, and it is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    /**
     * Built when the fragment is constructed but reads prefs, alarmTimeButton and context only
     * when a time is picked, so it relies on onCreate and onCreateView having run. It always
     * writes the form "hh:mm AM" or "hh:mm PM".
     */
    public final TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Logs the raw 24-hour values with an empty tag before they are converted.
            Log.d("","#######onTimeSet=======>["+hourOfDay+"]["+minute+"]");
            // Example: 21:05 gives h = 9 and "PM", 12:30 keeps h = 12 and "PM", and 9:30 keeps h = 9 and "AM".
            int h = hourOfDay;
            String ap="AM";
            // Hours below 12 keep their value and "AM", so midnight (0) gives h = 0 and is written
            // as "00:xx AM".
            if (hourOfDay >= 12) {
                // Only hours 13–23 are reduced by 12. Hour 12 itself stays 12, so noon is shown as
                // "12:xx PM".
                h = hourOfDay > 12 ? hourOfDay - 12 : hourOfDay;
                ap="PM";
            }
            StringBuilder sb = new StringBuilder();
            // Pads the hour to two digits, so 9 becomes "09". The empty append in the else branch
            // adds nothing.
            if (h < 10) {
                sb.append("0");
            } else {
                sb.append("");
            }
            sb.append(h);
            sb.append(":");
            // Pads the minute the same way, so 5 becomes "05" and 30 stays "30".
            if (minute < 10) {
                sb.append("0").append(minute);
            } else {
                sb.append(minute);
            }
            sb.append(" ");
            sb.append(ap);

            // The key is spelled "alramTime". onCreateView reads the same key for the button text, so both
            // places must change together. apply() updates the in-memory preferences at once and
            // writes to disk later.
            prefs.edit().putString("alramTime",sb.toString()).apply();
            // The button shows exactly the stored string, so what the user sees and what
            // onCreateView restores later are the same.
            alarmTimeButton.setText(sb.toString());
            // Rescheduling comes after the preference write, so getAlarmTime is called once the
            // new time string is already in the preferences.
            AlarmScheduler.scheduleAlarm(context, AlarmScheduler.getAlarmTime(context));
        }
    };

    /**
     * Builds the view from fields that onCreate prepared. The labels and theme are applied before
     * any listeners are attached, and the saved switch states are restored after that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Layout을 inflate하여 View 생성
        rootView = inflater.inflate(R.layout.fragment_settings, container, false); // 페이지를 멤버 변수로 저장
        // Must come before applyTexts, which writes the last-backup text into this field.
        lastBackupText = rootView.findViewById(R.id.backup_desc);
        // applyTexts comes before applyTheme, and both come after rootView is set, because
        // applyTheme reads views through the field.
        applyTexts(rootView);
        applyTheme(rootView); // 공통 설정 적용

        // The bar starts hidden and at 0 with maxProgress as its range. Changing maxProgress after
        // this point does not affect it.
        progressBar = rootView.findViewById(R.id.progressBar); // progressBar 초기화
        progressBar.setVisibility(View.GONE); // 처음에는 숨겨진 상태
        progressBar.setMax(maxProgress); // 최대값 설정
        progressBar.setProgress(0);

        // 테스트 영역과 테스트 데이터 버튼 숨김
        rootView.findViewById(R.id.test_box).setVisibility(View.GONE);

        // The test-data button is hidden on its own as well as through its test_box container.
        Button btn1 = rootView.findViewById(R.id.btn_test_data);
        btn1.setVisibility(View.GONE);

        Button storeButton = rootView.findViewById(R.id.store_btn);
        // The store, plus, skin, font, restore, FAQ, design and mail listeners receive the
        // container along with the fragment, and each is given an integer tag.
        storeButton.setOnClickListener(new StoreOpenOrPurchaseListener(this,container,0));
        Button plusButton = rootView.findViewById(R.id.plus_btn);
        plusButton.setOnClickListener(new ActionClickListener(this,container,2));

        passwordSwitch = rootView.findViewById(R.id.password_switch);
        // A click listener rather than a checked-change listener, so the setChecked call below
        // restores the saved "lock" state without triggering it.
        passwordSwitch.setOnClickListener(new LockToggleOrPurchaseListener(this,container,0));
        passwordSwitch.setChecked(prefs.getBoolean("lock", false));

        SwitchCompat alarmSwitch = rootView.findViewById(R.id.alram_switch);
        alarmTimeButton = rootView.findViewById(R.id.alram_time);
        // The alarm time button opens time selection through SwitchClickListener with tag 1.
        // timeSetListener is the code that handles the chosen time.
        alarmTimeButton.setOnClickListener(new SwitchClickListener(this,1));
        alarmTimeButton.setText(prefs.getString("alramTime",""));

        ImageButton alrammsgButton = rootView.findViewById(R.id.alram_msg_btn);
        // The alarm message button and the start-of-week button both use
        // OptionDialogClickListener, told apart by tags 1 and 0.
        alrammsgButton.setOnClickListener(new OptionDialogClickListener(this,1));

        // This listener is attached before the setChecked calls below. Android calls it during
        // this setup whenever the stored state differs from the switch's current state.
        alarmSwitch.setOnCheckedChangeListener(new AlarmToggleListener(this,alrammsgButton));

        // The key stores "alarm off", so a missing key (default false) means the alarm is on and
        // the time and message buttons are shown.
        if(!prefs.getBoolean("offAlram",false)){
            alarmSwitch.setChecked(true);
            alarmTimeButton.setVisibility(View.VISIBLE);
            alrammsgButton.setVisibility(View.VISIBLE);
        }else{
            alarmSwitch.setChecked(false);
            alarmTimeButton.setVisibility(View.GONE);
            alrammsgButton.setVisibility(View.GONE);
        }

        SwitchCompat darkSwitch = rootView.findViewById(R.id.dark_switch);
        // Attached before setChecked, so DarkModeSwitchListener also runs here when the stored
        // "darkMode" value differs from the switch's current state.
        darkSwitch.setOnCheckedChangeListener(new DarkModeSwitchListener(this));
        darkSwitch.setChecked(prefs.getBoolean("darkMode", false));

        SwitchCompat hapticSwitch = rootView.findViewById(R.id.haptick_switch);
        hapticSwitch.setOnCheckedChangeListener(new HapticSwitchListener(this));
        // "offHaptick" is also an "off" flag, so it is inverted: a missing key shows the haptic
        // switch as on.
        hapticSwitch.setChecked(!prefs.getBoolean("offHaptick",false)); // 저장된 상태로 초기화

        skinButton = rootView.findViewById(R.id.skin_btn);
        // Skin, store and password each use their own OpenOrPurchase or ToggleOrPurchase listener
        // class, all with tag 0.
        skinButton.setOnClickListener(new SkinOpenOrPurchaseListener(this,container,0));

        startWeekButton = rootView.findViewById(R.id.startweek_btn);
        startWeekButton.setOnClickListener(new OptionDialogClickListener(this,0));

        fontButton = rootView.findViewById(R.id.font_btn);
        // The font button and the restore button share NavOrPurchaseClickListener and differ only
        // by tags 0 and 1.
        fontButton.setOnClickListener(new NavOrPurchaseClickListener(this, container, 0));

        Button backupButton = rootView.findViewById(R.id.backup_btn);
        // Google Drive backup; it returns CallType 21, which refreshes the last-backup line.
        backupButton.setOnClickListener(view -> {
            // Gives click feedback before the activity is started.
            feedback.ClickFeedback.perform(view.getContext());
            Intent backupIntent = new Intent(getContext(), kr.co.brivitia.bokgi.settings.BackupActivity.class);
            backupIntent.putExtra("CallType", 21);
            // Passes the skin chosen in onCreate, which can be -1 when neither the month nor the
            // preference had one.
            backupIntent.putExtra("skinIdx", skinIdx);
            // The result goes to the TypedCallbackDispatcher registered with tag 6 in onCreate.
            activityLauncher.launch(backupIntent);
        });
        Button backupButton2 = rootView.findViewById(R.id.backup_btn2);
        backupButton2.setOnClickListener(new NavOrPurchaseClickListener(this, container, 1));


        langButton = rootView.findViewById(R.id.lang_btn);
        // The language button opens a dialog through DialogClickListener tag 2; applyTexts labels
        // the button "ko" or English from the "lang" preference.
        langButton.setOnClickListener(new DialogClickListener(this,2));


        Button rateButton = rootView.findViewById(R.id.rate_btn);
        // applyTexts has already attached a MultiClickListener with tag 2 to this same button;
        // this call replaces it with a new one of the same kind.
        rateButton.setOnClickListener(new MultiClickListener(this,2));

        Button guideButton = rootView.findViewById(R.id.guide_btn);
        // LinkClickListener tag 0 is used for the guide and tag 1 for the Instagram button.
        guideButton.setOnClickListener(new LinkClickListener(this,0));

        Button faqButton = rootView.findViewById(R.id.faq_btn);
        // The FAQ button uses SelectionClickListener with tag 1 and the container.
        faqButton.setOnClickListener(new SelectionClickListener(this,container, 1));

        Button termsButton = rootView.findViewById(R.id.terms_btn);
        // Replaces the NavClickListener tag 3 that applyTexts attached to the same terms button.
        termsButton.setOnClickListener(new NavClickListener(this,3));


        // 개인정보처리방침 보기
        Button privacyButton = rootView.findViewById(R.id.privacy_btn);
        // This replaces the ActionClickListener set in applyTexts with an equal one.
        privacyButton.setOnClickListener(new app.listeners.ActionClickListener(this,3));

        // 디자인 도안 보내기
        Button designSendBtn = rootView.findViewById(R.id.senddesign_btn);
        // The design-send button uses ActionClickListener5 with tag 0.
        designSendBtn.setOnClickListener(new ActionClickListener5(this, container, 0));

        // 메일 보내기
        Button sendMailButton = rootView.findViewById(R.id.sendmail_btn);
        // The mail button uses MultiActionClickListener with tag 0.
        sendMailButton.setOnClickListener(new MultiActionClickListener(this, container, 0));

        // 인스타 버튼
        ImageButton instagramButton = rootView.findViewById(R.id.settings_insta_btn);
        // Replaces the identical listener that applyTexts attached.
        instagramButton.setOnClickListener(new LinkClickListener(this, 1));

        Button opensourceButton = rootView.findViewById(R.id.opensource_btn);
        // The open-source button and applyTexts share the single EmptyClickListener.INSTANCE.
        opensourceButton.setOnClickListener(EmptyClickListener.INSTANCE);

        TextView appversionTxt = rootView.findViewById(R.id.appversion_txt);
        // If the package lookup throws, the version text stays an empty string.
        String versionName = "";
        try {
            // The package lookup goes through the container's context and asks for no extra flags
            // (0).
            PackageInfo pInfo = container.getContext().getPackageManager().getPackageInfo(container.getContext().getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Shows the raw versionName with no prefix; the localized heading comes from applyTexts.
        appversionTxt.setText(versionName);

        return rootView; // View 반환
    }

    /**
     * Most labels go through LocaleUtils.setLocalizedText with the "lang" key and "" as its
     * default. It needs prefs, activity, context and lastBackupText already set, so it is called
     * only from onCreateView, after onCreate.
     */
    public final void applyTexts(View rootView) {
        settingsTitle = rootView.findViewById(R.id.settings);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_settings, settingsTitle);
        // The font index picks a string resource whose text is a number. That text is parsed as a
        // float and used as the title size.
        int fontSize = AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1));
        float fontSizeFloat = Float.parseFloat(getString(fontSize));
        // This sets the size in sp. applyTheme sets the same value again in dp, and because it
        // runs afterwards, its dp setting is the one that stays.
        settingsTitle.setTextSize(fontSizeFloat);
        settingsTitle.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));

        // 텍스트 추가

        Button storeBtn = rootView.findViewById(R.id.store_btn);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_store, storeBtn);

        TextView storeInfoTxt = rootView.findViewById(R.id.store_info);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_store_info, storeInfoTxt);

        Button plusBtn = rootView.findViewById(R.id.plus_btn);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_subscribe, plusBtn);

        TextView plusStatusTxt = rootView.findViewById(R.id.plus_status);
        String purStatus="";
        // Any one of the seven purchase flags is enough to show the subscribed text; the trial
        // check below runs only when all seven are false.
        if(prefs.getBoolean("purLifetime",false)==true || prefs.getBoolean("purYear",false)==true || prefs.getBoolean("purMonth",false)==true || prefs.getBoolean("purHalf",false)==true || prefs.getBoolean("pur3Month",false)==true || prefs.getBoolean("purSaleYear",false)==true|| prefs.getBoolean("purTest",false)==true){
            purStatus= LocaleUtils.getLocalizedString(activity, R.string.inapp_sub, prefs.getString("lang",""));
        }else{

            // The free period ends 7 days after "installDate", which LocalDate.parse reads in ISO
            // year-month-day form. Example: installed on day D, the trial message shows through
            // D+6, and from D+7 isBefore is false and the not-subscribed text shows.
            LocalDate freeInstallDate = LocalDate.parse(prefs.getString("installDate","")).plusDays(7L);
            if (LocalDate.now().isBefore(freeInstallDate) == true) {
                // The end date is added in its ISO year-month-day text form, directly in front of
                // the localized explanation.
                purStatus = freeInstallDate +  LocaleUtils.getLocalizedString(activity, R.string.free_date_info, prefs.getString("lang",""));
            } else {
                purStatus= LocaleUtils.getLocalizedString(activity, R.string.inapp_subnot, prefs.getString("lang",""));
            }
        }
        plusStatusTxt.setText(purStatus);


        TextView dataTitleTxt = rootView.findViewById(R.id.data_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_data, dataTitleTxt);

        // 데이터 관리
        TextView dataTxt = rootView.findViewById(R.id.backup_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_data_backup, dataTxt);


        Button backupBtn = rootView.findViewById(R.id.backup_btn);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.backup_making, backupBtn);

        TextView dataTxt2 = rootView.findViewById(R.id.backup_title2);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_data_backup2, dataTxt2);

        Button restoreBtn = rootView.findViewById(R.id.backup_btn2);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_data_mgmt, restoreBtn);


        String backUpDate="";
        // With no stored backup time, the line reads the "last backup" label plus the "none" text.
        // Otherwise the stored string is appended as it is.
        if(prefs.getString("backUpDate","").equals("")==true){
            backUpDate=LocaleUtils.getLocalizedString(activity, R.string.set_last_backup,prefs.getString("lang",""))+" "+ LocaleUtils.getLocalizedString(activity, R.string.set_last_backup_no,prefs.getString("lang",""));
        }else{
            backUpDate=LocaleUtils.getLocalizedString(activity, R.string.set_last_backup,prefs.getString("lang",""))+" "+prefs.getString("backUpDate","");
        }
        lastBackupText.setText(backUpDate);

        TextView settingTitleTxt = rootView.findViewById(R.id.custom_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_set, settingTitleTxt);

        TextView lockTitleTxt = rootView.findViewById(R.id.lock_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_lock, lockTitleTxt);

        TextView lockInfoTxt = rootView.findViewById(R.id.lock_info);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_lock_info, lockInfoTxt);

        TextView alramTxt = rootView.findViewById(R.id.alram_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_alram, alramTxt);

        TextView darkTitleTxt = rootView.findViewById(R.id.dark_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_dark, darkTitleTxt);

        TextView hapticTitleTxt = rootView.findViewById(R.id.haptick_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_haptick, hapticTitleTxt);

        TextView skinTitleTxt = rootView.findViewById(R.id.skin_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_skin, skinTitleTxt);
        // 스킨 설정
        Button skinTxt = rootView.findViewById(R.id.skin_btn);
        // This label reads the "skinIdx" preference (default 0), not the skinIdx field set in onCreate. A
        // value outside 0–16 leaves the layout's own text on the button.
        switch (prefs.getInt("skinIdx", 0)) {
            case 0:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_0, skinTxt);
                break;
            case 1:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_1, skinTxt);
                break;
            case 2:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_2, skinTxt);
                break;
            case 3:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_3, skinTxt);
                break;
            case 4:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_4, skinTxt);
                break;
            case 5:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_5, skinTxt);
                break;
            case 6:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_6, skinTxt);
                break;
            case 7:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_7, skinTxt);
                break;
            case 8:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_8, skinTxt);
                break;
            case 9:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_9, skinTxt);
                break;
            case 10:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_10, skinTxt);
                break;
            case 11:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_11, skinTxt);
                break;
            case 12:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_12, skinTxt);
                break;
            case 13:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_13, skinTxt);
                break;
            case 14:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_14, skinTxt);
                break;
            case 15:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_15, skinTxt);
                break;
            case 16:
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.skin_name_16, skinTxt);
                break;
        }

        TextView startweekTitleTxt = rootView.findViewById(R.id.startweek_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_day, startweekTitleTxt);

        Button startweekTxt = rootView.findViewById(R.id.startweek_btn);
        // "dayStart" true means the week starts on Monday; a missing key shows Sunday.
        boolean isMonStart= prefs.getBoolean("dayStart",false);
        if(isMonStart==true) {
            LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_day_mon,startweekTxt);
        }else{
            LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_day_sun, startweekTxt);
        }

        TextView fontTitleTxt = rootView.findViewById(R.id.font_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_font, fontTitleTxt);

        // This is the same view onCreateView looks up again under the same id, so both references point to
        // one button.
        fontButton = rootView.findViewById(R.id.font_btn);
        // Uses the "font_name_short_" resource for the same font index as the title size above, so
        // the button names the font in use.
        int fontName = AppUtils.getStringRes("font_name_short_", prefs.getInt("fontIdx", -1));
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, fontName, fontButton);

        TextView langTitleTxt = rootView.findViewById(R.id.lang_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_language, langTitleTxt);

        Button langTxt = rootView.findViewById(R.id.lang_btn);
        // Only an exact "ko" shows the Korean label. Any other value, including a missing key,
        // shows the English one.
        if (prefs.getString("lang", "").contentEquals("ko")) {
            LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.lang_ko,langTxt);
            } else{
                LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.lang_en,langTxt);
        }

        TextView serviceTitleTxt = rootView.findViewById(R.id.service_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_customer, serviceTitleTxt);

        TextView rateTitleTxt = rootView.findViewById(R.id.rate_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_rate, rateTitleTxt);

        Button rateTxt = rootView.findViewById(R.id.rate_btn);
        rateTxt.setText(LocaleUtils.getLocalizedString(activity, R.string.set_rate_info, prefs.getString("lang","")));
        // The rate, terms, privacy and Instagram listeners set in this method are replaced by
        // onCreateView with listeners of the same kind and tag.
        rateTxt.setOnClickListener(new MultiClickListener(this,2));

        TextView guideTitleTxt = rootView.findViewById(R.id.guide_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_guide, guideTitleTxt);

        Button guideTxt = rootView.findViewById(R.id.guide_btn);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_faq_info,guideTxt);

        TextView faqTitleTxt = rootView.findViewById(R.id.faq_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_faq, faqTitleTxt);

        Button faqTxt = rootView.findViewById(R.id.faq_btn);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_faq_info,faqTxt);

        TextView lawTitleTxt = rootView.findViewById(R.id.terms_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_law, lawTitleTxt);

        Button lawTxt = rootView.findViewById(R.id.terms_btn);
        lawTxt.setText(LocaleUtils.getLocalizedString(activity, R.string.set_law_btn, prefs.getString("lang","")));
        // Uses the same NavClickListener tag 3 that onCreateView attaches again.
        lawTxt.setOnClickListener(new NavClickListener(this,3));

        TextView priTitleTxt = rootView.findViewById(R.id.privacy_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_customer_info, priTitleTxt);

        Button priTxt = rootView.findViewById(R.id.privacy_btn);
        priTxt.setText(LocaleUtils.getLocalizedString(activity, R.string.set_customer_info_btn, prefs.getString("lang","")));
        priTxt.setOnClickListener(new app.listeners.ActionClickListener(this,3));

        TextView designTitleTxt = rootView.findViewById(R.id.design_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_design, designTitleTxt);

        Button designBtnTxt = rootView.findViewById(R.id.senddesign_btn);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_design_btn, designBtnTxt);

        TextView mailTitleTxt = rootView.findViewById(R.id.mail_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_mail, mailTitleTxt);

        Button mailBtnTxt = rootView.findViewById(R.id.sendmail_btn);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_mail_btn, mailBtnTxt);

        TextView instaTitleTxt = rootView.findViewById(R.id.instagram_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_instagram, instaTitleTxt);

        ImageButton instaBtn = rootView.findViewById(R.id.settings_insta_btn);
        instaBtn.setOnClickListener(new LinkClickListener(this,1));

        TextView appInfoTxt = rootView.findViewById(R.id.info_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_app, appInfoTxt);

        TextView appSourceTxt = rootView.findViewById(R.id.os_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_opensource, appSourceTxt);

        Button appSourceBtn = rootView.findViewById(R.id.opensource_btn);
        // The open-source listener is set here and again in onCreateView to the same shared
        // instance.
        appSourceBtn.setOnClickListener(EmptyClickListener.INSTANCE);

        TextView appVersionTxt = rootView.findViewById(R.id.app_title);
        LocaleUtils.setLocalizedText(prefs, "lang", "", activity, R.string.set_version, appVersionTxt);

    }

    /**
     * Every block checks "darkMode". In dark mode it uses fixed dark colors. Otherwise it uses
     * skin colors that AppUtils.getColorId looks up from a name prefix and skinIdx, so skinIdx
     * must be set in onCreate first.
     */
    public final void applyTheme(View rootView) {
        RelativeLayout settingsLayout = rootView.findViewById(R.id.settings_bg);

        if (prefs.getBoolean("darkMode", false)) {
            settingsLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_bg));
        } else {
                // The "bg_" prefix with skinIdx gives the skin's background color. The status bar
                // below uses the same color, so the two match.
                settingsLayout.setBackgroundColor(AppUtils.getColorId(context, skinIdx, "bg_")); // 선택한 스킨의 배경색 적용
        }

        if (prefs.getBoolean("darkMode", false)) {
            // Changes the color of the whole activity window, not only this fragment's area.
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.dark_bg));
        }else {
            activity.getWindow().setStatusBarColor(AppUtils.getColorId(context, skinIdx, "bg_"));
        }
        if (prefs.getBoolean("darkMode", false)) {
            // bottomNavigation is a static field of MainActivity shared by the whole activity, so
            // it must exist before this runs, and its colors stay changed after this fragment is
            // gone.
            MainActivity.bottomNavigation.setBackgroundColor(ContextCompat.getColor(context, R.color.dark_tab_bg));
            MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.dark_tab_selector_color, null));

        } else {
            MainActivity.bottomNavigation.setBackgroundColor(AppUtils.getColorId(context, skinIdx, "tab_bg_"));
            // Only skins 0–16 have a tint selector. Any other value, such as -1, leaves the
            // navigation's current tint list in place.
            switch (skinIdx) {
                case 0:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_0, null));
                break;
                case 1:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_1, null));
                    break;
                case 2:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_2, null));
                    break;
                case 3:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_3, null));
                    break;
                case 4:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_4, null));
                    break;
                case 5:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_5, null));
                    break;
                case 6:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_6, null));
                    break;
                case 7:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_7, null));
                    break;
                case 8:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_8, null));
                    break;
                case 9:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_9, null));
                    break;
                case 10:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_10, null));
                    break;
                case 11:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_11, null));
                    break;
                case 12:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_12, null));
                     break;
                case 13:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_13, null));
                    break;
                case 14:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_14, null));
                    break;
                case 15:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_15, null));
                    break;
                case 16:
                    MainActivity.bottomNavigation.setItemIconTintList(getResources().getColorStateList(R.drawable.tab_selector_color_16, null));
                    break;
            }
        }

        LinearLayout plusOutBox = rootView.findViewById(R.id.plus_btn_box);
        if (prefs.getBoolean("darkMode", false)) {
            // Resources are looked up by name. For example, skinIdx 3 gives
            // "card_view_plus_btn_3". When no drawable has that name, getIdentifier returns 0 and
            // setBackgroundResource(0) removes the background.
            plusOutBox.setBackgroundResource(getResources().getIdentifier("dark_card_view_plus_btn", "drawable", context.getPackageName()));
        }else {
            plusOutBox.setBackgroundResource(getResources().getIdentifier("card_view_plus_btn_"+skinIdx, "drawable", context.getPackageName()));
        }

        // ColorStateList uses the first state set that matches, so index 0 of each color pair is
        // the unchecked color and index 1 is the checked color.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // Unchecked state
                new int[]{android.R.attr.state_checked}   // Checked state
        };

        // Light-mode pairs: unchecked uses fixed light colors, and checked uses the skin's
        // "title_top_" color for the thumb and "title_sub_" for the track.
        int[] thumbInactiveColor = {ContextCompat.getColor(context, R.color.textLight), AppUtils.getColorId(context,skinIdx, "title_top_")  }; // 꺼짐, 켜짐
        int[] trackInactiveColor = { ContextCompat.getColor(context, R.color.line), AppUtils.getColorId(context,skinIdx, "title_sub_")  };

        // Dark-mode pairs: both states use fixed colors, so the skin has no effect on the switches
        // in dark mode.
        int[] thumbInactiveColor2 = {ContextCompat.getColor(context, R.color.textLight), ContextCompat.getColor(context, R.color.title_top_0)  }; // 꺼짐, 켜짐
        int[] trackInactiveColor2 = { ContextCompat.getColor(context, R.color.line), ContextCompat.getColor(context, R.color.dark_title_top)  };

        // Looked up through this.rootView rather than the parameter. The two match because onCreateView
        // assigns the field before calling this method.
        SwitchCompat alarmSwitch = this.rootView.findViewById(R.id.alram_switch);
        // All four switches (alarm, password, dark, haptic) get the same thumb and track tint
        // pairs for the current mode.
        if (prefs.getBoolean("darkMode", false)) {
            DrawableCompat.setTintList(
                    alarmSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor2));

            DrawableCompat.setTintList(
                    alarmSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor2));
        }else {
            DrawableCompat.setTintList(
                    alarmSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor));

            DrawableCompat.setTintList(
                    alarmSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor));
        }

        // This local shadows the passwordSwitch field, but both refer to the same view in
        // this.rootView.
        SwitchCompat passwordSwitch = this.rootView.findViewById(R.id.password_switch);
        if (prefs.getBoolean("darkMode", false)) {
            DrawableCompat.setTintList(
                    passwordSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor2));

            DrawableCompat.setTintList(
                    passwordSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor2));
        }else {
            DrawableCompat.setTintList(
                    passwordSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor));

            DrawableCompat.setTintList(
                    passwordSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor));
        }

        SwitchCompat darkSwitch = this.rootView.findViewById(R.id.dark_switch);

        if (prefs.getBoolean("darkMode", false)) {
            DrawableCompat.setTintList(
                    darkSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor2));

            DrawableCompat.setTintList(
                    darkSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor2));
        }else {
            DrawableCompat.setTintList(
                    darkSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor));

            DrawableCompat.setTintList(
                    darkSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor));
        }

        SwitchCompat hapticSwitch = this.rootView.findViewById(R.id.haptick_switch);

        if (prefs.getBoolean("darkMode", false)) {
            DrawableCompat.setTintList(
                    hapticSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor2));

            DrawableCompat.setTintList(
                    hapticSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor2));
        }else {
            DrawableCompat.setTintList(
                    hapticSwitch.getThumbDrawable(),
                    new ColorStateList(states, thumbInactiveColor));

            DrawableCompat.setTintList(
                    hapticSwitch.getTrackDrawable(),
                    new ColorStateList(states, trackInactiveColor));
        }

        // 각각의 LinearLayout 객체 가져오기
        LinearLayout linearLayoutPlusInc = rootView.findViewById(R.id.plus_info_box);
        LinearLayout linearLayoutSetAdv = rootView.findViewById(R.id.detail_set_box);
        LinearLayout linearLayoutCustomer = rootView.findViewById(R.id.customer_box);
        LinearLayout linearLayoutAppinfo = rootView.findViewById(R.id.appinfo_box);
        LinearLayout linearLayoutData = rootView.findViewById(R.id.data_box);

        // 다크 모드 여부에 따라 drawable 설정
        String drawableName;

        // All five section cards share one background name, chosen once by mode.
        if (prefs.getBoolean("darkMode", false)) {
            drawableName = "dark_card_view_normal";
        } else {
            drawableName = "card_view_normal";
        }

        // Each card resolves the drawable by name at run time, so renaming those drawables only
        // shows up when the screen is drawn.
        linearLayoutPlusInc.setBackgroundResource(getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
        linearLayoutSetAdv.setBackgroundResource(getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
        linearLayoutCustomer.setBackgroundResource(getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
        linearLayoutAppinfo.setBackgroundResource(getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));
        linearLayoutData.setBackgroundResource(getResources().getIdentifier(drawableName, "drawable", context.getPackageName()));

        // 텍스트 색상 변경
        TextView settingsTitle = rootView.findViewById(R.id.settings);
        // Same font-size lookup as applyTexts, now applied in dp; this runs later, so it sets the
        // final size.
        int fontSize = AppUtils.getStringRes("font_size_", prefs.getInt("fontIdx", -1));
        float fontSizeFloat = Float.parseFloat(getString(fontSize));
        settingsTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSizeFloat);
        settingsTitle.setTypeface(FontLoader.loadTypeface(context, prefs.getInt("fontIdx", -1)));

        // These lookups read this.rootView, which onCreateView has set to the same view as the
        // parameter.
        Button skinBtn = this.rootView.findViewById(R.id.skin_btn);
        Button startWeekBtn = this.rootView.findViewById(R.id.startweek_btn);
        Button fontBtn = this.rootView.findViewById(R.id.font_btn);
        Button langBtn = this.rootView.findViewById(R.id.lang_btn);
        Button rateBtn = this.rootView.findViewById(R.id.rate_btn);
        Button guideBtn = this.rootView.findViewById(R.id.guide_btn);
        Button faqBtn = this.rootView.findViewById(R.id.faq_btn);
        Button termsBtn = this.rootView.findViewById(R.id.terms_btn);
        Button privacyBtn = this.rootView.findViewById(R.id.privacy_btn);
        Button sendDesignBtn = this.rootView.findViewById(R.id.senddesign_btn);
        Button sendMailBtn = this.rootView.findViewById(R.id.sendmail_btn);
        ImageButton instaBtn = this.rootView.findViewById(R.id.settings_insta_btn);
        Button opensourceBtn = this.rootView.findViewById(R.id.opensource_btn);
        TextView appverTxt = this.rootView.findViewById(R.id.appversion_txt);

        TextView plusStatusTxt = this.rootView.findViewById(R.id.plus_status);
        TextView customTitleTxt = this.rootView.findViewById(R.id.custom_title);
        TextView lockTitleTxt = this.rootView.findViewById(R.id.lock_title);
        TextView alramTxt = this.rootView.findViewById(R.id.alram_title);
        TextView alarmTimeTxt = this.rootView.findViewById(R.id.alram_time);
        ImageButton alarmMsgBtn = this.rootView.findViewById(R.id.alram_msg_btn);
        TextView darkTitleTxt = this.rootView.findViewById(R.id.dark_title);
        TextView hapticTitleTxt = this.rootView.findViewById(R.id.haptick_title);
        TextView skinTitleTxt = this.rootView.findViewById(R.id.skin_title);
        TextView startWeekTitleTxt = this.rootView.findViewById(R.id.startweek_title);
        TextView fontTitleTxt = this.rootView.findViewById(R.id.font_title);
        TextView langTitleTxt = this.rootView.findViewById(R.id.lang_title);
        TextView serviceTitleTxt = this.rootView.findViewById(R.id.service_title);
        TextView rateTitleTxt = this.rootView.findViewById(R.id.rate_title);
        TextView guideTitleTxt = this.rootView.findViewById(R.id.guide_title);
        TextView faqTitleTxt = this.rootView.findViewById(R.id.faq_title);
        TextView termsTitleTxt = this.rootView.findViewById(R.id.terms_title);
        TextView privacyTitleTxt = this.rootView.findViewById(R.id.privacy_title);
        TextView designTitleTxt = this.rootView.findViewById(R.id.design_title);
        TextView mailTitleTxt = this.rootView.findViewById(R.id.mail_title);
        TextView instaTitleTxt = this.rootView.findViewById(R.id.instagram_title);
        TextView appInfoTxt = this.rootView.findViewById(R.id.info_title);
        TextView appSourceTxt = this.rootView.findViewById(R.id.os_title);
        TextView appVersionTxt = this.rootView.findViewById(R.id.app_title);

        TextView lockInfoTxt = rootView.findViewById(R.id.lock_info);

        TextView dataTitleTxt = rootView.findViewById(R.id.data_title);

        TextView backupTxt = rootView.findViewById(R.id.backup_title);

        Button backupBtn = rootView.findViewById(R.id.backup_btn);

        TextView restoreTxt = rootView.findViewById(R.id.backup_title2);

        Button restoreBtn = rootView.findViewById(R.id.backup_btn2);

        // In dark mode almost every label and button uses the fixed dark title color. The lock
        // description and last-backup line use "skin_bg" instead.
        if (prefs.getBoolean("darkMode", false)) {
            settingsTitle.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            skinBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            startWeekBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            fontBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            langBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            rateBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            guideBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            faqBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            termsBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            privacyBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            sendDesignBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            sendMailBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top));
            instaBtn.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));
            alarmMsgBtn.setColorFilter(ContextCompat.getColor(context, R.color.dark_title_top));

            opensourceBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            appverTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            plusStatusTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상

            customTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            lockTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            alramTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            alarmTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            darkTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            hapticTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            skinTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            startWeekTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            fontTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            langTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상

            serviceTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            rateTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            guideTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            faqTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            termsTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            privacyTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            designTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            mailTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            instaTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            appInfoTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            appSourceTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            appVersionTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상

            // The lock description and last-backup line take the fixed "skin_bg" color here. In
            // light mode they take the skin's own "skin_bg_" variant.
            lockInfoTxt.setTextColor(ContextCompat.getColor(context, R.color.skin_bg)); // 다크 모드 색상
            dataTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            backupTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            backupBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            restoreTxt.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            restoreBtn.setTextColor(ContextCompat.getColor(context, R.color.dark_title_top)); // 다크 모드 색상
            lastBackupText.setTextColor(ContextCompat.getColor(context, R.color.skin_bg)); // 다크 모드 색상

        } else {
            // In light mode the skin's "title_top_" color goes on the title, the option buttons
            // and the icon tints. Most section headings use the fixed "textDark" color.
            settingsTitle.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            skinBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            startWeekBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            fontBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            langBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            rateBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            guideBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            faqBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            termsBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            privacyBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            sendDesignBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            sendMailBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_"));
            instaBtn.setColorFilter(AppUtils.getColorId(context, skinIdx, "title_top_"));
            alarmMsgBtn.setColorFilter(AppUtils.getColorId(context, skinIdx, "title_top_"));
            opensourceBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_")); // 기본 모드 색상
            appverTxt.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_")); // 기본 모드 색상
            // The subscription status line uses the fixed "textDark" color, not a skin color.
            plusStatusTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상

            // The customization, customer-service and app-info headings use the skin's "textDark_"
            // variant. The other headings use the fixed "textDark".
            customTitleTxt.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_")); // 기본 모드 색상
            lockTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            alramTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            alarmTimeTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            darkTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            hapticTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            skinTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            startWeekTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            fontTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            langTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상

            serviceTitleTxt.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_")); // 기본 모드 색상
            rateTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            guideTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            faqTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            termsTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            privacyTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            designTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            mailTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            instaTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            appInfoTxt.setTextColor(AppUtils.getColorId(context, skinIdx, "textDark_")); // 기본 모드 색상
            appSourceTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            appVersionTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상

            lockInfoTxt.setTextColor(AppUtils.getColorId(context, skinIdx, "skin_bg_")); // 기본 모드 색상

            dataTitleTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            backupTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            // The backup and restore buttons follow the skin's title color like the other option
            // buttons, while their headings stay fixed "textDark".
            backupBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_")); // 기본 모드 색상
            restoreTxt.setTextColor(ContextCompat.getColor(context, R.color.textDark)); // 기본 모드 색상
            restoreBtn.setTextColor(AppUtils.getColorId(context, skinIdx, "title_top_")); // 기본 모드 색상
            lastBackupText.setTextColor(AppUtils.getColorId(context, skinIdx, "skin_bg_")); // 기본 모드 색상

        }

    }

}
