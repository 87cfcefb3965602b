/*
 * Lists contacts from the server page by page in a ListView and opens a RongIM private chat with
 * the one tapped. The search button, pull-to-refresh and load-more all lead to loadData, which
 * POSTs to sysUserB/getMobleList with the current filter fields and page and appends each returned
 * row to datalist. Search and refresh clear datalist and set page to 1 first, while load-more
 * raises page; the response and error handlers stop whichever indicator page==1 selects. Users
 * whose stored userType is "21" never send a request.
 */
package com.talmevan.hnriverchiefs.ui.index;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import com.talmevan.hnriverchiefs.ui.view.MyRefreshLayout;
import com.talmevan.hnriverchiefs.utils.SPUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通讯录
 */
public class ContactsFragment extends Fragment {
    private RequestQueue mQueue;
    private View rootView;
    private ListView listView;
    private BaseAdapter mAdapter;
    /**
     * This is the page to request next. Search and pull-to-refresh reset it to 1, and each
     * load-more raises it by one (a failed one lowers it again).
     */
    private int page = 1;
    /**
     * Rows shown by the adapter, each a map with keys id, name and phone, where phone comes from
     * the server's mobile field; results are appended, so a fresh search must clear it first.
     */
    private ArrayList<HashMap<String,String>> datalist;
    private EditText keywordEdit;
    private EditText areaEdit;
    private EditText riverEdit;
    private Button river_search_btn;
    private MyRefreshLayout myRefreshLayout;
    /**
     * Last searched name, region and river text; refresh and load-more reuse them, so later pages
     * follow the same filter.
     */
    private String name = "";
    private String regionName = "";
    private String riverName = "";
    /**
     * Query kind sent as type: "1" by name only, "3" by region and name, "2" by river, region and
     * name; it starts as "1", so the first load is a name search with an empty name.
     */
    private String type = "1";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The request queue and the view are built and first loaded only once per fragment
        // instance because rootView is kept.
        if (rootView == null) {
            mQueue = Volley.newRequestQueue(getActivity());
            rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
            initView();

            loadData(name,regionName,riverName,type);
        }
        return rootView;
    }

    /**
     * Builds the request address from type, URL-encoding each text parameter, and queues a POST
     * whose handlers fill datalist and stop the indicators; the parameters shadow the fields of
     * the same names.
     */
    private void loadData(String name,String regionName,String riverName,String type) {

        // Users with stored userType "21" get no request at all, so nothing is added to the list
        // for them.
        if(!SPUtil.get("userType","").equals("21")){

            String url="";
            //按姓名查询
            if(type.equals("1")){
                url = NetUrl.baseUrl+"sysUserB/getMobleList?type="+type+"&name=" + Uri.encode(name) + "&page="+page;
            }
            //按区域查询
            else if(type.equals("3")){
                url = NetUrl.baseUrl+"sysUserB/getMobleList?type="+type+"&regionName="+Uri.encode(regionName)+"&name=" + Uri.encode(name) + "&page="+page;
            }
            //按河流查询
            else if(type.equals("2")){
                url = NetUrl.baseUrl+"sysUserB/getMobleList?type="+type+"&riverName="+Uri.encode(riverName)+"&regionName=" + Uri.encode(regionName) + "&name=" + Uri.encode(name) + "&page="+page;
            }

            // The handlers read the page field when they run, not the value the address was built
            // with.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            // An answer that comes after the fragment has left its activity has
                            // nowhere to show.
                            if (getActivity() == null) {
                                return;
                            }
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("status");
                                // Only status 200 adds rows, appended after earlier pages: if page
                                // 1 gave 20 rows and page 2 gives 15, datalist holds 35.
                                if(code==200){
                                    JSONArray data = jsonObject.getJSONArray("result");
                                    Log.i("TAG","用户数量"+data.length());
                                    for (int i=0;i<data.length();i++){
                                        HashMap<String,String> hashMap = new HashMap<>();
                                        JSONObject info = data.getJSONObject(i);
                                        hashMap.put("id",info.getString("id"));
                                        hashMap.put("name",info.getString("name"));
                                        hashMap.put("phone",info.getString("mobile"));
                                        datalist.add(hashMap);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    // Any other status counts as no results: on page 1 the search
                                    // found nobody, on a later page the list has ended; page is
                                    // not lowered here, so the next load-more asks for the page
                                    // after.
                                    if(page==1){
                                        Toast.makeText(getActivity(), "您搜索的用户不存在！", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(getActivity(), "没有更多用户了！", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply, or a row missing id, name or mobile, stops
                                // parsing; rows added before it stay in datalist, but the adapter
                                // is not notified.
                                e.printStackTrace();
                            }
                            // Page 1 came from search or pull-to-refresh, so the refresh spinner
                            // stops; later pages came from load-more, so its loading state ends.
                            if(page==1){
                                myRefreshLayout.setRefreshing(false);
                            } else {
                                myRefreshLayout.setLoading(false);
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Matches the success path so the right indicator stops even when the
                            // request itself fails. A failed next page is asked for again by the
                            // next load-more.
                            if(page==1){
                                myRefreshLayout.setRefreshing(false);
                            } else {
                                myRefreshLayout.setLoading(false);
                                page--;
                            }
                        }
                    }
            );
            mQueue.add(stringRequest);
        }
    }

    private void initView() {
        keywordEdit = rootView.findViewById(R.id.keyword);
        areaEdit = rootView.findViewById(R.id.area_keyword);
        riverEdit = rootView.findViewById(R.id.river_keyword);
        river_search_btn = rootView.findViewById(R.id.river_search_btn);
        river_search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // Clearing before the new filter is read means a search always starts from an
                // empty list and page 1.
                datalist.clear();
                mAdapter.notifyDataSetChanged();
                name = keywordEdit.getText().toString();
                regionName = areaEdit.getText().toString();
                riverName = riverEdit.getText().toString();
                page=1;
                // The filled fields choose type: area "East" with an empty river gives "3", any
                // river text gives "2" whatever the area, and both empty gives "1", a name search.
                if(regionName.isEmpty() && riverName.isEmpty()){
                    type = "1";
                } else if(riverName.isEmpty()){
                    type = "3";
                } else {
                    type = "2";
                }
                loadData(name,regionName,riverName,type);
            }
        });

        myRefreshLayout = rootView.findViewById(R.id.refresh);
        myRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After a 1500 ms delay the list is cleared and page 1 of the same filter is
                // fetched again.
                myRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page=1;
                        datalist.clear();
                        mAdapter.notifyDataSetChanged();
                        loadData(name,regionName,riverName,type);
                    }
                },1500);
            }
        });
        myRefreshLayout.setOnLoadListener(new MyRefreshLayout.OnLoadListener() {

            @Override
            public void onLoad() {

                myRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Waits 1500 ms, then requests the next page of the current filter; its
                        // rows are appended below the existing ones.
                        page++;
                        loadData(name,regionName,riverName,type);
                    }
                },1500);

            }
        });
        listView = rootView.findViewById(R.id.listView);
        datalist = new ArrayList<>();
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return datalist.size();
            }

            @Override
            public Object getItem(int i) {
                // Returns the position rather than the row map; rows are read straight from
                // datalist by position.
                return i;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {

                // Reuses a recycled row view when the ListView offers one and inflates
                // item_contacts only otherwise.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.item_contacts, viewGroup, false);
                }

                TextView title = convertView.findViewById(R.id.id_name);
                title.setText(datalist.get(i).get("name"));


                TextView number = convertView.findViewById(R.id.id_number);
                number.setText(datalist.get(i).get("phone"));
                return convertView;
            }

        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The row's server id is the chat target and its name the conversation title.
                RongIM.getInstance().startPrivateChat(getActivity(),datalist.get(i).get("id"),datalist.get(i).get("name"));
            }
        });
    }
}
