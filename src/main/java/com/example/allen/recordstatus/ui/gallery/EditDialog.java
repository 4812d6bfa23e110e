/*
 * Dialog for entering a goal title and a target count picked on a seek bar. Confirm passes the
 * trimmed title and the last seek bar value to the EditConfirm callback, which decides whether the
 * goal is accepted. The dialog closes when the callback returns true; otherwise it stays open and
 * shows a toast. Cancel just dismisses it.
 */
package com.example.allen.recordstatus.ui.gallery;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.landeria.moneyapp.goalrecord.R;

public class EditDialog extends AlertDialog implements View.OnClickListener {

    EditText titleET;
    TextView textSeekbar;
    SeekBar seekBar;
    /**
     * Count sent on confirm. It stays 7 until the seek bar reports a change, whatever position the
     * layout gives the bar.
     */
    int currentProgress = 7;
    EditConfirm confirmListener;
    Context mContext;

    public EditDialog(Context context, EditConfirm callback) {
        super(context);
        this.mContext = context;
        this.confirmListener = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_edit_dialog);

        titleET = findViewById(R.id.title);

        textSeekbar = findViewById(R.id.text_seekbar);
        seekBar = findViewById(R.id.seekBar);

        findViewById(R.id.confirm).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);

        // Allow the soft keyboard to show for the EditText inside the AlertDialog
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        setCancelable(true);

        // Must run after the views above are found, since it attaches to seekBar and writes to
        // textSeekbar.
        initAction();
    }


    private void initAction() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                currentProgress = progress;
                // Keeps the visible label in step with the count that confirm will send.
                textSeekbar.setText("达标次数 : " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        }
        else if (id == R.id.confirm) {
            String title = titleET.getText().toString();
            // Titles that are empty or whitespace only are rejected before the callback is asked.
            if (title==null || title.trim().length()<=0) {
                Toast.makeText(getContext(), "请输入有效的目标名称～", Toast.LENGTH_SHORT).show();
            }
            else {
                // The callback's answer decides whether the dialog closes or stays open with the
                // second toast.
                if (confirmListener.onConfirm(title.trim(), currentProgress)) {
                    try {
                        dismiss();
                    } catch (Throwable throwable) {
                    }
                } else {
                    Toast.makeText(getContext(), "目标名称已存在，另起个名字吧～", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Implemented by the dialog's owner. Returning false keeps the dialog open and shows the
     * rejection toast.
     */
    public interface EditConfirm {
        public boolean onConfirm(String title, int count);
    }
}
