/*
 * Runs the app's main screen. On a fresh start it routes the launch intent to one launch action,
 * shows the shop home fragment, and starts background requests: announcements with forced-logout
 * versions, a push-profile migration and a first-download setting. Those requests, plus the
 * app-status, popup-ad, force-login and coupon checks started in onResume, set readiness flags on
 * the shared NotificationDispatcher, queue notification types and call dispatchNext. The
 * dispatcher's LiveData streams are observed first in onCreate and call back into the show
 * methods, which build the dialogs. Back presses close the drawer, pop the back stack, return to
 * shop home, or exit on a second press from one of the three root fragments.
 */
package com.torlanix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.torlanix.activity.RetrofitActivity;
import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.appmain.ForceLogoutVersion;
import com.torlanix.data.model.notify.NotifyProfile;
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse;
import com.torlanix.data.model.shopapp.ShopStatus;
import com.torlanix.data.model.sidebar.SideBarParentChooseItem;
import com.torlanix.graphql.api.AppAnnouncementQuery;
import com.torlanix.graphql.api.AppEnableStatusQuery;
import com.torlanix.graphql.api.AppForcedLogoutVersionListQuery;
import com.torlanix.graphql.api.CouponListQuery;
import com.torlanix.graphql.api.CyteRoListQuery;
import com.torlanix.graphql.api.GetCmsHeaderQuery;
import com.torlanix.memberzone.v2.MemberZoneFragmentV2;
import com.torlanix.popupad.PopupAd;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopMainFragmentV2;
import com.torlanix.trace.pager.TraceListTabFragment;

import app.announcement.AppGuidManager;
import app.announcement.AnnouncementMapper;
import app.announcement.AppEnableStatusMapper;
import app.announcement.CmsHeaderPopupMapper;
import app.announcement.AppIds;
import app.announcement.FlagHolder;
import app.announcement.FlagResetRunnable;
import app.announcement.model.ListPair;
import app.announcement.ListPairZipper;
import app.announcement.MainActivityCancelListener;
import app.announcement.MainActivityRetryListener;
import app.announcement.MarketOrShopClickListener;
import app.announcement.MarketRedirectClickListener;
import app.announcement.NoOpEvent;
import app.announcement.NotificationDispatcher;
import app.announcement.PopupAdSubscriber;
import app.announcement.ShowAd;
import app.announcement.ShowAnnouncement;
import app.announcement.ShowCouponPopup;
import app.announcement.ShowForceLogout;
import app.announcement.DynamicLinkAction;
import app.announcement.ForceLogoutListMapper;
import app.announcement.InstantDestinationAction;
import app.announcement.LaunchIntentHandler;
import app.announcement.MainLayouts;
import app.announcement.MainPopupHost;
import app.announcement.MainStrings;
import app.announcement.NoAction;
import app.announcement.NotificationAction;
import app.announcement.PushSchemeAction;
import app.announcement.SchemeAction;
import app.announcement.ShopClosedClickListener;
import app.announcement.ShopClosedNotifier;
import app.announcement.ShopRepository;
import app.resources.drawable.AppStrings;
import app.announcement.base.res.BaseColors;
import app.announcement.base.res.BaseLayouts;
import app.announcement.common.LogUtils;
import app.announcement.common.ResponseTransformer;
import app.announcement.common.UrlUtils;
import app.core.config.toggle.FeatureToggleKey;
import app.announcement.base.config.AppConfig.AppSession;
import app.announcement.core.helper.ForceLoginHelper;
import app.announcement.core.helper.PermissionHelper;
import i.a.f.helper.ShoppingCartCounter;
import app.announcement.core.manager.Managers;
import app.announcement.core.menu.MenuHelper;
import app.announcement.base.prefs.shared.PopupAdPreferences;
import app.core.rx.BaseSubscriber;
import app.core.rx.CompositeDisposableHelper;
import app.announcement.core.util.AppInfoHelper;
import app.announcement.core.util.Predicate;
import app.announcement.core.util.ext.ActionBarLevel;
import app.announcement.core.util.ext.RxExtensions;
import app.announcement.core.util.ext.ThemeColorHelper;
import app.announcement.core.util.navigation.FragmentNavigator;
import app.announcement.cytero.dialog.CouponListMapper;
import app.cytero.dialog.CouponListObserver;
import app.announcement.cytero.dialog.CyteRoListMapper;
import app.cytero.dialog.DetailListObserver;
import app.cytero.dialog.CyteRoDialogController;
import app.cytero.dialog.CyteRoPreferences;
import app.announcement.notice.AnnouncementNotifier;
import app.announcement.notice.ForceLogoutClickListener;
import app.announcement.notice.ForceLogoutEntry;
import app.announcement.notice.ForceLogoutNotifier;
import app.announcement.notice.ForceLogoutVersionComparator;
import app.announcement.payment.data.result.UpdateInfo;
import app.announcement.payment.model.NotifyType;
import app.announcement.router.member.login.PhoneVerifyRoutes;
import app.announcement.sidebar.state.SideBarState;
import app.announcement.widget.AppProgressWidget;
import com.torlanix.px.telrinex.TelriNexReminderController;
import app.base.util.ActivityExtensionsKt;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * 啟動主畫面
 */
public class MainActivity extends RetrofitActivity implements MainPopupHost {

