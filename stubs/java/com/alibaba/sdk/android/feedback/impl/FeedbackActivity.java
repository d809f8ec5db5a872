// Stand-in for the Aliyun feedback SDK's feedback screen: a text field and a send button that keeps the text in FeedbackAPI and closes the screen.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class FeedbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		final EditText content = new EditText(this);
		content.setId(id("et_content"));
		content.setHint("请输入您的意见");
		Button send = new Button(this);
		send.setId(id("btn_send"));
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FeedbackAPI.sent().add(content.getText().toString());
				finish();
			}
		});
		layout.addView(content);
		layout.addView(send);
		setContentView(layout);
	}

	/** The app's id of that name, as the SDK finds its resources (declared in res/values/ids.xml). */
	private int id(String name) {
		return getResources().getIdentifier(name, "id", getPackageName());
	}
}
