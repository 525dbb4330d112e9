/*
 * Shows a list of forum entries under a header view of post types, filled by one request sent
 * while the layout is built. The request is tagged with HOU_YUAN_TYPE_TYPE. onFinish parses the
 * response through DiscuzProtocol, passes the type list to the header view and replaces dataList
 * before calling the presenter's refresh. refreshTask sends the same request again behind the
 * progress dialog, and onFinish first calls the presenter's cancel step. Tapping a row opens post
 * details for the matching entry.
 */
package com.welnedor.umanner.activity.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityPostDetails;
import com.welnedor.umanner.adapter.HouYuanAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

//论坛列表
public class HouYuanView extends LinearLayout implements AdapterView.OnItemClickListener, HttpCallbackListener {

    Context context;

    HouYuanAdapter adapter;//数据适配器

    ArrayList<GameEntity> dataList;//数据列表

    private LayoutInflater inflater;

    private View rootView;

    private XListView listView;

    private HouYuanHeaderView headerView = null;//头部视图

    public ProgressDialogF mProgressDialog;

    private ArrayList<TypeEntity> typeList = null;//帖子类型列表

    /**
     * Built in a field initializer with this, so it exists before the constructor body and
     * initLayout run.
     */
    private HouYuanUiHelper presenter = new HouYuanUiHelper(this);

    public HouYuanView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        initLayout();
    }

    /**
     * 取消加载进度
     */
    public void cancelProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    @SuppressLint("InflateParams")
    public void initLayout() {

        rootView = inflater.inflate(R.layout.view_list, null);

        listView = (XListView) rootView.findViewById(R.id.listView);

        headerView = new HouYuanHeaderView(context);

        listView.addHeaderView(headerView);

        adapter = new HouYuanAdapter(context);

        dataList = new ArrayList<>();

        adapter.setListData(dataList);

        listView.setAdapter(adapter);

        addView(rootView);

        listView.setOnItemClickListener(this);

        // Both pull gestures are turned off, so new data only arrives through refreshTask or the
        // first request.
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(false);

        mProgressDialog = new ProgressDialogF(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCanceledOnTouchOutside(false);

        // Sent last, after the adapter, header view, click listener and dialog are in place.
        taskPostType();

    }

    @Override
    public void onError(int statusCode, String error, int boardcastId) {

    }

    @Override
    public void onFinish(int statusCode, String info, int boardcastId) {

        presenter.cancelProgressBar();

        // Non-200 responses are dropped without a message, but the presenter's cancel call above
        // has already run.
        if (statusCode == 200) {

            switch (boardcastId) {

                // HOU_YUAN_TYPE_TYPE is the id passed in taskPostType. The response is routed by that id.
                case HttpConfig.HOU_YUAN_TYPE_TYPE://论坛列表

                    DiscuzProtocol discuzProtocol = DiscuzProtocol.getInstance();
                    BaseEntity protocolData = discuzProtocol.parseProtocol(boardcastId, info);

                    typeList = protocolData.getBaseList();//包括分类列表

                    // A null or empty type list leaves the header's current types untouched.
                    if (typeList != null && typeList.size() > 0) {
                        headerView.setTypeList(typeList);
                    }

                    dataList = protocolData.getBaseSecondList();//@desc 是一个ArrayList

                    // presenter.refreshList is skipped when the new list is null or empty.
                    if (dataList != null && dataList.size() > 0) {
                        presenter.refreshList();
                    }

                    break;

                default:
                    break;


            }

        }
    }


    public void taskPostType(){
        HttpRequest.postTypeRequest(HttpConfig.HOU_YUAN_TYPE_TYPE, "mobile=no&version=4&module=forum_list", this, context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 and 1 are not entries. From position 2 on, a row maps to dataList index
        // position - 2, so position 2 opens the first entry.
        if (position >= 2) {

            if(dataList != null && dataList.size() > 0){

                ActivityPostDetails.actionLaunch(context, dataList.get(position - 2));

            }

        }

    }


    public void showProgress(String message) {

        if (mProgressDialog != null) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

    /**
     * Shows the loading dialog before sending the request again. onFinish later calls the
     * presenter's cancel step.
     */
    public void refreshTask() {
        showProgress(context.getString(R.string.tips_loading));
        taskPostType();
    }


}
