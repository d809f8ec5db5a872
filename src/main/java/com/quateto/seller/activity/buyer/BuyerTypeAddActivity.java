/*
 * Collects a name for a new buyer type and saves it through the type API, closing with RESULT_OK
 * once the success reply arrives. Saving shows the progress dialog first. The handler hides the
 * dialog for any message that comes back, shows errors sent as what 10 in a toast, and on what 3
 * confirms success and finishes.
 */
package com.quateto.seller.activity.buyer;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.buyer.BuyerTypeApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;

/**
 * 客户类型添加
 */
public class BuyerTypeAddActivity extends BaseActivity implements View.OnClickListener
{
	//标题
	private TextView txt_title;
	//返回
	private ImageView img_back;
    //保存
    private Button btn_save;
	//数据
	private EditText et_dict_name;

	//接口服务
	private BuyerTypeApi buyerTypeApi;

	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_buyertype_add);
		initView();
		initListener();
		initHandle();
	}

	@SuppressLint("InlinedApi")
	private void initView()
	{
		//返回
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		//标题
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(getIntent().getStringExtra("title"));
		//保存
        btn_save = (Button) findViewById(R.id.btn_save);
		//数据
		et_dict_name = (EditText) findViewById(R.id.et_dict_name);

		// doSave shows this dialog and the handler dismisses it.
		progress = new ProgressDialog(this);
		buyerTypeApi = new BuyerTypeApi(this);
	}

	private void initListener()
	{
        img_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle()
	{
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				//--关闭进度条
				if(progress != null && progress.isShowing())
				{
					progress.dismiss();
				}

				switch (msg.what)
				{
				case 10:
					//--错误消息
					String message = null;
					if(msg.obj != null)
					{
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(BuyerTypeAddActivity.this,message);
					break;
				case 3:
					ActivityUtil.showShortToast(BuyerTypeAddActivity.this,"保存成功");
					// RESULT_OK makes BuyerTypeActivity clear and reload its list for request 34.
					setResult(RESULT_OK);
					ActivityUtil.finish(BuyerTypeAddActivity.this);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_save:
			doSave();
			break;

		default:
			break;
		}
	}

	private void doSave()
	{
		String dict_name = et_dict_name.getText().toString().trim();
		// The input is trimmed first, so a name of only spaces is rejected here: focus returns to
		// the field and no request is sent.
		if("".equals(dict_name))
		{
			et_dict_name.requestFocus();
			ActivityUtil.showShortToast(this,"请输入客户类型名称");
		}
		else
		{
			progress.show();
			// The 3 passed here is the what code the handler treats as a successful save.
			buyerTypeApi.save(dict_name, handler, 3);
		}
	}
}
