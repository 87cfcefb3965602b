/*
 * Drives the Daily board of MainActivity against the test server and checks what it shows and what
 * it opens. Data is seeded through the app's own HttpManager calls, either before the board opens
 * or while it is open. Tests then wait, by polling views with waitFor or by moving the main
 * looper's clock, until badges, lists and banners reflect that data. Screens reached by clicks are
 * taken from the shadow's started intents and built with open, which first checks the target
 * class. The photo tests call a web screen's JavaScript bridge directly, answer the photo picker
 * with files written by photo, and read back the javascript: URL that the screen loads into its
 * page.
 */
package com.talmevan.hnriverchiefs.daily;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.foamtrace.photopicker.PhotoPickerActivity;
import com.talmevan.hnriverchiefs.AppTestBase;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.HttpManager;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.ProblemAllActivity;
import com.talmevan.hnriverchiefs.ui.ProblemBillActivity;
import com.talmevan.hnriverchiefs.ui.RiverMsgActivity;
import com.talmevan.hnriverchiefs.ui.WaitForToCheckActivity;
import com.talmevan.hnriverchiefs.ui.base.BaseWebActivity;
import com.talmevan.hnriverchiefs.ui.daily.BannerDetailsActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemInfoActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.ProblemWaitForAcceptActivity;
import com.talmevan.hnriverchiefs.ui.daily.indexproblem.RiverChiefsNameListActivity;
import com.talmevan.hnriverchiefs.ui.daily.news.DetailActivity;
import com.talmevan.hnriverchiefs.ui.daily.news.MyReportFragment;
import com.talmevan.hnriverchiefs.ui.daily.news.RecentNewsFragment;
import com.talmevan.hnriverchiefs.ui.daily.specialcolumn.NewsInformationActivity;
import com.talmevan.hnriverchiefs.ui.index.DailyFragment;
import com.talmevan.hnriverchiefs.widget.MyWebview;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.bingoogolapple.bgabanner.BGABanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Daily board (first tab of MainActivity) and the screens it opens, for a logged-in user. */
public class DailyBoardTest extends AppTestBase {

    /** Reports a problem through the server's real call: to handler, or processed by the reporter when null. */
    private void report(String userId, String handler, String describe, String time) {
        // When handler is null, the flag argument is "1" and no handler is passed; otherwise the
        // flag is "0". describe + "旁" is the address that the news tab later shows.
        // toBlocking().first() waits for the first result, so the problem is on the server before
        // the caller continues, and a failed call throws here.
        HttpManager.getInstance().uploadProblem("1", time, userId, handler == null ? "1" : "0", 20.03, 110.33, describe + "旁",
                describe, "460105", null, "", null, "0", "0", handler, null, null).toBlocking().first();
    }

    private MainActivity openBoard(String loginName) throws InterruptedException {
        loggedIn(loginName);
        // Every test that uses this helper gets a freshly built MainActivity with the extra type =
        // 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 1)).setup().get();
        runFor(100);
        return main;
    }

    private static String badge(Activity a, int tile) {
        ViewGroup box = (ViewGroup) a.findViewById(tile).getParent();
        // Returns null while the tile's box holds only the tile, so predicates written as
        // "1".equals(badge(...)) keep waiting instead of throwing. Once a second child exists, its
        // text is the badge, even when that child is hidden.
        return box.getChildCount() < 2 ? null : ((TextView) box.getChildAt(1)).getText().toString();
    }

