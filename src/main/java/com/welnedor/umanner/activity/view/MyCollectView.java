/*
 * Shows the user's collected items as a paged list of articles and threads, with pull to refresh
 * and load more. Each page is fetched by taskCollectList, tagged MY_COLLECT_TYPE. onFinish parses
 * the page, recomputes totalPages from the per-page and total counts, and either replaces dataList
 * (page 1) or appends to it before asking the presenter to refresh. The page field is shared
 * state: onRefresh resets it to 1, getMoreData advances it only while it is below totalPages, and
 * a failed later page moves it back. Tapping an entry opens article details or post details,
 * depending on its id type.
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
import cn.brisarex.parse.entity.ArticleEntity;
import cn.brisarex.parse.entity.BaseEntity;
import cn.brisarex.parse.entity.GameEntity;
import cn.brisarex.parse.entity.MsgEntity;

import com.welnedor.umanner.R;
import com.welnedor.umanner.activity.ActivityPostDetails;
import com.welnedor.umanner.activity.ActivitySuiYueDetails;
import com.welnedor.umanner.adapter.ArticleAdapter;
import com.welnedor.umanner.request.HttpRequest;
import com.welnedor.umanner.view.ProgressDialogF;
import com.welnedor.umanner.view.XListView;

import java.util.ArrayList;

//收藏列表
public class MyCollectView extends LinearLayout implements AdapterView.OnItemClickListener, HttpCallbackListener, XListView.IXListViewListener {

    Context context;

    ArticleAdapter adapter;//数据适配器

    ArrayList<ArticleEntity> dataList;//数据列表

    private LayoutInflater inflater;

    private View rootView;

    XListView listView;

    public ProgressDialogF mProgressDialog;

    /**
     * Stays empty until the constructor stores the caller's id. initLayout passes it to the
     * adapter and the first request, so it must be set before initLayout runs.
     */
    private String userId = "";

    private int page = 1;//当前页

    /**
     * Starts at 1 together with page, so a load more before any response finds no further page and
     * shows the no-more toast.
     */
    private int totalPages = 1;//总页数

    private MyCollectUiHelper presenter = new MyCollectUiHelper(this);

    public MyCollectView(Context context, String userId) {
        super(context);
        this.context = context;
        this.userId = userId;
        inflater = LayoutInflater.from(this.context);
        initLayout();
    }

    final void stopListRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
    }

    /**
     * 获取更多数据
     */
    private void getMoreData() {
        // Example: with totalPages 3 and page 2, page becomes 3 and is requested without the
        // dialog. At page 3 the toast is shown instead.
        if (page < totalPages) {//总页数大于当前页数且已经有数据

            page = page + 1;
            taskCollectList(page, false);

            return;

        }

        presenter.showToast(context.getResources().getString(R.string.no_more));//没有更多了
        presenter.refreshFooterComplete();


    }

    /**
     * 取消加载进度
     */
    public void cancelProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.cancel();
        }
    }

    /**
     * 文章转换成主题实例
     * @param entity
     * @return
     */
    public GameEntity convertEntity(ArticleEntity entity){

        // Builds a fresh thread entity so post details can open a collected thread. The item's
        // summary becomes the subject and its id becomes the tid.
        GameEntity postEntity = new GameEntity();

        postEntity.setTid(entity.getId());
        postEntity.setSubject(entity.getSummary());
        postEntity.setAvatar(entity.getAvatar());
        postEntity.setAvatar_md5(entity.getAvatar_md5());
        postEntity.setAuthor(entity.getAuthor());
        postEntity.setDateline(entity.getDateline());
        postEntity.setFavtimes(entity.getFavtimes());
        postEntity.setRecommend_add(entity.getClick1());//顶
        postEntity.setRecommend_sub(entity.getClick2());//踩
        postEntity.setReplies(entity.getCommentnum());//评论或回复数

        return postEntity;

    }


    /**
     * 计算页数
     * @param eachNum
     * @param totalNum
     * @return
     */
    public int dataPages(String eachNum, String totalNum) {

        // Both strings must parse as integers, otherwise parseInt throws NumberFormatException. An
        // eachNum of 0 makes the modulo below throw ArithmeticException.
        int each_num = Integer.parseInt(eachNum);
        int total_num = Integer.parseInt(totalNum);

        int total_page = 0;

        // Rounds up. 45 items at 20 per page leave 5, giving 2 + 1 = 3 pages; 40 items give
        // exactly 2, and 0 items give 0.
        if (total_num % each_num > 0) {
            total_page = total_num / each_num + 1;
        } else {
            total_page = total_num / each_num;
        }

        return total_page;
    }

    public void initLayout() {

        rootView = inflater.inflate(R.layout.view_list_plain, null);

        listView = (XListView) rootView.findViewById(R.id.listView);

        mProgressDialog = new ProgressDialogF(context);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCanceledOnTouchOutside(false);

        adapter = new ArticleAdapter(context);//帖子adapter
        adapter.setUserId(userId);

        dataList = new ArrayList<>();

        adapter.setListData(dataList);

        listView.setAdapter(adapter);

        addView(rootView);

        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);

        listView.setOnItemClickListener(this);

        // The first page is requested with the dialog flag on, as the last step, so the adapter
        // and listeners already exist.
        taskCollectList(page,true);//请求网络数据


    }

    @Override
    public void onError(int statusCode, String error, int boardcastId) {

    }

    @Override
    public void onFinish(int statusCode, String info, int boardcastId) {

        // Runs before the status check, so the refresh state is ended on failures as well.
        presenter.refreshComplete();//结果返回，停止刷新动画

        if (statusCode == 200) {

            // Called with true for every 200 response, before parsing and whatever the id.
            presenter.refreshListView(true);

            switch (boardcastId) {

                // MY_COLLECT_TYPE is the id passed in taskCollectList.
                case HttpConfig.MY_COLLECT_TYPE://

                    DiscuzProtocol discuzProtocol = DiscuzProtocol.getInstance();
                    discuzProtocol.setContext(context);
                    BaseEntity protocolData = discuzProtocol.parseProtocol(boardcastId, info);

                    // Recomputed from the server's counts on every page, so a changed total moves
                    // the load-more limit.
                    totalPages = dataPages(protocolData.getPerpage(), protocolData.getCount());

                    // Page 1 takes the parsed list in place of the old one. Later pages append
                    // item by item, so earlier rows stay.
                    if (page == 1) {

                        dataList = protocolData.getBaseList();//@desc 是一个ArrayList

                    } else {

                        ArrayList<ArticleEntity> tmpList = protocolData.getBaseList();

                        if (tmpList != null && tmpList.size() > 0) {

                            for (ArticleEntity entity : tmpList) {

                                dataList.add(entity);

                            }

                        }

                    }

                    /**
                     * 解析帖子列表
                     */
                    // Page 1 replaced the list, so the adapter follows it even when it came back empty.
                    if (page == 1 || dataList != null && dataList.size() > 0) {
                        presenter.refreshList();
                    }

                    break;

                default:
                    break;


            }

            return;

        }

        // A non-200 body is parsed with MESSAGE_TYPE and cast to MsgEntity.
        MsgEntity msgEntity = (MsgEntity) DiscuzProtocol.getInstance().parseProtocol(HttpConfig.MESSAGE_TYPE,info);

        // Only messages other than the two login values are toasted. A null parse result shows
        // nothing.
        if(msgEntity != null && !msgEntity.getMessageval().equals("to_login//1") && !msgEntity.getMessageval().equals("login_before_enter_home//1")){

            presenter.showToast(msgEntity.getMessagestr());

        }

        switch (boardcastId){

            case HttpConfig.MY_COLLECT_TYPE://

                // After a failed request, only page 1 calls refreshListView(false). A failed later
                // page leaves the list unchanged and steps back, so the next load more asks it again.
                if (page == 1) {

                    presenter.refreshListView(false);

                } else {

                    page = page - 1;

                }

                break;

        }

    }

    /**
     * 读取收藏列表请求
     * @param page
     */
    public void taskCollectList(int page,boolean showDialog){
        // MY_COLLECT_TYPE routes the result to the matching case in onFinish. The uid and page go straight
        // into the query string.
        HttpRequest.collectListRequest(HttpConfig.MY_COLLECT_TYPE, "mobile=no&version=4&module=member_myfav&uid="+userId+"&page="+page, this, context, showDialog);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if(dataList!=null && dataList.size() > 0){

            // The click position is shifted down by one before indexing, so position 1 opens
            // dataList index 0.
            ArticleEntity articlesEntity = dataList.get(position-1);
            String idtype = articlesEntity.getIdtype();

            // An aid entry opens article details, with aid copied from id. A tid entry is
            // converted and opens post details. Any other idtype does nothing.
            if(idtype.equals("aid")){

                articlesEntity.setAid(articlesEntity.getId());
                ActivitySuiYueDetails.actionLaunch(context, articlesEntity);

            } else if(idtype.equals("tid")){

                GameEntity postEntity = convertEntity(articlesEntity);

                ActivityPostDetails.actionLaunch(context, postEntity);

            }

        }

    }

    @Override
    public void onRefresh() {

        // Reset before the request so the response takes the replace branch instead of appending.
        page=1;

        taskCollectList(page,true);

    }

    @Override
    public void onLoadMore() {
        // The footer is reset first. getMoreData resets it again when no page is left.
        presenter.refreshFooterComplete();
        getMoreData();
    }


    public void showProgress(String message) {

        if (mProgressDialog != null) {
            mProgressDialog.setMessage(message);
            mProgressDialog.show();
        }
    }



}