    /**
     * Built in onCreate with the dispatcher, its own preferences and onCouponRequired.
     * checkCyteRoShare reads its preferences, flags and subscriptions, and onPause clears those
     * subscriptions.
     */
    public CyteRoDialogController cyteRoShareManager;
    /**
     * Shared with the FlagResetRunnable posted by onBackPressed, so the posted runnable and later
     * presses see the same flag object.
     */
    public FlagHolder exitState = new FlagHolder();
    public MenuHelper menuHelper;
    /**
     * Created anew in every onCreate, so a recreated activity starts with a fresh queue and fresh
     * readiness flags.
     */
    public NotificationDispatcher mainViewModel;
    /**
     * Assigned only when the forced-logout version list is non-empty. onForceLogout takes its
     * dialog context from it.
     */
    public ForceLogoutNotifier forceLogoutDialog;
    /**
     * Assigned only when the announcement list is non-empty; its callback queues the Announcement
     * popup.
     */
    public AnnouncementNotifier announcementDialog;
    public PopupAd popupAd;
    public ShopClosedNotifier shopClosedNotifier;
    /**
     * True until the end of the first onResume. Later resumes close the readiness gates again so
     * the checks run anew.
     */
    public boolean isFirstResume = true;
    /**
     * Set when the ForceLogin popup is queued and cleared when the blur dialog is dismissed. While
     * it is true, onResume neither queues force login again nor runs the coupon check.
     */
    public boolean forceLoginShown = false;
    /**
     * Named private file that holds lastUpgradedAppVersion. It is separate from the default
     * preferences used for the broadcast, announcement and first-download keys.
     */
    public SharedPreferences sharedPreferences;
    public ShopRepository shopRepository;

