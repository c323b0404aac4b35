/*
 * Shows one category of messages, chosen by an intent extra. It fetches that category from the
 * server page by page, filtered by a date read from the local database, and stores each page in a
 * DAO. It then lists every stored row of that category. Each page request issues the next one from
 * its own response, so pages of one run arrive in order and never in parallel, sharing the page
 * counters, date filters and id buffers held in fields. Once the list is shown, the ids gathered
 * during the run are sent in one mark-read request. Tapping a row opens a detail screen, or for
 * refund-type trade rows first loads the order to pick the goods row for the refund screen.
 */
package com.telmevel.tsh.purchasemobile.tsh.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telmevel.common.net.ReturnCallback;
import com.telmevel.common.utils.SPUtils;
import com.telmevel.common.view.EmptyView;
import com.telmevel.common.view.LoadingDialog;
import com.telmevel.common.view.MyToast;
import com.telmevel.common.view.TopView;
import com.telmevel.common.vo.ReturnVo;
import com.telmevel.tsh.purchasemobile.R;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.BaseActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.NewOrderDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.RefundDetailsActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.order.logistics.FillInLogisticsInfo;
import com.telmevel.tsh.purchasemobile.personalbackstage.activity.personal.LoginActivity;
import com.telmevel.tsh.purchasemobile.personalbackstage.callback.ReturnVoCallback;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.MessageHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.http.OrderHttp;
import com.telmevel.tsh.purchasemobile.personalbackstage.util.AppUtil;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.AppOrderDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.BackOrderDetailVo;
import com.telmevel.tsh.purchasemobile.personalbackstage.vo.OrderGoodsInfo;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.LogiAndTransBean;
import com.telmevel.tsh.purchasemobile.tsh.message.entity.NotiAndInfoBean;
import com.telmevel.tsh.purchasemobile.tsh.message.utils.LogAndTransDaoUtils;
import com.telmevel.tsh.purchasemobile.tsh.message.utils.NoticeAndInfoDaoUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * @package: com.telmevel.tsh.purchasemobile.tsh.message
 * @description: 消息列表
 */

public class MessageListActivity extends BaseActivity {

    @Bind(R.id.message_list_topview)
    TopView messageListTopview;
    @Bind(R.id.view_one)
    View viewOne;
    @Bind(R.id.message_list_emptyview)
    EmptyView messageListEmptyview;
    @Bind(R.id.lv_message_list)
    ListView lvMessageList;
    @Bind(R.id.indicator_go_top_iv)
    ImageView indicatorGoTopIv;
    /**
     * Read from the "messageType" extra in initDate. Values 1 to 4 pick the loader and title, and
     * the default is -1 when the extra is absent.
     */
    private int mMessageType;

    private ImageView leftView;
    private LoadingDialog loadDialog;
    /**
     * Page counters start at 1 and are only ever incremented. A value of 1 is what makes a loader
     * read its date filter from the database, so these counters also mark whether a run has
     * started.
     */
    private int logPage = 1;   //物流助手当前是第几页
    private int transPage = 1; //交易信息当前是第几页
    private int infoPage = 1;  //活动资讯当前是第几页
    private int noticePage = 1;//系统小助手当前页
    /**
     * Date filters read when page 1 is requested and kept for the later pages of the same run.
     */
    private String logDate;
    private String transDate;
    private String infoDate;
    private String noticeDate;
    /**
     * A response with exactly this many rows counts as a full page that may have more behind it.
     * For example, 45 new rows come as pages of 20, 20 and 5. Exactly 40 rows take a third request
     * that returns none.
     */
    private int pageSize = 20; //要获取数据的条数
    private List<Integer> LogAndTransIsReadList = new ArrayList<>();
    /**
     * Holds the comma-joined ids of every logistics and trade row fetched in this activity. They
     * are appended page by page and sent together in one mark-read call.
     */
    private StringBuilder LogAndTransIsReadSb = new StringBuilder(); //物流和交易信息ID
    /**
     * Plays the same role for notice and information rows; both categories fill this one buffer.
     */
    private StringBuilder NotiAndInfoIsReadSb = new StringBuilder(); //通知信息ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_message_list);
        // ButterKnife.bind must run after setContentView, so that the annotated fields exist
        // before the title and back view are read below.
        ButterKnife.bind(this);
        loadDialog = new LoadingDialog(this);

