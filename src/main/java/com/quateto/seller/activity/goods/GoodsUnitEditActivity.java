/*
 * Edits or deletes one existing goods unit passed in as JSON through the goodsUnit extra. It
 * reuses the add screen's layout but finds views by hand and handles clicks itself. onCreate loads
 * the views and the unit in initView, registers this as click listener and builds the reply
 * Handler. Saving writes the trimmed name into goodsUnit and calls GoodsUnitApi.update (reply what
 * 3), and the delete icon asks for confirmation before calling GoodsUnitApi.delete (reply what 2).
 * Each success finishes with RESULT_OK: an update returns the changed unit so the list can patch
 * its row, and a delete returns a delete flag so the list reloads.
 */
package com.quateto.seller.activity.goods;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.goods.GoodsUnitApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;

public class GoodsUnitEditActivity extends BaseActivity implements View.OnClickListener {

    private TextView txt_title;
    private ImageView img_back;
    private EditText et_dict_name;
    private Button btn_save;
    private ImageView img_right;
    private WarnTipDialog warnTipDialog;

    private GoodsUnitApi goodsUnitApi;
    private Handler handler;
    /**
     * The unit being edited, parsed once from the extra. Its dict_no identifies the record for
     * update and delete, and doSave changes its name before it is sent back on success.
     */
    private JSONObject goodsUnit;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_goodsunit_add);
        initView();
        initListener();
        initHandle();
    }

    private void initView() {
        img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setVisibility(View.VISIBLE);
        img_right = (ImageView) findViewById(R.id.img_right);
        // The right icon serves as the delete button on this screen.
        img_right.setImageResource(R.drawable.icon_del);
        img_right.setVisibility(View.VISIBLE);

        txt_title = (TextView) findViewById(R.id.txt_title);
        txt_title.setText(getIntent().getStringExtra("title"));
        btn_save = (Button) findViewById(R.id.btn_save);
        et_dict_name = (EditText) findViewById(R.id.et_dict_name);

        progress = new ProgressDialog(this);
        goodsUnitApi = new GoodsUnitApi(this);
        goodsUnit = JSON.parseObject(getIntent().getStringExtra("goodsUnit"));
        // When parsing yields null, the name field is left empty.
        if (goodsUnit != null) {
            et_dict_name.setText(goodsUnit.getString("dict_name"));
        }
    }

    private void initListener() {
        img_back.setOnClickListener(this);
        img_right.setOnClickListener(this);
        btn_save.setOnClickListener(this);
    }

    private void initHandle() {
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                // Dismissed on every reply, because both the update and the delete path show it
                // before their request.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 3:
                        ActivityUtil.showShortToast(GoodsUnitEditActivity.this, "修改成功");
                        Intent intent = new Intent();
                        // goodsUnit already carries the new dict_name from doSave, so the caller
                        // receives the updated object under request code 35 and replaces the row
                        // with the matching dict_no.
                        intent.putExtra("goodsUnit", goodsUnit.toJSONString());
                        GoodsUnitEditActivity.this.setResult(Activity.RESULT_OK, intent);
                        ActivityUtil.finish(GoodsUnitEditActivity.this);
                        break;
                    case 2:
                        ActivityUtil.showShortToast(GoodsUnitEditActivity.this, "删除成功");
                        // A delete sends no unit back, only delete=true, and the list screen
                        // answers with a full reload.
                        Intent intentDelete = new Intent();
                        intentDelete.putExtra("delete", true);
                        GoodsUnitEditActivity.this.setResult(Activity.RESULT_OK, intentDelete);
                        ActivityUtil.finish(GoodsUnitEditActivity.this);
                        break;
                    case 10:
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(GoodsUnitEditActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(GoodsUnitEditActivity.this);
                break;
            case R.id.btn_save:
                doSave();
                break;
            case R.id.img_right:
                // The confirm dialog is built once and reused on later taps. Its OK listener reads
                // goodsUnit when pressed, not when the dialog is created.
                if (warnTipDialog == null) {
                    warnTipDialog = new WarnTipDialog(this, "是否删除该商品单位?");
                    warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                        @Override public void onClick(DialogInterface dialog, int which) {
                            warnTipDialog.dismiss();
                            progress.show();
                            Integer dictNo = goodsUnit.getInteger("dict_no");
                            // 2 is the code the handler treats as delete success.
                            goodsUnitApi.delete(dictNo, handler, 2);
                        }
                    });
                }
                warnTipDialog.show();
                break;
        }
    }

    private void doSave() {
        String dict_name = et_dict_name.getText().toString().trim();
        // Same trimmed-empty check as the add screen; a blank name sends no request.
        if ("".equals(dict_name)) {
            et_dict_name.requestFocus();
            ActivityUtil.showShortToast(this, "请输入商品单位名称");
        } else {
            // The name is written into goodsUnit before the request so the success branch can
            // return it. For example, dict_no 7 renamed to box calls update(7, "box", handler, 3),
            // and on reply 3 the caller gets the unit with dict_name box.
            goodsUnit.put("dict_name",dict_name);
            progress.show();
            Integer dictNo = goodsUnit.getInteger("dict_no");
            goodsUnitApi.update(dictNo, dict_name, handler, 3);
        }
    }
}