    /**
     * Lets the exit path run the default back handling without re-entering this class's
     * onBackPressed override.
     */
    public final void callSuperOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Checked in order: an open drawer first, then the fragment back stack, then the
        // root-screen handling.
        if (drawerLayout.isDrawerOpen(drawerView)) {
            drawerLayout.closeDrawer(drawerView);
        } else {

            // Looked up before the back-stack check but used only when the stack is empty.
            Fragment fragment = getSupportFragmentManager().findFragmentById(AppIds.content_frame);
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                super.onBackPressed();
            } else {

                // Only these three root fragments use the double-press exit. Any other fragment at
                // the bottom of the stack is replaced by shop home instead.
                if (fragment instanceof ShopMainFragmentV2 || fragment instanceof TraceListTabFragment || fragment instanceof MemberZoneFragmentV2) {

                    // A second back press within the delay leaves the app
                    FlagHolder state = exitState;
                    if (state.flag) {
                        callSuperOnBackPressed();
                    }
                    // The flag is set on every press that reaches here. The runnable posted below
                    // gets the same holder and runs after 2000 ms, so only a press inside that
                    // window sees the flag set.
                    state.flag = true;
                    String message = getString(MainStrings.leaving_app);
                    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    // The Handler is created on the main thread, so the runnable runs on the main
                    // looper.
                    new Handler().postDelayed(new FlagResetRunnable(state), 2000L);
                } else {

                    // Example: with an empty back stack and a non-root fragment shown, back swaps
                    // in ShopMainFragmentV2; the next back press then shows the leaving toast.
                    FragmentNavigator navigator = new FragmentNavigator();
                    navigator.fragment = new ShopMainFragmentV2();
                    navigator.containerId = AppIds.content_frame;
                    navigator.navigate(this);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set before any findViewById below, since the root view and toolbar come from this
        // layout.
        this.setContentView(MainLayouts.activity_main);

        // Observers use this activity as lifecycle owner, so LiveData delivers events only while
        // the activity is started and drops them after destroy.
        mainViewModel = new NotificationDispatcher();

        mainViewModel.getAppDisableEvents().observe(this, this::onShopClosed);
        mainViewModel.getAnnouncementEvents().observe(this, this::onShowMessage);
        mainViewModel.getForceLogoutEvents().observe(this, this::onForceLogout);
        // Force-login events carry no data used here; each one opens the blur dialog.
        mainViewModel.getForceLoginEvents().observe(this, unused -> showBlurNotifyDialog());
        mainViewModel.getCouponEvents().observe(this, this::onShowNotice);
        mainViewModel.getAdEvents().observe(this, this::onShowPopupAd);

        // Launch routing runs only on a fresh start. After recreation the intent is not routed
        // again and the home fragment is not re-added.
        if (savedInstanceState == null) {

            // The handler holds the activity through a WeakReference, so a launch action cannot
            // keep a finished activity alive.
            LaunchIntentHandler launchHandler = new LaunchIntentHandler(new WeakReference<>(this));
            Intent intent = getIntent();
            Bundle extras;
            boolean isFromDynamicLink;
            // Priority order: dynamic-link flag, push-scheme flag, non-empty scheme,
            // notify-message key, instantDestination key, otherwise NoAction. Example: an intent
            // with a scheme and a notify-message key goes to SchemeAction.
            if (intent != null && (extras = intent.getExtras()) != null) {
                isFromDynamicLink = extras.getBoolean("com.torlanix.welcomepageactivity.from.fdl");
            } else {
                isFromDynamicLink = false;
            }
            Function0<Boolean> launchAction;
            if (isFromDynamicLink) {
                // Passes the raw data string of the intent to the dynamic-link action.
                String dataString = intent != null ? intent.getDataString() : null;
                launchAction = new DynamicLinkAction(launchHandler, dataString);
            } else {
                Bundle pushExtras;
                boolean isFromPushScheme;
                if (intent != null && (pushExtras = intent.getExtras()) != null) {
                    isFromPushScheme = pushExtras.getBoolean("com.torlanix.welcomepageactivity.from.pushscheme");
                } else {
                    isFromPushScheme = false;
                }
                if (isFromPushScheme) {
                    launchAction = new PushSchemeAction(launchHandler, intent);
                } else {
                    String scheme;
                    boolean hasScheme;
                    // An empty scheme string counts as no scheme.
                    if (intent != null && (scheme = intent.getScheme()) != null && scheme.length() > 0) {
                        hasScheme = true;
                    } else {
                        hasScheme = false;
                    }
                    if (hasScheme) {
                        launchAction = new SchemeAction(launchHandler, intent);
                    } else {
                        Bundle notifyExtras;
                        boolean hasNotifyMessage;
                        if (intent != null && (notifyExtras = intent.getExtras()) != null) {
                            hasNotifyMessage = notifyExtras.containsKey("com.torlanix.gcm.notify.message");
                        } else {
                            hasNotifyMessage = false;
                        }
                        if (hasNotifyMessage) {
                            Bundle messageExtras;
                            // NotificationAction always receives a non-null bundle.
                            if (intent == null || (messageExtras = intent.getExtras()) == null) {
                                messageExtras = new Bundle();
                            }
                            launchAction = new NotificationAction(launchHandler, messageExtras);
                        } else {
                            boolean hasInstantDestination;
                            // The instantDestination key is only checked while the handler's
                            // activity reference is set; a null result maps to false.
                            if (launchHandler.activityRef != null) {
                                Bundle instantExtras;
                                Boolean containsInstant;
                                if (intent != null && (instantExtras = intent.getExtras()) != null) {
                                    containsInstant = instantExtras.containsKey("instantDestination");
                                } else {
                                    containsInstant = null;
                                }
                                if (containsInstant != null) {
                                    hasInstantDestination = containsInstant;
                                } else {
                                    hasInstantDestination = false;
                                }
                            } else {
                                hasInstantDestination = false;
                            }
                            launchAction = hasInstantDestination ? new InstantDestinationAction(launchHandler) : NoAction.INSTANCE;
                        }
                    }
                }
            }
            // The action's result is written to the share preferences as the broadcast flag.
            // checkCyteRoShare skips the coupon queries while that flag is true.
            boolean launchResult = launchAction.invoke();
            // The result is written only when the handler supplies a preferences holder. commit
            // writes synchronously, so a later checkCyteRoShare reads the new value.
            CyteRoPreferences sharePreferences = launchHandler.sharePreferences.getValue();
            if (sharePreferences != null) {
                SharedPreferences.Editor editor = sharePreferences.preferences.edit();
                editor.putBoolean("com.ecouponshare.broadcast", launchResult);
                editor.commit();
            }

            // When the activity was not opened by the welcome page, the broadcast flag in the
            // default preferences is reset to false. The write happens only while the flag is
            // true.
            if (!getIntent().getBooleanExtra("com.torlanix.welcomepageactivity.from.welcomepage", false)) {
                SharedPreferences preferences = PreferenceManager
                        .getDefaultSharedPreferences(this);
                boolean isFromBroadcast = preferences
                        .getBoolean("com.ecouponshare.broadcast", false);
                if (isFromBroadcast) {
                    isFromBroadcast = false;

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("com.ecouponshare.broadcast",
                            isFromBroadcast);
                    editor.commit();
                }
            }


            // A second instance that is not the task root finishes here. Its observers and launch
            // action have already run, but none of the later setup in onCreate does.
            if (!this.isTaskRoot()) {
                this.finish();
                return;
            }

            // executePendingTransactions attaches the home fragment synchronously before the
            // progress widget and the requests below start.
            ShopMainFragmentV2 fragment = new ShopMainFragmentV2();
            this.getSupportFragmentManager().beginTransaction()
                    .replace(AppIds.content_frame, fragment).commitAllowingStateLoss();
            this.getSupportFragmentManager().executePendingTransactions();

            // With isFaEnabled false no progress widget is shown, so its gate opens at once.
            // Otherwise the gate stays closed until the widget calls onProgressWidgetFinished.
            if (!AppSession.isFaEnabled()) {
                mainViewModel.progressWidgetDone = true;
                mainViewModel.dispatchNext();
            } else {

                // Full width, wrap height, bottom edge pinned to the parent's bottom.
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT
                        , ConstraintLayout.LayoutParams.WRAP_CONTENT);

                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                ConstraintLayout rootView = findViewById(AppIds.activity_main_root_view);

                String lbl = getString(MainStrings.fa_home);

                AppProgressWidget appProgressWidget = new AppProgressWidget(this, lbl);
                rootView.addView(appProgressWidget, lp);
            }
        } else {
            // After recreation no progress widget is added, so its gate opens at once.
            mainViewModel.progressWidgetDone = true;
        }

        shopRepository = new ShopRepository();
        ShoppingCartCounter.INSTANCE.refreshCartCount(null);
        // The controller gets the same dispatcher as the activity and onCouponRequired as its
        // coupon callback.
        cyteRoShareManager = new CyteRoDialogController(this, mainViewModel, new CyteRoPreferences(this), this::onCouponRequired);
        shopClosedNotifier = new ShopClosedNotifier(this);
        // Loads the reminder controller against the root view of the main layout.
        new TelriNexReminderController(this, findViewById(AppIds.activity_main_root_view)).load();

        this.setSupportActionBar(getToolbar(AppIds.activity_main_toolbar));

        sharedPreferences = this.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE);
        // Starts from the session's version name and is replaced by the installed package's
        // versionName when that is non-null; the announcement query uses it.
        String currentAppVersionName = AppSession.getAppVersionName();
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;
            if (version != null) {
                currentAppVersionName = version;
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }

        // Initialises the GUID manager's preferences when they are not loaded yet, so the contains
        // check below has a store to read.
        AppGuidManager guidManager = new AppGuidManager();
        if (guidManager.preferences == null) {
            guidManager.init();
        }

