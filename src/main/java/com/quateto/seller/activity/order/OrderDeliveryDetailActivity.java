/*
 * Shows one delivery order, fetched by its deliveryNo, and lets the user move it through the
 * delivery workflow. onCreate reads the intent extras, creates the Handler, then asks
 * OrderDeliveryApi for the detail with message code 1. The handler stores the returned JSONObject
 * in orderDelivery, and initViewValue fills the text views and the goods list and picks which
 * action buttons to show, based on the page type and the delivery status. Each action button opens
 * a confirmation dialog whose OK handler calls the matching API method with the button's own id as
 * the message code; a reply carrying that id is treated as success, sets RESULT_OK and goes
 * through refreshData, which hides every action and reloads the detail. A deliveryman picked in
 * SellerUserActivity comes back through onActivityResult and is held in user_no and deliveryman
 * until dispatch sends it.
 */
package com.quateto.seller.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.user.SellerUserActivity;
import com.quateto.seller.adapter.order.DeliveryOrderGoodsAdapter;
import com.quateto.seller.api.order.OrderDeliveryApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.DeliverySettleStatus;
import com.quateto.seller.model.constants.DeliveryStatus;
import com.quateto.seller.model.constants.SellerUserRole;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ChooseTabDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderDeliveryDetailActivity extends BaseActivity{

	@Bind(R.id.img_back)
    ImageView img_back;

	@Bind(R.id.txt_title)
    TextView txt_title;


	@Bind(R.id.btn_dispatch)
	Button btn_dispatch;//派单



	@Bind(R.id.tv_order_no)  //订单编号
	TextView tv_order_no;
	@Bind(R.id.tv_delivery_status)
	TextView tv_delivery_status;
	@Bind(R.id.tv_settle_status)
	TextView tv_settle_status;
	@Bind(R.id.tv_deliveryman)
	TextView tv_deliveryman;

	@Bind(R.id.tv_delivery_no)
	TextView tv_delivery_no;

	@Bind(R.id.tv_company_name)//配送公司
	TextView tv_company_name;



	@Bind(R.id.tv_deliveryman_phone)
	TextView tv_deliveryman_phone;



	@Bind(R.id.tv_delivery_amount)
	TextView tv_delivery_amount;//小计




	@Bind(R.id.tv_discount_amount)
	TextView tv_discount_amount;//优惠金额

    @Bind(R.id.tv_delivery_fee)
    TextView tv_delivery_fee;//配送费

    @Bind(R.id.tv_expected_delivery_date)
    TextView tv_expected_delivery_date;//预期送达时间

	@Bind(R.id.tv_create_time)
	TextView tv_create_time;//下单时间

	@Bind(R.id.tv_delivery_address)//配送地址
	TextView tv_delivery_address;


	@Bind(R.id.tv_buyer_name)
	TextView tv_buyer_name;//客户名称

	@Bind(R.id.tv_buyer_contacts)
	TextView tv_buyer_contacts;//联系人

	@Bind(R.id.tv_shop_name)
	TextView tv_shop_name;//店铺名称
	@Bind(R.id.tv_shop_address)
	TextView tv_shop_address;//店铺地址
	@Bind(R.id.tv_shop_contacts)
	TextView tv_shop_contacts;//联系人

	@Bind(R.id.lv_data)
	ListView lv_data;//列表

	/**
	 * initViewValue reads the delivery, order and shop objects and the order_goods array from this
	 * response without checking them. All four keys are therefore expected to be present whenever
	 * a detail reply arrives.
	 */
	private JSONObject orderDelivery;//配送单明细和地址信息
	private OrderDeliveryApi orderDeliveryApi;
	/**
	 * Deliveryman user number sent by dispatch. It is refilled from the delivery's user_no on
	 * every detail load and replaced when a user is picked in onActivityResult; while it is null,
	 * btn_dispatch only shows a toast.
	 */
	private Integer user_no;
	/**
	 * Deliveryman name, used only in the dispatch confirmation text. It is updated together with
	 * user_no at both places that set it.
	 */
	private String deliveryman;
	@Bind(R.id.btn_take)
	Button btn_take;//提货
	@Bind(R.id.btn_delivery)
	Button btn_delivery;//配送

	@Bind(R.id.btn_return)
	Button btn_return;//退回货物

	@Bind(R.id.btn_success)
	Button btn_success;//配送成功

	@Bind(R.id.btn_fail)
	Button btn_fail;//配送失败

	@Bind(R.id.btn_confirm)
	Button btn_confirm;

	private String type;              //页面类型：company 接单管理，其他为配送管理
	/**
	 * The same list object is handed to the adapter in initData. initViewValue clears and refills
	 * it in place before calling notifyDataSetChanged.
	 */
	private List<JSONObject> orderGoodsList=new ArrayList<JSONObject>();
	private DeliveryOrderGoodsAdapter orderGoodsAdapter;
	/**
	 * Key of the delivery being shown. It is read from the intent once and used by loadData and by
	 * every action request.
	 */
	private String deliveryNo;
	/**
	 * Receives every API reply. msg.what tells which request it answers: 1 for the detail, 10 for
	 * an error text, or a button's R.id for that action.
	 */
	private Handler handler;
	/**
	 * Holds the most recent confirmation dialog so that the OK listener, which runs later, can
	 * dismiss it through this field. Each action click replaces it with a new dialog.
	 */
	private WarnTipDialog warnTipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.layout_order_delivery_detail);
		// Must precede initData, which already uses the bound img_back, txt_title and lv_data.
		ButterKnife.bind(this);
		// initData, initHandle and loadData must run in this order. loadData uses orderDeliveryApi
		// and deliveryNo from initData and the handler from initHandle, and it would pass a null
		// handler if initHandle came later.
		initData();
		initHandle();
		this.loadData();

	}
	private void loadData(){
		// Message code 1 routes the reply to initViewValue. The same call serves the first load
		// and the reload after each successful action.
		orderDeliveryApi.detail( deliveryNo, handler, 1 );
	}
	private void initData(){
		type=StringUtils.trimString(getIntent().getStringExtra("type"));
		// progress is not declared in this class. It is shown before each action request and
		// dismissed by the handler when any reply arrives.
		progress=new ProgressDialog( this );
		orderDeliveryApi=new OrderDeliveryApi(this);
		img_back.setVisibility( View.VISIBLE);
		txt_title.setText(
				getIntent().getStringExtra("title")
		);
		deliveryNo=getIntent().getStringExtra("deliveryNo");
		orderGoodsAdapter=new DeliveryOrderGoodsAdapter(this, orderGoodsList );
		lv_data.setAdapter(orderGoodsAdapter);
	}

	//刷新
	private void refreshData( ){

		// Resets the screen to its no-action state before reloading: the bottom bar and all seven
		// action buttons are hidden and tv_deliveryman is disabled. This is needed because
		// initViewValue only ever makes buttons visible and enables the text view, never the
		// reverse. Without this step, a button offered for the previous status would stay on
		// screen after the status moved on.
		this.findViewById(R.id.relative_bottom).setVisibility( View.GONE);
		this.btn_dispatch.setVisibility( View.GONE);


		this.btn_take.setVisibility( View.GONE);
		this.btn_delivery.setVisibility( View.GONE);
		this.btn_return.setVisibility( View.GONE);
		this.btn_success.setVisibility( View.GONE);
		this.btn_fail.setVisibility( View.GONE);
		this.btn_confirm.setVisibility( View.GONE);



		this.tv_deliveryman.setEnabled( false);

		this.loadData();

	}

	/**
	 * Copies the loaded detail onto the screen in three steps: it decides which action buttons to
	 * reveal, fills every text view, then reloads the goods list. Nothing happens while
	 * orderDelivery is null.
	 */
	private void initViewValue(){
		if (orderDelivery != null) {
            JSONObject delivery = orderDelivery.getJSONObject("delivery");
			JSONObject order = orderDelivery.getJSONObject( "order");
            JSONObject shop = orderDelivery.getJSONObject( "shop");
            JSONArray orderGoods=orderDelivery.getJSONArray("order_goods");
			// The status chains below call equals on the enum constants, so a status that matches
			// none of them reveals no button.
			DeliveryStatus deliveryStatus=		DeliveryStatus.get( delivery.getInteger("delivery_status") );

			// In the company view, each status reveals one or two buttons. For example, status
			// 开始配送 reveals both btn_success and btn_fail, while 已接单 reveals btn_dispatch and
			// enables tv_deliveryman so a deliveryman can be picked before dispatching.
			if( "company".equals( this.type)){//type=company 接单管理
				if( DeliveryStatus.已接单.equals( deliveryStatus )){//按钮  1。派单
					this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
					this.btn_dispatch.setVisibility( View.VISIBLE);
					this.tv_deliveryman.setEnabled( true);
                }else if( DeliveryStatus.待取货.equals( deliveryStatus )){
                    this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
					this.btn_take.setVisibility( View.VISIBLE);
                }else if( DeliveryStatus.已提货.equals( deliveryStatus )){
					this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
					this.btn_delivery.setVisibility(View.VISIBLE);//配送

                }else if( DeliveryStatus.开始配送.equals( deliveryStatus )){
					this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
					this.btn_success.setVisibility(View.VISIBLE);//配送成功
					this.btn_fail.setVisibility(View.VISIBLE);//配送失败

                }else if( DeliveryStatus.申请撤回_提货.equals( deliveryStatus )
						||DeliveryStatus.申请撤回_配送.equals( deliveryStatus )
                        ||DeliveryStatus.申请退回_客户拒收.equals( deliveryStatus )
                        ||DeliveryStatus.申请退回_配送故障.equals( deliveryStatus )){
					// Integer.equals compares the two numbers by value, unlike ==, which for boxed
					// values above 127 compares object identity. When seller_no and company_no are
					// equal, btn_confirm is offered; otherwise btn_return is.
					if( delivery.getInteger("seller_no").equals(delivery.getInteger("company_no"))){
						this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
						this.btn_confirm.setVisibility(View.VISIBLE);//确认
					}else{
						this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
						this.btn_return.setVisibility(View.VISIBLE);
					}
                }else if( DeliveryStatus.货物已退回_提货.equals( deliveryStatus )
						||DeliveryStatus.货物已退回_配送.equals( deliveryStatus )
                        ||DeliveryStatus.货物已退回_客户拒收.equals( deliveryStatus )
                        ||DeliveryStatus.货物已退回_配送故障.equals( deliveryStatus )){

					// For the 货物已退回 statuses, only the equal seller_no and company_no case gets a
					// button; otherwise the bottom bar stays hidden.
					if( delivery.getInteger("seller_no").equals(delivery.getInteger("company_no"))){
						this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
						this.btn_confirm.setVisibility(View.VISIBLE);//确认
					}
                }
			}else{// 配送管理
				if( DeliveryStatus.申请撤回_提货.equals( deliveryStatus )//提货期间 退回
						||DeliveryStatus.货物已退回_提货.equals( deliveryStatus )
						||DeliveryStatus.申请撤回_配送.equals( deliveryStatus )
						||DeliveryStatus.货物已退回_配送.equals( deliveryStatus )
						||DeliveryStatus.申请退回_客户拒收.equals( deliveryStatus )
						||DeliveryStatus.货物已退回_客户拒收.equals( deliveryStatus )
						||DeliveryStatus.申请退回_配送故障.equals( deliveryStatus )
						||DeliveryStatus.货物已退回_配送故障.equals( deliveryStatus )
						){
					this.findViewById(R.id.relative_bottom).setVisibility( View.VISIBLE);
					this.btn_confirm.setVisibility(View.VISIBLE);//确认
				}
			}


            // Resets the selected deliveryman to the one stored on the delivery on every load.
            // After a refresh, a choice made in onActivityResult is therefore replaced by the
            // server's value.
            user_no=delivery.getInteger("user_no");//默认送货员
            deliveryman=delivery.getString("deliveryman");//默认送货员
            tv_order_no.setText("订单编号："+ StringUtils.trimString(delivery.getString("order_no")));//订单编号
            tv_delivery_no.setText("配送单号："+ StringUtils.trimString(delivery.getString("delivery_no")));//配送单号
            tv_create_time.setText("下单时间："+ StringUtils.trimString(delivery.getString("create_time")));//下单时间
            tv_company_name.setText("配送公司："+ StringUtils.trimString(delivery.getString("company_name")));//配送公司

			tv_deliveryman.setText("配送员："+ StringUtils.trimString(delivery.getString("deliveryman")));//送货员
			tv_deliveryman_phone.setText("配送员电话："+ StringUtils.trimString(delivery.getString("deliveryman_phone")));//送货员电话
            // Delivery status and settle status are shown as names through their code lookups
            // rather than as raw numbers.
            tv_delivery_status.setText("配送单状态："+ DeliveryStatus.getNameByCode( delivery.getInteger("delivery_status" )));
			tv_settle_status.setText("结算状态："+ DeliverySettleStatus.getNameByCode( delivery.getInteger("settle_status" )));
            // The BigDecimal amounts are concatenated directly, so they print through
            // BigDecimal.toString without currency formatting. Like the order and shop strings
            // below, which skip trimString, a missing value prints as null.
            tv_delivery_fee.setText("配送费："+ delivery.getBigDecimal("delivery_fee" ));//配送费
            tv_discount_amount.setText("优惠金额："+ delivery.getBigDecimal("discount_amount" ));//优惠金额
            tv_delivery_amount.setText("小计："+ delivery.getBigDecimal("delivery_amount" ));//小计
            tv_buyer_name.setText("客户名称："+ order.getString("buyer_name" ));//客户名称
            // Contacts lines follow the pattern name(phone). For example, contacts A with phone
            // 123 show as 联系人：A(123).
            tv_buyer_contacts.setText("联系人："+ order.getString("buyer_contacts"  )
                    +"("+order.getString("buyer_contacts_phone")+")" );//联系人
            tv_delivery_address.setText("配送地址："+ StringUtils.trimString(order.getString("delivery_address"  )));//配送地址
            // Date and time come from two separate order fields joined by one space.
            tv_expected_delivery_date.setText("预期送达时间："+ order.getString("expected_delivery_date" )+" "
                    +order.getString("expected_delivery_time"  )  );//预期送达时间
            tv_shop_name.setText("店铺名称："+ shop.getString("shop_name" ));//店铺名称
            tv_shop_contacts.setText("联系人："+ shop.getString("shop_contacts"  )+"("+shop.getString("shop_contacts_phone")+")" );
            tv_shop_address.setText("店铺地址："+ shop.getString("shop_address" ));//店铺地址
            // The goods list is refilled in place from order_goods and the adapter is notified.
            // ActivityUtil.setListViewHeightBasedOnChildren runs last so it works on the refreshed
            // rows.
            this.orderGoodsList.clear();
            for( int index=0,len=orderGoods.size();index<len;index++){
                this.orderGoodsList.add( orderGoods.getJSONObject( index ) );
            }
            orderGoodsAdapter.notifyDataSetChanged();
            ActivityUtil.setListViewHeightBasedOnChildren( lv_data );
		}
    }

	/**
	 * Single click handler for the nine bound views, chosen by view id. Apart from img_back and
	 * tv_deliveryman, each action first asks for confirmation and only on OK shows progress and
	 * calls the API. It passes its own R.id as the message code so that handleMessage knows which
	 * action replied.
	 */
	@OnClick({
            R.id.img_back,R.id.tv_deliveryman,
            R.id.btn_dispatch ,
            R.id.btn_take,
            R.id.btn_delivery,
            R.id.btn_return,
            R.id.btn_success,
            R.id.btn_fail,
            R.id.btn_confirm
            })
    void onClick(View v) {

		// bundle is used only by the tv_deliveryman case, to pass title, type and role to the
		// chooser.
		final Bundle bundle = new Bundle();
		switch (v.getId()) {

            case R.id.img_back:// 返回
                ActivityUtil.finish( this);
                break;
            case R.id.tv_deliveryman://选择配送员
                bundle.putString( "title","选择配送员");
                bundle.putString( "type","choose");
                bundle.putString("role", SellerUserRole.配送员.getCode());//配送员

                // Request code 36 is the value that onActivityResult matches to read the chosen
                // user back.
                ActivityUtil.start_ActivityForResult( this, SellerUserActivity.class,36,bundle );
                break;
            case R.id.btn_dispatch://派单
                // Dispatch needs a deliveryman number from either the loaded delivery or the
                // chooser. While user_no is null, only a toast is shown and no dialog opens.
                if( this.user_no==null ){
                    UserApplication.showToast("请选择配送员！");
                    break;
                }
                warnTipDialog = new WarnTipDialog(this, "确定给配送员【"+this.deliveryman+"】派单吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        // Dispatch and fail send a map of parameters, while the other actions send
                        // only deliveryNo.
                        Map<String,Object> params=new HashMap<String, Object>();
                        params.put("delivery_no",OrderDeliveryDetailActivity.this.deliveryNo);
                        params.put("user_no",OrderDeliveryDetailActivity.this.user_no);
                        orderDeliveryApi.dispatch( params,handler,R.id.btn_dispatch );

                    }

                });
                warnTipDialog.show();
                break;
            case R.id.btn_take://提货
                warnTipDialog = new WarnTipDialog(this, "确定提货吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        // Every OK listener follows the same order: dismiss the dialog, show
                        // progress, then send the request, so progress stays up until the handler
                        // receives the reply.
                        orderDeliveryApi.take( OrderDeliveryDetailActivity.this.deliveryNo,handler,R.id.btn_take );
                    }

                });
                warnTipDialog.show();
                break;
            case R.id.btn_delivery://开始配送
                warnTipDialog = new WarnTipDialog(this, "确定开始配送吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        orderDeliveryApi.delivery( OrderDeliveryDetailActivity.this.deliveryNo,handler,R.id.btn_delivery );
                    }

                });
                warnTipDialog.show();
                break;
            case R.id.btn_return://确认已退回货物

                warnTipDialog = new WarnTipDialog(this, "确定已退回货物吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        orderDeliveryApi.returnDelivery( OrderDeliveryDetailActivity.this.deliveryNo,handler,R.id.btn_return );
                    }

                });
                warnTipDialog.show();
                break;
            case R.id.btn_success://配送成功
                warnTipDialog = new WarnTipDialog(this, "确定货物已送达，配送成功吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        orderDeliveryApi.deliverySuccess( OrderDeliveryDetailActivity.this.deliveryNo,handler,R.id.btn_success );
                    }

                });
                warnTipDialog.show();
                break;
            case R.id.btn_fail://配送失败

                // The two failure reasons are offered as tabs, and the value of the chosen Tab is
                // sent to the server as fail_reason.
                List<Tab> list = new ArrayList<Tab>();
                list.add(new Tab("客户拒收", "1"));
                list.add(new Tab("配送故障", "2"));
                final ChooseTabDialog failDialog = new ChooseTabDialog(OrderDeliveryDetailActivity.this,
                        "确定配送失败，申请退回货物吗?",
                        list,
                        false);

                failDialog.setOnOkListener( new ChooseTabDialog.OnOkListener(){

                    @Override
                    public void onOk() {
                        Tab selectTab = failDialog.getSingleSelect();
                        // With no reason picked, the dialog stays open because the return comes
                        // before dismiss. The user can then pick a reason and press OK again.
                        if( selectTab==null  ){
                            UserApplication.showToast("请选择失败原因");
                            return;
                        }
                        failDialog.dismiss();
                        progress.show();
                        Map<String,Object> params=new HashMap<String, Object>();
                        params.put("delivery_no",OrderDeliveryDetailActivity.this.deliveryNo);
                        params.put("fail_reason",selectTab.getTabValue());
                        orderDeliveryApi.deliveryFail( params,handler,R.id.btn_fail );
                    }
                });
                failDialog.show();
                break;
            // btn_confirm is the one action revealed in both page types. Its reply is handled like
            // the others, with a toast, RESULT_OK and a refresh.
            case R.id.btn_confirm: //确认收回货物
                warnTipDialog = new WarnTipDialog(this, "确定收回货物吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        orderDeliveryApi.confirm( OrderDeliveryDetailActivity.this.deliveryNo,handler,R.id.btn_confirm );
                    }

                });
                warnTipDialog.show();
                break;
		default:
			break;
		}
	}

	/**
	 * Builds the handler that every API call reports to. Created in onCreate without a Looper
	 * argument, it runs handleMessage on the main thread, where the views can be changed. App
	 * resource ids are far larger than 1 and 10, so the button-id codes cannot collide with the
	 * detail and error codes.
	 */
	private void initHandle(){
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Dismissing here first covers every outcome, including errors, so the progress
				// dialog shown before a request is gone once its reply arrives.
				if(progress != null && progress.isShowing() )
					progress.dismiss();

				switch (msg.what) {

                    case 1://加载详情
                        orderDelivery = (JSONObject) msg.obj;
                        OrderDeliveryDetailActivity.this.initViewValue();
                        break;
                    case 10://请求失败
                        // errorMsg stays null when the message carries no object.
                        String errorMsg = null;
                        if (msg.obj != null) {
                            errorMsg = msg.obj.toString();
                        }
                        UserApplication.showToast(errorMsg);
                        break;
					case R.id.btn_dispatch:
						UserApplication.showToast("派单成功");
						// RESULT_OK tells the calling screen that the delivery changed.
						// refreshData then hides the actions and reloads the same delivery with
						// message code 1.
						OrderDeliveryDetailActivity.this.setResult(RESULT_OK);
						OrderDeliveryDetailActivity.this.refreshData();
						break;
                	case R.id.btn_take:
						UserApplication.showToast("提货成功");
						OrderDeliveryDetailActivity.this.setResult(RESULT_OK);
						OrderDeliveryDetailActivity.this.refreshData();
						break;
                    case R.id.btn_delivery:
						UserApplication.showToast("开始配送成功");
						OrderDeliveryDetailActivity.this.setResult(RESULT_OK);
						OrderDeliveryDetailActivity.this.refreshData();
						break;
                	case R.id.btn_return:
						UserApplication.showToast("退回货物成功");
						OrderDeliveryDetailActivity.this.setResult(RESULT_OK);
						OrderDeliveryDetailActivity.this.refreshData();
						break;
                	case R.id.btn_success:
						UserApplication.showToast("配送成功");
						OrderDeliveryDetailActivity.this.setResult(RESULT_OK);
						OrderDeliveryDetailActivity.this.refreshData();
						break;
					case R.id.btn_fail:
						UserApplication.showToast("配送失败，已申请退回货物");
						OrderDeliveryDetailActivity.this.setResult(RESULT_OK);
						OrderDeliveryDetailActivity.this.refreshData();
						break;
                	case R.id.btn_confirm:
						UserApplication.showToast("确认成功");
						OrderDeliveryDetailActivity.this.setResult(RESULT_OK);
						OrderDeliveryDetailActivity.this.refreshData();
						break;

					default:
						break;
				}

				super.handleMessage(msg);
			}
		};

	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 36:
                    // Only RESULT_OK with request code 36 reaches this point. The chooser's
                    // userInfo extra is parsed with fastjson as JSON holding userName, userNo and
                    // phone.
                    JSONObject userInfo = JSON.parseObject( (data.getStringExtra("userInfo") ));
                    // The name and number replace the values used by the next dispatch, and the
                    // two deliveryman labels are updated right away without a reload.
                    this.deliveryman=userInfo.getString("userName") ;//配送员  名字
                    this.user_no=userInfo.getInteger("userNo") ;

                    tv_deliveryman.setText( "配送员："+userInfo.getString("userName") );
                    tv_deliveryman_phone.setText( "配送员电话："+userInfo.getString("phone") );

                    break;
            }
        }
    }

}
