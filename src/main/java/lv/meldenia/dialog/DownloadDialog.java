/*
 * Shows a dialog without a system title bar, using its own layout with a title, a message and up
 * to three buttons. When a button is clicked, its DialogInterface button constant, stored as the
 * view tag, is passed to the listener from the constructor, and then the dialog closes. When
 * shown, it hides the title, the message and any button whose text is empty, so callers set texts
 * before calling show().
 */
package lv.meldenia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import lv.meldenia.R;

public class DownloadDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {

    private OnClickListener onClickListener;

    private TextView title, message;
    private LinearLayout btnContainer;

    private Button btnPositive, btnNegative, btnNeutral;

    public DownloadDialog(Context context, OnClickListener onClickListener) {
        super(context);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download);

        setOnShowListener(this);
        this.onClickListener = onClickListener;

        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        title = (TextView) findViewById(R.id.tv_title);
        message = (TextView) findViewById(R.id.tv_message);
        btnContainer = (LinearLayout) findViewById(R.id.ll_btn_container);
        btnPositive = (Button) findViewById(R.id.btn_positive);
        btnNegative = (Button) findViewById(R.id.btn_negative);
        btnNeutral = (Button) findViewById(R.id.btn_neutral);

        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);
        btnNeutral.setOnClickListener(this);

        // These tags carry the DialogInterface button constants that onClick reads back and passes
        // to the listener.
        btnPositive.setTag(DialogInterface.BUTTON_POSITIVE);
        btnNegative.setTag(DialogInterface.BUTTON_NEGATIVE);
        btnNeutral.setTag(DialogInterface.BUTTON_NEUTRAL);
    }

    @Override
    public void onClick(View view) {
        // The listener is called with no null check, so a non-null listener is required before any
        // button is clicked; the dialog is dismissed after the listener returns.
        onClickListener.onClick(this, Integer.parseInt(view.getTag().toString()));
        dismiss();
    }

    /**
     * A null or empty text hides that button, but only the next time the dialog is shown.
     */
    public void setButtonTexts(CharSequence positive, CharSequence negative, CharSequence neutral) {
        btnPositive.setText(positive);
        btnNegative.setText(negative);
        btnNeutral.setText(neutral);
    }

    @Override
    public void setTitle(int titleResourceId) {
        title.setText(titleResourceId);
    }

    public void setMessage(CharSequence message) {
        this.message.setText(message);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Visibility is worked out only when the dialog is shown, so text changed while it is open
        // does not show or hide views until it is shown again.
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        message.setVisibility(TextUtils.isEmpty(message.getText()) ? View.GONE : View.VISIBLE);

        boolean positiveVisible = !TextUtils.isEmpty(btnPositive.getText());
        boolean negativeVisible = !TextUtils.isEmpty(btnNegative.getText());
        boolean neutralVisible = !TextUtils.isEmpty(btnNeutral.getText());

        btnPositive.setVisibility(positiveVisible ? View.VISIBLE : View.GONE);
        btnNegative.setVisibility(negativeVisible ? View.VISIBLE : View.GONE);
        btnNeutral.setVisibility(neutralVisible ? View.VISIBLE : View.GONE);

        int nums = 0;
        if (positiveVisible) ++nums;
        if (negativeVisible) ++nums;
        if (neutralVisible) ++nums;
    }
}