        // The push-profile migration runs only when a GUID is already stored.
        if (guidManager.preferences.contains("com.torlanix.app.guid")) {
            int lastVersion = sharedPreferences.getInt("lastUpgradedAppVersion", 0);
            try {
                int versionCode = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;

                // Examples: stored 18 and versionCode 18 rewrites 18 without a request. Stored 16
                // and code 18 fetches profiles, migrates 16 to 18 and uploads them. Stored 0
                // fetches profiles, switches every one on and uploads them.
                if (lastVersion > 0 && lastVersion >= versionCode) {
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("lastUpgradedAppVersion", versionCode);
                    editor.apply();
                } else {
                    String guid = guidManager.getGuid();
                    this.addDisposable(TorlaNixApiClient.instance.notifyService.getAllAppPushProfileDataFromReplica(guid)
                            .compose(new ResponseTransformer<>())
                            .flatMap(returnCode -> {

                                // A stored value of 0 or less means no upgrade has been recorded,
                                // so every profile is switched on.
                                if (lastVersion <= 0) {

                                    for (NotifyProfile notifyProfile : returnCode.Data.APPPushProfileList) {

                                        notifyProfile.switchValue = true;
                                    }
                                    return TorlaNixApiClient.updateAppPushProfile(returnCode);
                                } else if (lastVersion < versionCode) {
                                    migrateNotifyProfiles(lastVersion, versionCode, returnCode.Data.APPPushProfileList);
                                    return TorlaNixApiClient.updateAppPushProfile(returnCode);
                                }
                                return Flowable.empty();

                            })
                            .subscribeWith(new BaseSubscriber<ReturnCode>() {
                                // The version is recorded only when the upload emits. If the fetch
                                // or upload fails, the old value stays, and the next launch runs
                                // the migration again.
                                @Override
                                public void onNext(ReturnCode o) {
                                    SharedPreferences.Editor editor = sharedPreferences.edit();
                                    editor.putInt("lastUpgradedAppVersion", versionCode);
                                    editor.apply();
                                }
                            }));
                }
            } catch (PackageManager.NameNotFoundException e) {
                // The package looked up is this app's own package.
                e.printStackTrace();
            }
        }

        int shopId = AppSession.getShopId();
        boolean isLoggedIn = ActivityExtensionsKt.isLoggedIn();
        String osVersion = "Android_" + Build.VERSION.SDK_INT;
        // zip emits one pair of announcements and forced-logout versions. Logged-out users get an
        // empty list as the second source, so zip still emits. Mapping runs on the computation
        // scheduler, and results come back on the main thread, where the dialogs are built.
        Flowable announcementFlowable = Flowable.zip(
                TorlaNixApiClient.queryCdn(new AppAnnouncementQuery(shopId, "Android", currentAppVersionName, osVersion))
                        .observeOn(Schedulers.computation()).map(AnnouncementMapper.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread()),
                isLoggedIn
                        ? TorlaNixApiClient.query(new AppForcedLogoutVersionListQuery(shopId))
                        .observeOn(Schedulers.computation()).map(ForceLogoutListMapper.INSTANCE)
                        .observeOn(AndroidSchedulers.mainThread())
                        : Flowable.just(new ArrayList<>()),
                ListPairZipper.INSTANCE);

