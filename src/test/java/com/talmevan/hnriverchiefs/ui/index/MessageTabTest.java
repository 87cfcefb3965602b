/*
 * Drives the message tab of MainActivity under Robolectric against the test server fixture from
 * AppTestBase. Most tests log in through openTab, which builds the activity, opens the tab and
 * picks a page; page, fragment and chats all read the shared main field, so they need openTab to
 * have run first in the same test. Typed searches, scrolls and pull-downs start asynchronous
 * requests, so each check waits on the adapter count, a toast or the RongIM conversation list. The
 * group members screen and the new-message switch tests build their own activities directly.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talmevan.hnriverchiefs.AppTestBase;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.MainActivity;
import com.talmevan.hnriverchiefs.ui.message.ViewGroupUserActivity;
import com.talmevan.hnriverchiefs.ui.mine.AccountSetActivity;
import com.talmevan.hnriverchiefs.ui.view.MyRefreshLayout;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import riversystem.RiverSystemServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message tab (会话, 通讯录, 工作组), the group members screen and the new-message switch. */
public class MessageTabTest extends AppTestBase {
    /**
     * Reassigned by every openTab call; each test starts with a fresh controller.
     */
    private ActivityController<MainActivity> main;

    /** Logs in, starts the app, checks 消息 and clicks the tab text; returns that page's view. */
    private View openTab(String login, int tab) {
        loggedIn(login);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The tab button must be visible for this user before it is clicked, or the rest of the
        // test would run on the wrong tab.
        View rbUser = main.get().findViewById(R.id.rb_user);
        assertEquals(View.VISIBLE, rbUser.getVisibility());
        rbUser.performClick();
        // Runs the posted fragment work so UserFragment and its child pages exist before page
        // looks them up.
        shadowOf(getMainLooper()).idle();
        return page(tab);
    }

    private View page(int tab) {
        ((ViewGroup) main.get().findViewById(R.id.indicator)).getChildAt(tab).performClick();
        // Lets the ViewPager switch and create the child fragment before its view is read.
        shadowOf(getMainLooper()).idle();
        // The tab index maps 0 to ChatFragment, 1 to ContactsFragment and 2 to GroupFragment; only
        // 0 to 2 are valid.
        return fragment(new Class<?>[]{ChatFragment.class, ContactsFragment.class, GroupFragment.class}[tab]).getView();
    }