    private static DailyFragment board(MainActivity main) {
        // Returns the first DailyFragment attached to the main activity, or fails when the board
        // is not there.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DailyFragment) return (DailyFragment) f;
        throw new AssertionError("no board");
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static <T extends Activity> T open(Intent intent, Class<T> cls) {
        // A click that launches the wrong screen fails here on the class name, not later on a
        // cast.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static String url(BaseWebActivity screen) {
        // This is the WebView's last load; after the photo bridge answers, it is a javascript: URL
        // rather than the page.
        return shadowOf(screen.mWebView).getLastLoadedUrl();
    }

    @Test
    public void nameWeatherAndBanner() throws Exception {
        MainActivity main = openBoard("zhangsan");
        assertEquals("张三", text(main, R.id.person_name));
        // The weather line is filled in after the board opens, so the test waits for any text
        // before comparing it.
        waitFor(() -> text(main, R.id.weather).length() > 0);
        assertEquals("--℃ | 未知", text(main, R.id.weather));
        BGABanner banner = main.findViewById(R.id.banner);
        // Once both banner items exist, clicking the second item's image starts the details screen
        // with that banner's link as the "url" extra.
        waitFor(() -> banner.getItemCount() == 2);
        banner.setCurrentItem(1);
        banner.getItemImageView(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(server.url() + "HN_RiverSystem/pages/news/detail.html?id=b2", next.getStringExtra("url"));
        BannerDetailsActivity details = open(next, BannerDetailsActivity.class);
        MyWebview web = details.findViewById(R.id.wb_view);
        // The details view appends token and tokentime after the link's own query, so "?id=b2"
        // becomes "?id=b2&token=<32 hex>&tokentime=<digits>".
        assertTrue(shadowOf(web).getLastLoadedUrl().matches(".*/pages/news/detail\\.html\\?id=b2&token=[0-9a-f]{32}&tokentime=\\d+"));
        // A key other than Back is not handled as navigation, so the screen stays open.
        web.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(details.isFinishing());
    }

    @Test
    public void countBadgesRefresh() throws Exception {
        // The first report is the user's own and is handled by them. The second comes from another
        // user and is assigned to the logged-in user.
        report("u1001", null, "河面漂浮垃圾", "2024-05-01 08:30:00");
        report("u1002", "u1001", "岸边倾倒建筑垃圾", "2024-05-02 09:00:00");
        MainActivity main = openBoard("zhangsan");
        // Moving the main looper's clock one second lets delayed loads run before the badges are
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The user's own submissions tile is awaited first, and the other badges are read only
        // once it is set.
        waitFor(() -> "1".equals(badge(main, R.id.tv_no_5)));
        assertEquals("1", badge(main, R.id.tv_no_1));
        assertEquals("1", badge(main, R.id.tv_no_2));
        assertEquals("0", badge(main, R.id.tv_no_4));
        assertEquals("0", badge(main, R.id.tv_no_6));
        // A zero count on tv_no_6 is present as the text "0" but hidden.
        assertEquals(View.GONE, ((ViewGroup) main.findViewById(R.id.tv_no_6).getParent()).getChildAt(1).getVisibility());

        // A second problem assigned to the user is added while the board is open.
        report("u1002", "u1001", "排污口异常", "2024-05-03 09:00:00");
        main.findViewById(R.id.tv_no_1).performClick();
        // Coming back from the tile's screen makes the board reload its counts, even when the
        // result is cancelled, so tv_no_1 goes from 1 to 2.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        waitFor(() -> "2".equals(badge(main, R.id.tv_no_1)));

        // This is the user's second own report.
        report("u1001", "u1002", "河道淤积", "2024-05-04 09:00:00");
        // Calling updateNumMsg directly refreshes the counts without any screen result, and
        // tv_no_5 goes from 1 to 2.
        main.updateNumMsg();
        waitFor(() -> "2".equals(badge(main, R.id.tv_no_5)));
    }

    @Test
    public void rebuiltBoardViewHasItsBadgesAndNewsTabs() throws Exception {
        MainActivity main = openBoard("zhangsan");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Waiting until the first load has set tv_no_1 means the rebuild starts from a filled
        // board.
        waitFor(() -> "0".equals(badge(main, R.id.tv_no_1)));
        FragmentManager fm = main.getSupportFragmentManager();
        DailyFragment board = board(main);
        // the board's view is destroyed and made again
        fm.beginTransaction().detach(board).commitNow();
        fm.beginTransaction().attach(board).commitNow();
        // After reattaching, the new view must get its badge values again, and the news pager must
        // again hold three child views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> "0".equals(badge(main, R.id.tv_no_1)));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.id_stickynavlayout_viewpager)).getChildCount());
    }

    @Test
    public void latestProblemsAndPatrolsArePolled() throws Exception {
        report("u1001", null, "河面漂浮垃圾", "2024-05-01 08:30:00");
        // A patrol on river R001 is stored next to the problem, so the list has one item of each
        // kind.
        HttpManager.getInstance().uploadPatrol("p1", "u1001", true, "2024-05-02 10:00:00", null, "R001", null, null,
                false, 110.3, 20.0, null, null).toBlocking().first();
        MainActivity main = openBoard("zhangsan");
        RecyclerView list = main.findViewById(R.id.patrol_news_recyclerview);
        // The patrol appears first, labelled as a patrol and showing its river section as the
        // position; the problem comes second.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("[巡河]", text(list.getChildAt(0), R.id.news_kind));
        assertEquals("南渡江(秀英段)", text(list.getChildAt(0), R.id.news_position));
        assertEquals("河面漂浮垃圾", text(list.getChildAt(1), R.id.news_describe));

        report("u1002", "u1001", "排污口异常", "2024-05-03 09:00:00");
        // A report made after the board opened is not shown after a short run, so the list does
        // not follow every server change.
        runFor(200);
        assertEquals(2, list.getChildCount());
        // Moving the main looper 120 seconds forward reaches the next poll. After that, the new
        // report is at the top with its reporter's display name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        waitFor(() -> list.getChildCount() == 3);
        assertEquals("排污口异常", text(list.getChildAt(0), R.id.news_describe));
        assertEquals("李四", text(list.getChildAt(0), R.id.news_user));
    }

    @Test
    public void shortcutGridByUserType() throws Exception {
        MainActivity main = openBoard("zhangsan");
        RecyclerView grid = main.findViewById(R.id.index_btns_recyclerview);
        String[] labels = {"河湖名录", "河长名录", "事务公开"};
        Class<?>[] screens = {RiverMsgActivity.class, RiverChiefsNameListActivity.class, ProblemInfoActivity.class};
        // labels, screens and URL fragments share indices. The river list URL carries only a time
        // parameter, while the other two carry userId and addvcd.
        String[] urls = {"pages/river/riverinfo.html?time=", "mobile/page/routines/RiverchiefDirectories.html?userId=u1001&addvcd=460105",
                "pages/problem/areaProblem.jsp?userId=u1001&addvcd=460105"};
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], text(grid.getChildAt(i), R.id.btns));
            grid.getChildAt(i).performClick();
            // The cast requires every screen opened from the grid to extend BaseWebActivity.
            BaseWebActivity screen = (BaseWebActivity) open(shadowOf(main).getNextStartedActivity(), screens[i].asSubclass(Activity.class));
            assertEquals(labels[i], text(screen, R.id.text_title));
            assertTrue(url(screen), url(screen).contains(urls[i]));
        }