        this.addDisposable((Disposable) announcementFlowable
                .subscribeWith(new BaseSubscriber<ListPair>() {
                    @Override
                    public void onNext(ListPair result) {

                        // The announcement gate opens on any result, including empty lists.
                        mainViewModel.announcementReady = true;

                        if (result.announcements.size() > 0) {
                            announcementDialog = new AnnouncementNotifier(MainActivity.this, mainViewModel, value -> {
                                if (value) {

                                    mainViewModel.enqueue(NotificationDispatcher.NotificationType.Announcement);
                                }
                            });
                            // Shows the announcement list starting at index 0; the callback queues
                            // the Announcement popup only when it receives true.
                            announcementDialog.show(result.announcements, 0);
                        } else {

                            // With no announcements, the stored announcement actions key is
                            // removed from the default preferences.
                            SharedPreferences preferences = PreferenceManager
                                    .getDefaultSharedPreferences(MainActivity.this);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.remove("com.announcementsharepreferences.actions");
                            editor.commit();
                        }

                        if (result.forceLogoutVersions.size() > 0) {

                            forceLogoutDialog = new ForceLogoutNotifier(MainActivity.this,
                                    Managers.get().getMemberPreferences(), mainViewModel, value -> {
                                if (value) {

                                    mainViewModel.enqueue(NotificationDispatcher.NotificationType.ForceLogout);
                                }
                            });
                            ForceLogoutNotifier notifier = forceLogoutDialog;
                            List<ForceLogoutVersion> versions = (List<ForceLogoutVersion>) result.forceLogoutVersions;
                            // Each entry keeps the server version string, its message and its
                            // parsed numeric parts for the comparisons below.
                            ArrayList<ForceLogoutEntry> entries = new ArrayList<>();
                            for (ForceLogoutVersion version : versions) {
                                ForceLogoutEntry entry = new ForceLogoutEntry();
                                String versionName = entry.version = version.Version;
                                entry.message = version.Message;
                                entry.versionParts = notifier.parseVersion(versionName);
                                entries.add(entry);
                            }
                            // Only lists of two or more entries are sorted; the comparator comes
                            // from the notifier.
                            if (entries.size() > 1) {
                                Collections.sort(entries, new ForceLogoutVersionComparator(notifier));
                            }
                            String currentVersion = AppSession.getAppVersionName();
                            // The last recorded version is read from the member preferences and
                            // parsed the same way as the current one.
                            String lastVersion = notifier.memberPreferences.getLastAppVersion();
                            List<Integer> currentParts = notifier.parseVersion(currentVersion);
                            List<Integer> lastParts = notifier.parseVersion(lastVersion);
                            LogUtils.log("curVer:" + currentVersion + ", lastVer:" + lastVersion);

                            // Find the first forced-logout version that the current version has reached
                            // while the last recorded version is still below it
                            int index = 0;
                            // Example: current 2.3.0, last 2.2.5, entry 2.3. Current matches 2.3
                            // at every part, a missing part counting as 0, so the entry is
                            // reached. Last has 2 below 3 at its second part, so it is below, and
                            // this entry is the match. With last 2.3.0 the entry is not below, and
                            // the search moves to the next entry.
                            Iterator<ForceLogoutEntry> iterator = entries.iterator();
                            ForceLogoutEntry matched;
                            entryLoop:
                            while (true) {
                                if (!iterator.hasNext()) {
                                    matched = null;
                                    break;
                                }
                                matched = iterator.next();
                                LogUtils.log("forceLogoutVersion:" + matched.version);
                                List<Integer> entryParts = matched.versionParts;
                                // Compares over the longer of the two lists; a part missing from
                                // either side counts as 0.
                                int partCount = currentParts.size() > entryParts.size() ? currentParts.size() : entryParts.size();
                                int currentPart = 0;
                                while (true) {
                                    int reached;
                                    if (index < partCount) {
                                        // currentPart keeps the 0 it was reset to when the current
                                        // version has no part at this index.
                                        if (notifier.hasIndex(currentParts, index)) {
                                            currentPart = currentParts.get(index);
                                        }
                                        int entryPart;
                                        if (notifier.hasIndex(entryParts, index)) {
                                            entryPart = entryParts.get(index);
                                        } else {
                                            entryPart = 0;
                                        }
                                        // Equal parts move on to the next index. currentPart is
                                        // reset so a shorter current version reads 0 there.
                                        if (currentPart == entryPart) {
                                            index++;
                                            currentPart = 0;
                                            continue;
                                        }
                                        if (currentPart < entryPart) {
                                            reached = 0;
                                        } else {
                                            reached = 1;
                                        }
                                    } else {
                                        // Running out of parts means every part was equal, so the
                                        // current version counts as having reached the entry.
                                        reached = 1;
                                    }
                                    if (reached != 0) {
                                        List<Integer> forceParts = matched.versionParts;
                                        // Second comparison: the last recorded version against the
                                        // same entry, again padding the shorter list with 0.
                                        int lastCount = lastParts.size() > forceParts.size() ? lastParts.size() : forceParts.size();
                                        int lastIndex = 0;
                                        int below;
                                        while (true) {
                                            if (lastIndex < lastCount) {
                                                int lastPart;
                                                if (notifier.hasIndex(lastParts, lastIndex)) {
                                                    lastPart = lastParts.get(lastIndex);
                                                } else {
                                                    lastPart = 0;
                                                }
                                                int forcePart;
                                                if (notifier.hasIndex(forceParts, lastIndex)) {
                                                    forcePart = forceParts.get(lastIndex);
                                                } else {
                                                    forcePart = 0;
                                                }
                                                if (lastPart == forcePart) {
                                                    lastIndex++;
                                                    continue;
                                                }
                                                if (lastPart < forcePart) {
                                                    below = 1;
                                                    break;
                                                }
                                            }
                                            // Reached when all parts are equal or the last part is
                                            // greater; neither counts as below.
                                            below = 0;
                                            break;
                                        }
                                        if (below != 0) {
                                            LogUtils.log("curVer:" + currentVersion + ", lastVer:" + lastVersion
                                                    + ", forceLogoutVer:" + matched.version);
                                            break;
                                        }
                                    }
                                    // Entries that are not reached, or not below the last version,
                                    // reset the index and move to the next entry.
                                    index = 0;
                                    continue entryLoop;
                                }
                                break;
                            }
                            boolean shouldLogout;
                            // A match stores its message in the dispatcher's static field, but
                            // only when the notifier has a view model, and asks for logout.
                            if (matched != null) {
                                if (notifier.viewModel != null) {
                                    NotificationDispatcher.forceLogoutMessage = matched.message;
                                }
                                shouldLogout = true;
                            } else {
                                shouldLogout = false;
                            }
                            ForceLogoutNotifier.Callback callback = notifier.callback;
                            if (callback != null) {
                                // The callback given above queues the ForceLogout popup only when
                                // shouldLogout is true.
                                callback.onResult(shouldLogout);
                            }
                        }

                        // Called after both notifiers are set up, so queued popups can be
                        // dispatched.
                        mainViewModel.dispatchNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request still opens the announcement gate, so other popups are
                        // not held back by it.
                        mainViewModel.announcementReady = true;
                        mainViewModel.dispatchNext();
                    }
                }));

