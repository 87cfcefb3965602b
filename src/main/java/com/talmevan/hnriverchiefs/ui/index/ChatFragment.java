/*
 * Lists the user's IM conversations by title in a list built in code, with no layout file.
 * onResume reloads the list each time the tab returns, and tapping a row reopens that conversation
 * through RongIM. The only link between a row and its conversation is the shared index in two
 * parallel collections.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 会话 tab: the conversations of the IM service, newest first.
 */
public class ChatFragment extends Fragment {
    private ArrayAdapter<String> adapter;
    /**
     * Holds the same conversations as the adapter rows, in the same order, so a row position
     * indexes straight into this list.
     */
    private List<Conversation> conversations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        ListView list = new ListView(getActivity());
        TextView empty = new TextView(getActivity());
        empty.setText("暂无会话");
        empty.setGravity(Gravity.CENTER);
        root.addView(list);
        root.addView(empty);
        // While the adapter has zero rows the list is hidden and the "暂无会话" text shows in its
        // place.
        list.setEmptyView(empty);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        // A row reopens its conversation, as 通讯录 and 工作组 start one.
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This lookup is only valid because onResume added titles in list order, so
                // position 2 is conversations.get(2). Rows exist only after onResume has set this
                // field, so it is not null when a row is tapped.
                Conversation c = conversations.get(position);
                // Every type other than GROUP, not just PRIVATE, falls through to a private chat.
                if (c.getConversationType() == Conversation.ConversationType.GROUP) {
                    RongIM.getInstance().startGroupChat(getActivity(), c.getTargetId(), c.getConversationTitle());
                } else {
                    RongIM.getInstance().startPrivateChat(getActivity(), c.getTargetId(), c.getConversationTitle());
                }
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first makes each resume replace the rows; without it every return to the tab
        // would append the titles again.
        adapter.clear();
        conversations = RongIM.getInstance().getConversationList();
        for (Conversation conversation : conversations) {
            adapter.add(conversation.getConversationTitle());
        }
    }
}
