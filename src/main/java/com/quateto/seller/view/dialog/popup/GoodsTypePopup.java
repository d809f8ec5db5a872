/*
 * A bottom popup for choosing a goods category, with two modes toggled by btn_apply and tracked in
 * isSys. In system mode a keyword goes to GoodsApi.searchType. The results fill goodsTypeList and
 * the parallel display list dataList, and tapping a row dismisses the popup and hands that row's
 * JSONObject to OnOkClickListener with true. In apply mode GoodsApi.list_type_apply fills
 * applyTypeList, a row tap copies its type_name into et_apply_type, and btn_ok reports false with
 * null so the caller can read getApplyTypeValue(). An empty system search offers to switch into
 * apply mode.
 */
package com.quateto.seller.view.dialog.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.common.PopupItemAdapter;
import com.quateto.seller.adapter.dialog.ChooseTypeListAdapter;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 商品类别弹窗
 */
public class GoodsTypePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because setWindowAlpa casts it to reach the host window.
     */
    private Context mContext;
    private GoodsApi goodsApi;
    /**
     * ll_sys_type is visible only in system mode; ll_apply_type and relative_bottom are visible
     * only in apply mode.
     */
    private LinearLayout ll_sys_type,ll_apply_type,relative_bottom;
    private ListView lv_data,lv_apply_type;
    private TextView btn_ok,btn_cancel,btn_apply;
    private Button btn_search;
    private EditText txt_search,et_apply_type;

    private PopupItemAdapter popupAdapter;
    /**
     * Display rows for lv_data, index-aligned with goodsTypeList. The adapter keeps this exact
     * instance, so searches clear and refill it in place instead of reassigning it.
     */
    private List<Tab> dataList = new ArrayList<>();
    /**
     * Raw search results; entry i backs row i of dataList and is what a row tap passes to the
     * listener.
     */
    private List<JSONObject> goodsTypeList = new ArrayList<>();
    /**
     * Application records shown in lv_apply_type; row taps read type_name from this list.
     */
    private List<JSONObject> applyTypeList = new ArrayList<>();

    /**
     * true means system mode; only the btn_apply click handler flips it.
     */
    private boolean isSys=true;// 系统类别
    /**
     * Recreated on every apply-record load so its length always matches the list handed to the
     * adapter.
     */
    private boolean[] state_apply;// 申请类别选中状态
    private OnOkClickListener okClickListener;
    /**
     * Built on the first empty system search and then kept, so every later empty search shows a
     * toast instead of the dialog.
     */
    private WarnTipDialog warnTipDialog;


    /**
     * 构造函数
     */
    @SuppressWarnings("deprecation")
    public GoodsTypePopup(Context context){
        this.mContext = context;
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Inflated with a null parent; initView finds every child inside this view, so it must be
        // set before initView runs.
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.popup_goodstype, null));
        // A non-null background lets the popup close on outside touches and the back key on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable so the search and apply EditTexts can receive keyboard input.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //当弹窗隐藏时设置窗口透明度
        this.setOnDismissListener(new OnDismissListener(){
            @Override
            public void onDismiss(){
                // Runs on each real dismissal, including outside touches, and fades the host
                // window back to full opacity.
                setWindowAlpa(false);
            }
        });
        // initListener attaches listeners to the views and builds the adapter, so initView must
        // run first.
        initView();
        initListener();
    }

    private void initView(){
        // Shared by all three loaders: initTypeApplyData, searchSysType and searchApplyType.
        goodsApi = new GoodsApi(mContext);
        ll_sys_type = (LinearLayout)getContentView().findViewById(R.id.ll_sys_type);
        ll_apply_type = (LinearLayout)getContentView().findViewById(R.id.ll_apply_type);
        relative_bottom = (LinearLayout)getContentView().findViewById(R.id.relative_bottom);
        lv_data = (ListView)getContentView().findViewById(R.id.lv_data);
        lv_apply_type = (ListView)getContentView().findViewById(R.id.lv_apply_type);
        btn_ok = (TextView)getContentView().findViewById(R.id.btn_ok);
        btn_cancel = (TextView)getContentView().findViewById(R.id.btn_cancel);
        btn_apply = (TextView)getContentView().findViewById(R.id.btn_apply);
        txt_search = (EditText)getContentView().findViewById(R.id.txt_search);
        et_apply_type = (EditText)getContentView().findViewById(R.id.et_apply_type);
        btn_search = (Button)getContentView().findViewById(R.id.btn_search);
    }

    /**
     * 查询类别申请记录
     */
    private void initTypeApplyData(){
        // Passes a null keyword, unlike searchApplyType. The result comes back on this Handler as
        // what 0 with a List<JSONObject> in obj.
        goodsApi.list_type_apply(null, new Handler(){
            @SuppressWarnings("unchecked")
            public void handleMessage(android.os.Message msg){
                switch (msg.what){
                    case 0:
                        List<JSONObject> typeList = (List<JSONObject>)msg.obj;
                        // A null list returns before super.handleMessage and leaves the current
                        // records and adapter untouched.
                        if(typeList!=null){
                            applyTypeList.clear();
                            // addAll copies references, so the title keys added below also appear
                            // in typeList, which is the list the adapter receives.
                            applyTypeList.addAll(typeList);
                            for (JSONObject type : applyTypeList) {
                                // Adds a title key copied from type_name, e.g. {type_name:"A"}
                                // becomes {type_name:"A", title:"A"}.
                                type.put("title", type.getString("type_name"));
                            }
                            state_apply = new boolean[applyTypeList.size()];
                            // A new adapter is built on every load rather than notifying the old
                            // one.
                            ChooseTypeListAdapter chooseTypeListAdapter = new ChooseTypeListAdapter(mContext, typeList,state_apply);
                            chooseTypeListAdapter.setOnItemClickListener(new ChooseTypeListAdapter.OnItemClickListener(){
                                @Override
                                public void onItemClick(View view, int position){
                                    // Puts the tapped record's name into the apply field; the user
                                    // can still edit it before pressing OK.
                                    et_apply_type.setText(applyTypeList.get(position).getString("type_name"));
                                }
                            });
                            lv_apply_type.setAdapter(chooseTypeListAdapter);
                            break;
                        }
                        return;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        }, 0);
    }

    private void initListener(){
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        btn_search.setOnClickListener(this);
        btn_apply.setOnClickListener(this);

        // Bound to dataList once; searchSysType mutates that same list and then calls
        // notifyDataSetChanged.
        popupAdapter = new PopupItemAdapter(mContext, dataList);
        lv_data.setAdapter(popupAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Dismisses first, which also restores the window alpha, and only then reports the
                // pick.
                dismiss();
                if(okClickListener != null){
                    // position indexes goodsTypeList because searchSysType fills it in the same
                    // order as dataList.
                    okClickListener.onOkClick(true,goodsTypeList.get(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_ok:
                if(okClickListener != null){
                    // Sends false and null without dismissing; the entered name is available
                    // through getApplyTypeValue().
                    okClickListener.onOkClick(false,null);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_search:// 搜索关键词
                // Trimmed, so input made only of spaces counts as empty.
                String keyword = txt_search.getText().toString().trim();
                //判断拟搜索的对象，系统分类or申请单
                if(isSys){
                    // Only system searches need a keyword; apply-mode searches send the trimmed
                    // text even when it is empty.
                    if(StringUtils.isEmpty(keyword)){
                        UserApplication.showToast("请输入关键词搜索");
                         return;
                    }
                    searchSysType(keyword);
                }else{
                    searchApplyType(keyword);
                }
                break;
            case R.id.btn_apply:// 申请类别
                // Flips the mode and swaps the visible sections; the button text names the mode
                // that the next tap switches to.
                isSys = !isSys;
                if(isSys){//系统分类
                    btn_apply.setText("申请类别");
                    ll_sys_type.setVisibility(View.VISIBLE);
                    ll_apply_type.setVisibility(View.GONE);
                    relative_bottom.setVisibility(View.GONE);
                }else{// 用户申请
                    btn_apply.setText("系统类别");
                    ll_sys_type.setVisibility(View.GONE);
                    ll_apply_type.setVisibility(View.VISIBLE);
                    relative_bottom.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 搜索系统类别
     */
    private void searchSysType(String keyword){
        goodsApi.searchType(keyword, new Handler(){
            public void handleMessage(android.os.Message msg){
                switch (msg.what){
                    case 0:
                        List<JSONObject> searchTypeList = (List<JSONObject>)msg.obj;
                        // Both lists are cleared together and refilled in the same order so their
                        // indexes stay aligned.
                        goodsTypeList.clear();
                        dataList.clear();
                        for (JSONObject object : searchTypeList) {
                            goodsTypeList.add(object);
                            // Each row shows catalogue_name, with catalogue_no3 as its value.
                            dataList.add(new Tab(object.getString("catalogue_name"),object.getString("catalogue_no3")));
                        }
                        popupAdapter.notifyDataSetChanged();
                        // Empty result: the first time, a dialog offers to apply for a new
                        // category; after that, only a toast.
                        if(searchTypeList.size()==0){
                            if(warnTipDialog==null){
                                warnTipDialog = new WarnTipDialog(mContext,"未搜索到商品类别，是否要申请新类别？");
                                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        warnTipDialog.dismiss();
                                        // Confirming loads the application records, clears the
                                        // search box and fires btn_apply's click listener, which
                                        // flips isSys to apply mode and swaps the layout.
                                        initTypeApplyData();
                                        txt_search.setText("");
                                        btn_apply.setVisibility(View.VISIBLE);
                                        btn_apply.callOnClick();
                                    }
                                });
                                warnTipDialog.setBtnCancelListener(new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which){
                                        // Declining stays in system mode but still reveals the
                                        // mode toggle button.
                                        btn_apply.setVisibility(View.VISIBLE);
                                    }
                                });
                                warnTipDialog.show();
                            }else{
                                UserApplication.showToast("未搜索到商品类别");
                            }
                        }

                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        }, 0);
    }

    /**
     * 查询类别申请记录
     */
    private void searchApplyType(String keyword){
        // Same handling as initTypeApplyData, but filtered by the typed keyword and with a toast
        // when nothing matches. The list is still replaced, so an empty result empties
        // lv_apply_type.
        goodsApi.list_type_apply(keyword, new Handler(){
            @SuppressWarnings("unchecked")
            public void handleMessage(android.os.Message msg){
                switch (msg.what){
                    case 0:
                        List<JSONObject> typeList = (List<JSONObject>)msg.obj;
                        if(typeList!=null){
                            if(typeList.size()==0){
                                UserApplication.showToast("未搜索到类别申请记录");
                            }
                            applyTypeList.clear();
                            applyTypeList.addAll(typeList);
                            for (JSONObject type : applyTypeList) {
                                type.put("title", type.getString("type_name"));
                            }
                            state_apply = new boolean[applyTypeList.size()];
                            ChooseTypeListAdapter chooseTypeListAdapter = new ChooseTypeListAdapter(mContext, typeList,state_apply);
                            chooseTypeListAdapter.setOnItemClickListener(new ChooseTypeListAdapter.OnItemClickListener(){
                                @Override
                                public void onItemClick(View view, int position){
                                    et_apply_type.setText(applyTypeList.get(position).getString("type_name"));
                                }
                            });
                            lv_apply_type.setAdapter(chooseTypeListAdapter);
                            break;
                        }
                        return;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        }, 0);
    }

    public void showView(){
        if(!isShowing()){
            // Anchored at the bottom through its own content view. Dimming below runs even if the
            // popup is already showing.
            showAtLocation(getContentView(), Gravity.BOTTOM,0,0);
        }
        setWindowAlpa(true);
    }

    @Override
    public void dismiss(){
        // A second call while the popup is hidden does nothing, so the dismiss listener cannot
        // fade the window twice.
        if(isShowing()){
            super.dismiss();
        }
    }

    /**
     * 设置背景窗口透明度
     *
     * @param isopen true是、false否
     */
    public void setWindowAlpa(boolean isopen){
        // ValueAnimator exists only from API 11, so older devices skip dimming entirely.
        if (Build.VERSION.SDK_INT >= 11){// >=android3.0才支持
            // Throws ClassCastException if the popup was built with a non-Activity context.
            final Window window = ((Activity)mContext).getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            // FLAG_DIM_BEHIND is set on every call and never cleared here.
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator value;
            if(isopen){
                // Opening animates alpha from 1 to 0.5, and closing animates it from 0.5 back to
                // 1, each over 400 ms.
                value = ValueAnimator.ofFloat(1f, 0.5f);
            }else{
                value = ValueAnimator.ofFloat(0.5f, 1f);
            }
            value.setDuration(400);
            value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator animation){
                    float a = (Float)animation.getAnimatedValue();
                    // The same LayoutParams object is updated and reapplied on every frame so each
                    // alpha step takes effect.
                    lp.alpha = a;
                    window.setAttributes(lp);
                }
            });
            value.start();
        }
    }

    /**
     * 返回类别
     *
     * @return true系统分类、false申请类别
     */
    public boolean isSysType(){
        return isSys;
    }



    public String getApplyTypeValue(){
        // Trimmed text of the apply field, filled by tapping an apply record or by typing.
        return et_apply_type.getText().toString().trim();
    }

    public static interface OnOkClickListener{
        /**
         * 确认按钮点击事件
         *
         * @param isSysType true是来自系统分类，点击搜索列表，false是来自申请记录列表
         * @param data      选中数据
         */
        public void onOkClick(boolean isSysType,JSONObject data);
    }

    public void setOkClickListener(OnOkClickListener okClickListener){
        this.okClickListener = okClickListener;
    }
}
