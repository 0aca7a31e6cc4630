/*
 * A modal dialog that shows a caller-supplied HTML message under a title taken from a string
 * resource id. It cannot be dismissed with Back or by touching outside it, so its close button,
 * which calls dismiss, is the only way to leave.
 */
package com.melledor.d3tools;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class Helper extends Dialog implements android.view.View.OnClickListener {

    Button mClose;
    private String mMsg;
    private int mDialogId;
	/**
	 * String resource id passed to setTitle, not the title text itself.
	 */
	private int mTitle;

    /**
     * Constructor
     * @param activity
     * @param title
     * @param msg
     */
    public Helper(Activity activity, int title, String msg) {
        super(activity);
        mTitle = title;
        mMsg = msg;
        mDialogId = R.layout.dialog_helper;
    }

    /**
     * On create
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mDialogId);
        setTitle(mTitle);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Help
        TextView text = (TextView) findViewById(R.id.dialog_help_text);
        // The message is parsed as HTML, so markup in it is rendered rather than shown literally.
        text.setText(Html.fromHtml(mMsg));

        // Close
        mClose = (Button) findViewById(R.id.btn_helper_close);
        mClose.setOnClickListener(this);
    }

    /**
     * OnClick
     *
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }
}
