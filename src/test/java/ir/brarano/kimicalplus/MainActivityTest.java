/*
 * Drives MainActivity under Robolectric and checks what the user can reach from it: the page and
 * cache mode loaded at start, both navigation drawers and their entries, the floating contact
 * menu, the fab2 and fab3 buttons, back-button handling, the WebViewClient's routing of URLs and
 * its progress dialog, and the download listener. JUnit runs start() before each test, so every
 * test gets a fresh activity whose views the helpers read from the shared fields. Drawer slides
 * and timed callbacks advance only when a test idles the main looper, so settle() or an explicit
 * idleFor follows each action whose effect is delayed.
 */
package ir.brarano.kimicalplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.MailTo;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * The activity under test and two of its views; open() replaces all three together, so webView
   * and drawer always belong to the current activity.
   */
  private MainActivity activity;
  private WebView webView;
  private DrawerLayout drawer;

  @Before
  public void start() {
    open(Robolectric.buildActivity(MainActivity.class));
  }

  /**
   * setup() takes the controller through create, start, resume and visible before the views are
   * looked up, so calling open() on a second, unstarted controller rebinds the fields to an
   * activity that was configured differently before onCreate ran.
   */
  private void open(ActivityController<MainActivity> controller) {
    activity = controller.setup().get();
    webView = activity.findViewById(R.id.webView1);
    drawer = activity.findViewById(R.id.drawer_layout);
  }

  /** Nothing draws here, so a drawer's slide moves on only as the clock runs and it scrolls. */
  private void settle() {
    // Sixty steps of 16 ms advance the clock by 960 ms in all, and each computeScroll lets the
    // DrawerLayout's scroller apply the position that the elapsed time gives.
    for (int i = 0; i < 60; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      drawer.computeScroll();
    }
  }

  /**
   * performIdentifierAction returns false when the menu has no item with that id or nothing
   * handles it, so the assertion fails early on a wrong id; settling afterwards lets any drawer
   * close finish before the caller checks it.
   */
  private void select(int navigationView, int item) {
    NavigationView view = activity.findViewById(navigationView);
    assertTrue(view.getMenu().performIdentifierAction(item, 0));
    settle();
  }

  private String title(int string) {
    return activity.getString(string);
  }

  /**
   * Each call removes the next intent from the shadow's queue and returns null once the queue is
   * empty, so assertNull after a call proves that the action started nothing new.
   */
  private Intent started() {
    return shadowOf(activity).getNextStartedActivity();
  }

  @Test
  public void startLoadsHomePageWithNetworkCacheModes() {
    assertEquals("http://site.example/", shadowOf(webView).getLastLoadedUrl());
    assertEquals(WebSettings.LOAD_DEFAULT, webView.getSettings().getCacheMode());
    assertEquals(title(R.string.kimicalplus), activity.getTitle().toString());

    // The controller is only built here, not set up, so the connectivity shadow can report no
    // active network before the activity reads it; the assertions then expect cache-else-network
    // mode with the same home URL.
    ActivityController<MainActivity> offline = Robolectric.buildActivity(MainActivity.class);
    ConnectivityManager connectivity = (ConnectivityManager)
        offline.get().getSystemService(Context.CONNECTIVITY_SERVICE);
    shadowOf(connectivity).setActiveNetworkInfo(null);
    open(offline);
    assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, webView.getSettings().getCacheMode());
    assertEquals("http://site.example/", shadowOf(webView).getLastLoadedUrl());
  }

  @Test
  public void toggleOpensLeftDrawerAndEntryLoadsSiteAndClosesIt() {
    Toolbar toolbar = activity.findViewById(R.id.toolbar);
    // Only direct ImageButton children of the toolbar are collected, and index 0 assumes the
    // toggle's button comes first among them.
    children(toolbar, ImageButton.class).get(0).performClick(); // the drawer toggle's button
    settle();
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));

    select(R.id.nav_view, R.id.nav_ptable);
    assertEquals("https://ptable.com/", shadowOf(webView).getLastLoadedUrl());
    assertEquals(title(R.string.ptable), activity.getTitle().toString());
    assertEquals("جدول تناوبی", ShadowToast.getTextOfLatestToast());
    assertFalse(drawer.isDrawerOpen(GravityCompat.START));
  }

  @Test
  public void settingsItemOpensRightDrawer() {
    shadowOf(activity).clickMenuItem(R.id.action_settings);
    settle();
    assertTrue(drawer.isDrawerOpen(GravityCompat.END));
  }

  @Test
  public void rightDrawerTelegramLeavesAppWhileWebAndAboutEntriesLoadInWebView() {
    // Opening without animation puts the drawer fully open at once, so the select call can show it
    // closing.
    drawer.openDrawer(GravityCompat.END, false);
    select(R.id.nav_view_right, R.id.nav_telegramics);
    Intent telegram = started();
    assertEquals(Intent.ACTION_VIEW, telegram.getAction());
    assertEquals("https://t.me/joinchat/BxEmWz5Y3KPE5cByC0r7qg", telegram.getDataString());
    assertEquals(title(R.string.telegram), activity.getTitle().toString());
    assertEquals("تلگرام انجمن شیمی ایران", ShadowToast.getTextOfLatestToast());
    assertFalse(drawer.isDrawerOpen(GravityCompat.END));
    // The WebView still holds the home page, so this entry left the app through an intent instead
    // of loading a page.
    assertEquals("http://site.example/", shadowOf(webView).getLastLoadedUrl());

    select(R.id.nav_view_right, R.id.nav_in);
    assertNull(started());
    assertEquals("https://www.linkedin.com/in/example-profile/",
        shadowOf(webView).getLastLoadedUrl());
    assertEquals(title(R.string.linkdin), activity.getTitle().toString());

    select(R.id.nav_view_right, R.id.nav_about);
    assertNull(started());
    assertEquals("file:///android_asset/html/about.html", shadowOf(webView).getLastLoadedUrl());
    assertEquals(title(R.string.about), activity.getTitle().toString());
  }

  private List<SubActionButton> openContactMenu() {
    // The one-second idle lets the menu finish opening and attach its buttons to the content view,
    // which contactButtons() scans.
    activity.findViewById(R.id.fab).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    return contactButtons();
  }

  private List<SubActionButton> contactButtons() {
    return children(activity.findViewById(android.R.id.content), SubActionButton.class);
  }

  /**
   * Scans direct children only, not deeper levels, in layout order, and returns an empty list when
   * none match.
   */
  private static <T extends View> List<T> children(ViewGroup parent, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (int i = 0; i < parent.getChildCount(); i++) {
      if (type.isInstance(parent.getChildAt(i))) {
        found.add(type.cast(parent.getChildAt(i)));
      }
    }
    return found;
  }

  @Test
  public void contactMenuSendsEmailMessageAndDialsThenFolds() {
    List<SubActionButton> buttons = openContactMenu();
    assertEquals(3, buttons.size());

    buttons.get(0).performClick();
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the real intent in EXTRA_INTENT, so the mail address, subject and body are
    // read from that inner intent.
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_VIEW, email.getAction());
    MailTo mail = MailTo.parse(email.getDataString());
    assertEquals("contact@mail.example", mail.getTo());
    assertEquals("موضوع...", mail.getSubject());
    assertEquals("متن...", mail.getBody());
    assertEquals("ایمیل به شیمیار یا آرمان اپ", ShadowToast.getTextOfLatestToast());
    // Once another second has passed, the menu has folded and its buttons are no longer attached.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(contactButtons().isEmpty());

    openContactMenu().get(1).performClick();
    Intent sms = started();
    assertEquals(Intent.ACTION_SENDTO, sms.getAction());
    assertEquals("smsto:+989000000000", sms.getDataString());

    // No idle follows the SMS click, so the buttons found by this scan are the ones from the menu
    // reopened just before.
    contactButtons().get(2).performClick();
    Intent dial = started();
    assertEquals(Intent.ACTION_DIAL, dial.getAction());
    assertEquals("tel:09000000000", dial.getDataString());
    assertEquals("تلفن ...", ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(contactButtons().isEmpty());
  }

  @Test
  public void googleButtonLoadsGoogle() {
    activity.findViewById(R.id.fab2).performClick();
    assertEquals("https://www.google.com/", shadowOf(webView).getLastLoadedUrl());
    assertEquals(title(R.string.google), activity.getTitle().toString());
  }

  @Test
  public void shareButtonSharesCurrentUrl() {
    activity.findViewById(R.id.fab3).performClick();
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("http://site.example/", share.getStringExtra(Intent.EXTRA_TEXT));
  }

  @Test
  public void backClosesDrawerThenStepsBackThenExitsOnSecondPressWithinTwoSeconds() {
    // Two history entries give the WebView somewhere to go back to, so the second press steps back
    // instead of counting toward exit.
    shadowOf(webView).pushEntryToHistory("http://site.example/");
    shadowOf(webView).pushEntryToHistory("https://ptable.com/");
    activity.setTitle(R.string.ptable);

    // With the drawer open, the first press only closes it and goBack is not called.
    drawer.openDrawer(GravityCompat.START, false);
    activity.onBackPressed();
    settle();
    assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    assertEquals(0, shadowOf(webView).getGoBackInvocations());

    activity.onBackPressed();
    assertEquals(1, shadowOf(webView).getGoBackInvocations());
    assertEquals(title(R.string.kimicalplus), activity.getTitle().toString());
    assertFalse(activity.isFinishing());

    // Waiting 2.1 s puts the next press outside the two-second window, so that press does not
    // finish the activity; the press 1.5 s after it falls inside the window and does.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    activity.onBackPressed();
    assertFalse(activity.isFinishing());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    activity.onBackPressed();
    assertTrue(activity.isFinishing());
  }

  @Test
  public void webLinksLoadInPlaceOthersOpenAppsAndProgressDialogShowsPerPage() {
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.onPageFinished(webView, "http://site.example/"); // not started here: no crash
    // An http URL is handled in place: the method returns true, the WebView loads it, and no
    // intent is started.
    assertTrue(client.shouldOverrideUrlLoading(webView, "http://site.example/a"));
    assertEquals("http://site.example/a", shadowOf(webView).getLastLoadedUrl());
    assertNull(started());

    // A tel: URL is also consumed, but as an ACTION_VIEW intent, and the WebView keeps its last
    // URL.
    assertTrue(client.shouldOverrideUrlLoading(webView, "tel:09000000000"));
    Intent dial = started();
    assertEquals(Intent.ACTION_VIEW, dial.getAction());
    assertEquals("tel:09000000000", dial.getDataString());
    assertEquals("http://site.example/a", shadowOf(webView).getLastLoadedUrl());

    // The dialog is compared by identity: a resource loaded during the page reuses it, and so does
    // one loaded after the page has finished, while the next onPageStarted shows a new one.
    client.onPageStarted(webView, "http://site.example/a", null);
    Dialog first = ShadowDialog.getLatestDialog();
    assertTrue(first instanceof ProgressDialog && first.isShowing());
    client.onLoadResource(webView, "http://site.example/a.js");
    assertTrue(first == ShadowDialog.getLatestDialog());
    client.onPageFinished(webView, "http://site.example/a");
    assertFalse(first.isShowing());
    client.onLoadResource(webView, "http://site.example/late.js");
    assertTrue(first == ShadowDialog.getLatestDialog());

    client.onPageStarted(webView, "http://site.example/b", null);
    assertTrue(first != ShadowDialog.getLatestDialog() && ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void downloadAsksForStorageThenIsQueuedWithDownloadManager() {
    String url = "http://site.example/files/table.pdf";
    // The cookie is stored for this URL so that the listener can copy it into the download
    // request's headers.
    CookieManager.getInstance().setCookie(url, "session=42");
    ShadowDownloadManager manager =
        shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    DownloadListener listener = shadowOf(webView).getDownloadListener();
    // Without the storage permission the first call only asks for it, and the request count stays
    // at zero.
    listener.onDownloadStart(url, "Agent/1", null, "application/pdf", 100);
    assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    assertEquals(0, manager.getRequestCount());

    // After the grant, the same call queues exactly one request with DownloadManager.
    shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    listener.onDownloadStart(url, "Agent/1", null, "application/pdf", 100);
    assertEquals(1, manager.getRequestCount());
    ShadowDownloadManager.ShadowRequest request = shadowOf(manager.getRequest(0));
    assertEquals(url, request.getUri().toString());
    // The title is the URL's last path segment, and the destination is that same name under the
    // public Download directory.
    assertEquals("table.pdf", request.getTitle().toString());
    assertTrue(request.getDestination().toString().endsWith("/Download/table.pdf"));
    assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED,
        request.getNotificationVisibility());
    // The headers are matched as text in the string form of the request's header pairs, so this
    // check depends on how the shadow formats that list.
    assertTrue(request.getRequestHeaders().toString().contains("cookie session=42"));
    assertTrue(request.getRequestHeaders().toString().contains("User-Agent Agent/1"));
    assertEquals("در حال دانلود فایل", ShadowToast.getTextOfLatestToast());
  }
}
