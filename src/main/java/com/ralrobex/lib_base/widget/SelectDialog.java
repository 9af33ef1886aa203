/*
 * Builds one TextView row per string in the items argument inside the dialog_select LinearLayout.
 * A row's click reports its position and text through ItemClickListener when the host activity
 * implements it, then dismisses the dialog.
 */
package com.ralrobex.lib_base.widget;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrobex.lib_base.R;
import com.ralrobex.lib_base.base.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices; a tap hands the item's index and text to the host activity's
 * ItemClickListener, then closes the list.
 */
public class SelectDialog extends BaseDialog {

    public interface ItemClickListener {
        /**
         * dialogId receives the tapped row's position, starting at 0, and name receives its text.
         */
        void selectDialogItemClick(int dialogId, String name);
    }

    public static SelectDialog create(List<String> items) {
        Bundle bundle = new Bundle();
        // Copied into an ArrayList because Bundle stores only ArrayList<String>; a null items list
        // throws here.
        bundle.putStringArrayList("items", new ArrayList<>(items));
        SelectDialog dialog = new SelectDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout list = (LinearLayout) inflater.inflate(R.layout.dialog_select, container, false);
        List<String> items = getArguments().getStringArrayList("items");
        for (int i = 0; i < items.size(); i++) {
            TextView item = (TextView) inflater.inflate(R.layout.item_select, list, false);
            item.setText(items.get(i));
            // An effectively final copy of i for the click lambda; e.g. the third row always
            // reports 2.
            int index = i;
            item.setOnClickListener(v -> {
                // A host that does not implement ItemClickListener gets no callback, but the
                // dialog still closes.
                if (getActivity() instanceof ItemClickListener) {
                    ((ItemClickListener) getActivity()).selectDialogItemClick(index, items.get(index));
                }
                dismiss();
            });
            list.addView(item);
        }
        return list;
    }
}
