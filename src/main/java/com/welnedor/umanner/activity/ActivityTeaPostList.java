/*
 * Shows a paged list of posts for one category, with a header that describes the category and
 * gives its total post count. onCreate reads the category from the intent through onNewIntent,
 * then initLayout builds the list and requests page 1. Every response comes back to onFinish,
 * which parses it, recomputes pageCount, replaces the list on page 1 or appends to it on later
 * pages, and asks uiUpdater to refresh. Pull-to-refresh and a returned new post both restart at
 * page 1. Load-more goes through loadNextPage, which stops at pageCount, so currentPage, pageCount
 * and postList are state shared by all of these paths.
 */
package com.welnedor.umanner.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.TypeEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.view.TeaPostHeaderView;
import com.welnedor.umanner.adapter.TeaPostAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.XListView;
import com.welnedor.umanner.view.XListView.IXListViewListener;

import java.util.ArrayList;

/**
 * 帖子列表
 */
public class ActivityTeaPostList extends BaseActivity implements OnClickListener, OnItemClickListener, HttpCallbackListener,
        IXListViewListener {

    private ImageView backButton, sendButton;// 返回、发帖
    private XListView listView;// 帖子列表
    Context context;// 运行时上下文环境
    TeaPostAdapter adapter;
    ArrayList<GameEntity> postList = null;// 帖子列表数据
    private TeaPostHeaderView headerView = null;// 模块介绍
    /**
     * loadNextPage and onFinish send their list refresh, footer collapse and toast requests
     * through this object instead of touching views directly.
     */
    private TeaPostListUiBridge uiUpdater = new TeaPostListUiBridge(this);
    /**
     * currentPage is the 1-based page last requested. pageCount starts at 1, so a load-more before
     * any response arrives (1 < 1 is false) shows the last-page toast.
     */
    private int pageCount = 1, currentPage = 1;
    /**
     * Set by onNewIntent before initLayout runs. It must be non-null, because the header, the
     * request and the post button all read it, and its getFid selects the category.
     */
    private TypeEntity typeEntity = null;// 上层Activity传递过来分类标签实体

    /** 刷新列表完成 */
    public void refreshComplete() {
        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // Posted with runOnUiThread, so this method can be called from any thread,
                // including a network callback.
                listView.stopRefresh();
            }
        });
    }

    /** 加载更多完成 */
    public void refreshFooterComplete() {

        ((Activity) context).runOnUiThread(new Runnable() {

            @Override
            public void run() {
                listView.stopLoadMore();
            }
        });
    }

    /** 停止列表刷新与加载 */
    final void stopRefreshing() {
        // Unlike the two methods above, this touches the list directly, so it may only be called
        // on the UI thread.
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 计算列表数据总共页数
     */
    public int dataPages(String perpageString, String countString) {

        // Ceiling division: perpage "15" and count "31" leave a remainder of 1, so 31/15+1 = 3
        // pages, while count "30" gives exactly 2 and count "0" gives 0. Text that is not numeric
        // throws NumberFormatException, and a perpage of "0" throws ArithmeticException.
        int perpage = Integer.parseInt(perpageString);
        int count = Integer.parseInt(countString);

        if (count % perpage > 0) {
            return count / perpage + 1;
        } else {
            return count / perpage;
        }

    }

    /** 启动帖子列表界面 */
    public static void actionLaunch(Context context, TypeEntity typeEntity) {

        Intent intent = new Intent(context, ActivityTeaPostList.class);
        // onNewIntent only reads the extra when the action is this class name, and the extra key
        // "gameEntity" must match the key it reads.
        intent.setAction(ActivityTeaPostList.class.getName());
        intent.putExtra("gameEntity", typeEntity);
        context.startActivity(intent);
    }

    /** 上拉加载下一页 */
    private void loadNextPage() {

        // Advances only while pages remain: with pageCount 3 and currentPage 2 it requests page 3
        // without the progress flag. Once currentPage reaches 3 it only toasts and collapses the
        // footer.
        if (currentPage < pageCount) {
            currentPage = currentPage + 1;
            taskTypePostList(currentPage, false);
        } else {
            uiUpdater.showToast(context.getResources().getString(R.string.http_last_page));
            uiUpdater.refreshFooterComplete();
        }

    }

    /** 界面初始化 */
    public void initLayout() {

        listView = (XListView) findViewById(R.id.type_game_list);
        postList = new ArrayList<GameEntity>();
        headerView = new TeaPostHeaderView(this);
        adapter = new TeaPostAdapter(this);
        adapter.setListData(postList);

        // The header sits in the list ahead of the posts, which is why onItemClick offsets
        // positions.
        listView.addHeaderView(headerView);
        listView.setAdapter(adapter);

        backButton = (ImageView) findViewById(R.id.return_button);
        sendButton = (ImageView) findViewById(R.id.share_button);
        backButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(this);
        // The header shows a count of "0" until the first response replaces it in onFinish.
        headerView.setPostData(typeEntity, "0");

        // The first load passes isShow true, the same as a refresh; only load-more pages pass
        // false.
        taskTypePostList(currentPage, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_post_list);
        context = this;
        // Called by hand so that typeEntity is set before initLayout uses it, which makes this
        // order required.
        onNewIntent(getIntent());

        initLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        String action = intent.getAction();
        Bundle bundle = intent.getExtras();

        // Any other action, or a missing action, leaves typeEntity unchanged, which on a first
        // launch means it stays null.
        if (action != null) {
            if (action.equals(ActivityTeaPostList.class.getName())) {
                typeEntity = (TypeEntity) bundle.get("gameEntity");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
        case ActivitySendPost.REQUEST_SEND_COMMENT:

            // Only a result that carries data reloads from page 1; a cancelled compose screen
            // returns no data and changes nothing.
            if (data != null) {
                currentPage = 1;
                taskTypePostList(currentPage, true);
            }
            break;
        default:
            break;
        }
    }

    /** 视图点击事件监听 */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
        case R.id.return_button:

            finish();
            break;

        case R.id.share_button:

            // A user with no stored login id is sent to the login screen first; a logged-in user
            // opens the composer for this category's fid.
            if (TextUtils.isEmpty(UserData.getInstance(getApplicationContext()).getLoginUserId())) {
                ActivityLogin.actionLaunch(this);
            } else {
                ActivitySendPost.actionLaunch(this, typeEntity.getFid());
            }
            break;

        default:
            break;
        }
    }

    /** 加载类型的帖子信息 */
    public void taskTypePostList(int page, boolean isShow) {
        // The query asks for 15 posts per page (tpp) of the category fid. The request type routes
        // the response to the matching case in onFinish, and this activity receives it as the
        // callback.
        HttpRequest.postTypeListRequest(HttpConfig.HOU_YUAN_TYPE_POST_TYPE, "mobile=no&version=4&module=forum_display&fid="
                + typeEntity.getFid() + "&tpp=15&page=" + page, this, isShow, context);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Positions 0 and 1 are not posts, so position 2 maps to postList index 0.
        if (position < 2) {
            return;
        }

        if (postList != null && postList.size() > 0) {
            ActivityPostDetails.actionLaunch(this, postList.get(position - 2));
        }
    }

    @Override
    public void onError(int statusCode, String exceptionString, int requestType) {

    }

    @Override
    public void onFinish(int statusCode, String responseString, int requestType) {

        // Called before the status check, so the pull header collapses whether or not the request
        // succeeded.
        uiUpdater.refreshComplete();

        if (statusCode == 200) {

            switch (requestType) {
            case HttpConfig.HOU_YUAN_TYPE_POST_TYPE:

                DiscuzProtocol discuzProtocol = DiscuzProtocol.getInstance();
                discuzProtocol.setContext(getApplicationContext());// 设置上下文环境
                BaseEntity baseEntity = discuzProtocol.parseProtocol(requestType, responseString);

                // Recomputed on every response, so a change in the server's total moves the limit
                // that loadNextPage checks.
                pageCount = this.dataPages(baseEntity.getPerpage(), baseEntity.getCount());
                headerView.setPostData(typeEntity, baseEntity.getCount() + "");

                // Page 1 replaces the whole list, as after a refresh or a new post. A later page
                // appends to it, and an empty later page leaves the list as it was.
                if (currentPage == 1) {

                    postList = baseEntity.getBaseList();
                } else {

                    ArrayList<GameEntity> list = baseEntity.getBaseList();

                    if (list != null && list.size() > 0) {

                        for (GameEntity entity : list) {
                            postList.add(entity);
                        }
                    }
                }

                // A null or empty list triggers no refresh, so the rows already on screen stay as
                // they were.
                if (postList != null && postList.size() > 0) {
                    uiUpdater.refreshList();
                }
                break;

            default:
                break;
            }
        } else if (currentPage > 1) {
            // a failed later page is asked for again by the next load
            currentPage--;
        }
    }

    @Override
    public void onRefresh() {

        // A pull-down always restarts at page 1, whatever page was last loaded.
        currentPage = 1;
        taskTypePostList(currentPage, true);
    }

    @Override
    public void onLoadMore() {

        // The footer is collapsed first, because loadNextPage may either send a request or only
        // show the last-page toast.
        uiUpdater.refreshFooterComplete();
        loadNextPage();
    }
}