        // The title is blanked here and only set again by initDate for a known message type.
        messageListTopview.getMidView().setText("");
        leftView = messageListTopview.getLeftView(mContext);

        initDate();
        initEvent();

    }

    /**
     * The loading dialog is shown once here. Each page response and each onError dismisses it. Any
     * messageType other than 1 to 4, including the -1 default, sets no title and starts no
     * request.
     */
    private void initDate() {
        showLoadingDialog();
        mMessageType = getIntent().getIntExtra("messageType", -1);
        switch (mMessageType){
            case 1:
                messageListTopview.getMidView().setText("物流助手");
                getLogisticsData();
                break;
            case 2:
                messageListTopview.getMidView().setText("交易信息");
                getTransctionData();
                break;
            case 3:
                messageListTopview.getMidView().setText("活动资讯");
                getInfomationData();
                break;
            case 4:
                messageListTopview.getMidView().setText("系统小助手");
                getNoticeData();
                break;
        }

    }

    /**
     * 获取服务通知
     */
    private void getNoticeData() {
        /** 现在获取数据库里面通知和资讯表里查下最大时间  除了这个时间的所有数据 */

        if (noticePage == 1) {
            noticeDate = NoticeAndInfoDaoUtils.getInstance().queryMaxNoticeDate();
        }
        // The date is copied into a final local so the anonymous callback can capture it. The
        // recursive call for the next page reads noticeDate again, which still holds its page-1
        // value.
        final String date = noticeDate;
        // Requests page noticePage with the date filter. A full page is stored under DAO type 1,
        // its ids are queued, and this method calls itself for the next page. A short page ends
        // the loop; after that every stored type-1 row is listed, not only the rows fetched now.
        new MessageHttp(this).getNoticePage(noticePage, pageSize,date,new ReturnCallback("getNoticeData"){
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoadingDialog();
                // A data body that is exactly "[]" skips everything below, so neither the list nor
                // the empty view changes.
                if (!"[]".equals(rv.getData())) {
                    final JSONObject obj = JSONObject.parseObject(rv.getData());
                    String rows = obj.getString("rows");
                    int total = obj.getInteger("total");

                    final List<NotiAndInfoBean> noticeVoList = JSONObject.parseArray(rows, NotiAndInfoBean.class);
                    //判断每页显示条数 是否等于当前集合条数
                    if (noticeVoList.size() == pageSize) {
                        //保存20条数据到数据库,并获取到id,以逗号相隔
                        NoticeAndInfoDaoUtils.getInstance().insertMultNoticeAndInfoBean(noticeVoList, 1);
                        // Ids are appended before the next request goes out, so the buffer ends up
                        // holding every page's ids in fetch order.
                        addNotiAndInfoIsReadId(noticeVoList);
                        //跳转下一页
                        noticePage++;
                        getNoticeData();
                    } else {
                        //集合有数据，这些数据是最后20条以内
                        if (noticeVoList.size() > 0) {
                            addNotiAndInfoIsReadId(noticeVoList);
                            NoticeAndInfoDaoUtils.getInstance().insertMultNoticeAndInfoBean(noticeVoList, 1);
                        }

                        //如果服务器没有数据，会走下一步，下一步把数据库所有的通知显示出来。
                        final List<NotiAndInfoBean> lists = NoticeAndInfoDaoUtils.getInstance().queryAllLogTransBean(1);
                        // The stored list, not noticeVoList, backs both the adapter and the click
                        // handler. A tapped position therefore indexes the same row the adapter
                        // shows.
                        if (lists != null && lists.size() != 0) {
                            InfoAndNoticeAdapter infoAndNoticeAdapter = new InfoAndNoticeAdapter(mContext, null, lists);
                            lvMessageList.setAdapter(infoAndNoticeAdapter);

                            // 调用设置已读接口
                            setNoticeAndInfomationReaded();

                            //条目点击
                            lvMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext,
                                            com.telmevel.tsh.purchasemobile.tsh.message.InfoAndNoticeDetailActivity.class);
                                    // The id is sent as a string under "noticeId" with type 2. The
                                    // information list sends type 1 to the same detail screen.
                                    int NoticeId = lists.get(position).getId();
                                    intent.putExtra("noticeId", NoticeId+"");
                                    intent.putExtra("type",2);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Reached only when the database holds no type-1 rows after this run's
                            // inserts.
                            messageListEmptyview.emptyMessage();
                        }
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 获取活动资讯页面
     */
    private void getInfomationData() {
        /** 现在获取数据库里面通知和资讯表里查下最大时间  除了这个时间的所有数据 */

        if (infoPage == 1) {
            infoDate = NoticeAndInfoDaoUtils.getInstance().queryMaxInfoDate();
        }
        final String date = infoDate;
        // Runs the same paging loop as getNoticeData, but stores and reads back rows under DAO
        // type 2 with a date from queryMaxInfoDate. Its ids go into the same NotiAndInfoIsReadSb.
        new MessageHttp(this).getInfomationPage(infoPage,pageSize,date, new ReturnCallback("getInfomationPage") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoadingDialog();
                if (!"[]".equals(rv.getData())) {
                    final JSONObject obj = JSONObject.parseObject(rv.getData());
                    String rows = obj.getString("rows");
                    int total = obj.getInteger("total");

                    final List<NotiAndInfoBean> noticeVoList = JSONObject.parseArray(rows, NotiAndInfoBean.class);

                    if (noticeVoList.size() == pageSize) {
                        //保存20条数据到数据库,并获取到id,以逗号相隔
                        NoticeAndInfoDaoUtils.getInstance().insertMultNoticeAndInfoBean(noticeVoList, 2);
                        addNotiAndInfoIsReadId(noticeVoList);
                        //跳转下一页
                        infoPage++;
                        getInfomationData();
                    } else {
                        //集合有数据，这些数据是最后20条以内
                        if (noticeVoList.size() > 0) {
                            addNotiAndInfoIsReadId(noticeVoList);
                            NoticeAndInfoDaoUtils.getInstance().insertMultNoticeAndInfoBean(noticeVoList, 2);
                        }

                        //如果服务器没有数据，会走下一步，下一步把数据库所有的资讯显示出来。
                        final List<NotiAndInfoBean> lists = NoticeAndInfoDaoUtils.getInstance().queryAllLogTransBean(2);
                        if (lists != null && lists.size() != 0) {
                            InfoAndNoticeAdapter infoAndNoticeAdapter = new InfoAndNoticeAdapter(mContext, null, lists);
                            lvMessageList.setAdapter(infoAndNoticeAdapter);

                            //调用已读接口
                            setNoticeAndInfomationReaded();

                            //条目点击
                            lvMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    Intent intent = new Intent(mContext,
                                            com.telmevel.tsh.purchasemobile.tsh.message.InfoAndNoticeDetailActivity.class);
                                    int NoticeId = lists.get(position).getId();
                                    intent.putExtra("noticeId", NoticeId+"");
                                    intent.putExtra("type",1);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            messageListEmptyview.emptyMessage();
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取交易信息页
     */
    private void getTransctionData() {
        if (transPage == 1) {
            transDate = LogAndTransDaoUtils.getInstance().queryTransMaxData();
        }
        final String date = transDate;
        // Runs the same paging loop with DAO type -2. Unlike the notice and information loaders,
        // it parses the body as an object holding "rows" and "total" without first comparing it to
        // "[]".
        new MessageHttp(this).getTransactionPage(transPage, pageSize, date,new ReturnCallback("getTransactionPage") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoadingDialog();
                final JSONObject obj = JSONObject.parseObject(rv.getData());
                String rows = obj.getString("rows");
                int total = obj.getInteger("total");

                final List<LogiAndTransBean> datas = JSON.parseArray(rows, LogiAndTransBean.class);

                if (datas.size() == pageSize) {
                    LogAndTransDaoUtils.getInstance().insertMultLogTransBean(datas, -2);
                    addLogAndTranIsReadId(datas);
                    transPage++;
                    getTransctionData();
                } else {
                    if (datas.size() > 0) {
                        LogAndTransDaoUtils.getInstance().insertMultLogTransBean(datas, -2);
                        addLogAndTranIsReadId(datas);
                    }

                    final List<LogiAndTransBean> lists = LogAndTransDaoUtils.getInstance().queryAllLogTransBean(-2);
                    if (lists != null && lists.size() != 0) {
                        TransactionAdapter transactionAdapter = new TransactionAdapter(mContext, null, lists);
                        lvMessageList.setAdapter(transactionAdapter);
                        // The mark-read call sends LogAndTransIsReadSb, which the logistics loader
                        // also fills.
                        setLogisticsAndTransactionReaded();
                        lvMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                LogiAndTransBean bean = lists.get(position);
                                // pushType 1 opens the refund flow through the order detail
                                // lookup. pushType 2 opens order details by totalOrderId. Any
                                // other value, or a row with no extras, does nothing on tap.
                                int type = bean.getPushType();
                                if (type == 1) {
                                    ExtrasVo extras = JSONObject.parseObject(bean.getExtras(), ExtrasVo.class);
                                    if (extras == null) return;
                                    // orderId names the order to load, and backOrderNo picks the
                                    // goods row inside it whose refund details are opened.
                                    getAppOrderDetail(extras.getOrderId(), extras.getGoodsId(), extras.getBackOrderNo());
                                }if (type == 2) {
                                    Intent intent = new Intent(mContext, NewOrderDetailsActivity.class);
                                    ExtrasVo extras = JSONObject.parseObject(bean.getExtras(), ExtrasVo.class);
                                    if (extras == null) return;
                                    // totalOrderId goes to the order detail screen as a long under
                                    // the "orderid" key.
                                    long orderId = extras.getTotalOrderId();
                                    intent.putExtra("orderid", orderId);
                                    startActivity(intent);
                                }
                            }
                        });
                    } else {
                        messageListEmptyview.emptyMessage();
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取物流信息
     */
    private void getLogisticsData() {

        if (logPage == 1) {
            logDate = LogAndTransDaoUtils.getInstance().queryLogMaxData();
        }
        // Uses logDate from queryLogMaxData, which keeps its page-1 value for later pages, and
        // stores rows under DAO type -1.
        final String date = logDate;
        // Same paging loop as getTransctionData, with type -1. Every row with extras opens order
        // details by the totalOrderId in them; a row without extras does nothing on tap.
        new MessageHttp(this).getLogisticsPage(logPage,pageSize,date, new ReturnCallback("getLogisticsPage") {
            @Override
            public void onResponse(ReturnVo rv) {
                dismissLoadingDialog();
                final JSONObject obj = JSONObject.parseObject(rv.getData());
                String rows = obj.getString("rows");
                int total = obj.getInteger("total");

                final List<LogiAndTransBean> datas = JSON.parseArray(rows, LogiAndTransBean.class);

                if (datas.size() == pageSize) {
                    LogAndTransDaoUtils.getInstance().insertMultLogTransBean(datas, -1);
                    addLogAndTranIsReadId(datas);
                    logPage++;
                    getLogisticsData();
                } else {
                    if (datas.size() > 0) {
                        //这里集合里的数据就全是未读的了
                        LogAndTransDaoUtils.getInstance().insertMultLogTransBean(datas, -1);
                        addLogAndTranIsReadId(datas);
                    }

                    // Only type -1 rows are read back, so trade rows stored under -2 never appear
                    // in this list.
                    final List<LogiAndTransBean> lists = LogAndTransDaoUtils.getInstance().queryAllLogTransBean(-1);
                    if (lists != null && lists.size() != 0) {
                        LogisticsAdapter logisticsAdapter = new LogisticsAdapter(mContext, null, lists);
                        lvMessageList.setAdapter(logisticsAdapter);
                        setLogisticsAndTransactionReaded();
                        lvMessageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent(mContext, NewOrderDetailsActivity.class);
                                LogiAndTransBean bean = lists.get(position);
                                ExtrasVo extras = JSONObject.parseObject(bean.getExtras(), ExtrasVo.class);
                                if (extras == null) return;
                                long orderId = extras.getTotalOrderId();
                                intent.putExtra("orderid", orderId);
                                startActivity(intent);

                            }
                        });

                    } else {
                        messageListEmptyview.emptyMessage();
                    }
                }

            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                dismissLoadingDialog();
            }
        });

    }

    /**
     * 将未阅读的物流和交易信息消息id添加到StringBuilder中
     * @param datas
     */
    private void addLogAndTranIsReadId(List<LogiAndTransBean> datas) {
        // Appends each id followed by a comma, except the last. It puts one comma before the first
        // id when the buffer already holds ids. Example: an empty buffer and ids 7 and 8 give
        // "7,8"; a later page with id 9 adds ",9" for "7,8,9". An empty list appends nothing.
        for (int i=0;i<datas.size();i++){
            if (i==0 && LogAndTransIsReadSb.length()>0){
                //与上一页的id之间用逗号隔开
                LogAndTransIsReadSb.append(",");
            }
            if (i==datas.size()-1){
                LogAndTransIsReadSb.append(datas.get(i).getId()+"");
            }else {
                LogAndTransIsReadSb.append(datas.get(i).getId()+",");
            }
        }
    }

    /**
     * 将未阅读的通知和资讯消息id添加到StringBuilder中
     * @param datas
     */
    private void addNotiAndInfoIsReadId(List<NotiAndInfoBean> datas) {
        // Joins ids the same way as addLogAndTranIsReadId, into the buffer shared by notice and
        // information pages.
        for (int i=0;i<datas.size();i++){
            if (i==0 && NotiAndInfoIsReadSb.length()>0){
                //与上一页的id之间用逗号隔开
                NotiAndInfoIsReadSb.append(",");
            }
            if (i==datas.size()-1){
                NotiAndInfoIsReadSb.append(datas.get(i).getId()+"");
            }else {
                NotiAndInfoIsReadSb.append(datas.get(i).getId()+",");
            }
        }
    }

    /**
     * 物流和交易信息设为已读
     */
    private void setLogisticsAndTransactionReaded() {
        // The call is skipped when no ids were fetched in this run, for example when the list
        // shows only rows stored earlier. Both callbacks ignore the outcome, and the buffer is
        // never cleared, so a later call would send the same ids again.
        if (!TextUtils.isEmpty(LogAndTransIsReadSb.toString())){
            new MessageHttp(this).setLogisticsAndTransactionReaded(LogAndTransIsReadSb.toString(),new ReturnCallback("setLogisticsAndTransactionReaded") {
                @Override
                public void onResponse(ReturnVo rv) {

                }
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);

                }
            });
        }
    }

    /**
     * 通知和资讯设为已读
     */
    private void setNoticeAndInfomationReaded() {
        // The shop id comes from shared preferences, "-1" when none is stored, and is sent along
        // with the ids.
        String shopId = (String) SPUtils.get(mContext, "shopId", "-1");
        if (!TextUtils.isEmpty(NotiAndInfoIsReadSb.toString())){
            new MessageHttp(this).setNoticeReaded(NotiAndInfoIsReadSb.toString(),shopId,new ReturnCallback("setNoticeAndInfomationReaded") {
                @Override
                public void onResponse(ReturnVo rv) {

                }
                @Override
                public void onError(Call call, Exception e) {
                    super.onError(call, e);

                }
            });
        }

    }

    private void initEvent() {
        //  退出
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取退款详情
     *
     * @param backOrderNo
     */

    private void getBackDet(final String backOrderNo) {


        // Loads the refund order for backOrderNo. On status "200" it opens FillInLogisticsInfo
        // with the refund order id as a string and its order type. Status "403" clears all shared
        // preferences, shows a toast and opens the login screen. Any other status shows the server
        // message.
        new OrderHttp(mContext).getBackDet(backOrderNo, new ReturnVoCallback() {
            @Override
            public void onResponse(com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        BackOrderDetailVo backDetailVo = JSON.parseObject(rv.getData(), BackOrderDetailVo.class);
                        String backOrderId = String.valueOf(backDetailVo.getBackOrderId());
                        Intent intent = new Intent(mContext, FillInLogisticsInfo.class);
                        intent.putExtra("backOrderId", backOrderId);
                        intent.putExtra("orderType", backDetailVo.getOrderType());
                        startActivity(intent);


                    } else if ("403".equals(rv.getStatus())) {
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());

                    }

                } catch (Exception e) {
                    // An exception thrown while handling the response is only printed, so the user
                    // sees no message for it.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                super.onError(call, e);
                // On transport failure the toast depends on current connectivity: the data-anomaly
                // text when the network is up, the network-anomaly text otherwise.
                if (AppUtil.checkNetWorkStatus(mContext)) {
                    MyToast.showToast(mContext, mContext.getString(R.string.data_anomaly));
                } else {
                    MyToast.showToast(mContext, mContext.getString(R.string.network_anomaly));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * 是否有售后，可不可以退款
     *
     * @param orderId
     */
    private void getAppOrderDetail(long orderId, final long goodsId, final String backOrderNo) {
        // Requests order orderId with "1" as the first argument. On "200" it scans the goods for
        // the one whose backOrderNo equals the argument, and the last match wins if several do. It
        // then opens RefundDetailsActivity with that refund number and the goods' after-sale
        // options.
        new OrderHttp(mContext).getAppOrderDetail("1", orderId, new ReturnVoCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Failures only reach the base callback; this handler shows no toast.
                super.onError(call, e);
            }

            @Override
            public void onResponse(com.telmevel.tsh.purchasemobile.personalbackstage.vo.ReturnVo rv) {
                try {
                    if ("200".equals(rv.getStatus())) {
                        AppOrderDetailVo orderDetailVo = JSON.parseObject(rv.getData(), AppOrderDetailVo.class);
                        List<OrderGoodsInfo> list = orderDetailVo.getGoodsInfos();
                        OrderGoodsInfo o = null;
                        for (OrderGoodsInfo orderGoodsInfo : list) {
                            // backOrderNo here is the method argument. The local of the same name
                            // declared below shadows it only from its declaration on, and holds an
                            // equal value.
                            if (backOrderNo.equals(orderGoodsInfo.getBackOrderNo())) {
                                o = orderGoodsInfo;
                            }
                        }

                        String backOrderNo = o.getBackOrderNo();
                        List<String> goodsServers = o.getGoodsServers();
                        //1 退货退款 2 质量退款
                        String reason_return = "";
                        String quality_refund = "";

                        Boolean isWebankPay = orderDetailVo.useWebankPay();

                        // Each flag stays an empty string unless the goods' service list contains
                        // that exact key. For example, services ["quality_refund"] give applyType
                        // "" and quality "quality_refund".
                        if (goodsServers != null && goodsServers.contains("no_reason_return")) {
                            reason_return = "no_reason_return";
                        }
                        if (goodsServers != null && goodsServers.contains("quality_refund")) {
                            quality_refund = "quality_refund";
                        }


                        Intent in = new Intent(mContext, RefundDetailsActivity.class);
                        in.putExtra("backOrderNo", backOrderNo);
                        in.putExtra("applyType", reason_return);
                        in.putExtra("quality", quality_refund);
                        // Concatenating the Boolean gives "true", "false", or "null" when the
                        // order returns no value.
                        in.putExtra("isWebankPay", isWebankPay + "");
                        mContext.startActivity(in);


                    } else if ("403".equals(rv.getStatus())) {
                        // A "403" status clears all stored preferences, shows the account-unusual
                        // toast and opens the login screen.
                        SPUtils.clear(mContext);
                        MyToast.showToast(mContext, mContext.getString(R.string.account_unusual));
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        MyToast.showToast(mContext, rv.getMsg());
                    }

                } catch (Exception e) {
                    // Any exception in the handler is printed, and the tap leads to no screen.
                    e.printStackTrace();
                }
            }
        });
    }
}
