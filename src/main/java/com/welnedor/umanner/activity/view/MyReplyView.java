/*
 * Shows the user's replies in a view with two tabs, a post list and a message list, each bound to
 * its own adapter. initLayout selects tab 1 through the presenter and requests page 1, tagged
 * MY_REPLY_TYPE. setListener then wires the tab clicks and the post list's click, refresh and
 * load-more callbacks. onFinish parses the counts into totalPages and replaces or extends postList
 * before asking the presenter to refresh. currentPage is shared by onRefresh, getMoreData and the
 * failure path, which steps it back.
 */
package com.welnedor.umanner.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.brisarex.listener.HttpCallbackListener;
import cn.brisarex.parse.DiscuzProtocol;
import cn.brisarex.parse.config.HttpConfig;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.MessageEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityPostDetails;
import com.welnedor.umanner.adapter.CommentPostAdapter;
import com.welnedor.umanner.adapter.MessageAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

//我的回复列表
public class MyReplyView extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, HttpCallbackListener, XListView.IXListViewListener {

    Context context;

    CommentPostAdapter postAdapter;//数据适配器

    ArrayList<GameEntity> postList;//帖子列表

    private MessageAdapter messageAdapter;//消息适配器

    private ArrayList<MessageEntity> messageList;

    private LayoutInflater inflater;

    private View rootView;

    private LinearLayout postTab;//帖子

    private LinearLayout messageTab;//消息

    TextView postTabText;

    TextView messageTabText;

    public ProgressDialogF mProgressDialog;

    ImageView postTabIcon;

    ImageView messageTabIcon;


    XListView postListView;

    XListView messageListView;

    /**
     * Created in a field initializer with this, so it exists before initLayout calls refreshTab.
     */
    private MyReplyUiDispatcher presenter = new MyReplyUiDispatcher(this);

    private String userId = "";

    private int totalPages = 1;//总页数

    /**
     * Starts at 1 with totalPages 1, so load more before any response only shows the no-more
     * toast.
     */
    private int currentPage = 1;//当前页

