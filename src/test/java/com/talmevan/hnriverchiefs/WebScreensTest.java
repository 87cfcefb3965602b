/*
 * Checks, under Robolectric, that the app's web-backed screens load the expected page from the
 * test server with a valid token and show the right title. Each check builds an Intent with open,
 * launches it through start, finds the screen's WebView with a depth-first search, and hands the
 * WebView's last loaded URL to assertPage, which checks host, path, query values and token in
 * turn. One test drives MainActivity's statistics and mine tabs and the screens the mine items
 * open. Another exercises the banner WebView's link handling and Back key, then a news fragment
 * whose URL is only a token query. The first two tests log in first, because the userId and addvcd
 * values they expect belong to that user.
 */
package com.talmevan.hnriverchiefs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.ProblemAllActivity;
import com.talmevan.hnriverchiefs.ui.ProblemBillActivity;
import com.talmevan.hnriverchiefs.ui.RiverMsgActivity;
import com.talmevan.hnriverchiefs.ui.ShuiZhiActivity;
import com.talmevan.hnriverchiefs.ui.WaitForToCheckActivity;
import com.talmevan.hnriverchiefs.ui.daily.BannerDetailsActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.AssignedThingListActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.CPPCCMonitorActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.DeputiesMonitorActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.HistoryActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.MyRiverActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.MyRiverActivity2;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemInfoActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemWaitForAcceptActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.RiverChiefsNameListActivity;
import com.talmevan.hnriverchiefs.ui.daily.news.DetailActivity;
import com.talmevan.hnriverchiefs.ui.daily.news.PatrolNewsActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.ExperienceExchangeActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.KeyAttentionActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.ListActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.NewsInformationActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.NoticeActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.OutsideBoxActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.PeopleHeartActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.PoliciesRegulationsActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.RankActivity;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.WhiteSeaRiverActivity;
import com.talmevan.hnriverchiefs.ui.index.MineFragment;
import com.talmevan.hnriverchiefs.ui.index.NewsDynamicFragment;
import com.talmevan.hnriverchiefs.ui.index.StatisticsFragment;
import com.talmevan.hnriverchiefs.ui.mine.AboutActivity;
import com.talmevan.hnriverchiefs.ui.mine.AccountSetActivity;
import com.talmevan.hnriverchiefs.ui.mine.JuniorRiverChiefsActivity;
import com.talmevan.hnriverchiefs.ui.mine.MineActivity;
import com.talmevan.hnriverchiefs.ui.mine.ScoreExchangeActivity;
import com.talmevan.hnriverchiefs.ui.patrol.problems.ChooseRiverActivity2;
import com.talmevan.hnriverchiefs.ui.patrol.problems.InspectionContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.math.BigInteger;
import java.security.MessageDigest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebScreensTest extends AppTestBase {

    /**
     * Builds an explicit Intent for cls from alternating key and value strings, so open(X.class,
     * "title", "t") puts the extra "title" = "t". With no extras it returns a bare Intent. An odd
     * count throws ArrayIndexOutOfBoundsException when it reaches the unpaired key.
     */
    private static Intent open(Class<?> cls, String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int n = 0; n < extras.length; n += 2) {
            i.putExtra(extras[n], extras[n + 1]);
        }
        return i;
    }

    /**
     * Returns v itself when it is a WebView, otherwise the first WebView found depth-first in
     * child order, or null when the subtree has none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        // The instanceof test sits in the loop condition, so a leaf that is not a ViewGroup never
        // enters the loop and falls through to null.
        for (int n = 0; v instanceof ViewGroup && n < ((ViewGroup) v).getChildCount(); n++) {
            WebView w = webView(((ViewGroup) v).getChildAt(n));
            if (w != null) {
                return w;
            }
        }
        return null;
    }

    /** The page's URL: its path under the server, the given query values and a token that fits its tokentime. */
    private void assertPage(WebView web, String path, String... query) throws Exception {
        // Every check below uses the loaded URL as its failure message, so a mismatch shows the
        // full address that was loaded.
        String url = shadowOf(web).getLastLoadedUrl();
        Uri uri = Uri.parse(url);
        // The page must come from the test server's own host and port, not from some fixed
        // address.
        assertEquals(url, Uri.parse(server.url()).getAuthority(), uri.getAuthority());
        // Runs of slashes are collapsed before comparing, so a path built as
        // "/HN_RiverSystem//pages/qiandao.jsp" still matches "pages/qiandao.jsp".
        assertEquals(url, "/HN_RiverSystem/" + path, uri.getPath().replaceAll("/+", "/"));
        // Each expected entry is "key=value" split on '='. Only the text between the first and
        // second '=' is compared, so expected values must not contain '='. A parameter missing
        // from the URL reads as null and fails.
        for (String q : query) {
            assertEquals(url, q.split("=")[1], uri.getQueryParameter(q.split("=")[0]));
        }
        // Every page checked here must carry both tokentime and token parameters.
        assertToken(uri);
    }

    private static void assertToken(Uri uri) throws Exception {
        // The expected token is the lowercase hex MD5 of the decimal string tokentime * 5 - 1799;
        // for example, tokentime 1000 gives the string "3201". The BigInteger with signum 1 keeps
        // the digest positive, and %032x restores any leading zeros. A missing or non-numeric
        // tokentime throws NumberFormatException.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5")
                .digest((Long.parseLong(uri.getQueryParameter("tokentime")) * 5 - 1799 + "").getBytes("UTF-8"))));
        assertEquals(md5, uri.getQueryParameter("token"));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The activity class is read from the Intent's component, so one helper can launch the
        // screen of any row. The unchecked cast is why the method carries the suppression.
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume until it is visible, so the
        // startup page load has already happened when the asserts run.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String title(Activity a) {
        // Each screen passed here must have a TextView with id text_title; for any other view the
        // cast or lookup fails.
        return ((TextView) a.findViewById(R.id.text_title)).getText().toString();
    }

    @Test
    public void webScreensLoadTheirPagesWithTokenAndTitle() throws Exception {
        // u and a below are the values the pages must carry for the user logged in here.
        loggedIn("zhangsan");
        // page is the title the test reports as received from the WebView, for rows whose screen
        // takes its title from the page.
        String u = "userId=u1001", a = "addvcd=460105", page = "页面标题";
        // {intent, page path, title shown (null: the page's own title), query values}
        Object[][] rows = {
                {open(MineActivity.class), "pages/qiandao.jsp", null, u},
                {open(JuniorRiverChiefsActivity.class), "pages/patrol_problem/tree.html", null, u},
                {open(ScoreExchangeActivity.class), "pages/integral/integral.html", null, u},
                {open(HistoryActivity.class), "pages/patrol_problem/historyReport.html", null, u},
                {open(MyRiverActivity.class), "pages/mine/myriver.html", null, u},
                {open(MyRiverActivity2.class), "pages/problem/XinLiuCheng/fuHe.jsp", null, "userId=60000594", "addvcd=440106"},
                {open(RiverMsgActivity.class, "title", "河湖名录", "type", "河湖名录"), "pages/river/riverinfo.html", "河湖名录"},
                {open(ShuiZhiActivity.class), "pages/river/waterquality.html", null},
                {open(RiverChiefsNameListActivity.class, "title", "河长名录", "type", "河长名录"),
                        "mobile/page/routines/RiverchiefDirectories.html", "河长名录", u, a},
                {open(ProblemInfoActivity.class, "title", "事务公开", "type", "事务公开"), "pages/problem/areaProblem.jsp", "事务公开", u, a},
                {open(ProblemAllActivity.class), "pages/problem/myProblem.jsp", "我的提交", u},
                {open(ProblemWaitForAcceptActivity.class, "title", "处理中", "addvcd", "460105").putExtra("type", 2),
                        "pages/patrol_problem/problem_list.jsp", "处理中", u, "type=2"},
                {open(WaitForToCheckActivity.class), "pages/patrol_problem/dfu_list.jsp", "待复核", u},
                {open(ProblemBillActivity.class), "pages/patrol_problem/account_list.jsp", "问题挂账", u},
                {open(AssignedThingListActivity.class), "pages/problem/assigned_list.jsp", null, u, a},
                {open(CPPCCMonitorActivity.class), "pages/supervise/tabs_zxjd.jsp", "政协监督", u, a},
                {open(DeputiesMonitorActivity.class), "pages/supervise/tabs.jsp", "人大监督", u, a},
                {open(DetailActivity.class, "problemId", "P7"), "pages/problem/problem_detail_home.jsp", null, u, "problemId=P7"},
                {open(PatrolNewsActivity.class, "url", server.url() + "HN_RiverSystem/pages/news/patrol.html?id=9"),
                        "pages/news/patrol.html", null, u, "id=9"},
                {open(InspectionContentActivity.class), "pages/patrol_problem/inspectionContent.html", null},
                {open(ChooseRiverActivity2.class), "pages/riverInfo/selectRiverList.html", null, u},
                {open(NewsInformationActivity.class, "title", "新闻动态"), "pages/patrol_problem/newsInformation.html", "新闻动态", u},
                {open(ExperienceExchangeActivity.class, "title", "经验交流"), "pages/patrol_problem/experienceExchange.html", "经验交流", u},
                {open(KeyAttentionActivity.class, "title", "重点关注"), "pages/patrol_problem/notesRiverLength.html", "重点关注", u},
                {open(ListActivity.class, "title", "红黑榜"), "pages/patrol_problem/redBlackList.html", "红黑榜", u},
                {open(NoticeActivity.class, "title", "通知公告"), "pages/patrol_problem/noticeAnnouncement.html", "通知公告", u},
                {open(OutsideBoxActivity.class, "title", "盒外交流"), "pages/patrol_problem/outsideBox.html", "盒外交流", u},
                {open(PeopleHeartActivity.class, "title", "民心集合"), "pages/problem/folk/folkRiverHeight.jsp", "民心集合", u},
                {open(PoliciesRegulationsActivity.class, "title", "政策法规"), "pages/patrol_problem/policiesRegulations.html", "政策法规", u},
                {open(RankActivity.class, "title", "排名榜单"), "pages/integral/rank.html", "排名榜单", u},
                {open(WhiteSeaRiverActivity.class), "pages/supervise/tabs_bhmc.jsp", null, u, a},
        };
        // The rows run in order inside one test, so the first failing row stops the rest.
        for (Object[] row : rows) {
            Intent intent = (Intent) row[0];
            // declared in the manifest (throws if not), then started
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
            Activity screen = start(intent);
            WebView web = webView(screen.getWindow().getDecorView());
            // Everything after the third column is a query expectation. A three-column row checks
            // only path and token, while a row ending with u and a yields two entries.
            String[] query = new String[row.length - 3];
            System.arraycopy(row, 3, query, 0, query.length);
            assertPage(web, (String) row[1], query);
            // When a row has no fixed title, the screen must show whatever title the page reports.
            // The test fires onReceivedTitle on the WebView's chrome client with page and then
            // expects text_title to equal it.
            if (row[2] == null) {
                shadowOf(web).getWebChromeClient().onReceivedTitle(web, page);
            }
            // The short class name is the failure message, so a wrong title points at its screen.
            assertEquals(intent.getComponent().getShortClassName(), row[2] == null ? page : row[2], title(screen));
        }
    }

    @Test
    public void statisticsAndMineTabs() throws Exception {
        loggedIn("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                open(MainActivity.class).putExtra("type", 1)).setup().get();
        ((RadioButton) main.findViewById(R.id.rb_statics)).setChecked(true);
        // Checking the radio button queues the tab switch, and idling the main looper runs it, so
        // the fragment is shown before fragment() looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        // The statistics page must carry both the user's id and their addvcd.
        assertPage(webView(fragment(main, StatisticsFragment.class).getView()),
                "pages/Statistics/statisticsAll.jsp", "userId=u1001", "addvcd=460105");

        ((RadioButton) main.findViewById(R.id.rb_mine)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        View mine = fragment(main, MineFragment.class).getView();
        assertEquals("张三", ((TextView) mine.findViewById(R.id.name)).getText().toString());
        // The level line must show the user's roleNames exactly as the server holds them.
        assertEquals(server.user("zhangsan").get("roleNames"), ((TextView) mine.findViewById(R.id.level)).getText().toString());
        // {clicked item, screen it opens, its page (null: not a web screen)}
        Object[][] items = {
                {R.id.ll_jd, MineActivity.class, "pages/qiandao.jsp"},
                {R.id.junior_riverchiefs, JuniorRiverChiefsActivity.class, "pages/patrol_problem/tree.html"},
                {R.id.my_patrol, HistoryActivity.class, "pages/patrol_problem/historyReport.html"},
                {R.id.my_river, MyRiverActivity.class, "pages/mine/myriver.html"},
                {R.id.score_exchange, ScoreExchangeActivity.class, "pages/integral/integral.html"},
                {R.id.account_set, AccountSetActivity.class, null},
                {R.id.about, AboutActivity.class, null},
        };
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own launch and not against an earlier one.
        for (Object[] item : items) {
            mine.findViewById((Integer) item[0]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            Activity screen = start(next);
            // Web screens must load their page with the user's id. The other screens only have to
            // stay open once started.
            if (item[2] != null) {
                assertPage(webView(screen.getWindow().getDecorView()), (String) item[2], "userId=u1001");
            } else {
                assertFalse(screen.isFinishing());
            }
        }
        // The permission item leaves the app by opening the system's application details settings
        // for this package.
        mine.findViewById(R.id.permission_setting).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.parse("package:com.talmevan.hnriverchiefs"), settings.getData());
    }

    /**
     * Returns the first fragment of type cls in the activity's support fragment manager and
     * asserts that it is visible. A matching fragment that is hidden fails the assert rather than
     * being skipped. If none is attached, it throws an AssertionError naming the class.
     */
    private static Fragment fragment(FragmentActivity activity, Class<?> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                assertTrue(f.isVisible());
                return f;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not shown");
    }

    @Test
    public void myWebviewAddsTokenHandsLinksToTheSystemAndGoesBack() throws Exception {
        // The banner screen receives a full server URL, and the page must load that path with a
        // token added. No login is needed here.
        String news = server.url() + "HN_RiverSystem/pages/news/1.html";
        Activity banner = start(open(BannerDetailsActivity.class, "url", news));
        WebView web = banner.findViewById(R.id.wb_view);
        ShadowWebView shadow = shadowOf(web);
        assertPage(web, "pages/news/1.html");
        WebViewClient client = shadow.getWebViewClient();
        // Non-web links are not loaded in the view. shouldOverrideUrlLoading returns true and
        // starts an ACTION_VIEW intent with the same data string, so the system handles the link.
        for (String link : new String[]{"mailto:hz@example.org", "tel:10086", "geo:20.0,110.3"}) {
            assertTrue(client.shouldOverrideUrlLoading(web, link));
            Intent view = shadowOf(banner).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(link, view.getDataString());
        }
        // A link back to the server also returns true, but the view loads it itself with a fresh
        // token, which assertPage checks on the new URL.
        assertTrue(client.shouldOverrideUrlLoading(web, server.url() + "HN_RiverSystem/pages/news/2.html"));
        assertPage(web, "pages/news/2.html");

        // Two history entries leave exactly one step to go back.
        shadow.pushEntryToHistory(news);
        shadow.pushEntryToHistory("2.html");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back goes back once in the page, and the screen stays open.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(banner.isFinishing());
        // With no step left, Back finishes the screen instead.
        web.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(banner.isFinishing());

        // NewsDynamicFragment is hosted in a bare FragmentActivity and added to
        // android.R.id.content with commitNow, so its view exists before the lookup.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, NewsDynamicFragment.getInstance()).commitNow();
        // The loaded URL begins with "?token=", a query with nothing in front of it. Its token
        // must still match its tokentime.
        String blank = shadowOf((WebView) host.findViewById(R.id.wb_view)).getLastLoadedUrl();
        assertTrue(blank, blank.startsWith("?token="));
        assertToken(Uri.parse(blank));
    }
}