        // A second board, opened for another login, gets a one-tile grid, so the grid depends on
        // who is logged in.
        MainActivity other = openBoard("wangwu");
        RecyclerView grid21 = other.findViewById(R.id.index_btns_recyclerview);
        assertEquals(1, grid21.getChildCount());
        assertEquals("事务公开", text(grid21.getChildAt(0), R.id.btns));
    }

    @Test
    public void newsColumnWithUnreadMark() throws Exception {
        MainActivity main = openBoard("zhangsan");
        RecyclerView column = main.findViewById(R.id.special_column_btns_recyclerview);
        View item = column.getChildAt(0);
        assertEquals("新闻动态", text(item, R.id.btns));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The unread mark arrives after a load, which wraps the icon in a new parent. The wait
        // ends when the icon's parent is no longer the item, and the mark is that parent's second
        // child.
        waitFor(() -> item.findViewById(R.id.image).getParent() != item);
        TextView mark = (TextView) ((ViewGroup) item.findViewById(R.id.image).getParent()).getChildAt(1);
        assertEquals("新", mark.getText().toString());
        assertEquals(View.VISIBLE, mark.getVisibility());
        item.performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        // The item is opened for a result from inside a fragment. The support FragmentActivity
        // puts the fragment's index in the upper 16 bits of the request code, so only the low 16
        // bits are compared with 200.
        assertEquals(200, next.requestCode & 0xffff);
        NewsInformationActivity news = open(next.intent, NewsInformationActivity.class);
        assertEquals("新闻动态", text(news, R.id.text_title));
        // The news page must carry the user's id followed directly by the token.
        assertTrue(url(news).contains("pages/patrol_problem/newsInformation.html?userId=u1001&token="));
    }

    @Test
    public void newsTabs() throws Exception {
        report("u1001", null, "河面漂浮垃圾", "2024-05-01 08:30:00");
        report("u1002", "u1001", "排污口异常", "2024-05-03 09:00:00");
        // The first stored problem is the user's own report, and the detail page must receive its
        // id.
        String mine = server.problems().get(0).get("id").toString();
        MainActivity main = openBoard("zhangsan");
        List<RecyclerView> lists = new ArrayList<>();
        // The lists are collected in the child fragment manager's order. The code then takes the
        // first as the user's own reports and the second as the recent news.
        for (Fragment f : board(main).getChildFragmentManager().getFragments())
            if (f instanceof MyReportFragment || f instanceof RecentNewsFragment) lists.add(f.getView().findViewById(R.id.recent_news_recyclerview));
        RecyclerView myList = lists.get(0), recent = lists.get(1);
        // The user's list holds only their own report, while the recent list holds both reports
        // with the newer one first.
        waitFor(() -> myList.getChildCount() == 1 && recent.getChildCount() == 2);
        View row = myList.getChildAt(0);
        assertEquals("河面漂浮垃圾", text(row, R.id.title));
        // The row shows only month and day, cut from the report time.
        assertEquals("05-01", text(row, R.id.time));
        assertEquals("河面漂浮垃圾旁", text(row, R.id.addr));
        assertEquals("排污口异常", text(recent.getChildAt(0), R.id.title));
        row.performClick();
        DetailActivity detail = open(shadowOf(main).getNextStartedActivity(), DetailActivity.class);
        // Clicking the row opens the detail page for that problem id, with the user's id and a
        // time parameter.
        assertTrue(url(detail).contains("pages/problem/problem_detail_home.jsp?problemId=" + mine + "&userId=u1001&time="));

        android.support.design.widget.TabLayout tabs = main.findViewById(R.id.id_stickynavlayout_indicator);
        tabs.getTabAt(2).select();
        android.support.v4.view.ViewPager pager = main.findViewById(R.id.id_stickynavlayout_viewpager);
        // Selecting the third tab moves the pager to index 2.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("重复投诉", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void countTilesOpenTheirPages() throws Exception {
        MainActivity main = openBoard("zhangsan");
        int[] tiles = {R.id.tv_no_1, R.id.tv_no_2, R.id.tv_no_4, R.id.tv_no_5, R.id.tv_no_6, R.id.tv_no_7};
        // All four arrays share indices. The first three tiles open the same screen and differ
        // only by type 1, 2 or 3 in the query. The trailing '&' in each fragment requires more
        // parameters to follow.
        Class<?>[] screens = {ProblemWaitForAcceptActivity.class, ProblemWaitForAcceptActivity.class, ProblemWaitForAcceptActivity.class,
                ProblemAllActivity.class, WaitForToCheckActivity.class, ProblemBillActivity.class};
        String[] titles = {"待受理", "处理中", "已办结", "我的提交", "待复核", "问题挂账"};
        String[] urls = {"problem_list.jsp?userId=u1001&type=1&", "problem_list.jsp?userId=u1001&type=2&", "problem_list.jsp?userId=u1001&type=3&",
                "pages/problem/myProblem.jsp?userId=u1001&", "pages/patrol_problem/dfu_list.jsp?userId=u1001&", "pages/patrol_problem/account_list.jsp?userId=u1001&"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            BaseWebActivity screen = (BaseWebActivity) open(shadowOf(main).getNextStartedActivity(), screens[i].asSubclass(Activity.class));
            assertEquals(titles[i], text(screen, R.id.text_title));
            assertTrue(url(screen), url(screen).contains(urls[i]));
        }
    }

    /**
     * These screens' pages can ask the app for photos through the "android" JavaScript interface,
     * and each one is run through pickOn.
     */
    private static final Class<?>[] BRIDGE_SCREENS = {ProblemInfoActivity.class, ProblemWaitForAcceptActivity.class,
            ProblemBillActivity.class, WaitForToCheckActivity.class};

    /** Opens a bridge screen, lets its page ask for photos and answers the picker with these files. */
    private static BaseWebActivity pickOn(Class<?> cls, String... files) {
        // Every screen gets the same type = 1 and title extras, whatever its class.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("type", 1).putExtra("title", "待受理");
        BaseWebActivity screen = (BaseWebActivity) Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
        ((BaseWebActivity.JsBridge) shadowOf(screen.mWebView).getJavascriptInterface("android")).showUploadActivity("");
        // The bridge call must start PhotoPickerActivity for a result. The answer then carries the
        // chosen paths as a string list under "select_result".
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), pick.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(files))));
        return screen;
    }

    private static String photo(String name) throws Exception {
        // Each file holds a short text body under external storage. mkdirs creates the directory
        // when it is missing, and the absolute path is what the picker result carries.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("photo " + name).getBytes(StandardCharsets.UTF_8));
        return file.getAbsolutePath();
    }

    @Test
    public void photoBridgeUploadsAndAnswersThePage() throws Exception {
        loggedIn("zhangsan");
        String a = photo("a.jpg"), b = photo("b.jpg");
        for (Class<?> cls : BRIDGE_SCREENS) {
            BaseWebActivity screen = pickOn(cls, a, b);
            // The upload result reaches the page as a javascript: URL loaded into the WebView, so
            // polling the last loaded URL shows when the upload has finished.
            waitFor(() -> url(screen).startsWith("javascript:"));
            // The URL has the form getImagePathFromAndroid('local||remote'). Picking a and b must
            // give "a,b" on the left, in picked order, and two server paths on the right.
            Matcher m = Pattern.compile("javascript:getImagePathFromAndroid\\('(.*)\\|\\|(.*)'\\)").matcher(url(screen));
            assertTrue(url(screen), m.matches());
            assertEquals(cls.getSimpleName(), a + "," + b, m.group(1));
            String[] paths = m.group(2).split(",");
            assertEquals(2, paths.length);
            // Each photo gets its own server path, and the server must hold a file at both.
            assertNotEquals(paths[0], paths[1]);
            assertNotNull(server.uploadedFile(paths[0]));
            assertNotNull(server.uploadedFile(paths[1]));
        }
    }

    @Test
    public void photoBridgeWithNothingKeptOrRefused() throws Exception {
        loggedIn("zhangsan");
        // A path with no file behind it is dropped, so both halves come back empty.
        BaseWebActivity bill = pickOn(ProblemBillActivity.class, new File(Environment.getExternalStorageDirectory(), "gone.jpg").getPath());
        waitFor(() -> url(bill).startsWith("javascript:"));
        assertEquals("javascript:getImagePathFromAndroid('||')", url(bill));

        String a = photo("a.jpg");
        // With the server stopped, the upload fails and the screen shows the toast "上传失败". This
        // step comes last because the server stays down for the rest of the test.
        server.stop();
        pickOn(WaitForToCheckActivity.class, a);
        waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
