/*
 * Lets the user pick goods filter criteria (type, shelf status, standard status) and returns them
 * to the caller as a JSON string in the result Intent. Incoming criteria arrive as a JSON string
 * extra and seed three int fields plus their labels; -1 in a field means no filter. Shelf and
 * standard status come from bottom popups whose listeners write both the field and the label. The
 * goods type list is requested through GoodsApi and delivered to the Handler, which builds the
 * type dialog on the first non-empty reply. On confirm, only fields not at -1 are written out,
 * each with its label, under the same keys the intake reads.
 */
package com.quateto.seller.activity.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ChooseTypeDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;

import java.util.List;

public class GoodsScreenActivity extends BaseActivity {

    private GoodsApi goodsApi;
    private JSONObject initParams;
    private BottomPopup shelfStatusPopup;
    private BottomPopup standardStatusPopup;
    private ChooseTypeDialog chooseTypeDialog;
    private Handler handler;

    /**
     * -1 marks "no filter": btn_ok skips any field still at -1, and reset returns all three to it.
     */
    private int goods_type_no = -1;
    private int shelf_status= -1;
    private int standard_status= -1;

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_goods_type)
    TextView tv_goods_type;
    @Bind(R.id.tv_shelf_status)
    TextView tv_shelf_status;
    @Bind(R.id.tv_standard_status)
    TextView tv_standard_status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView or Android throws.
        // ButterKnife.bind has to follow setContentView so the views exist, and initData then
        // reads those bound fields.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_screen);
        ButterKnife.bind(this);
        initData();
        initPopWindow();
        initHandle();
    }

    private void initData() {
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        goodsApi = new GoodsApi(this);
        // Each criterion is restored only if its key is present, so the caller can pass back
        // exactly what btn_ok produced. For example, {"shelf_status":0,"shelfStatusLabel":...}
        // sets shelf_status to 0 and leaves the other two at -1.
        initParams = JSON.parseObject(getIntent().getStringExtra("params"));
        if(initParams.containsKey("goods_type_no")) {
            goods_type_no = initParams.getIntValue("goods_type_no");
            tv_goods_type.setText(initParams.getString("goodsTypeName"));
        }
        if(initParams.containsKey("shelf_status")) {
            shelf_status = initParams.getIntValue("shelf_status");
            tv_shelf_status.setText(initParams.getString("shelfStatusLabel"));
        }
        if(initParams.containsKey("standard_status")) {
            standard_status = initParams.getIntValue("standard_status");
            tv_standard_status.setText(initParams.getString("standardStatusLabel"));
        }
    }

    private void initPopWindow() {
        // Popup positions map to codes out of order: position 0 gives 1, position 1 gives 0 and
        // position 2 gives 2. The label shown is the option text at that position.
        String[] shelfStatusOptions = new String[]{"已上架","已下架","已强制下架"};
        shelfStatusPopup = new BottomPopup(this,null,shelfStatusOptions);
        shelfStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position==0){
                    tv_shelf_status.setText("已上架");
                    shelf_status = 1;
                }else if(position==1){
                    tv_shelf_status.setText("已下架");
                    shelf_status = 0;
                }else if(position==2){
                    tv_shelf_status.setText("已强制下架");
                    shelf_status = 2;
                }
            }
        });

        // Here the position equals the code, 0 or 1, and the label is again the option text.
        String[] standardStatusOptions = new String[]{"非标品","标品"};
        standardStatusPopup = new BottomPopup(this,null,standardStatusOptions);
        standardStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position==0){
                    tv_standard_status.setText("非标品");
                    standard_status = 0;
                }else if(position==1){
                    tv_standard_status.setText("标品");
                    standard_status = 1;
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        // Created with the no-arg constructor during onCreate, the Handler runs on the main
        // thread's looper, so API replies can update views directly. A what of 10 carries text for
        // a toast. A what equal to R.id.tv_goods_type carries the type list requested in onClick.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String message=null;
                switch (msg.what) {
                    case 10:
                        if(msg.obj!=null) message = msg.obj.toString();
                        ActivityUtil.showShortToast(GoodsScreenActivity.this, message);
                        break;
                    // The view id doubles as the request code passed to type_tree, which routes
                    // the reply here.
                    case R.id.tv_goods_type:
                        if(msg.obj==null)
                            ActivityUtil.showShortToast(GoodsScreenActivity.this, "未查询到商品类别");
                        else {
                            // obj is cast to the list of type objects that ChooseTypeDialog is
                            // built from.
                            List<JSONObject> typeList = (List<JSONObject>)msg.obj;
                            if(typeList.size()==0){
                                ActivityUtil.showShortToast(GoodsScreenActivity.this, "未查询到商品类别");
                            }else{
                                // The dialog is kept in a field and reused, so later taps on the
                                // type field reopen this instance without fetching the type tree
                                // again.
                                chooseTypeDialog = new ChooseTypeDialog(GoodsScreenActivity.this,typeList);
                                chooseTypeDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // getSelectedValue's result is read by position: index 2
                                        // is parsed as the type number and index 3 is shown as the
                                        // label. A non-numeric index 2 throws
                                        // NumberFormatException.
                                        String[] values = chooseTypeDialog.getSelectedValue();
                                        goods_type_no=Integer.parseInt(values[2]);
                                        tv_goods_type.setText(values[3]);
                                        chooseTypeDialog.dismiss();
                                    }
                                });

                                WindowManager wm = getWindowManager();
                                Display d = wm.getDefaultDisplay();
                                Window dialogWindow = chooseTypeDialog.getWindow();
                                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                                // Anchors the dialog to the lower half of the screen. On a
                                // 1920-pixel-high display, y = 960 and height = 960, and the width
                                // spans the full display.
                                dialogWindow.setGravity(Gravity.LEFT|Gravity.TOP);
                                lp.x = 0;
                                lp.y = (int)(d.getHeight()*0.5);
                                lp.width = (int)d.getWidth(); //设置宽度
                                lp.height = (int)(d.getHeight()*0.5 );
                                dialogWindow.setAttributes(lp);
                                chooseTypeDialog.show();
                            }
                        }
                        break;

                }
                super.handleMessage(msg);
            }
        };

    }

    /**
     * Clears the criteria but returns nothing. The caller receives them only through btn_ok, which
     * then sends an empty object.
     */
    private void reset(){
        goods_type_no = -1;
        shelf_status = -1;
        standard_status = -1;
        tv_goods_type.setText("");
        tv_shelf_status.setText("");
        tv_standard_status.setText("");
    }

    @OnClick({R.id.img_back,R.id.btn_ok, R.id.tv_goods_type,R.id.tv_shelf_status,R.id.tv_standard_status,R.id.btn_reset,R.id.txt_right})
    void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
               ActivityUtil.finish(this);
                break;

            case R.id.btn_ok:
                // For example, with only standard_status 1 chosen, the result is
                // {"standard_status":1,"standardStatusLabel":<label>}. The keys mirror those read
                // in initData, so the filter can be passed back in.
                JSONObject params = new JSONObject();

                if(goods_type_no!=-1) {
                    params.put("goods_type_no",goods_type_no);
                    params.put("goodsTypeName",tv_goods_type.getText().toString());
                }
                if(shelf_status!=-1) {
                    params.put("shelf_status",shelf_status);
                    params.put("shelfStatusLabel",tv_shelf_status.getText().toString());
                }
                if( standard_status!=-1) {
                    params.put("standard_status",standard_status);
                    params.put("standardStatusLabel",tv_standard_status.getText().toString());
                }

                Intent intent=new Intent();
                intent.putExtra("params", params.toString());
                setResult(RESULT_OK, intent);
                ActivityUtil.finish(this);
                break;
            case R.id.tv_goods_type:
                // The type tree is fetched only while no dialog exists, and the reply returns
                // through handler with what = R.id.tv_goods_type. Until a non-empty list arrives,
                // each tap issues a new request.
                if(chooseTypeDialog != null)  {
                    chooseTypeDialog.show();
                }else {
                    goodsApi.type_tree(null, handler, R.id.tv_goods_type);
                }
               break;
            case R.id.tv_shelf_status:
                shelfStatusPopup.showView();
                break;
            case R.id.tv_standard_status:
                standardStatusPopup.showView();
                break;
            case R.id.btn_reset:
                reset();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
       super.onActivityResult(requestCode, resultCode, data);
    }
}
