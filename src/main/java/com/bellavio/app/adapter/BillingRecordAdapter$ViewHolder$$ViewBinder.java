/*
 * Fills a BillingRecordAdapter.ViewHolder with the four text views of a billing row through
 * ButterKnife. Each view is found by id, cast and assigned, and unbind sets all four back to null.
 * Two fields are named differently from their ids: balance uses account_record_balance and
 * occurTime uses account_record_tradetime.
 */
package com.bellavio.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bellavio.app.R;

public class BillingRecordAdapter$ViewHolder$$ViewBinder implements ButterKnife.ViewBinder<BillingRecordAdapter.ViewHolder> {

    @Override
    public void bind(final ButterKnife.Finder finder, final BillingRecordAdapter.ViewHolder target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.account_record_type, "field 'recordType'");
        target.recordType = (TextView) finder.castView(view, R.id.account_record_type, "field 'recordType'");
        view = finder.findRequiredView(source, R.id.account_record_amount, "field 'recordAmount'");
        target.recordAmount = (TextView) finder.castView(view, R.id.account_record_amount, "field 'recordAmount'");
        view = finder.findRequiredView(source, R.id.account_record_balance, "field 'balance'");
        target.balance = (TextView) finder.castView(view, R.id.account_record_balance, "field 'balance'");
        view = finder.findRequiredView(source, R.id.account_record_tradetime, "field 'occurTime'");
        target.occurTime = (TextView) finder.castView(view, R.id.account_record_tradetime, "field 'occurTime'");
    }

    @Override
    public void unbind(BillingRecordAdapter.ViewHolder target) {
        target.recordType = null;
        target.recordAmount = null;
        target.balance = null;
        target.occurTime = null;
    }
}
