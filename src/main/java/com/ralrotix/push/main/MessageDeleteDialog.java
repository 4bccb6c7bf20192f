/*
 * Shows the delete-message layout in a dialog fragment; its delete button runs the listener given
 * to setOnClickListener. The listener is read when the view is created, so it must be set before
 * the dialog is shown. A listener set later does not reach the button, and a null listener leaves
 * the button with no click action.
 */
package com.ralrotix.push.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ralrotix.push.R;

/**
 * 删除消息的对话框，删除按钮的点击交给 setOnClickListener 设的监听
 */
public class MessageDeleteDialog extends DialogFragment {
    private View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message_delete, container, false);
        view.findViewById(R.id.btn_delete).setOnClickListener(onClickListener);
        return view;
    }
}
