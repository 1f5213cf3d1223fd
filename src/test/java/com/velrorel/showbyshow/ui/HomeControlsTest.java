/*
 * Tests MainActivity's home controls under Robolectric. Each test seeds the fake backend with
 * TestData.home, optionally plus events, and starts the activity through start. It then reloads,
 * answers a permission request or delivers a push message, and checks the list, dialogs,
 * notifications or started intents. Seeding the backend again before a reload or push shows
 * whether the new data reached the screen.
 */
package com.velrorel.showbyshow.ui;

import static com.velrorel.showbyshow.TestData.firestore;
import static com.velrorel.showbyshow.TestData.home;
import static com.velrorel.showbyshow.TestData.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;
import com.google.firebase.messaging.RemoteMessage;
import com.velrorel.showbyshow.FirebaseMessageReceiver;
import com.wowinnovations.concertslights.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeControlsTest {
    /**
     * Builds backend entries for events e0, e1 and so on, each led by a comma so the result can
     * follow home(...) inside one object. Priority is the index plus one: events("Uno", "Dos")
     * gives e0 'Uno' with priority 1 and e1 'Dos' with priority 2. With no titles it returns an
     * empty string.
     */
    static String events(String... titles) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < titles.length; i++) {
            json.append(",'app/mx/events/e").append(i).append("': {'eventDesc': '").append(titles[i])
                    .append("', 'type': 2, 'version': 1, 'priority': ").append(i + 1).append(", 'img': ''}");
        }
        return json.toString();
    }

    /**
     * The backend is seeded before the activity is built, so its first load reads this JSON, and
     * TestData.idle runs before the caller asserts.
     */
    static MainActivity start(String json) throws Exception {
        firestore(json);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    @Test
    public void reloadButtonAndPullToRefreshShowTheBackendsChanges() throws Exception {
        MainActivity activity = start("{" + home(2, 1, false) + events("Uno") + "}");
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());

        // The backend gains a second event before the reload button is tapped, so a count of 2
        // shows that the button fetched again.
        firestore("{" + home(2, 1, false) + events("Uno", "Dos") + "}");
        activity.findViewById(R.id.btn_reload).performClick();
        idle();
        assertEquals(2, list.getAdapter().getItemCount());

        firestore("{" + home(2, 1, false) + events("Uno", "Dos", "Tres") + "}");
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // setRefreshing(true) only shows the spinner and does not call the listener, and
        // SwipeRefreshLayout has no getter for it. The listener is therefore read from the private
        // field mListener and called directly. After 400 ms the list holds three events and the
        // spinner is off.
        refresh.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener = ReflectionHelpers.getField(refresh, "mListener");
        listener.onRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(3, list.getAdapter().getItemCount());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void raisedMinimumVersionShowsTheUpdateDialogWhoseButtonOpensTheLink() throws Exception {
        // With 99 instead of 1 as home's second argument, the update dialog is showing at start.
        // Its confirm button opens the update link as ACTION_VIEW and finishes the activity.
        MainActivity activity = start("{" + home(2, 99, false) + "}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_confirm).performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://update.example/app", browser.getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void notificationPermissionResultShowsOrHidesTheWarning() throws Exception {
        // Start requests POST_NOTIFICATIONS. The result is fed back by hand with the same request
        // code, and a denial shows the warning, whose button opens the app details settings
        // screen.
        MainActivity activity = start("{" + home(2, 1, false) + "}");
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        View warning = activity.findViewById(R.id.notifications_warning);

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, warning.getVisibility());

        activity.findViewById(R.id.btn_notif).performClick();
        Intent settings = shadow.getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // Granted in the settings screen: the launcher answers at once, and resuming hides the button.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.getRequestPermissionLauncher().launch(Manifest.permission.POST_NOTIFICATIONS);
        idle();
        assertEquals(View.GONE, warning.getVisibility());
        activity.onResume();
        assertEquals(View.GONE, activity.findViewById(R.id.btn_notif).getVisibility());
    }

    @Test
    public void adFlagLoadsTheBannerAdOnce() throws Exception {
        // true as home's third argument puts exactly one child in the AdView, and false leaves it
        // empty. Each start seeds the backend again, so the two activities see different flags.
        MainActivity activity = start("{" + home(2, 1, true) + "}");
        AdView ad = activity.findViewById(R.id.ad_view);
        assertEquals(1, ad.getChildCount());

        MainActivity noAds = start("{" + home(2, 1, false) + "}");
        assertEquals(0, ((ViewGroup) noAds.findViewById(R.id.ad_view)).getChildCount());
    }

    @Test
    public void pushMessagePostsTheNotificationAndReloadsHome() throws Exception {
        MainActivity activity = start("{" + home(2, 1, false) + events("Uno") + "}");
        // The backend gains a second event before the message arrives. Data update=home plus a
        // notification must post one notification, show a toast with its title and reload the list
        // to two rows.
        firestore("{" + home(2, 1, false) + events("Uno", "Dos") + "}");

        FirebaseMessageReceiver service = Robolectric.setupService(FirebaseMessageReceiver.class);
        service.onMessageReceived(new RemoteMessage(Map.of("update", "home"),
                new RemoteMessage.Notification("Nuevos eventos", "Ya puedes verlos")));
        idle();

        NotificationManager manager = activity.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).size());
        assertEquals("Nuevos eventos", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        assertEquals("Nuevos eventos", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void pushMessageWithABannerOpensItsArticle() throws Exception {
        // Article a7 is seeded and Wi-Fi is reported before a message with only data, banner=a7,
        // arrives. The home activity must then start DocsActivity.
        MainActivity activity = start("{" + home(2, 1, false) + ",'app/mx/articles/a7': {'blocks': [{'type': 20, 'text': 'Hola'}]}}");
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);

        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(new RemoteMessage(Map.of("banner", "a7"), null));
        idle();

        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocsActivity.class.getName(), article.getComponent().getClassName());
    }
}
