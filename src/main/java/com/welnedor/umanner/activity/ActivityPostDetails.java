/*
 * Shows one forum thread. The GameEntity passed in the launching Intent fills a header view, and
 * the thread's replies are fetched page by page, ten per request, into a PostCommentAdapter backed
 * by gameList. Upvote and downvote buttons send recommend requests whose replies update the counts
 * stored on postEntity. Every request reports to onFinish, which dispatches on the request code
 * and hands list data to the PostDetailsUiUpdater helper for on-screen refreshing. Paging state
 * lives in currentPage and totalPages, and scrolling to the end of the list advances currentPage
 * and requests the next page.
 */
package com.welnedor.umanner.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.data.UserData;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.BaseActivity;
import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.view.PostDetailsHeaderView;
import com.welnedor.umanner.adapter.PostCommentAdapter;
import com.welnedor.umanner.listener.RefreshListener;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ExpandListView;
import com.welnedor.umanner.view.ExpandListView.OnRefreshListener;

import java.util.ArrayList;

public class ActivityPostDetails extends BaseActivity implements View.OnClickListener, HttpCallbackListener, OnRefreshListener {
    /**
     * Set to this activity in onCreate; loadNextPage reads resources through it.
     */
    Context hostContext = null;
    /**
     * Handed to commentAdapter in initLayout; its size drives the paging check in
     * onScrollListener.
     */
    ArrayList<GameEntity> gameList;
    TextView dingCountText, caiCountText, extraText;
    PostDetailsHeaderView headerView = null;
    ImageView coverImage;
    PostDetailsUiUpdater uiHelper = new PostDetailsUiUpdater(this);
    /**
     * The thread being shown, read from the Intent extra in onNewIntent; everything in onCreate
     * after that call expects it to be non-null.
     */
    GameEntity postEntity;
    PostCommentAdapter commentAdapter;
    boolean loaded = false;
    TextView floorText, dateText, summaryText, viewsText;
    private ExpandListView listView = null;
    private String tid = "";
    private int viewState = 0, loadState = 0;
    private LinearLayout footerLayout;
    /**
     * One-based paging: currentPage is the page last requested, and totalPages starts at 1 until
     * something updates it.
     */
    int totalPages = 1, currentPage = 1;
    private ImageView backButton, optionButton, dingButton, caiButton, replyButton;



    /**
     * Increments currentPage before requesting, so the request asks for the following page; with
     * currentPage 1 and totalPages 3 it requests page 2. Once currentPage exceeds totalPages, it
     * shows the end-of-list toast instead.
     */
    private void loadNextPage() {
        if (currentPage <= totalPages) {
            currentPage++;
            taskCommentList(false);
        } else {
            uiHelper.showToast(hostContext.getResources().getString(R.string.toast_page_isEnd));
        }
    }

    /**
     * The action string set here is the one onNewIntent requires before it reads the GameEntity
     * extra; an Intent without it leaves postEntity null.
     */
    public static void actionLaunch(Context context, GameEntity gameEntity) {
        Intent intent = new Intent(context, ActivityPostDetails.class);
        intent.setAction("com.welnedor.umanner.activity.ActivityPostDetails");
        intent.putExtra("GameEntity", gameEntity);
        context.startActivity(intent);
    }

    /**
     * Ceiling division of the total item count by the page size, both given as decimal strings.
     * For 25 items at 10 per page, 25 / 10 is 2 with remainder 5, so the result is 3 pages; 20
     * items give exactly 2. Non-numeric strings throw NumberFormatException, and a page size of 0
     * throws ArithmeticException.
     */
    public int dataPages(String pageSize, String dataSize) {
        int size = Integer.parseInt(pageSize);
        int dataTotal = Integer.parseInt(dataSize);
        if (dataTotal % size > 0) {
            return dataTotal / size + 1;
        }
        return dataTotal / size;
    }