        // Reads the AppFirstDownload IsDisplay setting for the current shop.
        int settingShopId = AppSession.getShopId();
        this.addDisposable((Disposable) TorlaNixApiClient.instance.shopService
                .getGetShopStaticSettingByGroupNameKey(settingShopId, "AppFirstDownload", "IsDisplay")
                .compose(new ResponseTransformer())
                .subscribeWith(new BaseSubscriber<ShopStaticSettingByGroupNameKeyResponse>() {
                    @Override
                    public void onNext(ShopStaticSettingByGroupNameKeyResponse value) {
                        // Only the value "0" stores false. A null response, null data or any other
                        // value stores true. This subscriber writes nothing on error.
                        if (value != null && value.getData() != null && "0".equals(value.getData().getValue())) {
                            SharedPreferences preferences = PreferenceManager
                                    .getDefaultSharedPreferences(MainActivity.this);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("com.is.show.firstdownload", false);
                            editor.commit();
                        } else {
                            SharedPreferences preferences = PreferenceManager
                                    .getDefaultSharedPreferences(MainActivity.this);
                            SharedPreferences.Editor editor = preferences.edit();
                            editor.putBoolean("com.is.show.firstdownload", true);
                            editor.commit();
                        }
                    }
                }));
    }

    /**
     * Recurses down to lastVersion first, so the version steps are applied in ascending order.
     * Example: last 16 and current 18 run (16,16), then (16,17), then (16,18). Step 17 turns
     * TelriNex on and step 18 turns CyteRo on. The recursion depth equals currentVersion minus
     * lastVersion.
     */
    public final void migrateNotifyProfiles(int lastVersion, int currentVersion,
                                            ArrayList<NotifyProfile> notifyProfileList) {
        if (lastVersion < currentVersion) {
            migrateNotifyProfiles(lastVersion, currentVersion - 1, notifyProfileList);
        }

        // A step applies only in the call frame whose currentVersion equals its number and only
        // when lastVersion is below it. Only the first profile with that type string is switched
        // on, and a missing profile is skipped.
        if (currentVersion == 17 && lastVersion < 17) {
            NotifyProfile notifyProfile = ActivityExtensionsKt.findFirst(notifyProfileList, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    String type = ((NotifyProfile) object).type;
                    NotifyType notifyType = NotifyType.TelriNex;
                    return type.equals("TelriNex");
                }
            });
            if (notifyProfile != null) {
                notifyProfile.switchValue = true;
            }
        }
        // Version numbers with no step here leave the profiles unchanged.
        if (currentVersion == 18 && lastVersion < 18) {
            NotifyProfile notifyProfile = ActivityExtensionsKt.findFirst(notifyProfileList, new Predicate() {
                @Override
                public boolean evaluate(Object object) {
                    String type = ((NotifyProfile) object).type;
                    NotifyType notifyType = NotifyType.CyteRo;
                    return type.equals("CyteRo");
                }
            });
            if (notifyProfile != null) {
                notifyProfile.switchValue = true;
            }
        }
    }

    @Override
    public ActionBarLevel getActionBarLevel() {
        // Reports the top action-bar level for this screen.
        return ActionBarLevel.LevelZero;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A new helper is made each time the options menu is built; returning true lets the menu
        // be shown.
        this.menuHelper = new MenuHelper();
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Resets the static sidebar selection when this activity is destroyed: a new chosen item,
        // both positions at -1 and scroll at 0.
        SideBarState state = SideBarState.INSTANCE;
        SideBarState.chosenItem = new SideBarParentChooseItem();
        SideBarState.parentPosition = -1;
        SideBarState.childPosition = -1;
        SideBarState.scrollPosition = 0;
    }

    @Override
    public void onPause() {
        // clear() rather than dispose(), so the composite still accepts the subscriptions the next
        // checkCyteRoShare adds.
        cyteRoShareManager.subscriptions.compositeDisposable.clear();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // On later resumes every gate except the announcement gate is closed again. The
        // announcement request runs only in onCreate, so its gate stays open. progressWidgetDone
        // reopens at once only when isFaEnabled is false.
        if (!isFirstResume) {
            mainViewModel.appStatusReady = false;
            mainViewModel.forceLoginReady = false;
            mainViewModel.progressWidgetDone = !AppSession.isFaEnabled();
            mainViewModel.cyteRoReady = false;
            mainViewModel.popupReady = false;
        }

        int shopId = AppSession.getShopId();
        // The app-status query maps to a ShopStatus. A disabled app queues AppDisable. An error
        // opens the gate without queuing anything.
        Flowable statusFlowable = TorlaNixApiClient.queryCdn(new AppEnableStatusQuery(shopId, "Android"))
                .observeOn(Schedulers.computation()).map(AppEnableStatusMapper.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread());
        this.addDisposable((Disposable) statusFlowable
                .subscribeWith(new BaseSubscriber<ShopStatus>() {
                    @Override
                    public void onNext(ShopStatus result) {
                        mainViewModel.appStatusReady = true;
                        if (!result.IsEnable) {
                            mainViewModel.enqueue(NotificationDispatcher.NotificationType.AppDisable);
                        }
                        mainViewModel.dispatchNext();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainViewModel.appStatusReady = true;
                        mainViewModel.dispatchNext();
                    }
                }));

        Flowable cmsHeaderFlowable = TorlaNixApiClient.queryCdn(new GetCmsHeaderQuery(AppSession.getShopId()));
        // The CMS header query gets the shared scheduler and error helpers and is mapped to popup
        // data for PopupAdSubscriber, which receives this activity.
        Flowable adFlowable = RxExtensions.handleErrors(RxExtensions.applySchedulers(cmsHeaderFlowable), null, 1)
                .map(CmsHeaderPopupMapper.INSTANCE);
        this.addDisposable((Disposable) adFlowable
                .subscribeWith(new PopupAdSubscriber(this)));

        MenuHelper menu = menuHelper;
        // Force login is offered only on the first resume, when the helper is enabled and says to
        // show, and only once. Both gates open at once, and the coupon check waits until
        // onBlurDialogDismissed runs it.
        if (isFirstResume && ForceLoginHelper.INSTANCE.isEnabled() && ForceLoginHelper.INSTANCE.shouldShow() && !forceLoginShown) {

            forceLoginShown = true;
            mainViewModel.forceLoginReady = true;
            mainViewModel.cyteRoReady = true;
            mainViewModel.enqueue(NotificationDispatcher.NotificationType.ForceLogin);
        } else if (!forceLoginShown) {

            // On the normal path, checkCyteRoShare decides when cyteRoReady opens.
            mainViewModel.forceLoginReady = true;
            checkCyteRoShare();
        } else {

            mainViewModel.cyteRoReady = true;
        }

        // Called once the synchronous gates are set; the asynchronous requests call dispatchNext
        // again when their results arrive.
        mainViewModel.dispatchNext();
        isFirstResume = false;
    }

    /**
     * Non-cancelable dialog with only an OK button, whose listener gets the notifier.
     */
    public void onShopClosed(NoOpEvent message) {
        ShopClosedNotifier notifier = shopClosedNotifier;
        AlertDialog.Builder builder = new AlertDialog.Builder(notifier.context);
        builder.setPositiveButton(MainStrings.ok, new ShopClosedClickListener(notifier));
        builder.setMessage(MainStrings.shop_closed);
        builder.setTitle(MainStrings.notice).setCancelable(false).show();
    }

    public void onShowMessage(ShowAnnouncement show) {
        // The announcement code picks the upgrade dialog variant in showUpgradeDialog.
        showUpgradeDialog(show.getMessage(), show.getCode());
    }

    public void onForceLogout(ShowForceLogout logout) {
        // forceLogoutDialog is set before the ForceLogout type can be queued, since only its
        // callback queues that type.
        ForceLogoutNotifier notifier = forceLogoutDialog;
        String message = logout.getMessage();
        new AlertDialog.Builder(notifier.context).setMessage(message)
                .setPositiveButton(MainStrings.force_logout_confirm, new ForceLogoutClickListener(notifier))
                .setCancelable(false).show();
    }

    public void onShowNotice(ShowCouponPopup show) {
        // Passes the event's type, number and data to the controller's dialog.
        cyteRoShareManager.showDialog(show.getType(), show.getNumber(), show.getData());
    }

    @Override
    public LiveData<NoOpEvent> getProgressEvent() {
        // The progress widget host's event stream is the dispatcher's TelriNex event stream.
        return mainViewModel.getTelriNexEvents();
    }

    @Override
    public void onProgressWidgetFinished() {
        // Only sets the flag; it does not call dispatchNext itself.
        mainViewModel.progressWidgetDone = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void onShowPopupAd(ShowAd show) {
        // Records the ad id and show time and lowers the remaining count by one before showing it;
        // example: remaining 3 becomes 2.
        PopupAdPreferences popupAdCrmListener = PopupAdPreferences.getInstance(this);

        popupAdCrmListener.setAdId(show.getPopupAdWrapper().adId);
        popupAdCrmListener.setShowTime(System.currentTimeMillis());
        popupAdCrmListener.setRemainCount(popupAdCrmListener.getRemainCount() - 1);
        popupAd = PopupAd.newInstance(show.getPopupAdWrapper());
        popupAd.show(getSupportFragmentManager(), "");
    }

    /**
     * Callback from CyteRoShareManager. It opens the coupon gate and queues the Coupon popup only
     * when asked.
     */
    public void onCouponRequired(boolean show) {
        mainViewModel.cyteRoReady = true;
        if (show) {
            mainViewModel.enqueue(NotificationDispatcher.NotificationType.Coupon);
        }
        mainViewModel.dispatchNext();
    }

    @Override
    public void addPopup(NotificationDispatcher.NotificationType event) {
        // Lets components outside this class queue a popup type on the shared dispatcher.
        mainViewModel.enqueue(event);
    }

    @Override
    public void showNextPopup() {
        mainViewModel.dispatchNext();
    }

    public static void requestAppUpdate(MainActivity mainActivity) {

        // A failure to get update info is ignored and no update flow starts.
        mainActivity.appUpdateManager.getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {

                    mainActivity.handleUpdateInfo(appUpdateInfo);
                })
                .addOnFailureListener(e -> {

                });

    }

    public void handleUpdateInfo(AppUpdateInfo appUpdateInfo) {
        // The flow starts only when the availability value is 2 or 3 and type 0 is allowed. Type 0
        // is passed on with request code 108, so a result handler must match 108.
        if ((appUpdateInfo.updateAvailability() == 2
                || appUpdateInfo.updateAvailability() == 3)
                && appUpdateInfo.isUpdateTypeAllowed(0)) {

            try {

                this.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        0,
                        this,
                        108);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Codes 101 and 103 fetch update info, then show the force or optional dialog. On error they
     * log it and fall back to the session's store URL and isAeoLaunch. Code 105 shows a close-app
     * dialog. Any other code shows nothing.
     */
    public final void showUpgradeDialog(String message, int force) {

        // One builder, already holding the message, is shared by every branch and finished by the
        // chosen dialog.
        final AlertDialog.Builder d = new AlertDialog.Builder(this).setMessage(message);

        // The helper, with its permission checker, is handed to the market listeners of the update
        // dialogs.
        AppInfoHelper getAppInfoHelper = new AppInfoHelper(
                this,
                new PermissionHelper(
                        new RxPermissions(this)));
        switch (force) {

            case 101:
                this.addDisposable(shopRepository.getUpdateInfo(AppSession.getShopId())
                        .subscribeWith(new BaseSubscriber<UpdateInfo>() {
                            @Override
                            public void onNext(UpdateInfo result) {
                                showForceUpdateDialog(MainActivity.this, result.appStoreUrl, result.isAeoLaunch, d, getAppInfoHelper);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ActivityExtensionsKt.logException(e);
                                showForceUpdateDialog(MainActivity.this, AppSession.getAppStoreUrl(), AppSession.getIsAeoLaunch(), d, getAppInfoHelper);
                            }
                        }));
                break;
            case 103:
                this.addDisposable(shopRepository.getUpdateInfo(AppSession.getShopId())
                        .subscribeWith(new BaseSubscriber<UpdateInfo>() {
                            @Override
                            public void onNext(UpdateInfo result) {
                                showOptionalUpdateDialog(MainActivity.this, result.appStoreUrl, result.isAeoLaunch, d, getAppInfoHelper);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ActivityExtensionsKt.logException(e);
                                showOptionalUpdateDialog(MainActivity.this, AppSession.getAppStoreUrl(), AppSession.getIsAeoLaunch(), d, getAppInfoHelper);
                            }
                        }));
                break;
            case 105:
                // OK and cancel both finish the activity, so this dialog can only close the app.
                d.setPositiveButton(MainStrings.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                }).setTitle(MainStrings.announcement_closeapp).show();
                break;
        }
    }

    public static void showForceUpdateDialog(MainActivity mainActivity, String appStoreUrl, Boolean isAEOLaunch, AlertDialog.Builder d, AppInfoHelper getAppInfoHelper) {
        // Only a go-update button. The dialog is cancelable, so back or an outside tap reaches
        // MainActivityCancelListener.
        d.setPositiveButton(MainStrings.announcement_go_update, new MarketRedirectClickListener(mainActivity, isAEOLaunch, getAppInfoHelper, appStoreUrl)).setTitle(MainStrings.announcement_fore_update_title).setOnCancelListener(new MainActivityCancelListener(mainActivity)).show();
    }

    public static void showOptionalUpdateDialog(MainActivity mainActivity, String appStoreUrl, Boolean isAEOLaunch, AlertDialog.Builder d, AppInfoHelper getAppInfoHelper) {
        // Go-update leads to the market-or-shop listener; the negative button uses
        // MainActivityRetryListener.
        d.setPositiveButton(MainStrings.announcement_go_update, new MarketOrShopClickListener(mainActivity, isAEOLaunch, getAppInfoHelper, appStoreUrl)).setNegativeButton(MainStrings.cytero_dialog_promotion_i_know, new MainActivityRetryListener(mainActivity)).setTitle(MainStrings.announcement_update_title).show();
    }

    public final void showBlurNotifyDialog() {

        // Either button dismisses the dialog, so onBlurDialogDismissed runs after login as well as
        // after cancel.
        DialogInterface.OnClickListener positiveClickListener = this::onBlurDialogLogin;
        DialogInterface.OnClickListener negativeClickListener = (dialog, which) -> dialog.cancel();
        DialogInterface.OnDismissListener dismissListener = this::onBlurDialogDismissed;

        LayoutInflater inflater = LayoutInflater.from(this);
        inflater.inflate(BaseLayouts.blur_notify_dialog_layout, null);

        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setView(inflater.inflate(BaseLayouts.blur_notify_dialog_layout, null))
                .setPositiveButton(getText(AppStrings.blur_notify_dialog_login_button), positiveClickListener)
                .setNegativeButton(getText(AppStrings.blur_notify_dialog_cancel_button), negativeClickListener)
                .setCancelable(false)
                .setOnDismissListener(dismissListener)
                .show();

        // Button colours are set after show(), since an AlertDialog's buttons are not available
        // before that.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeColorHelper.getInstance().getButtonColor(
                getResources().getColor(BaseColors.ui_default)
        ));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeColorHelper.getInstance().getButtonColor(
                getResources().getColor(BaseColors.ui_default)
        ));
    }

    public void onBlurDialogLogin(DialogInterface dialog, int which) {
        // Opens the phone-verify route with no extra data.
        PhoneVerifyRoutes.get().navigate(this, null);
    }

    public void onBlurDialogDismissed(DialogInterface dialog) {
        forceLoginShown = false;
        // Closes the coupon gate again and runs the coupon check that force login had put off.
        mainViewModel.cyteRoReady = false;
        checkCyteRoShare();
    }

    public final void checkCyteRoShare() {
        // Offline, no queries run: the coupon gate opens and dispatch goes on.
        if (UrlUtils.isNetworkAvailable(getApplicationContext())) {
            CyteRoDialogController manager = cyteRoShareManager;
            manager.cyteRoRequested = false;
            manager.couponRequested = false;
            CyteRoPreferences sharePreferences = manager.preferences;
            // A missing last-trigger key counts as 0, so elapsed equals the current time and the
            // 24-hour check passes. Example: a trigger 10 hours ago gives 10, which is below 24,
            // so no queries run.
            long elapsed = System.currentTimeMillis() - (sharePreferences.preferences.contains("com.ecouponshare.last.trigger")
                    ? sharePreferences.preferences.getLong("com.ecouponshare.last.trigger", 0L) : 0L);
            // Query the coupon lists at most once a day and only when not opened from a share broadcast
            if (TimeUnit.MILLISECONDS.toHours(elapsed) >= 24L) {
                // A missing broadcast key counts as not opened from a broadcast.
                if (sharePreferences.preferences.contains("com.ecouponshare.broadcast")
                        ? !sharePreferences.preferences.getBoolean("com.ecouponshare.broadcast", false) : true) {
                    if (AppSession.isFeatureEnabled(FeatureToggleKey.CyteRo) && !manager.cyteRoRequested) {
                        CompositeDisposableHelper disposables = manager.subscriptions;
                        Flowable flowable = TorlaNixApiClient.queryCdn(new CyteRoListQuery(AppSession.getShopId()))
                                .observeOn(Schedulers.computation()).map(CyteRoListMapper.INSTANCE)
                                .observeOn(AndroidSchedulers.mainThread());
                        // The subscription goes into the controller's composite, which onPause
                        // clears.
                        Disposable disposable = (Disposable) flowable.subscribeWith(new DetailListObserver(manager));
                        disposables.compositeDisposable.add(disposable);
                    }
                    if (AppSession.isCouponEnabled() && !manager.couponRequested) {
                        CompositeDisposableHelper disposables = manager.subscriptions;
                        Flowable flowable = TorlaNixApiClient.queryCdn(new CouponListQuery(AppSession.getShopId(), "list"))
                                .observeOn(Schedulers.computation()).map(CouponListMapper.INSTANCE)
                                .observeOn(AndroidSchedulers.mainThread());
                        Disposable disposable = (Disposable) flowable.subscribeWith(new CouponListObserver(manager));
                        disposables.compositeDisposable.add(disposable);
                        // When a query starts, its subscriber reports the result. The listener
                        // below gets false only when no query starts.
                        return;
                    }
                    // With only CyteRo enabled the method also returns here, leaving its query's
                    // subscriber to report.
                    if (AppSession.isFeatureEnabled(FeatureToggleKey.CyteRo)) {
                        return;
                    }
                }
            }
            // Reached when under 24 hours have passed, when opened from a broadcast, or when
            // neither feature is enabled; the controller's callback then gets false, meaning no
            // coupon popup.
            CyteRoDialogController.Callback listener = manager.callback;
            if (listener != null) {
                listener.onResult(false);
            }
        } else {
            mainViewModel.cyteRoReady = true;
            mainViewModel.dispatchNext();
        }
    }
}
