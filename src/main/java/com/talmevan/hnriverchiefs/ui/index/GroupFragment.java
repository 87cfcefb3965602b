/*
 * Shows the groups the stored user belongs to in a list, and opens a RongIM group chat when a row
 * is tapped. onCreateView builds the view once, initView creates the backing list and its adapter,
 * and loadData posts a Volley request whose response fills that list and refreshes the adapter.
 * addGroup posts a create request and, on a 200 status, empties the list and calls loadData again.
 * The callbacks use datalist, mAdapter, listView and mQueue, so onCreateView must have created
 * them before any request is sent.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupFragment extends Fragment {
    /**
     * Null until the first onCreateView; once set, it is what stops the setup from running a
     * second time.
     */
    private View rootView;
    private BaseAdapter mAdapter;
    /**
     * One map per group with the keys title, groupId and number, filled only by loadData. The
     * adapter and the click listener index into it by row position.
     */
    private ArrayList<HashMap<String, String>> datalist;
    /**
     * Created in onCreateView from the host activity; both request methods add to it.
     */
    private RequestQueue mQueue;
    private ListView listView;
    private TextView addText;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so the request queue, initView and
        // loadData are set up only the first time. Later calls return the same view and list
        // without fetching again.
        if (rootView == null) {
            // The queue must exist before loadData runs, because loadData adds its request to it.
            mQueue = Volley.newRequestQueue(getActivity());
            rootView = inflater.inflate(R.layout.fragment_group, container, false);
            initView();
            loadData();
        }
        return rootView;
    }

    private void initView() {
        datalist = new ArrayList<>();
        listView = rootView.findViewById(R.id.listView);
        // The adapter reads straight from datalist, so any change to the list must be followed by
        // notifyDataSetChanged for the rows to match.
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return datalist.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself rather than the map; row data is read from datalist.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as is, and only a missing one is inflated; both paths
                // then overwrite the two text fields.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_msg_group, parent, false);
                }
                TextView title = convertView.findViewById(R.id.id_name);
                title.setText(datalist.get(position).get("title"));
                TextView number = convertView.findViewById(R.id.id_number);
                // The stored number string gets a fixed suffix, so "12" is shown as "12人加入".
                number.setText(datalist.get(position).get("number") + "人加入");

                return convertView;
            }
        };

        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header views, such as the empty-state header loadData
                // may add. With one header, a tap on position 1 maps to datalist index 0. That
                // header is added as not selectable.
                position -= listView.getHeaderViewsCount();
                Log.i("TAG", "群ID：" + datalist.get(position).get("groupId"));
                RongIM.getInstance().startGroupChat(getActivity(),
                        datalist.get(position).get("groupId"),
                        datalist.get(position).get("title"));

            }
        });

    }

    protected void addGroup(String name) {
        // The new group's id is the current time in milliseconds, written as a decimal string.
        long time = System.currentTimeMillis();
        String groupId = String.valueOf(time);
        // If no userId is stored, the default text "null" is sent as the user id.
        String userId = SPUtil.get("userId", "null").toString();
        Log.i("TAG", "群ID" + groupId);
        // Only the group name is URL-encoded; the user id and group id are put into the query as
        // they are.
        String url = NetUrl.baseUrl + "rong/web/createGroup?userId="
                + userId + "&groupId=" + groupId + "&groupName=" + Uri.encode(name);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An answer that comes after the fragment has left its activity has nowhere to show.
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getInt("status") == 200) {
                        // loadData appends without clearing, so the list is emptied first;
                        // otherwise every existing group would be listed twice after the reload.
                        datalist.clear();
                        mAdapter.notifyDataSetChanged();
                        loadData();
                    } else {
                        Toast.makeText(getActivity(), "创建群失败", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        mQueue.add(stringRequest);
    }

    /**
     * Appends one map per returned group to datalist and refreshes the adapter; it never clears
     * the list itself.
     */
    private void loadData() {
        String userId = SPUtil.get("userId", "null").toString();
        String url = NetUrl.baseUrl + "rong/web/queryUserInGroup?userId=" + userId;
        Log.i("TAG", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.i("TAG", response);
                if (getActivity() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Each element of result must have title, groupId and number as strings, or a
                    // JSONException stops the loop partway.
                    if (jsonObject.getInt("status") == 200) {
                        JSONArray jsonArray = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            HashMap<String, String> data = new HashMap<>();
                            data.put("title", object.getString("title"));
                            data.put("groupId", object.getString("groupId"));
                            data.put("number", object.getString("number"));
                            datalist.add(data);
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A non-200 status adds a grey, centred notice as a list header. Each such
                        // response adds another header, which shifts the row positions used in the
                        // click listener.
                        TextView textView = new TextView(getActivity());
                        textView.setText("您还没有创建过群或加入群");
                        textView.setTextColor(Color.parseColor("#cccccc"));
                        textView.setHeight(100);
                        textView.setGravity(Gravity.CENTER);
                        listView.addHeaderView(textView, null, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The rows added before the fault are shown, and the user is told the rest failed.
                    mAdapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "加载群列表失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        mQueue.add(stringRequest);
    }
}
