/*
 * Handles a tap on a shipping solution row by checking its select box, reporting the row position
 * to the adapter's solution listener if one is set, and refreshing the list.
 */
package com.bellavio.app.adapter;

import android.view.View;

class OrderWaySolutionSelectListener implements View.OnClickListener {
    final OrderWaySolutionAdapter adapter;
    final OrderWaySolutionAdapter.ViewHolder holder;
    final int position;

    OrderWaySolutionSelectListener(OrderWaySolutionAdapter adapter, OrderWaySolutionAdapter.ViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.checkBoxSel.setChecked(true);
        if (adapter.solutionSelectListener != null) {
            adapter.solutionSelectListener.onSolutionSelected(position);
        }
        // Runs even when no listener is set, so the rows rebind either way.
        adapter.notifyDataSetChanged();
    }
}
