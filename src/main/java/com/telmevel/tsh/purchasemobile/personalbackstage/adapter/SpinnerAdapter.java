package com.telmevel.tsh.purchasemobile.personalbackstage.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telmevel.tsh.purchasemobile.R;

import java.util.List;

/**
 * One line of text per entry, for the choice lists of the bottom dialogs and drop-down popups.
 */
public class SpinnerAdapter extends RowListAdapter<String> {

    public SpinnerAdapter(Context context, List<String> data) {
        super(context, data, R.layout.adapter_spinner_item);
    }

    @Override
    protected void bind(View row, String item) {
        ((TextView) row.findViewById(R.id.tv_spinner_item)).setText(item);
    }
}