    //初始化页面效果 
    public void initLayout() {
        // headerView must exist before onCreate calls setArticleData on it. Its refresh listener
        // calls taskLogin, and the footer layout starts hidden.
        listView = (ExpandListView) findViewById(R.id.post_body_expandListView);
        headerView = new PostDetailsHeaderView(this);
        headerView.setRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                taskLogin();
            }
        });
        listView.addHeaderView(headerView);
        commentAdapter = new PostCommentAdapter(this);
        gameList = new ArrayList<GameEntity>();
        commentAdapter.setListData(gameList);
        listView.setAdapter(commentAdapter); 
        backButton = (ImageView) findViewById(R.id.post_btnBack);
        optionButton = (ImageView) findViewById(R.id.post_btnOption);
        dingButton = (ImageView) findViewById(R.id.post_dingBtn);
        caiButton = (ImageView) findViewById(R.id.post_caiBtn);
        replyButton = (ImageView) findViewById(R.id.post_btnReply);
        coverImage = (ImageView) findViewById(R.id.post_coverImage);
        floorText = (TextView) findViewById(R.id.post_floorLabel);
        dateText = (TextView) findViewById(R.id.post_dateLabel);
        summaryText = (TextView) findViewById(R.id.post_summaryText);
        viewsText = (TextView) findViewById(R.id.post_viewsLabel);
        dingCountText = (TextView) findViewById(R.id.post_dingCountLabel);
        caiCountText = (TextView) findViewById(R.id.post_caiCountLabel);
        extraText = (TextView) findViewById(R.id.post_extraLabel);
        footerLayout = (LinearLayout) findViewById(R.id.post_footerLayout);
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * When the reply screen returns a result Intent, the current page is requested again, since
     * currentPage is not reset; a null Intent skips the reload.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ActivityReplyPost.REQUEST_SEND_COMMENT :
                if (data != null) {
                    taskCommentList(false);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        UserData userData;
        switch (view.getId()) {
            case R.id.post_btnBack:
                this.finish();
                break;
            case R.id.post_dingBtn:
                taskDingCai("add");
                break;
            case R.id.post_caiBtn:
                taskDingCai("subtract");
                break;
            // Replying needs a logged-in user: an empty user id in UserData opens the login screen
            // instead, and nothing resumes the reply afterwards, so the user must tap reply again.
            case R.id.post_btnReply:
                //如果还没有登录 
                userData = UserData.getInstance(getApplicationContext());
                String userid = userData.getLoginUserId();
                if (TextUtils.isEmpty(userid)) {
                    ActivityLogin.actionLaunch(this);
                } else {
                    ActivityReplyPost.actionLaunch(this, postEntity.getTid());
                }
                break;
            case R.id.post_summaryText:
                uiHelper.refreshSummary();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_details);
        hostContext = this;
        onNewIntent(getIntent());
        initLayout();
        setOnListener();

        headerView.setArticleData(postEntity);
        tid = postEntity.getTid();
        uiHelper.refreshUi();
        showProgress(getString(R.string.loading));
        taskCommentList(false);
    }

    @Override
    public void onError(int errorNo, String strMsg, int taskId) {
    }

    @Override
    public void onFinish(int status_code, String result, int requestCode) {
        // BaseActivity's onFinish runs first for every reply, and the list view is refreshed
        // whatever the status.
        super.onFinish(status_code, result, requestCode);
        uiHelper.refreshListView();
        if (status_code == 200) {
            switch (requestCode) {
                case HttpConfig.POST_DETAILS_TYPE : {
                    uiHelper.refreshList(requestCode, result);
                    break;
                }
                case HttpConfig.POST_DING_TYPE : {
                    DiscuzProtocol protocol = DiscuzProtocol.getInstance();
                    // For upvotes and downvotes the parsed object is a String that is stored back
                    // on postEntity before the matching refresh; a null object leaves the stored
                    // count unchanged.
                    String dingStr = (String) protocol.parseProtocol(requestCode, result).getObj();
                    if (dingStr == null) {
                        break;
                    }
                    postEntity.setRecommend_add(dingStr);
                    uiHelper.refreshDing();
                    break;
                }
                case HttpConfig.POST_CAI_TYPE : {
                    DiscuzProtocol protocol = DiscuzProtocol.getInstance();
                    String caiStr = (String) protocol.parseProtocol(requestCode, result).getObj();
                    if (caiStr == null) {
                        break;
                    }
                    postEntity.setRecommend_sub(caiStr);
                    uiHelper.refreshCai();
                    break;
                }
            }
        } else {
            // A non-200 body is parsed as a server message. The value to_login//1 triggers
            // taskLogin, any other message is shown as a toast, and a body that does not parse
            // gives the generic network-error toast.
            DiscuzProtocol protocol = DiscuzProtocol.getInstance();
            MsgEntity msgEntity = (MsgEntity) protocol.parseProtocol(HttpConfig.MESSAGE_TYPE, result);
            if (msgEntity != null) {
                if (msgEntity.getMessageval().equals("to_login//1")) {
                    taskLogin();
                } else {
                    uiHelper.showToast(msgEntity.getMessagestr());
                }
            } else {
                uiHelper.showToast(getString(R.string.toast_net_error));
            }
        }
    }

    @Override
    public void onFootRefresh() {
    }

    @Override
    public void onHeadRefresh() {
    }

    @Override
    public void onItemClickListener(View view, int position) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent.getAction();
        Bundle bundle = intent.getExtras();
        if (action != null) {
            if (action.equals("com.welnedor.umanner.activity.ActivityPostDetails")) {
                postEntity = (GameEntity) bundle.get("GameEntity");
            }
        }
    }

    @Override
    public void onScrollListener(int firstItem, int visibleCount, int totalCount) {
        int size = gameList.size();
        if (size > 0) {
            if (currentPage < totalPages) {
                if (listView.getLastVisiblePosition() - 2 == size) {
                    loadNextPage();
                }
            }
        }
    }

    public void setOnListener() {
        backButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        dingButton.setOnClickListener(this);
        caiButton.setOnClickListener(this);
        replyButton.setOnClickListener(this);
        summaryText.setOnClickListener(this);
        listView.setonRefreshListener(this, false, false);
    }

    /**
     * Requests page currentPage of the thread with tpp=10, which is ten posts per page. isShow is
     * passed to HttpRequest unchanged, and the reply arrives in onFinish as POST_DETAILS_TYPE.
     */
    public void taskCommentList(boolean isShow) {
        String tidString = postEntity.getTid();
        String protocol = "mobile=no&version=4&module=forum_viewthread&tid=" + tidString + "&tpp=10&page=" + currentPage;
        HttpRequest.postCommentListRequest(HttpConfig.POST_DETAILS_TYPE, protocol, this, getApplicationContext(), isShow);
    }

    /**
     * type is expected to be add or subtract: add goes out as a ding request and subtract as a cai
     * request, each carrying the form hash saved in UserData. Nothing is sent when postEntity is
     * null.
     */
    public void taskDingCai(String type) {
        if (postEntity != null) {
            String tid = postEntity.getTid();
            showProgress(getString(R.string.loading));
            UserData userData = UserData.getInstance(getApplicationContext());
            String formhash = userData.getFormhash();
            String protocol = "mobile=no&version=4&module=forum_recommend&tid=" + tid + "&do=" + type + "&hash=" + formhash;
            if (type.equals("add")) {
                HttpRequest.postDingRequest(protocol, this, getApplicationContext());
            } else if (type.equals("subtract")) {
                HttpRequest.postCaiRequest(protocol, this, getApplicationContext());
            }
        }
    }
}