    /** A page of the 消息 tab (UserFragment's child) or, for UserFragment, the tab itself. */
    private Fragment fragment(Class<?> page) {
        // Only UserFragment's own child manager is searched, and the first fragment of the wanted
        // class wins.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                if (page == UserFragment.class) return f;
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(p)) return p;
                }
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static String row(ListView list, int i) {
        // A fresh row is built with a null convert view, so rows that are not on screen can be
        // read too; row 0 of the contacts gives for example "张三 13800000001".
        View v = list.getAdapter().getView(i, null, list);
        return ((TextView) v.findViewById(R.id.id_name)).getText() + " " + ((TextView) v.findViewById(R.id.id_number)).getText();
    }

    private static void search(View root, String name, String region, String river) {
        ((EditText) root.findViewById(R.id.keyword)).setText(name);
        ((EditText) root.findViewById(R.id.area_keyword)).setText(region);
        ((EditText) root.findViewById(R.id.river_keyword)).setText(river);
        // The click only starts the request; callers must wait for the adapter to change.
        root.findViewById(R.id.river_search_btn).performClick();
    }

    /** Scrolls so the last row shows; the screen loads the next page 1.5 s later. */
    private static void scrollToEnd(ListView list) {
        list.setSelection(list.getAdapter().getCount() - 1);
        shadowOf(getMainLooper()).idle();
        // 1600 ms is 100 ms more than the 1.5 s load delay, so the delayed request has been sent
        // when this returns.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** A finished pull-down: SwipeRefreshLayout calls this listener when its spinner animation ends, which Robolectric never draws. */
    private static void pullDown(MyRefreshLayout refresh) throws Exception {
        // The listener is a private field of the support SwipeRefreshLayout read by reflection; a
        // different field name throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting refreshing first leaves the layout as a real pull would; tests then wait for
        // isRefreshing to turn false, which proves the screen ended the refresh.
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    /** Back from the chat screen: the 会话 page lists the IM conversations. */
    private ListView chats() {
        // Pausing and resuming the activity makes the 会话 page reload its conversations after a
        // chat was opened.
        main.pause().resume();
        return (ListView) ((ViewGroup) page(0)).getChildAt(0);
    }

    @Test
    public void contactsSearchPageAndStartPrivateChat() throws Exception {
        View root = openTab("zhangsan", 1);
        ListView list = root.findViewById(R.id.listView);
        // The first page of contacts holds 10 rows.
        waitFor(() -> list.getAdapter().getCount() == 10);
        search(root, "张", "", "");
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("张三 13800000001", row(list, 0));

        search(root, "", "秀英区", "");
        // Half the height, so the list is laid out again while the region search is still pending.
        list.layout(0, 0, list.getWidth(), list.getHeight() / 2); // laid out again before the answer, as when the keyboard closes
        waitFor(() -> list.getAdapter().getCount() == 10);
        // With the server down, the next-page request fails.
        server.stop(); // a failed next page is asked for again
        scrollToEnd(list);
        // Gives the failed request time to come back before the server restarts.
        runFor(500);
        // A new server starts and NetUrl is pointed at its URL, so the retry reaches it.
        server = RiverSystemServer.start(0);
        NetUrl.setUrl(server.url());
        // Scrolling to the top and back down asks for the next page again; the count must grow
        // from 10 to 11, so the failed page was not skipped.
        list.setSelection(0);
        shadowOf(getMainLooper()).idle();
        scrollToEnd(list);
        waitFor(() -> list.getAdapter().getCount() == 11);
        assertEquals("蒋平 13900000008", row(list, 10));
        scrollToEnd(list);
        // A third scroll past the 11th row finds no more users and shows a toast.
        waitFor(() -> "没有更多用户了！".equals(ShadowToast.getTextOfLatestToast()));
        list.setSelection(0);
        MyRefreshLayout refresh = root.findViewById(R.id.refresh);
        pullDown(refresh);
        // The pull-down reloads only the first page, so the count drops back to 10 and the spinner
        // stops.
        waitFor(() -> list.getAdapter().getCount() == 10 && !refresh.isRefreshing());

        // Region and river together narrow the list to 2 rows.
        search(root, "", "秀英区", "五源河");
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("王五 13800000003", row(list, 1));
        search(root, "不存在", "", "");
        waitFor(() -> "您搜索的用户不存在！".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown name empties the list as well as showing the toast.
        assertEquals(0, list.getAdapter().getCount());

        search(root, "王", "", "");
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // The first conversation is the private chat with 王五's id just opened from the row.
        Conversation chat = RongIM.getInstance().getConversationList().get(0);
        assertEquals(Conversation.ConversationType.PRIVATE, chat.getConversationType());
        assertEquals("u1003", chat.getTargetId());
        assertEquals("王五", chats().getAdapter().getItem(0));

        search(page(1), "张", "", "");
        // Also checking the name makes sure the list shows the new 张 result and not the single 王
        // row still left from before.
        waitFor(() -> list.getAdapter().getCount() == 1 && row(list, 0).startsWith("张三"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        ListView chats = chats();
        // Opening a second chat puts it first, so 王五 moves to index 1.
        assertEquals("王五", chats.getAdapter().getItem(1));
        chats.performItemClick(chats.getAdapter().getView(1, null, chats), 1, 1);
        // Opening the older chat from the 会话 page brings u1003 back to first place.
        assertEquals("u1003", RongIM.getInstance().getConversationList().get(0).getTargetId());
    }

    @Test
    public void noGroupThenCreateOneAndStartGroupChat() throws Exception {
        View root = openTab("zhaoliu", 2);
        ListView list = (ListView) root;
        // With no groups the list gets one header row.
        waitFor(() -> list.getHeaderViewsCount() == 1);
        assertEquals("您还没有创建过群或加入群", ((TextView) list.getAdapter().getView(0, null, list)).getText());
        int conversations = RongIM.getInstance().getConversationList().size();
        shadowOf(getMainLooper()).idle();
        // A down and an up 10 px inside the header row make a real tap, unlike performItemClick.
        int y = list.getChildAt(0).getTop() + 10;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
        }
        // Waits a second so any delayed click handling has run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        // Tapping the header neither starts an activity nor opens a conversation.
        assertEquals(conversations, RongIM.getInstance().getConversationList().size());

        ((GroupFragment) fragment(GroupFragment.class)).addGroup("巡河 & 保洁=小组");
        // Two entries: the header plus the new group, shown with one member.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("巡河 & 保洁=小组 1人加入", row(list, 1));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Conversation chat = RongIM.getInstance().getConversationList().get(0);
        assertEquals(Conversation.ConversationType.GROUP, chat.getConversationType());
        // A new group's target id is 13 digits.
        assertTrue(chat.getTargetId().matches("\\d{13}"));
        assertEquals("巡河 & 保洁=小组", chats().getAdapter().getItem(0));
    }

    @Test
    public void userType21SearchesNoContactsButSeesGroups() throws Exception {
        View contacts = openTab("wangwu", 1);
        search(contacts, "张", "", "");
        ListView groups = (ListView) page(2);
        waitFor(() -> groups.getAdapter().getCount() == 1);
        // The groups page still loads for this user even though the contacts search gives nothing.
        assertEquals("秀英区河长群 3人加入", row(groups, 0));
        // Leaves time for a late contacts answer before checking that the list stayed empty with
        // no toast.
        runFor(300);
        assertEquals(0, ((ListView) contacts.findViewById(R.id.listView)).getAdapter().getCount());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupMembersAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewGroupUserActivity.class).putExtra("gid", "g1");
        ViewGroupUserActivity members = Robolectric.buildActivity(ViewGroupUserActivity.class, intent).setup().get();
        ListView list = members.findViewById(R.id.listView);
        // Group g1 has 3 members.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("张三 13800000001", row(list, 0));
        assertEquals("孙七 13800000005", row(list, 2));
        server.stop();
        MyRefreshLayout refresh = members.findViewById(R.id.refresh);
        // With the server down, a pull-down must still stop the spinner.
        pullDown(refresh);
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void answersAfterTheAppClosedAreDropped() throws Exception {
        openTab("zhaoliu", 0);
        // The search answer is still on its way when the activity is destroyed.
        search(fragment(ContactsFragment.class).getView(), "不存在", "", "");
        ((ViewGroup) main.get().findViewById(R.id.indicator)).getChildAt(2).performClick();
        main.pause().stop().destroy();
        runFor(1000);
        // No toast means the late answer was dropped.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pagesComeBackWithARebuiltTab() throws Exception {
        openTab("zhaoliu", 2);
        FragmentManager fm = main.get().getSupportFragmentManager();
        Fragment tab = fragment(UserFragment.class);
        // the tab's view is destroyed and made again
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();
        // After detach and attach, page 2 must sit in the view pager of the rebuilt tab view.
        assertSame(main.get().findViewById(R.id.id_viewpager), page(2).getParent());
    }

    @Test
    public void newMessageSwitchIsKeptAndSetsTheReceiveListener() {
        AccountSetActivity set = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        View toggle = set.findViewById(R.id.new_notification_switch);
        // The switch starts checked.
        assertTrue(((android.widget.Checkable) toggle).isChecked());
        toggle.performClick();
        // Clicking stores false under "isHasVoice".
        assertEquals(false, SPUtil.get("isHasVoice", true));
        // With the switch off, the receive listener returns true.
        assertTrue(RongIM.getReceiveMessageListener().onReceived(null, 0));
        set = Robolectric.buildActivity(AccountSetActivity.class).setup().get();
        toggle = set.findViewById(R.id.new_notification_switch);
        // A newly built activity reads the stored value and shows the switch unchecked.
        assertFalse(((android.widget.Checkable) toggle).isChecked());
        toggle.performClick();
        assertEquals(true, SPUtil.get("isHasVoice", true));
        // Switching back on stores true, and the listener returns false.
        assertFalse(RongIM.getReceiveMessageListener().onReceived(null, 0));
    }
}
