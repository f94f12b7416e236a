/*
 * Turns the screen into an in-app browser for a fixed set of chemistry and social sites, with a
 * left and a right navigation drawer, a circular floating contact menu and two more floating
 * buttons. onCreate sets up every view and then loads the home page through startWebView, which
 * installs the link-handling client, the loading dialog, the zoom settings and the DownloadManager
 * listener. Drawer and button handlers then either call startWebView again or call loadUrl
 * directly on the one shared webView field, while t.me entries hand off to outside apps. The back
 * key closes an open drawer first, then steps back in history and opens a two-second exit window.
 */
package ir.brarano.kimicalplus;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import co.ronash.pushe.Pushe;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the listener for the left drawer itself; the right drawer gets its own anonymous
 * listener inside onCreate, so the two menus are handled by separate code.
 */
public class MainActivity extends AppCompatActivity

    implements NavigationView.OnNavigationItemSelectedListener {

  //نمایش صفحات و ایجاد واسط
  private WebChromeClient chromeClient;
  DrawerLayout drawer;
  HashMap<String, List<String>> expandableListDetail;
  List<String> expandableListTitle;
  private ExpandableListView mDrawerListView;
  private View mFragmentContainerView;
  /**
   * The single WebView that every menu handler, floating button and the back key work on; onCreate
   * assigns it, and it must be set before startWebView runs, since that method calls it straight
   * away.
   */
  private WebView webView;
  private WebViewClient webViewClient;
  private int mCurrentSelectedPosition = 0;

  ArrayList<String> groupItem = new ArrayList<String>();
  ArrayList<Object> childItem = new ArrayList<Object>();

  //دکمه بازگشت
  boolean doubleBackToExitPressedOnce = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Push notifications are set up before the layout is inflated, so this call does not depend on
    // any view in activity_main.
    Pushe.initialize(this,true); //ادغام پوشه نوتیفیکیشن
    setContentView(R.layout.activity_main);

    Toolbar toolbar = findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    //fab main
    FloatingActionButton fab = findViewById(R.id.fab);
    //--------------------expanBotton---------------------------------
    SubActionButton.Builder subButtonBuilder = new SubActionButton.Builder(this);

    //phone
    ImageView iconTel = new ImageView(this);
    iconTel.setImageResource(R.mipmap.ic_phone);
    SubActionButton buttonTel = subButtonBuilder.setContentView(iconTel).build();

    //email
    ImageView iconEmail = new ImageView(this);
    iconEmail.setImageResource(R.mipmap.ic_email);
    SubActionButton buttonEmail = subButtonBuilder.setContentView(iconEmail).build();

    //msg
    ImageView iconMsg = new ImageView(this);
    iconMsg.setImageResource(R.mipmap.ic_sms);
    SubActionButton buttonMsg = subButtonBuilder.setContentView(iconMsg).build();

    // The three sub-buttons fan out from the main fab in the order email, SMS, phone; the menu is
    // held as a final local so the click handlers below can close it after they start their
    // intent.
    final FloatingActionMenu fam = new FloatingActionMenu.Builder(this)
        .addSubActionView(buttonEmail)
        .addSubActionView(buttonMsg)
        .addSubActionView(buttonTel)
        .attachTo(fab)
        .build();

    //--------------------------------------
    //listener buttonMsg

    buttonMsg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The smsto scheme with ACTION_SENDTO limits the choice to messaging apps and prefills the
        // recipient; the empty sms_body extra leaves the message text blank for the user.
        Uri uri = Uri.parse("smsto:+989000000000");
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", "");
        startActivity(sendIntent);
      }
    });

    //listener buttonEmail
    buttonEmail.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        final Intent emailIntent = new Intent(Intent.ACTION_VIEW);
        emailIntent.setType("text/plain");
        String to[] = {"contact@mail.example"};
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "موضوع...");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "متن...");
        // Recipient, subject and body are also written into the mailto URI, each encoded with
        // Uri.encode, so an app that reads only the URI still gets all three.
        emailIntent.setData(Uri.parse("mailto:" + to[0] + "?subject=" + Uri.encode("موضوع...") + "&body=" + Uri.encode("متن...")));
        // Wrapping the intent in createChooser makes the system list every matching mail app each
        // time, with the given title, instead of reusing a remembered default.
        startActivity(Intent.createChooser(emailIntent, "ارسال ایمیل به شیمیار یا آرمان اپ ...\nیک سرویس ایمیل انتخاب کنید"));

        //اسنک بار
        Snackbar.make(view, "ارسال ایمیل به شیمیار یا آرمان اپ", Snackbar.LENGTH_LONG)
            .setAction("Action", null).show();
        Toast.makeText(MainActivity.this, "ایمیل به شیمیار یا آرمان اپ", Toast.LENGTH_SHORT).show();
        fam.close(true); //بستم منو فاب
      }
    });

    //listener buttonTel
    buttonTel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_DIAL);
        // ACTION_DIAL only opens the dialer with the number typed in and leaves the user to place
        // the call, so the app needs no call permission for this.
        sendIntent.setData(Uri.parse("tel:" + "09000000000"));
        startActivity(sendIntent);
        Toast.makeText(MainActivity.this, "تلفن ...", Toast.LENGTH_SHORT).show();
        fam.close(true); //بستم منو فاب
      }
    });
    //----------------------------------------

    webView = findViewById(R.id.webView1);
    // These settings are applied before the first startWebView call; startWebView turns JavaScript
    // on again and adds the zoom and viewport settings on top of them.
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    webView.setWebViewClient(new WebViewClient());

    webView.setWebChromeClient(new WebChromeClient());
    // JavaScript is enabled, and pages may also open new windows from script without a user tap.
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
    webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
    // Turning off the gesture requirement lets pages start audio and video as soon as they load.
    webView.getSettings().setMediaPlaybackRequiresUserGesture(false); // auto play true

    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(chromeClient);
    webView.getSettings();
    webView = findViewById(R.id.webView1);
    // The cache mode goes back to the default (use the cache only while entries are valid,
    // otherwise the network) before the connectivity check below decides on the offline mode.
    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    // offline: fall back to cached pages
    if(!isNetworkAvailable())
    {
      // With this mode the WebView uses any cached copy even when it has expired and asks the
      // network only on a miss. The choice is made once here, so it is not re-checked if
      // connectivity changes later.
      webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    }

    // Loading the home page through startWebView, not plain loadUrl, is what installs the custom
    // WebViewClient and download listener. Later handlers that call webView.loadUrl directly rely
    // on this call having run first.
    startWebView("http://site.example/");

    ///// Listen to menu item selection //////
    DrawerLayout drawer =  findViewById(R.id.drawer_layout);
    // The toggle links the left drawer to the toolbar's navigation icon; syncState makes the icon
    // match whether the drawer is open or closed.
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
        this,drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawer.addDrawerListener(toggle);
    toggle.syncState();
    NavigationView navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);

    NavigationView navigationViewRight = findViewById(R.id.nav_view_right);
    // The right drawer's menu, which onOptionsItemSelected opens, is handled here and not by the
    // activity's own onNavigationItemSelected.
    navigationViewRight.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
      @SuppressWarnings("StatementWithEmptyBody")
      @Override
      public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        // t.me entries start ACTION_VIEW so that a matching outside app or browser opens them. The
        // other entries load in the WebView, either through startWebView, which reinstalls the
        // client and settings, or through loadUrl, which keeps the ones already installed. An id
        // that matches no branch loads nothing, but the drawer still closes.
        if (id == R.id.nav_telegram) {
          Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/example_channel"));
          startActivity(openURL);
          // The title changes to the chosen entry even for entries whose content opens in another
          // app, while the WebView keeps the previous page.
          setTitle(getResources().getText(R.string.telegram));
          Toast.makeText(MainActivity.this, "تلگرام آرمان اپ", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_in) {
          startWebView("https://www.linkedin.com/in/example-profile/");
          setTitle(getResources().getText(R.string.linkdin));
          Toast.makeText(MainActivity.this, "لینکدین", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_pintrest) {
          startWebView("https://www.pinterest.com/example-profile/");
          setTitle(getResources().getText(R.string.pinterest));
          Toast.makeText(MainActivity.this, "پینترست", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_insta) {
          startWebView("https://www.instagram.com/example_apps/");
          setTitle(getResources().getText(R.string.instagram));
          Toast.makeText(MainActivity.this, "اینستاگرام", Toast.LENGTH_SHORT).show();
        }  else if (id == R.id.nav_insta2) {
          startWebView("https://www.instagram.com/example__apps/");
          setTitle(getResources().getText(R.string.instagram));
          Toast.makeText(MainActivity.this, "اینستاگرام", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_about) {
          webView.loadUrl("file:///android_asset/html/about.html");
          setTitle(getResources().getText(R.string.about));
          Toast.makeText(MainActivity.this, "درباره", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_bio) {
          webView.loadUrl("http://site.example/about-me/");
          setTitle(getResources().getText(R.string.bio));
          Toast.makeText(MainActivity.this, "بیوگرافی", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_tumblr) {
          webView.loadUrl("https://example-blog.tumblr.com/");
          setTitle(getResources().getText(R.string.tumblr));
          Toast.makeText(MainActivity.this, "تامبلر", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_face) {
          webView.loadUrl("https://www.facebook.com/ExampleApps/");
          setTitle(getResources().getText(R.string.facebook));
          Toast.makeText(MainActivity.this, "فیسبوک", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_twit) {
          webView.loadUrl("https://twitter.com/Example_apps");
          setTitle(getResources().getText(R.string.twitter));
          Toast.makeText(MainActivity.this, "تویتر", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_plus) {
          webView.loadUrl("http://google.com/+exampleuser");
          setTitle(getResources().getText(R.string.plus));
          Toast.makeText(MainActivity.this, "گوگل پلاس", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_help) {
          webView.loadUrl("http://site.example/app/");
          setTitle(getResources().getText(R.string.help));
          Toast.makeText(MainActivity.this, "راهنمای استفاده", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_coo) {
          webView.loadUrl("http://site.example/coo/");
          setTitle(getResources().getText(R.string.assist));
          Toast.makeText(MainActivity.this, "همکاری با وب سایت شیمی شیمیار", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_aparat) {
          webView.loadUrl("https://www.aparat.com/example_user");
          setTitle(getResources().getText(R.string.aparat));
          Toast.makeText(MainActivity.this, "آرمان اپ در آپارات", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.nav_telegrambook) {
          Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/BazarSchool"));
          startActivity(openURL);
          setTitle(getResources().getText(R.string.telegram));
          Toast.makeText(MainActivity.this, "تلگرام بازار مدرسه و دانشگاه", Toast.LENGTH_SHORT).show();
        }else if (id == R.id.nav_telegramics) {
          Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/BxEmWz5Y3KPE5cByC0r7qg"));
          startActivity(openURL);
          setTitle(getResources().getText(R.string.telegram));
          Toast.makeText(MainActivity.this, "تلگرام انجمن شیمی ایران", Toast.LENGTH_SHORT).show();
        }else if (id == R.id.nav_telegramkhoz) {
          Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/B-yuykD__geVglp1MRz8GA"));
          startActivity(openURL);
          setTitle(getResources().getText(R.string.telegram));
          Toast.makeText(MainActivity.this, "تلگرام گروه شیمی خوزستان", Toast.LENGTH_SHORT).show();
        }else if (id == R.id.nav_telegramhome) {
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/BDDeFz8AuetR530UzNr8jg"));
        startActivity(openURL);
        setTitle(getResources().getText(R.string.telegram));
        Toast.makeText(MainActivity.this, "تلگرام گروه خانه شیمی", Toast.LENGTH_SHORT).show();
      }else if (id == R.id.nav_telegrammaj) {
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/BeH1SjvA8IT3-xs0m7nnTw"));
        startActivity(openURL);
        setTitle(getResources().getText(R.string.telegram));
        Toast.makeText(MainActivity.this, "تلگرام گروه مجمع شیمیدانان ایران", Toast.LENGTH_SHORT).show();
      }else if (id == R.id.nav_telegramyazd) {
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/BTCax0E9em7DHjE3gVOtvw"));
        startActivity(openURL);
        setTitle(getResources().getText(R.string.telegram));
        Toast.makeText(MainActivity.this, "تلگرام گروه شیمی یزد", Toast.LENGTH_SHORT).show();
      }else if (id == R.id.nav_lab) {
        Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/AAAAAEKAmObQ0YXAyisgTA"));
        startActivity(openURL);
        setTitle(getResources().getText(R.string.telegram));
        Toast.makeText(MainActivity.this, "تلگرام شیمی و آزمایشگاه", Toast.LENGTH_SHORT).show();
        }else if (id == R.id.nav_film) {
          Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/chemfilm"));
          startActivity(openURL);
          setTitle(getResources().getText(R.string.telegram));
          Toast.makeText(MainActivity.this, "تلگرام فیلم های شیمی", Toast.LENGTH_SHORT).show();
        }else if (id == R.id.nav_doc) {
          Intent openURL = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("https://t.me/joinchat/E1gOpBYtej87wouSaU1tWA"));
          startActivity(openURL);
          setTitle(getResources().getText(R.string.telegram));
          Toast.makeText(MainActivity.this, "تلگرام جزوه های شیمی", Toast.LENGTH_SHORT).show();
        }


        // This menu sits in the END (right) drawer, so that side is closed; returning true marks
        // the item as handled and shows it as selected.
        DrawerLayout drawerLayout =findViewById(R.id.drawer_layout);
        drawerLayout.closeDrawer(GravityCompat.END);

        return true;
      }
    });

    FloatingActionButton googleFab = findViewById(R.id.fab2);
    googleFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Loads the search page into the current client; the title and a toast confirm the switch.
        webView.loadUrl("https://www.google.com/");
        setTitle(getResources().getText(R.string.google));
        Toast.makeText(MainActivity.this, "گوگل", Toast.LENGTH_SHORT).show();
      }
    });

    FloatingActionButton shareFab = findViewById(R.id.fab3);
    shareFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //@@@-------------share---------------------------
        String url=webView.getOriginalUrl();

        // ACTION_SEND with type text/plain offers every app that accepts shared text; the chooser
        // title is shown each time.
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT,url);
        startActivity(Intent.createChooser(sharingIntent,"در میان گذارید..." ));
        Toast.makeText(MainActivity.this, "اشتراک گذاری", Toast.LENGTH_SHORT).show();
      }
    });

  }

  /**
   * Reports whether the system has an active network at all. onCreate uses it to decide whether
   * pages come from the cache first.
   */
  private boolean isNetworkAvailable() {
    ConnectivityManager connectivityManager
        = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
    // getActiveNetworkInfo returns null when there is no default network, for example in airplane
    // mode with Wi-Fi off, and in that case this method returns false.
    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
    return activeNetworkInfo != null;
  }

  /**
   * Every call installs a fresh client, resets the zoom and viewport settings, replaces the
   * download listener and then loads the given URL. Calling it once per section keeps link
   * handling and downloads the same, whichever menu opened the page.
   */
  private void startWebView(String url) {

    //Create new webview Client to show progress dialog
    //When opening a url or click on link

    webView.setWebViewClient(new WebViewClient() {
      // Belongs to this client instance only; null means no dialog is showing, and each
      // startWebView call starts with a new client whose dialog is null.
      ProgressDialog progressDialog;

      //If you will not use this method url links are opened in a new browser not in webview
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Web and file links load back into this same WebView; other schemes (tel:, mailto:, tg:)
        // go to the app that handles them, or load here as before when none does. Returning true
        // stops the default handling.
        if (URLUtil.isValidUrl(url)) {
          view.loadUrl(url);
        } else {
          try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
          } catch (ActivityNotFoundException e) {
            view.loadUrl(url);
          }
        }
        return true;
      }

      //Show loader on url load
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Shown when a page starts, not per resource, so a resource that loads after the page has
        // finished brings up no dialog; the null check gives one dialog per page load.
        if (progressDialog == null) {
          progressDialog = new ProgressDialog(MainActivity.this);
          progressDialog.setMessage("بارگیری...");
          progressDialog.show();
        }
      }

      public void onPageFinished(WebView view, String url) {
        try {
          // If a page finishes without having started here, the dialog is still null and the
          // catch below absorbs the resulting exception. Resetting it to null afterwards lets the
          // next page show a new dialog.
          if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }

    });

    webView.getSettings().setJavaScriptEnabled(true); // enable javascript

    // Pinch zoom is allowed, and the on-screen zoom buttons are shown as well.
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setDisplayZoomControls(true);

    // Together these lay the page out at its full desktop width and then zoom out so the whole
    // width fits the screen on first load.
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);

    // Scrollbars are drawn over the content edge without taking layout width, and they fade when
    // scrolling stops.
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setScrollbarFadingEnabled(true);

    webView.getSettings().setBuiltInZoomControls(true);

    webView.setDownloadListener(new DownloadListener() {
      public void onDownloadStart(String url, String userAgent,
                                  String contentDisposition, String mimetype,
                                  long contentLength) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
      }
    });


      // replaces the listener above: downloads go through DownloadManager
      webView.setDownloadListener(new DownloadListener() {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype,
                                    long contentLength) {
          // Saving to the public Downloads folder needs the storage permission, which Android 6 and
          // later grant at run time: until it is granted, the user is asked and taps the link again.
          if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return;
          }

          // The download goes to the system DownloadManager, so it keeps running after this
          // activity is paused or closed.
          DownloadManager.Request request = new DownloadManager.Request(
              Uri.parse(url));

          request.setMimeType(mimetype);
          // Cookies for this URL are copied from the WebView's cookie store, and the WebView's
          // user agent is sent too, so a server that needs the logged-in session sees the same
          // client the page used.
          String cookies = CookieManager.getInstance().getCookie(url);
          request.addRequestHeader("cookie", cookies);
          request.addRequestHeader("User-Agent", userAgent);
          request.setDescription("Downloading file...");
          // guessFileName builds the name from Content-Disposition, the URL path and the MIME
          // type; for example, a URL ending in /files/report.pdf with no disposition gives
          // report.pdf. The same name is used again for the saved file below.
          request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimetype));
          // Asks for the finished file to be scanned, so gallery and music apps can see it.
          request.allowScanningByMediaScanner();
          // The notification is shown while the download runs and stays after it completes, so the
          // user can tap it to open the file.
          request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
          // Saves into the shared public Downloads folder, which is why the storage permission
          // check above comes first.
          request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimetype));
          DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
          // enqueue returns at once with the download's id; the transfer runs in the system
          // service, and only the toast below confirms it to the user.
          dm.enqueue(request);
          Toast.makeText(getApplicationContext(), "در حال دانلود فایل",
              Toast.LENGTH_LONG).show();
        }
      });

    String summary = "<html><body>You scored <b>192</b> points.</body></html>";
    webView.loadData(summary, "text/html", null);

    // Loads the page this call was made for, using the client and listener installed above.
    webView.loadUrl(url);

  }

  @Override
  public void onBackPressed() {
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    // The checks run in a fixed order: the left drawer, then the right drawer, then the exit flag.
    // Each one returns, so closing a drawer uses up the press without touching page history or the
    // exit window.
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
      return;
    } else if (drawer.isDrawerOpen(GravityCompat.END)) {
      drawer.closeDrawer(GravityCompat.END);
      return;
    } else if (doubleBackToExitPressedOnce) {
      super.onBackPressed();
      return;
    }

    // A press that closed a drawer ends above; only the others step back and arm the exit flag.
    if (webView.canGoBack()) {
      webView.goBack();
      // WebView history does not keep the titles set by menu handlers, so after stepping back the
      // title goes back to the app name and not to the earlier section's name.
      setTitle(getResources().getText(R.string.kimicalplus));

    }

    // The flag is set even when the press above just went back a page. For example, a press at 0 s
    // goes back one page, and a second press at 1.5 s exits even if more history remains; at 2.5 s
    // it would go back again.
    this.doubleBackToExitPressedOnce = true;
    Toast.makeText(this, "برای بیرون رفتن از برنامه دوباره دکمه ی بک را بزنید. برای ادامه استفاده از منو وارد شوید.", Toast.LENGTH_SHORT).show();
    // The Handler is tied to the main thread, so the reset runs there 2000 ms later and closes the
    // exit window.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        doubleBackToExitPressedOnce = false;
      }
    }, 2000);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.main, menu);
    // Returning true shows the menu; its settings item is used to open the right drawer rather
    // than a settings screen.
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle action bar item clicks here.
    int id = item.getItemId();
    DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);

    //drawer layout
    if (id == R.id.action_settings) {
      // The settings action opens the END (right) drawer, whose items are handled by the listener
      // set in onCreate; the call then still falls through to the superclass.
      drawerLayout.openDrawer(GravityCompat.END);

    }
    return super.onOptionsItemSelected(item);
  }


  //----Navigation Drawer Selection Change Listener-----
  @SuppressWarnings("StatementWithEmptyBody")
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Handle navigation view item clicks here.
    int id = item.getItemId();

    // Left-drawer entries up to compoundchem go through startWebView, so each reinstalls the
    // client and settings; from molview on, entries call loadUrl directly and reuse whatever
    // startWebView last installed. The last four entries all set the title from the same balance
    // string.
    if (id == R.id.nav_kimical) {
      startWebView("http://www.site.example/");
      setTitle(getResources().getText(R.string.kimical));
      Toast.makeText(MainActivity.this, "وب سایت شیمی شیمیار", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_brarano) {
      startWebView("http://www.apps.site.example/");
      setTitle(getResources().getText(R.string.brarano));
      Toast.makeText(MainActivity.this, "مارکت اندرویدی آرمان اپ", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.www_ics_ir) {
      startWebView("https://www.ics.ir/");
      setTitle(getResources().getText(R.string.ics));
      Toast.makeText(MainActivity.this, "انجمن شیمی ایران", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_www_ijcce_ac_ir) {
      startWebView("http://www.ijcce.ac.ir/");
      setTitle(getResources().getText(R.string.ijcce));
      Toast.makeText(MainActivity.this, "مجله شیمی و مهندسی شیمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_chemistrynews) {
      startWebView("http://chemistrynews.ir/");
      setTitle(getResources().getText(R.string.chemistrynews));
      Toast.makeText(MainActivity.this, "پایگاه خبری تحلیلی شیمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_biochemiran) {
      startWebView("http://biochemiran.com/");
      setTitle(getResources().getText(R.string.biochemiran));
      Toast.makeText(MainActivity.this, "انجمن بیوشیمی ایران", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_ptable) {
      startWebView("https://ptable.com/");
      setTitle(getResources().getText(R.string.ptable));
      Toast.makeText(MainActivity.this, "جدول تناوبی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_webelement) {
      startWebView("https://www.webelements.com/");
      setTitle(getResources().getText(R.string.webelement));
      Toast.makeText(MainActivity.this, "جدول تناوبی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_chemicool) {
      startWebView("https://www.chemicool.com/");
      setTitle(getResources().getText(R.string.chemicool));
      Toast.makeText(MainActivity.this, "کمیکول سردتر از صفر مطلق", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_thoughtco) {
      startWebView("https://www.thoughtco.com/chemistry-4133594");
      setTitle(getResources().getText(R.string.thoughtco));
      Toast.makeText(MainActivity.this, "آ تا زد شیمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_chemistryguide) {
      startWebView("http://chemistryguide.org/");
      setTitle(getResources().getText(R.string.chemistryguide));
      Toast.makeText(MainActivity.this, "راهنمای شیمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_chemicalize) {
      startWebView("https://chemicalize.com/");
      setTitle(getResources().getText(R.string.chemicalize));
      Toast.makeText(MainActivity.this, "راهنمای آنی شیمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_khanacademy) {
      startWebView("https://www.khanacademy.org/science/chemistry");
      setTitle(getResources().getText(R.string.khanacademy));
      Toast.makeText(MainActivity.this, "خان آکادمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_chemistryworld) {
      startWebView("https://www.chemistryworld.com/");
      setTitle(getResources().getText(R.string.chemistryworld));
      Toast.makeText(MainActivity.this, "دنیای شیمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_chemoxacuk) {
      startWebView("http://www.chem.ox.ac.uk/");
      setTitle(getResources().getText(R.string.chemoxacuk));
      Toast.makeText(MainActivity.this, "دانشگاه آکسورد", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_harvard) {
      startWebView("https://chemistry.harvard.edu/");
      setTitle(getResources().getText(R.string.harvard));
      Toast.makeText(MainActivity.this, "دانشگاه هاروارد", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_stanford) {
      startWebView("http://chemistry.stanford.edu/");
      setTitle(getResources().getText(R.string.stanford));
      Toast.makeText(MainActivity.this, "شیمی استنفرد", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_berkeley) {
      startWebView("https://chemistry.berkeley.edu/");
      setTitle(getResources().getText(R.string.berkeley));
      Toast.makeText(MainActivity.this, "دانشگاه برکلی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_cambridg) {
      startWebView("https://www.ch.cam.ac.uk/");
      setTitle(getResources().getText(R.string.cambridg));
      Toast.makeText(MainActivity.this, "دانشگاه کمبریج", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_princeton) {
      startWebView("https://chemistry.princeton.edu/");
      setTitle(getResources().getText(R.string.princeton));
      Toast.makeText(MainActivity.this, "دانشگاه پرینستون", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_nebraska) {
      startWebView("https://chem.unl.edu/prospective-graduate");
      setTitle(getResources().getText(R.string.nebraska));
      Toast.makeText(MainActivity.this, "دانشگاه نبراسکا لینکولن", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_toronto) {
      startWebView("http://www.chem.utoronto.ca/");
      setTitle(getResources().getText(R.string.toronto));
      Toast.makeText(MainActivity.this, "دانشگاه تورنتو", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_caltech) {
      startWebView("http://www.cce.caltech.edu/content/chemistry-caltech/");
      setTitle(getResources().getText(R.string.caltech));
      Toast.makeText(MainActivity.this, "دانشگاه کالتک", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_minnesota) {
      startWebView("https://chem.umn.edu/");
      setTitle(getResources().getText(R.string.minnesota));
      Toast.makeText(MainActivity.this, "دانشگاه مینسوتا", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_chicago) {
      startWebView("https://chemistry.uchicago.edu/");
      setTitle(getResources().getText(R.string.chicago));
      Toast.makeText(MainActivity.this, "دانشگاه شیکاگو", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_columbia) {
      startWebView("https://chem.columbia.edu/");
      setTitle(getResources().getText(R.string.columbia));
      Toast.makeText(MainActivity.this, "دانشگاه کلمبیا", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_imperialacuk) {
      startWebView("http://www.imperial.ac.uk/chemistry/");
      setTitle(getResources().getText(R.string.imperialacuk));
      Toast.makeText(MainActivity.this, "کالج سلطنتی لندن", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_compoundchem) {
      startWebView("http://www.compoundchem.com/");
      setTitle(getResources().getText(R.string.compoundchem));
      Toast.makeText(MainActivity.this, "پوسترهای شیمی", Toast.LENGTH_SHORT).show();

    } else if (id == R.id.nav_molview) {
      webView.loadUrl("http://molview.org/");
      setTitle(getResources().getText(R.string.molview));
      Toast.makeText(MainActivity.this, "molview.org/", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_emolecules) {
      webView.loadUrl("https://www.emolecules.com/");
      setTitle(getResources().getText(R.string.emolecules));
      Toast.makeText(MainActivity.this, "www.emolecules.com/", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_chemwriter) {
      webView.loadUrl("https://chemwriter.com/");
      setTitle(getResources().getText(R.string.chemwriter));
      Toast.makeText(MainActivity.this, "chemwriter.com/", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_molbase) {
      webView.loadUrl("http://www.molbase.com/en/index.html/?utm_source=google&utm_medium=cpc&utm_term=chemistry%20search%20engines&gclid=Cj0KCQjwmPPYBRCgARIsALOziAPBc4njPDRm23GhJ8Mzo1o6iBs6RTjwAkaYXEBmXIEtp3rUJMwFxgAaAn3OEALw_wcB");
      setTitle(getResources().getText(R.string.molbase));
      Toast.makeText(MainActivity.this, "www.molbase.com", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_balance) {
      webView.loadUrl("https://www.webqc.org/balance.php");
      setTitle(getResources().getText(R.string.balance));
      Toast.makeText(MainActivity.this, "موازنه واکنش های شیمیایی", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_mass) {
      webView.loadUrl("https://www.webqc.org/mmcalc.php");
      setTitle(getResources().getText(R.string.balance));
      Toast.makeText(MainActivity.this, "محاسبه جرم مولکولی", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_gas) {
      webView.loadUrl("https://www.webqc.org/gaslaws.php");
      setTitle(getResources().getText(R.string.balance));
      Toast.makeText(MainActivity.this, "محاسبه قوانین گاز ها", Toast.LENGTH_SHORT).show();
    } else if (id == R.id.nav_ph) {
      webView.loadUrl("https://www.webqc.org/phsolver.php");
      setTitle(getResources().getText(R.string.balance));
      Toast.makeText(MainActivity.this, "محاسبه پی اچ", Toast.LENGTH_SHORT).show();
    }


    // Left-drawer items live in the START drawer, so that side is closed whichever branch ran,
    // including when no branch matched.
    DrawerLayout drawer = findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    // Returning true marks the tapped item as selected in the left drawer.
    return true;
  }

}
