/*
 * Shows the user's own threads as a paged list with pull to refresh and load more. The constructor
 * builds the layout and then requests page 1. Each request is tagged MY_POST_TYPE, and onFinish
 * parses the counts into totalPages and either replaces or extends dataList before asking the
 * presenter to refresh. currentPage is the shared page state: onRefresh resets it, getMoreData
 * advances it while it is below totalPages, and any failed response above page 1 steps it back.
 * Tapping a row opens that thread's details.
 */
package com.welnedor.umanner.activity.view;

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
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityPostDetails;
import com.welnedor.umanner.adapter.HouYuanAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

//我的帖子列表
public class MyPostView extends LinearLayout implements AdapterView.OnItemClickListener, HttpCallbackListener, XListView.IXListViewListener {

    Context context;

    HouYuanAdapter adapter;//数据适配器

    ArrayList<GameEntity> dataList;//数据列表

    private LayoutInflater inflater;

    private View rootView;

    private XListView listView;

    public ProgressDialogF mProgressDialog;

    private String userId = "";

    /**
     * Starts at 1 with totalPages 1, so load more before any response only shows the no-more
     * toast.
     */
    private int currentPage = 1;//当前页

    private int totalPages = 1;//总页数

    private MyPostUiHelper presenter = new MyPostUiHelper(this);

    public MyPostView(Context context, String userId) {

        super(context);

        this.context = context;

        this.userId = userId;

        inflater = LayoutInflater.from(this.context);

        initLayout();

        // Requested after initLayout, so the adapter, dialog and list listeners exist before any
        // response arrives.
        loadPosts(currentPage,true);//请求网络数据

    }

    // 停止刷新加载状态
    final void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 读取我的帖子列表
     */
    private void loadPosts(int page,boolean showDialog) {

        // The URL reads currentPage, not the page argument, so callers must update currentPage
        // before calling. MY_POST_TYPE routes the response to the matching case in onFinish.
        HttpRequest.myPostListRequest(HttpConfig.MY_POST_TYPE, "mobile=no&version=4&module=member_mythread&uid="+userId+"&page=" + currentPage, this, showDialog, context);


    }


    /**
     * 获取更多数据
     */
    
    private void getMoreData() {

        // With totalPages 4 and currentPage 4, nothing is requested and the no-more toast appears.
        // At 3, page 4 is fetched without the dialog.
        if(currentPage < totalPages){//总页数大于当前页数且已经有数据

            currentPage = currentPage + 1;
            loadPosts(currentPage,false);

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

        // Throws NumberFormatException on non-numeric counts, and ArithmeticException below when
        // eachNum is 0.
        int each_num = Integer.parseInt(eachNum);
        int total_num = Integer.parseInt(totalNum);

        int total_page = 0;

        // Ceiling division: 21 items at 10 per page give 2 + 1 = 3 pages, and 20 items give 2.
        if(total_num%each_num > 0){
            total_page = total_num/each_num +1;
        }else{
            total_page = total_num/each_num;
        }

        return total_page;
    }

    public void initLayout(){

        rootView = inflater.inflate(R.layout.view_list, null);

        listView = (XListView) rootView.findViewById(R.id.listView);

        adapter = new HouYuanAdapter(context);//帖子adapter
        adapter.setUserId(userId);

        mProgressDialog = new ProgressDialogF(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCanceledOnTouchOutside(false);

        dataList = new ArrayList<GameEntity>();

        adapter.setListData(dataList);

        listView.setAdapter(adapter);

        addView(rootView);

        listView.setOnItemClickListener(this);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);


    }

    @Override
    public void onError(int statusCode, String error, int boardcastId) {

    }

    @Override
    public void onFinish(int statusCode, String info, int boardcastId) {

        // Called first, so the refresh state ends on both success and failure.
        presenter.refreshComplete();//停止刷新动画

        if(statusCode == 200){

            switch (boardcastId){

                case HttpConfig.MY_POST_TYPE://

                    DiscuzProtocol discuzProtocol = DiscuzProtocol.getInstance();
                    discuzProtocol.setContext(context);
                    BaseEntity protocolData = discuzProtocol.parseProtocol(boardcastId, info);

                    // Recalculated from each response, so the load-more limit follows the server's
                    // current total.
                    totalPages = dataPages(protocolData.getPerpage(), protocolData.getCount());

                    // Page 1 swaps in the parsed list. Later pages append one by one after the
                    // rows already held.
                    if(currentPage == 1){

                        dataList = protocolData.getBaseList();//@desc 是一个ArrayList

                    }else{

                        ArrayList<GameEntity> tmpList = protocolData.getBaseList();

                        if(tmpList!=null && tmpList.size() > 0){

                            for(GameEntity entity : tmpList){

                                dataList.add(entity);

                            }

                        }

                    }

                    /**
                     * 解析帖子列表
                     */
                    // Page 1 replaced the list, so the adapter follows it even when it came back empty.
                    if(currentPage == 1 || dataList!=null && dataList.size() > 0){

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

        // The two login message values are not toasted. Any other message text is, and a null
        // result shows nothing.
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

        if(dataList!=null && dataList.size() > 0){
            // Position is shifted by one, so position 1 opens dataList index 0.
            GameEntity postEntity = dataList.get(position-1);

            ActivityPostDetails.actionLaunch(context, postEntity);
        }

    }

    @Override
    public void onRefresh() {

        // Reset before loading so the response takes the replace branch.
        currentPage = 1;
        loadPosts(currentPage,true);

    }

    @Override
    public void onLoadMore() {

        // The footer is reset first. getMoreData repeats this when no page is left.
        presenter.refreshFooterComplete();
        getMoreData();

    }


    public void showProgress(String message){

        if(mProgressDialog!=null){
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }

}
