/*
 * Shows the members of one chat group in a list that fills ten rows per page from the server.
 * onCreate reads the group id from the "gid" extra, builds the Volley queue, wires the refresh
 * layout and adapter in initView, and then fetches page 1 through loadData. A pull-down resets
 * page to 1 and clears the list before fetching, while a load-more raises page and appends to the
 * list. Both gestures wait 1500 ms before fetching. The callbacks all run on the main thread and
 * share datalist, page and mAdapter.
 */
package com.talmevan.hnriverchiefs.ui.message;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.talmevan.hnriverchiefs.R;
import com.talmevan.hnriverchiefs.api.NetUrl;
import com.talmevan.hnriverchiefs.ui.base.AppBaseTranslationTitleBarActivity;
import com.talmevan.hnriverchiefs.ui.view.MyRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看群成员
 */

public class ViewGroupUserActivity extends AppBaseTranslationTitleBarActivity {

    private MyRefreshLayout myRefreshLayout;
    private ListView listView;
    /**
     * Rows the adapter draws, one map per member with the keys id, name and phone; responses only
     * append to it, and only a pull-down clears it.
     */
    private ArrayList<HashMap<String, String>> datalist;
    private BaseAdapter mAdapter;
    /**
     * Sent as groupId in every request; if the extra is absent, getStringExtra gives null and the
     * URL carries the text null.
     */
    private String gid = "";
    /**
     * Page numbers start at 1. Page 1 means a pull-down refresh and any higher page means
     * load-more; onResponse and onErrorResponse use this to decide which indicator to stop.
     */
    private int page = 1;
    private RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_group_user);
        setTitle("群成员");
        gid = getIntent().getStringExtra("gid");

        mQueue = Volley.newRequestQueue(this);
        datalist = new ArrayList<>();

        // initView must run before loadData, because the response callbacks use myRefreshLayout
        // and mAdapter, which initView creates.
        initView();
        loadData();
    }

    private void loadData() {
        // page is read while the URL is built, so changing it later doesn't alter a request
        // already queued; page, groupId and pageSize all travel in the query string.
        String url = NetUrl.baseUrl + "rong/web/getUserByGroupId?groupId=" + gid + "&page=" + page + "&pageSize=10";
        Log.i("TAG", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A status other than 200 adds no rows, but the indicator is still stopped
                    // further down.
                    if (jsonObject.getInt("status") == 200) {
                        JSONArray data = jsonObject.getJSONArray("result");
                        Log.i("TAG", "用户数量" + data.length());
                        for (int i = 0; i < data.length(); i++) {
                            HashMap<String, String> hashMap = new HashMap<>();
                            JSONObject info = data.getJSONObject(i);
                            // getString throws if a row lacks id, name or mobile; rows added
                            // before that one stay in datalist, but the rest of the page and the
                            // adapter notify are skipped.
                            hashMap.put("id", info.getString("id"));
                            hashMap.put("name", info.getString("name"));
                            hashMap.put("phone", info.getString("mobile"));
                            datalist.add(hashMap);
                        }
                        mAdapter.notifyDataSetChanged();

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after a success, a non-200 status or a parse error alike, so the
                // indicator stops after any reply.
                if (page == 1) {
                    myRefreshLayout.setRefreshing(false);
                } else {
                    myRefreshLayout.setLoading(false);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // As after a response, the indicator stops; a failed next page is asked for again
                // by the next load-more.
                if (page == 1) {
                    myRefreshLayout.setRefreshing(false);
                } else {
                    myRefreshLayout.setLoading(false);
                    page--;
                }
            }
        });
        mQueue.add(stringRequest);
    }

    private void initView() {
        myRefreshLayout = findViewById(R.id.refresh);
        // 下拉刷新
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reset happens when the delay ends, not when the pull starts, so the old rows
                // stay visible for those 1500 ms.
                myRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Setting page to 1 first makes loadData ask for page 1, and it makes the
                        // callbacks stop the refresh indicator rather than the load one.
                        page = 1;
                        datalist.clear();
                        mAdapter.notifyDataSetChanged();
                        loadData();
                    }
                }, 1500);
            }
        });
        // 加载更多
        myRefreshLayout.setOnLoadListener(new MyRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                myRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // page is raised before the fetch, so after pages 1 and 2 have loaded, the
                        // next load-more asks for page 3.
                        page++;
                        loadData();
                    }
                }, 1500);
            }
        });

        listView = findViewById(R.id.listView);
        // A new list is assigned here too; the adapter reads the field on every call, so it works
        // with this list.
        datalist = new ArrayList<>();


        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return datalist.size();
            }

            @Override
            public Object getItem(int position) {
                // Returns the position as an Integer rather than the row map, so code that needs a
                // row's data must index datalist itself.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled, so a view is inflated from item_contacts only when there is
                // none to reuse; both text views are set on every call so a reused row shows no
                // stale values.
                if (convertView == null) {
                    convertView = LayoutInflater.from(ViewGroupUserActivity.this).inflate(R.layout.item_contacts, parent, false);
                }

                TextView title = convertView.findViewById(R.id.id_name);
                title.setText(datalist.get(position).get("name"));
                TextView number = convertView.findViewById(R.id.id_number);
                number.setText(datalist.get(position).get("phone"));
                return convertView;
            }
        };

        listView.setAdapter(mAdapter);


    }

}