    public MyReplyView(Context context, String userId) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.userId = userId;
        // initLayout must run before setListener, which calls methods on the tabs and post list
        // that initLayout assigns.
        initLayout();
        setListener();
    }

    // 停止刷新加载状态
    final void stopListRefresh() {
        postListView.stopRefresh();
        postListView.stopLoadMore();
    }

    /**
     * 读取我的回复列表
     */
    private void loadReplies(int page,boolean showDialog){

        // The URL reads currentPage, not the page argument, so update currentPage before calling.
        // MY_REPLY_TYPE routes the response to the matching case in onFinish.
        HttpRequest.myReplyListRequest(HttpConfig.MY_REPLY_TYPE, "mobile=no&version=4&module=member_myreply&uid="+userId+"&page=" + currentPage, this, showDialog, context);


    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {

        // For 50 replies at 20 per page, totalPages is 3. From page 2 it fetches page 3 without
        // the dialog; from page 3 it only toasts.
        if(currentPage < totalPages){//总页数大于当前页数且已经有数据

            currentPage = currentPage + 1;
            loadReplies(currentPage,false);

            return;

        }

        presenter.showToast(context.getResources().getString(R.string.no_more));//没有更多了
        presenter.refreshFooterComplete();

    }

    /**
     * 取消加载进度
     */
    public void cancelProgress(){
        if(mProgressDialog != null){
            mProgressDialog.cancel();
        }
    }

    /**
     * 计算页数
     * @param eachNum
     * @param totalNum
     * @return
     */
    public int dataPages(String eachNum, String totalNum){

        // parseInt throws on non-numeric counts, and an eachNum of 0 makes the modulo throw
        // ArithmeticException.
        int each_num = Integer.parseInt(eachNum);
        int total_num = Integer.parseInt(totalNum);

        int total_page = 0;

        // Rounds up so a partial last page counts: 50 at 20 per page leaves 10, which adds a third
        // page.
        if(total_num%each_num > 0){
            total_page = total_num/each_num +1;
        }else{
            total_page = total_num/each_num;
        }

        return total_page;
    }

    public void initLayout(){

        rootView = inflater.inflate(R.layout.view_my_reply, null);

        postTab = (LinearLayout) rootView.findViewById(R.id.tag_post);

        messageTab = (LinearLayout) rootView.findViewById(R.id.tag_message);

        postTabText = (TextView) rootView.findViewById(R.id.text_post);

        messageTabText = (TextView) rootView.findViewById(R.id.text_message);

        postTabIcon = (ImageView) rootView.findViewById(R.id.selector_icon_post);

        messageTabIcon = (ImageView) rootView.findViewById(R.id.selector_icon_message);

        postListView = (XListView) rootView.findViewById(R.id.listView_post);

        messageListView = (XListView) rootView.findViewById(R.id.listView_message);

        mProgressDialog = new ProgressDialogF(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCanceledOnTouchOutside(false);

        postAdapter = new CommentPostAdapter(context);
        postList = new ArrayList<GameEntity>();
        postAdapter.setListData(postList);
        postListView.setAdapter(postAdapter);

        messageAdapter = new MessageAdapter(context);
        messageList = new ArrayList<MessageEntity>();
        messageAdapter.setListData(messageList);
        messageListView.setAdapter(messageAdapter);

        addView(rootView);

        // Tab 1 is selected before the first load. onClick maps the post tab to 1 and the message
        // tab to 2.
        presenter.refreshTab(1);

        // The page-1 request goes out from initLayout, before setListener has attached the list
        // listeners.
        loadReplies(currentPage,true);//加载数据

    }

    @Override
    public void onClick(View v) {

        // Clicks on any other view id fall through without effect.
        switch (v.getId()){

            case R.id.tag_post:

                presenter.refreshTab(1);

                break;

            case R.id.tag_message:

                presenter.refreshTab(2);

                break;

        }

    }

    @Override
    public void onError(int statusCode, String error, int boardcastId) {

    }

    @Override
    public void onFinish(int statusCode, String info, int boardcastId) {//数据返回

        // Runs before the status check, so the refresh state ends on failures too.
        presenter.refreshComplete();

        if(statusCode == 200){

            switch (boardcastId){

                case HttpConfig.MY_REPLY_TYPE://

                    DiscuzProtocol discuzProtocol = DiscuzProtocol.getInstance();
                    discuzProtocol.setContext(context);
                    BaseEntity protocolData = discuzProtocol.parseProtocol(boardcastId, info);

                    totalPages = dataPages(protocolData.getPerpage(), protocolData.getCount());

                    // Page 1 replaces postList with the parsed list. Later pages append their
                    // entries after the existing ones.
                    if(currentPage == 1){

                        postList = protocolData.getBaseList();

                    }else{

                        ArrayList<GameEntity> tmpList = protocolData.getBaseList();

                        if(tmpList!=null && tmpList.size() > 0){

                            for(GameEntity postEntity : tmpList){

                                postList.add(postEntity);

                            }

                        }

                    }

                    /**
                     * 解析帖子列表
                     */
                    // Page 1 replaced the list, so the adapter follows it even when it came back empty.
                    if(currentPage == 1 || postList!=null && postList.size() > 0){

                        presenter.refreshList();

                    }

                    break;

                default:
                    break;

            }

            return;//正确的结果数据已经被返回

        }

        // Error bodies are parsed with MESSAGE_TYPE and cast to MsgEntity.
        MsgEntity msgEntity = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE,info);

        // Login-related message values are not toasted. Other messages are, and a null parse shows
        // nothing.
        if(msgEntity != null && !msgEntity.getMessageval().equals("to_login//1") && !msgEntity.getMessageval().equals("login_before_enter_home//1")){

            presenter.showToast(msgEntity.getMessagestr());

        }

        // A failed later page steps back, so the next load more asks it again.
        if(currentPage > 1){
            currentPage = currentPage - 1;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(postList!=null && postList.size() > 0){
            // Position is shifted by one before indexing, so position 1 opens postList index 0.
            GameEntity postEntity = postList.get(position-1);

            ActivityPostDetails.actionLaunch(context, postEntity);
        }

    }

    @Override
    public void onRefresh() {

        // Reset before loading so the response replaces the list.
        currentPage = 1;
        loadReplies(currentPage,true);
    }

    @Override
    public void onLoadMore() {

        presenter.refreshFooterComplete();
        getMoreData();

    }

    public void setListener(){
        postTab.setOnClickListener(this);
        messageTab.setOnClickListener(this);
        // Only the post list gets click, pull and load-more listeners here.
        postListView.setOnItemClickListener(this);
        postListView.setPullLoadEnable(true);
        postListView.setPullRefreshEnable(true);
        postListView.setXListViewListener(this);
    }

    public void showProgress(String message){

        if(mProgressDialog!=null){
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

}
