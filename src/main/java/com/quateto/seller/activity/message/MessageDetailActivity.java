/*
 * Shows one message's details. The heading comes from the starting intent, and the message itself
 * is fetched by the intent's id and shown through a Handler. Replies arrive as Handler messages:
 * code 1 carries the message JSON and may start a picture download, whose reply uses the picture
 * view's id as its code. Code 10 reports an error as a toast.
 */
package com.quateto.seller.activity.message;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.message.MessageApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.util.StringUtils;

/**
 * 消息详情主页
 *
 */
public class MessageDetailActivity extends BaseActivity {

    @Bind(R.id.tv_msg_title)
    TextView tv_msg_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.iv_msg_pic)
    ImageView iv_msg_pic;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_msg_content)
    TextView tv_msg_content;
    @Bind(R.id.tv_create_time)
    TextView tv_create_time;

    private Handler handler;
    private MessageApi messageApi;
    private JSONObject messageInfo;
    private Bitmap bitmap_msg_pic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_message_detail);
        // Binding has to come before initData, because it fills txt_title and img_back, which
        // initData uses at once.
        ButterKnife.bind(this);
        initData();
        // initData creates messageApi and initHandle creates handler, and loadData passes both to
        // the request, so it must run last.
        initHandle();
        loadData();
    }

    private void initData() {
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            txt_title.setText(title);
        } else {
            txt_title.setText("消息详情");
        }

        img_back.setVisibility(View.VISIBLE);
        messageApi = new MessageApi(this);
    }

    private void loadData() {
        String message_id = getIntent().getStringExtra("id");
        // The reply is expected on handler with what set to 1, which matches the first case of
        // handleMessage.
        messageApi.load(message_id, handler, 1);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:// 获取消息详情
                        if (msg.obj != null) {
                            messageInfo = (JSONObject) msg.obj;
                            tv_msg_title.setText(StringUtils.trimString(messageInfo.getString("msg_title")));
                            tv_create_time.setText(StringUtils.trimString(messageInfo.getString("create_time")));
                            tv_msg_content.setText(StringUtils.trimString(messageInfo.getString("msg_content")));
                            // The picture is requested only after messageInfo is stored, so a
                            // non-null bitmap later implies that messageInfo is set.
                            if(StringUtils.isNotEmpty(messageInfo.getString("msg_pic"))){
                                messageApi.loadImg(messageInfo.getString("msg_pic"), handler, R.id.iv_msg_pic);
                            }
                        }
                        break;
                    // Picture reply, keyed by the view id given to loadImg. The bitmap is kept so
                    // that onClick can tell whether a picture is showing.
                    case R.id.iv_msg_pic:
                        if (msg.obj != null) {
                            bitmap_msg_pic = (Bitmap) msg.obj;
                            iv_msg_pic.setImageBitmap(bitmap_msg_pic);
                        }
                        break;
                    case 10:// 异常情况处理
                        // The toast text is the payload's string form, or null when no payload
                        // came.
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(MessageDetailActivity.this, message);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @OnClick({R.id.img_back, R.id.iv_msg_pic})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.iv_msg_pic:
                // A picture click opens msg_link in an app that handles the VIEW action. It does
                // so only once the picture has loaded and a link is present. Testing the bitmap
                // first also keeps messageInfo from being read before it is set.
                if (bitmap_msg_pic != null && !StringUtils.isEmpty(messageInfo.getString("msg_link"))) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(messageInfo.getString("msg_link"));
                    intent.setData(content_url);
                    startActivity(intent);
                }
                break;
        }
    }
}
